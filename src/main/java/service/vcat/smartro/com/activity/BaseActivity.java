/*
 * Provides an abstract activity base with two UI helpers built in code. ButtonFlashTimer gives a
 * tapped TextView button a short pressed look, then puts back the normal or alternate style it
 * inferred from the text colour, and can run a follow-up action. MessageDialog builds a
 * full-screen, non-cancelable message box entirely in Java, with one or two buttons that share one
 * click listener, and lets the message change after it is built. Subclasses must supply
 * initViews().
 */
package service.vcat.smartro.com.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.utility.ViewUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Construction alone does the work, because setup() applies the pressed style and starts the
     * timer, so callers never call start(). The view passed in must be a TextView, or the cast in
     * setup() throws ClassCastException.
     */
    public static class ButtonFlashTimer extends CountDownTimer {
        private TextView targetView;
        private Runnable finishAction = null;
        /**
         * Style captured in setup() before the pressed look is applied, and put back in
         * onFinish().
         */
        private int restoreBackground;
        private int restoreTextColor;

        public ButtonFlashTimer(View button) {
            // Total time and tick interval are both 150 ms, so the pressed look lasts about 150 ms
            // before onFinish() restores it.
            super(150, 150);

            setup(button, null);
        }

        public ButtonFlashTimer(View button, Runnable finishAction) {
            super(150, 150);

            setup(button, finishAction);
        }

        private void setup(View button, Runnable finishAction) {
            this.targetView = (TextView) button;
            this.finishAction = finishAction;
            // The style is inferred only from the current text colour: a button showing the
            // alternate text colour is restored as an alternate button, anything else as a normal
            // one. A button already in its pressed look is therefore restored with the normal
            // style, unless the pressed and alternate text colours are equal.
            if (this.targetView.getCurrentTextColor() == this.targetView.getContext().getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_TEXT_ALT)) {
                this.restoreTextColor = this.targetView.getContext().getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_TEXT_ALT);
                this.restoreBackground = ResourceIds.DrawableIds.DRAWABLE_BUTTON_ALT;
            } else {
                this.restoreTextColor = this.targetView.getContext().getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_TEXT);
                this.restoreBackground = ResourceIds.DrawableIds.DRAWABLE_BUTTON_NORMAL;
            }

            // The pressed colours are applied only after the restore values are read; reversing
            // the order would capture the pressed look as the one to restore.
            this.targetView.setTextColor(this.targetView.getContext().getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_PRESSED_TEXT));
            this.targetView.setBackgroundResource(ResourceIds.DrawableIds.DRAWABLE_BUTTON_PRESSED);

            start();
        }

        /**
         * Nothing changes between start and finish; the timer is used only for its delayed
         * onFinish().
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Restores the captured style first and then runs the optional action, so the action sees
         * the button in its restored look.
         */
        @Override
        public void onFinish() {
            this.targetView.setTextColor(this.restoreTextColor);
            this.targetView.setBackgroundResource(this.restoreBackground);
            if (this.finishAction != null) {
                this.finishAction.run();
            }
        }
    }

    /**
     * Uses a translucent, title-less theme and cannot be dismissed by back press or outside touch,
     * so it stays until code dismisses it.
     */
    public static class MessageDialog extends Dialog {
        private TextView messageView;

        public MessageDialog(Context context, String message
                , boolean showTwoButton, boolean makeTransparent, View.OnClickListener listener) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            this.setCancelable(false);
            buildLayout(context, message, showTwoButton, makeTransparent, listener);
        }

        /**
         * Layout tree: a vertical root holds an empty upper panel and a lower panel, and the lower
         * panel holds the message text followed by the button row.
         */
        private void buildLayout(Context context, String message
                , boolean showTwoButton, boolean makeTransparent, final View.OnClickListener listener) {
            // Root view
            LinearLayout rootView = new LinearLayout(context);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            rootView.setOrientation(LinearLayout.VERTICAL);
            // Both panels are WRAP_CONTENT tall, so the 9:1 weights split only the height left
            // after measuring: the empty upper panel gets 9/10 of it, and the lower panel gets its
            // message and buttons plus 1/10.
            rootView.setWeightSum(10f);
            // Upper view
            LinearLayout upperView = new LinearLayout(context);
            LinearLayout.LayoutParams upperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            upperParams.weight = 9f;
            upperView.setGravity(Gravity.CENTER);
            upperView.setLayoutParams(upperParams);
            upperView.setOrientation(LinearLayout.VERTICAL);

            // When transparent, whatever lies behind the translucent dialog shows through the
            // upper area; otherwise that area is covered with the dialog's upper colour.
            if (makeTransparent) {
                upperView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                upperView.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorIds.COLOR_DIALOG_UPPER));
            }
            rootView.addView(upperView);
            // Lower view
            LinearLayout separatorView = new LinearLayout(context);
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            separatorParams.weight = 1f;
            separatorView.setGravity(Gravity.CENTER);
            separatorView.setLayoutParams(separatorParams);
            separatorView.setOrientation(LinearLayout.VERTICAL);
            separatorView.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorIds.COLOR_DIALOG_LOWER));
            rootView.addView(separatorView);
            // Message
            TextView message1 = new TextView(context);
            LinearLayout.LayoutParams message1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            message1Params.topMargin = ViewUtils.dpToPx(10.0f, context);
            message1Params.bottomMargin = ViewUtils.dpToPx(10.0f, context);
            message1Params.leftMargin = ViewUtils.dpToPx(10.0f, context);
            message1Params.rightMargin = ViewUtils.dpToPx(10.0f, context);
            message1.setLayoutParams(message1Params);
            message1.setGravity(Gravity.CENTER);
            message1.setTypeface(message1.getTypeface(), Typeface.BOLD);
            message1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            message1.setText(message);
            // Kept so setMessage() can replace the text after the dialog is built.
            messageView = message1;
            separatorView.addView(message1);
            // Button row
            LinearLayout buttonRow = new LinearLayout(context);
            // Row height is 60 dp, matching each button's 40 dp height plus its 10 dp top and
            // bottom margins.
            buttonRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(60.0f, context)));
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            // Each button has weight 1 and MATCH_PARENT width, so a sum of 1 lets a single button
            // span the row and a sum of 2 splits it evenly between two.
            if (showTwoButton) {
                buttonRow.setWeightSum(2f);
            } else {
                buttonRow.setWeightSum(1f);
            }
            // Button 1
            TextView button1 = new TextView(context);
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(40.0f, context));
            button1Params.topMargin = ViewUtils.dpToPx(10.0f, context);
            button1Params.bottomMargin = ViewUtils.dpToPx(10.0f, context);
            button1Params.leftMargin = ViewUtils.dpToPx(10.0f, context);
            button1Params.rightMargin = ViewUtils.dpToPx(10.0f, context);
            button1Params.weight = 1f;
            button1.setLayoutParams(button1Params);
            button1.setTypeface(button1.getTypeface(), Typeface.BOLD);
            button1.setGravity(Gravity.CENTER);
            button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            button1.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_TEXT));
            button1.setBackgroundResource(ResourceIds.DrawableIds.DRAWABLE_BUTTON_NORMAL);
            button1.setText(context.getString(ResourceIds.StringIds.STRING_BUTTON_PRIMARY));
            // Both buttons get the same listener, so it must tell them apart by the View it
            // receives.
            button1.setOnClickListener(listener);
            buttonRow.addView(button1);
            // Button 2
            if (showTwoButton) {
                TextView button2 = new TextView(context);
                LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(40.0f, context));
                button2Params.topMargin = ViewUtils.dpToPx(10.0f, context);
                button2Params.bottomMargin = ViewUtils.dpToPx(10.0f, context);
                button2Params.leftMargin = ViewUtils.dpToPx(10.0f, context);
                button2Params.rightMargin = ViewUtils.dpToPx(10.0f, context);
                button2Params.weight = 1f;
                button2.setLayoutParams(button2Params);
                button2.setTypeface(button2.getTypeface(), Typeface.BOLD);
                button2.setGravity(Gravity.CENTER);
                button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                // The alternate text colour and background set here are what ButtonFlashTimer
                // recognises when restoring this button after a flash.
                button2.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.COLOR_BUTTON_TEXT_ALT));
                button2.setBackgroundResource(ResourceIds.DrawableIds.DRAWABLE_BUTTON_ALT);
                button2.setText(context.getString(ResourceIds.StringIds.STRING_BUTTON_SECONDARY));
                button2.setOnClickListener(listener);
                buttonRow.addView(button2);
            }
            separatorView.addView(buttonRow);

            setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        /**
         * Works any time after construction, since the constructor's buildLayout() sets
         * messageView.
         */
        public void setMessage(String message) {
            this.messageView.setText(message);
            this.messageView.refreshDrawableState();
        }
    }

    /**
     * Each concrete activity implements its own view setup here.
     */
    protected abstract void initViews();
}
