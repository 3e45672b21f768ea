/*
 * Shows an icon and a message in a bottom panel beneath a dimmed area, with a close button and,
 * when asked for, a confirm button beside it. Both constructors make the dialog non-cancelable and
 * hand over to buildMessageLayout. That method stores the context and keeps the message view so
 * setMessage can change the text later. Clicks on either button reach onClick, which tells them
 * apart by their text, notifies the BaseDialog listener with TYPE_MESSAGE_CONFIRM_CLICKED or
 * TYPE_MESSAGE_CLOSE_CLICKED, and dismisses the dialog.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import service.vcat.smartro.com.vcat.ui.R.ColorRes;
import service.vcat.smartro.com.vcat.ui.R.DrawableRes;
import service.vcat.smartro.com.vcat.ui.R.StringIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class MessageDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Held after building so setMessage can replace the text. It is null until buildMessageLayout
     * runs, which both constructors do.
     */
    private TextView messageView    = null;
    /**
     * Stored at the start of buildMessageLayout rather than in the constructors. Every view built
     * there and both string lookups in onClick read it.
     */
    private Context  context        = null;

    /**
     * Close button only, since this passes false for doHaveConfirm.
     */
    public MessageDialog(Context context, int messageIconResId, String messageStr)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.setCancelable(false);

        buildMessageLayout(context, messageIconResId, messageStr, false);
    }

    /**
     * When doHaveConfirm is true, a confirm button is added to the right of close and the button
     * row is split between the two.
     */
    public MessageDialog(Context context, int messageIconResId, String messageStr, boolean doHaveConfirm)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.setCancelable(false);

        buildMessageLayout(context, messageIconResId, messageStr, doHaveConfirm);
    }

    private void buildMessageLayout(Context context, int messageIconResId, String messageStr, boolean doHaveConfirm)
    {
        this.context = context;

        LinearLayout mainLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mainLayout.setLayoutParams(layoutParams);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            // With weightSum 10, the spacer's weight of 9 and the panel's weight of 1 divide
            // whatever height is left after both wrap their content. The panel gets its own height
            // plus one tenth of the rest.
            mainLayout.setWeightSum(10);
        }

        LinearLayout mainEmptySpaceLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The spacer has no children, so its wrap-content height is zero and all of its height
            // comes from this weight. For example, with 1500px left over, the spacer gets 1350px
            // and the panel an extra 150px.
            layoutParams.weight = 9;

            mainEmptySpaceLayout.setGravity(Gravity.CENTER);
            mainEmptySpaceLayout.setLayoutParams(layoutParams);
            mainEmptySpaceLayout.setOrientation(LinearLayout.VERTICAL);
            mainEmptySpaceLayout.setBackgroundColor(this.context.getResources().getColor(ColorRes.dialog_dim_background));
        }

        mainLayout.addView(mainEmptySpaceLayout);

        LinearLayout contentsLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.weight = 1;

            contentsLayout.setGravity(Gravity.CENTER);
            contentsLayout.setLayoutParams(layoutParams);
            contentsLayout.setOrientation(LinearLayout.VERTICAL);
            contentsLayout.setBackgroundColor(this.context.getResources().getColor(ColorRes.dialog_panel_background));
        }

        mainLayout.addView(contentsLayout);

        LinearLayout messageFieldLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            messageFieldLayout.setLayoutParams(layoutParams);
            messageFieldLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        ImageView messageIconView = new ImageView(this.context);
        {
            // The icon box is a fixed 100 by 60dp with 10dp margins on every side, and the given
            // resource id is shown in it as is.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(100, this.context), DisplayUtil.dpToPx(60, this.context));

            layoutParams.topMargin      = DisplayUtil.dpToPx(10, this.context);
            layoutParams.bottomMargin   = DisplayUtil.dpToPx(10, this.context);
            layoutParams.leftMargin     = DisplayUtil.dpToPx(10, this.context);
            layoutParams.rightMargin    = DisplayUtil.dpToPx(10, this.context);

            messageIconView.setLayoutParams(layoutParams);
            messageIconView.setImageResource(messageIconResId);
        }

        messageFieldLayout.addView(messageIconView);

        TextView messageView = new TextView(this.context);
        {
            // Width wraps the message text, but the height is fixed at 60dp to line up with the
            // icon beside it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(60, this.context));

            layoutParams.topMargin      = DisplayUtil.dpToPx(10, this.context);
            layoutParams.bottomMargin   = DisplayUtil.dpToPx(10, this.context);
            layoutParams.leftMargin     = DisplayUtil.dpToPx(10, this.context);
            layoutParams.rightMargin    = DisplayUtil.dpToPx(10, this.context);

            messageView.setLayoutParams(layoutParams);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            messageView.setText(messageStr);
        }

        this.messageView = messageView;

        messageFieldLayout.addView(messageView);
        contentsLayout.addView(messageFieldLayout);

        LinearLayout buttonFieldLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60, this.context));

            buttonFieldLayout.setLayoutParams(layoutParams);
            buttonFieldLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Each button has weight 1, so a weightSum of 2 gives close and confirm half the row
            // each, and a weightSum of 1 lets close fill the row alone.
            if (doHaveConfirm)
            {
                buttonFieldLayout.setWeightSum(2);
            }
            else
            {
                buttonFieldLayout.setWeightSum(1);
            }
        }

        TextView closeButton = new TextView(this.context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40, this.context));

            layoutParams.topMargin      = DisplayUtil.dpToPx(10, this.context);
            layoutParams.bottomMargin   = DisplayUtil.dpToPx(10, this.context);
            layoutParams.leftMargin     = DisplayUtil.dpToPx(10, this.context);
            layoutParams.rightMargin    = DisplayUtil.dpToPx(10, this.context);
            layoutParams.weight         = 1;

            closeButton.setLayoutParams(layoutParams);
            closeButton.setTypeface(closeButton.getTypeface(), Typeface.BOLD);
            closeButton.setGravity(Gravity.CENTER);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            closeButton.setBackgroundResource(DrawableRes.button_background);
            // The button's text also serves as its identity: onClick compares it with the close
            // string to choose the event.
            closeButton.setText(this.context.getString(StringIds.close));
            closeButton.setOnClickListener(this);
        }

        buttonFieldLayout.addView(closeButton);

        if (doHaveConfirm)
        {
            TextView confirmButton = new TextView(this.context);
            {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40, this.context));

                layoutParams.topMargin      = DisplayUtil.dpToPx(10, this.context);
                layoutParams.bottomMargin   = DisplayUtil.dpToPx(10, this.context);
                layoutParams.leftMargin     = DisplayUtil.dpToPx(10, this.context);
                layoutParams.rightMargin    = DisplayUtil.dpToPx(10, this.context);
                layoutParams.weight         = 1;

                confirmButton.setLayoutParams(layoutParams);
                confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
                confirmButton.setGravity(Gravity.CENTER);
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                confirmButton.setTextColor(this.context.getResources().getColor(ColorRes.message_confirm_text));
                confirmButton.setBackgroundResource(DrawableRes.confirm_button_background);
                confirmButton.setText(this.context.getString(StringIds.confirm));
                // Shares the single onClick with close. The confirm string on its text is what
                // routes the click to TYPE_MESSAGE_CONFIRM_CLICKED.
                confirmButton.setOnClickListener(this);
            }

            buttonFieldLayout.addView(confirmButton);
        }

        contentsLayout.addView(buttonFieldLayout);

        this.setContentView(mainLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Can be called any time after a constructor returns, since messageView is assigned during
     * building. It replaces the shown text in place.
     */
    public void setMessage(String message)
    {
        this.messageView.setText(message);
        this.messageView.refreshDrawableState();
    }

    @Override
    public void onClick(View view)
    {
        if (view instanceof TextView)
        {
            // The listener call and the dismissal are wrapped in a Runnable handed to
            // TextClickEffect, so they happen when that effect runs it, not during this call.
            new TextClickEffect(view, new Runnable()
            {
                @Override
                public void run()
                {
                    if (MessageDialog.this.getListener() != null)
                    {
                        // Buttons are matched by their shown text against the localized strings.
                        // Confirm is checked first, and a view matching neither string sends no
                        // event.
                        if (((TextView)view).getText().equals(MessageDialog.this.context.getString(StringIds.confirm)))
                        {
                            MessageDialog.this.getListener().onEvent(EventType.TYPE_MESSAGE_CONFIRM_CLICKED, null);
                        }
                        else if (((TextView)view).getText().equals(MessageDialog.this.context.getString(StringIds.close)))
                        {
                            MessageDialog.this.getListener().onEvent(EventType.TYPE_MESSAGE_CLOSE_CLICKED, null);
                        }
                    }

                    // Dismissal happens for every TextView click, whether or not a listener is set
                    // and whether or not the text matched.
                    MessageDialog.this.dismiss();
                }
            });
        }
    }
}
