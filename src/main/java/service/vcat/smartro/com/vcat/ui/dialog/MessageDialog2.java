/*
 * Shows a blocking message over a full-screen overlay, with either a single close button or a
 * close and confirm pair, all built in code. Every constructor calls initLayout, which builds the
 * view tree and keeps the message TextView so setMessage can replace the text later. A click on
 * either button plays TextClickEffect and passes it a task. That task reports which button was
 * pressed to the listener inherited from BaseDialog, then dismisses the dialog.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class MessageDialog2 extends BaseDialog implements View.OnClickListener {

    /**
     * Kept from initLayout so the click callback can resolve the button label strings.
     */
    private Context context;
    private TextView messageView;

    /**
     * Close-only variant with the dimmed overlay. Like the other constructors, it blocks the back
     * key and outside touches, so a button is the only way to close.
     */
    public MessageDialog2(Context context, String string) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initLayout(context, string, false, false);
    }

    public MessageDialog2(Context context, String string, boolean shouldShowConfirm) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initLayout(context, string, shouldShowConfirm, false);
    }

    /**
     * shouldBackgroudTransparent only changes the upper overlay area; the message panel keeps its
     * own background colour.
     */
    public MessageDialog2(Context context, String string, boolean shouldShowConfirm, boolean shouldBackgroudTransparent) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initLayout(context, string, shouldShowConfirm, shouldBackgroudTransparent);
    }

    /**
     * Builds a vertical root with weightSum 10. The overlay area gets weight 9 and the message
     * panel weight 1, so spare height is split 9 to 1, with the overlay on top and the message
     * panel underneath.
     */
    private void initLayout(Context context, String string, boolean shouldShowConfirm, boolean shouldBackgroudTransparent) {

        this.context = context;

        LinearLayout background = new LinearLayout(this.context);
        background.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background.setOrientation(LinearLayout.VERTICAL);
        background.setWeightSum(10.f);

        LinearLayout imageLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.weight = 9.f;
        imageLayout.setGravity(Gravity.CENTER);
        imageLayout.setLayoutParams(imageParams);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        if (shouldBackgroudTransparent) {
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            imageLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.overlayBackground));
        }

        background.addView(imageLayout);

        LinearLayout messageLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.weight = 1.f;
        messageLayout.setGravity(Gravity.CENTER);
        messageLayout.setLayoutParams(messageParams);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.messageBackground));

        background.addView(messageLayout);

        // The local name shadows the field; the assignment below is what makes setMessage work.
        TextView messageView = new TextView(this.context);
        LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageViewParams.topMargin = DisplayUtil.dpToPx(10, this.context);
        messageViewParams.bottomMargin = DisplayUtil.dpToPx(10, this.context);
        messageViewParams.leftMargin = DisplayUtil.dpToPx(10, this.context);
        messageViewParams.rightMargin = DisplayUtil.dpToPx(10, this.context);
        messageView.setLayoutParams(messageViewParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        messageView.setText(string);

        this.messageView = messageView;
        
        messageLayout.addView(messageView);

        LinearLayout leftTopLayout = new LinearLayout(this.context);
        leftTopLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60, this.context)));
        leftTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Every button has weight 1. A sum of 1 lets the lone close button fill the row, and a sum
        // of 2 splits it evenly between close and confirm.
        if (shouldShowConfirm) {
            leftTopLayout.setWeightSum(2.f);
        } else {
            leftTopLayout.setWeightSum(1.f);
        }

        TextView closeButton = new TextView(this.context);

        // The row is 60 dp tall; a 40 dp button plus 10 dp top and bottom margins fills it
        // exactly.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx( 40, this.context));
        buttonParams.topMargin = DisplayUtil.dpToPx(10, this.context);
        buttonParams.bottomMargin = DisplayUtil.dpToPx(10, this.context);
        buttonParams.leftMargin = DisplayUtil.dpToPx(10, this.context);
        buttonParams.rightMargin = DisplayUtil.dpToPx(10, this.context);
        buttonParams.weight = 1.f;
        closeButton.setLayoutParams(buttonParams);
        closeButton.setTypeface(closeButton.getTypeface(), Typeface.BOLD);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The primary style goes to whichever button is the main action: close when alone, confirm
        // when both are shown.
        if (!shouldShowConfirm) {
            closeButton.setBackgroundResource(ResourceIds.DrawableRes.primaryButtonBackground);
            closeButton.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.primaryButtonText));
        } else {
            closeButton.setBackgroundResource(ResourceIds.DrawableRes.secondaryButtonBackground);
        }


        // onClick tells the buttons apart by this label text, so it must stay equal to the close
        // string resource.
        closeButton.setText(this.context.getString(ResourceIds.StringIds.close));

        closeButton.setOnClickListener(this);

        leftTopLayout.addView(closeButton);

        if (shouldShowConfirm) {
            TextView enterButton = new TextView(this.context);

            LinearLayout.LayoutParams buttonParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx( 40, this.context));
            buttonParams2.topMargin = DisplayUtil.dpToPx(10, this.context);
            buttonParams2.bottomMargin = DisplayUtil.dpToPx(10, this.context);
            buttonParams2.leftMargin = DisplayUtil.dpToPx(10, this.context);
            buttonParams2.rightMargin = DisplayUtil.dpToPx(10, this.context);
            buttonParams2.weight = 1.f;
            enterButton.setLayoutParams(buttonParams2);
            enterButton.setTypeface(enterButton.getTypeface(), Typeface.BOLD);
            enterButton.setGravity(Gravity.CENTER);
            enterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            enterButton.setBackgroundResource(ResourceIds.DrawableRes.primaryButtonBackground);
            enterButton.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.primaryButtonText));

            // Must stay equal to the confirm string resource, which onClick compares against.
            enterButton.setText(this.context.getString(ResourceIds.StringIds.confirm));

            enterButton.setOnClickListener(this);

            leftTopLayout.addView(enterButton);
        }

        messageLayout.addView(leftTopLayout);

        setContentView(background, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * messageView is always set by the constructors, so this works at any time, including after
     * dismiss.
     */
    public void setMessage(String message) {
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

                        // The clicked button is identified by its label.
                        if (((TextView) view).getText().equals(context.getString(ResourceIds.StringIds.confirm))) {
                            getListener().onEvent(EventType.TYPE_MESSAGE_CONFIRM_CLICKED, null);
                        } else if (((TextView) view).getText().equals(context.getString(ResourceIds.StringIds.close))) {
                            getListener().onEvent(EventType.TYPE_MESSAGE_CLOSE_CLICKED, null);
                        }
                    }

                    // This is the plain dismiss, not dismissPermanently, so the same instance can
                    // be shown again.
                    dismiss();
                }
            });
        }
    }
}
