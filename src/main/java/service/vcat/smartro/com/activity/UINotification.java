/*
 * Shows a short full-screen notice in a card and closes itself after three seconds. The text
 * depends on how the activity was started. A USB device attach intent shows whether
 * UsbDeviceFilter supports the device, a USB accessory attach intent shows a fixed string, and any
 * other launch, start() included, shows the EXTRA_MESSAGE extra.
 */
package service.vcat.smartro.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.utility.ViewUtils;
import service.vcat.smartro.com.utility.UsbDeviceFilter;

public class UINotification extends BaseActivity {
    /**
     * Extra key read by initViews whenever the intent is not a USB attach action.
     */
    public final static String EXTRA_MESSAGE = "custom-string";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a service or application context, which cannot
     * start an activity without a new task.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, UINotification.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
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

                // NOTE: USB attach actions take priority over the custom message extra.
                if (getIntent().getAction() != null) {
                    if (getIntent().getAction().equalsIgnoreCase(
                            UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                        // "device" is the key under which the platform puts the attached UsbDevice
                        // in USB device attach intents.
                        UsbDevice device = getIntent().getParcelableExtra("device");
                        message.setText(getString(UsbDeviceFilter.isSupported(device)?
                                ResourceIds.StringIds.usbDeviceSupported: ResourceIds.StringIds.usbDeviceUnsupported));
                    } else if(getIntent().getAction().equalsIgnoreCase(
                            UsbManager.ACTION_USB_ACCESSORY_ATTACHED)) {
                        message.setText(getString(ResourceIds.StringIds.usbAccessoryAttached));
                    } else {
                        // Any other action falls back to the custom message, so a missing extra
                        // leaves the text empty.
                        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
                    }
                } else {
                    message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
                }

                cardView.addView(message);

            layout.addView(cardView);

        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The interval equals the total time, so onTick has nothing to do and onFinish closes the
        // activity 3000 ms after the views are built; each initViews call starts its own timer.
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                UINotification.this.finish();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
