/*
 * Shows a full-screen modal message dialog built in code. It has an empty colored top half and a
 * bottom half with a scrollable, HTML-formatted message and one close button. The constructor
 * stores the context and builds the layout at once. onClick handles the button, notifies the
 * listener when the tapped text matches, and dismisses the dialog.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class MessageDialog3 extends BaseDialog implements View.OnClickListener {

    /**
     * Used for every view and resource lookup, including the string comparison in onClick.
     */
    private Context context;
    public MessageDialog3(@NonNull Context context, String message) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;

        // The back key does not dismiss the dialog; the button does.
        setCancelable(false);

        buildMessageLayout(message);
    }

    /**
     * Both halves are half the screen height, stacked vertically.
     */
    private void buildMessageLayout(String message) {
        LinearLayout rootLayout;
        LinearLayout menuLayout;
        LinearLayout menuContentLayout;
        LinearLayout imgLayout;

        {
            rootLayout = new LinearLayout(context);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams linearLayoutParams = null;

            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2);
            // The top half stays empty and shows only the top background color.
            imgLayout = new LinearLayout(context);
            imgLayout.setGravity(Gravity.CENTER);
            imgLayout.setLayoutParams(linearLayoutParams);
            imgLayout.setOrientation(LinearLayout.VERTICAL);
            imgLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.dialog_top_background));

            rootLayout.addView(imgLayout);

            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2);
            menuLayout = new LinearLayout(context);
            menuLayout.setGravity(Gravity.CENTER);
            menuLayout.setLayoutParams(linearLayoutParams);
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            menuLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.dialog_bottom_background));

            rootLayout.addView(menuLayout);

            {
                // The message height leaves 100dp of the bottom half for the button row. That row
                // takes 60dp plus 10dp top and bottom margins, and the message has a 10dp top
                // margin, 90dp in all. On a 1920px screen at density 2 the message gets 960 - 200
                // = 760px.
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2 - DisplayUtil.dpToPx(100, context));
                linearLayoutParams.topMargin = DisplayUtil.dpToPx(10, context);
                linearLayoutParams.bottomMargin = DisplayUtil.dpToPx(0, context);
                linearLayoutParams.leftMargin = DisplayUtil.dpToPx(10, context);
                linearLayoutParams.rightMargin = DisplayUtil.dpToPx(10, context);

                TextView messageTextView = new TextView(context);
                messageTextView.setLayoutParams(linearLayoutParams);
                messageTextView.setTypeface(messageTextView.getTypeface(), Typeface.BOLD);
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The message is parsed as HTML, so tags in it become formatting and a literal <
                // in plain text is read as markup.
                messageTextView.setText(Html.fromHtml(message));
                // Text longer than the fixed height scrolls inside the view instead of growing the
                // layout.
                messageTextView.setMovementMethod(new ScrollingMovementMethod());   // 스크롤 가능하도록 만드는 역할

                menuLayout.addView(messageTextView);
            }

            {
                // The button row is 60dp high with 10dp margins, laid out horizontally with a
                // single child.
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60, context));
                linearLayoutParams.topMargin = DisplayUtil.dpToPx(10, context);
                linearLayoutParams.bottomMargin = DisplayUtil.dpToPx(10, context);
                linearLayoutParams.leftMargin = DisplayUtil.dpToPx(10, context);
                linearLayoutParams.rightMargin = DisplayUtil.dpToPx(10, context);

                menuContentLayout = new LinearLayout(context);
                menuContentLayout.setLayoutParams(linearLayoutParams);
                menuContentLayout.setOrientation(LinearLayout.HORIZONTAL);

                {
                    // The only button fills the row's width and is 40dp high, so it sits inside
                    // the 60dp row.
                    linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40, context));

                    TextView leftButton = new TextView(context);
                    leftButton.setLayoutParams(linearLayoutParams);
                    leftButton.setTypeface(leftButton.getTypeface(), Typeface.BOLD);
                    leftButton.setGravity(Gravity.CENTER);
                    leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                    leftButton.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.button_text));
                    leftButton.setBackgroundResource(ResourceIds.DrawableRes.button_background);

                    leftButton.setText(context.getString(ResourceIds.StringIds.close));
                    // Taps on the button go to this dialog's onClick.
                    leftButton.setOnClickListener(this);

                    menuContentLayout.addView(leftButton);
                }

                menuLayout.addView(menuContentLayout);
            }
        }

        setContentView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        // Only TextViews are handled, and the close button is one.
        if (view instanceof TextView) {
            new TextClickEffect(view, new Runnable() {
                @Override
                public void run() {
                    // The confirm event is sent only when a listener exists and the tapped text
                    // equals the confirm string; any other text goes straight to dismiss.
                    if (getListener() != null && ((TextView) view).getText().equals(context.getString(ResourceIds.StringIds.confirm))) {
                        getListener().onEvent(EventType.TYPE_MESSAGE_CONFIRM_CLICKED, null);
                    }
                    // Always reached, so every handled tap closes the dialog.
                    dismiss();
                }
            });
        }
    }
}
