/*
 * Shows an indeterminate three-dot animation over a full-screen overlay, with a message panel and
 * a close button beneath it. The constructor builds the view tree once and keeps references to the
 * message text and the close button. setMessage and setCloseButtonVisible update those views while
 * the dialog is up. dismiss() clears both references, so those two setters do nothing after a
 * dismiss, even if the dialog is shown again.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.ThreeBounce;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class ProgressDialog extends BaseDialog implements View.OnClickListener {

    private TextView messageView;
    private TextView closeButton;

    public ProgressDialog(Context context, String string) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // The back key cannot close this dialog; only the close button, or code calling dismiss,
        // can.
        setCancelable(false);

        initLayout(context, string);
    }

    private void initLayout(Context context, String string) {

        LinearLayout background = new LinearLayout(context);
        background.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background.setOrientation(LinearLayout.VERTICAL);
        // Same 9-to-1 split as the message dialog: the animation sits in the upper overlay area
        // and the text and button in the lower panel.
        background.setWeightSum(10.f);

        LinearLayout progressLayout = new LinearLayout(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.weight = 9.f;
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setLayoutParams(imageParams);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.overlayBackground));

        ProgressBar progressBar = new ProgressBar(context);
        // The MATCH_PARENT values are overwritten just below, so the spinner is a fixed 150 by 105
        // dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = DisplayUtil.dpToPx(150, context);
        params.height = DisplayUtil.dpToPx(105, context);
        // The ThreeBounce drawable from the SpinKit library replaces the platform's default
        // indeterminate spinner.
        ThreeBounce threeBounceDrawable = new ThreeBounce();
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminateDrawable(threeBounceDrawable);

        progressLayout.addView(progressBar);
        background.addView(progressLayout);

        LinearLayout messageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.weight = 1.f;
        messageLayout.setGravity(Gravity.CENTER);
        messageLayout.setLayoutParams(messageParams);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.messageBackground));

        background.addView(messageLayout);

        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageViewParams.topMargin = DisplayUtil.dpToPx(10, context);
        messageViewParams.bottomMargin = DisplayUtil.dpToPx(10, context);
        messageViewParams.leftMargin = DisplayUtil.dpToPx(10, context);
        messageViewParams.rightMargin = DisplayUtil.dpToPx(10, context);
        messageView.setLayoutParams(messageViewParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        messageView.setText(string);

        this.messageView = messageView;
        
        messageLayout.addView(messageView);

        TextView closeButton = new TextView(context);
        // The button has no weight and sits below the message in the same vertical panel, spanning
        // its width.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx( 40, context));
        buttonParams.topMargin = DisplayUtil.dpToPx(10, context);
        buttonParams.bottomMargin = DisplayUtil.dpToPx(10, context);
        buttonParams.leftMargin = DisplayUtil.dpToPx(10, context);
        buttonParams.rightMargin = DisplayUtil.dpToPx(10, context);
        closeButton.setLayoutParams(buttonParams);
        closeButton.setText(context.getString(ResourceIds.StringIds.close));
        closeButton.setTypeface(closeButton.getTypeface(), Typeface.BOLD);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeButton.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.primaryButtonText));
        closeButton.setBackgroundResource(ResourceIds.DrawableRes.primaryButtonBackground);


        closeButton.setOnClickListener(this);

        // Kept so callers can hide the button, for example while an operation must not be
        // interrupted.
        this.closeButton = closeButton;

        messageLayout.addView(closeButton);

        setContentView(background, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Drops the view references before the superclass dismiss. Later setter calls hit the null
     * guards instead of updating detached views.
     */
    @Override
    public void dismiss() {

        this.messageView = null;
        this.closeButton = null;

        super.dismiss();
    }

    /**
     * GONE also frees the button's space, so the panel shrinks to the message alone.
     */
    public void setCloseButtonVisible(boolean isVisible) {
        if (closeButton == null) {
            return;
        }

        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        if (messageView == null) {
            return;
        }

        messageView.setText(message);
        messageView.refreshDrawableState();
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {

            new TextClickEffect(view, new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        getListener().onEvent(EventType.TYPE_PROGRESS_CLOSE_CLICK, null);
                    }
                    dismiss();
                }
            });
        }
    }
}
