/*
 * Walks the user through granting the runtime permissions PermissionChecker reports as missing,
 * then the draw-over-other-apps permission, and reports the outcome to the current CoreService
 * session. onStart runs the check each time the activity becomes visible, so it also runs again
 * after the user returns from a settings screen. A denied runtime request shows a dialog offering
 * the app settings or exit. Once nothing is missing, a denied overlay permission shows a second
 * dialog whose settings button opens the overlay settings through a launcher. Only when both are
 * granted does the session receive a result of 0 and the activity finish; the exit buttons report
 * SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION instead.
 */
package service.vcat.smartro.com.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.PermissionChecker;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.utility.ViewUtils;

public class UIGrantPermission extends BaseActivity {
    /**
     * Checked in onRequestPermissionsResult so results of other requests are ignored.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 31;
    private static final int REQUEST_CODE_SETTINGS = 43;

    /**
     * Registered in onCreate, before the activity starts, and launched only from the overlay
     * dialog's settings button.
     */
    ActivityResultLauncher<Intent> overlayPermissionLauncher;

    /**
     * The button is identified by comparing its text to string resources, so changing a button
     * label changes what it does. After any button in this dialog other than the settings button
     * is pressed, the activity finishes.
     */
    private void showOverlayPermissionDialog() {
        try {
            MessageDialog dialog = new MessageDialog(this, getString(ResourceIds.StringIds.grantPermissionMessage),
                    true, true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (view != null) {
                                new ButtonFlashTimer(view, new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView textView = (TextView) view;
                                        // Below API level M the settings label fails this test and
                                        // reaches finish() without an error report.
                                        if (textView.getText().toString().equals(
                                                    getString(ResourceIds.StringIds.settingsButton)) &&
                                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                                            // Opens the overlay settings for this package only,
                                            // and the reply goes to onOverlayPermissionResult. The
                                            // early return keeps the activity open so the check
                                            // can run again in onStart when the user comes back.
                                            overlayPermissionLauncher.launch(new Intent(
                                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.fromParts("package", getPackageName(), null)));
                                            return;
                                        } else if (textView.getText().toString().equals(
                                                getString(ResourceIds.StringIds.exitButton))) {
                                            CoreService.getCurrentSession().reportError(
                                                    CoreService.getCurrentSession().createErrorResult(SessionManager.ErrorCode.SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION)
                                            );
                                        }

                                        finish();
                                    }
                                });
                            }
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    private void requestMissingPermissions() {
        // The list is copied into an array because requestPermissions takes a String[].
        ArrayList<String> missingPermissions = PermissionChecker.getMissingPermissions(this);
        if (missingPermissions.size() > 0) {
            String[] permissions = new String[missingPermissions.size()];
            int i = 0;
            for (String missingPermission : missingPermissions) {
                permissions[i++] = missingPermission;
            }

            // Runtime permission requests exist only from API level M; below it nothing is
            // requested here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                super.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
            }

        } else {

            // All runtime permissions are granted; the overlay permission is checked separately.
            if (PermissionChecker.isOverlayPermissionDenied(this)) {
                showOverlayPermissionDialog();
            } else {
                // A result of 0 tells the session that every permission is in place.
                CoreService.getCurrentSession().reportResult(
                        CoreService.getCurrentSession().createResult(0));

                super.finish();
            }
        }
    }

    /**
     * The result code is ignored; only the current overlay state matters. A toast reports a
     * still-denied permission, and the check itself repeats in onStart when the activity comes
     * back into view.
     */
    private void onOverlayPermissionResult(ActivityResult result)
    {
        if (PermissionChecker.isOverlayPermissionDenied(this)) {
            Toast.makeText(this,
                    getString(ResourceIds.StringIds.overlayDeniedToast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initViews() {
        // Builds a centered card with the permission guide text, which stays visible behind the
        // dialogs throughout the flow.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

            CardView cardView = new CardView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = ViewUtils.dpToPx(10, this);
            params.bottomMargin = ViewUtils.dpToPx(10, this);
            params.leftMargin = ViewUtils.dpToPx(10, this);
            params.rightMargin = ViewUtils.dpToPx(10, this);
            params.gravity = Gravity.CENTER;
            cardView.setLayoutParams(params);
            cardView.setCardElevation(ViewUtils.dpToPx(2, this) * 1.0f);
            cardView.setRadius(ViewUtils.dpToPx(7, this) * 1.0f);

                TextView message = new TextView(this);
                LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                messageParams.topMargin = ViewUtils.dpToPx(10, this);
                messageParams.bottomMargin = ViewUtils.dpToPx(10, this);
                messageParams.leftMargin = ViewUtils.dpToPx(10, this);
                messageParams.rightMargin = ViewUtils.dpToPx(10, this);
                messageParams.weight = 1.0f;
                message.setLayoutParams(messageParams);
                message.setTypeface(message.getTypeface(), Typeface.BOLD);
                message.setGravity(Gravity.CENTER);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                message.setTextColor(getResources().getColor(ResourceIds.ColorIds.textColor));
                message.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.backgroundColor));
                message.setText(getText(ResourceIds.StringIds.permissionGuideText));
                cardView.addView(message);

            layout.addView(cardView);

        // addContentView adds the layout to whatever content the activity already has instead of
        // replacing it.
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // Registration must happen before the activity reaches STARTED, so it sits in onCreate
        // rather than next to the dialog that launches it.
        overlayPermissionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onOverlayPermissionResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }

        // A single non-granted entry counts as a rejection. An empty result, which the platform
        // delivers when the request is interrupted, counts as no rejection and leads back into
        // requestMissingPermissions.
        boolean permissionRejected = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionRejected = true;
                break;
            }
        }

        if (permissionRejected) {
            MessageDialog dialog = new MessageDialog(this, getString(ResourceIds.StringIds.permissionDeniedMessage),
                    true, true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (view != null) {
                                new ButtonFlashTimer(view, new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView textView = (TextView) view;
                                        if (textView.getText().toString().equals(
                                                getString(ResourceIds.StringIds.settingsButton))) {

                                            // Opens this app's details page in a new task and
                                            // keeps the activity open, so onStart checks again
                                            // when the user returns; meanwhile the toast repeats
                                            // the guide text.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", getPackageName(), getClass().getSimpleName()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            Toast.makeText(UIGrantPermission.this,
                                                    getString(ResourceIds.StringIds.permissionGuideText),
                                                    Toast.LENGTH_SHORT).show();

                                            startActivity(intent);
                                        } else if (textView.getText().toString().equals(
                                                getString(ResourceIds.StringIds.exitButton))) {
                                            // Unlike the overlay dialog, buttons other than
                                            // settings and exit do nothing here.
                                            CoreService.getCurrentSession().reportError(
                                                    CoreService.getCurrentSession().createErrorResult(SessionManager.ErrorCode.SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION)
                                            );
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    });
            dialog.show();
        } else {
            requestMissingPermissions();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        // Running the check in onStart rather than onCreate is what repeats it after every return
        // from a settings screen.
        requestMissingPermissions();
        super.onStart();
    }
}
