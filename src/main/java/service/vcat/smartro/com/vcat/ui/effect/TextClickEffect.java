/*
 * Gives a button-style TextView a short pressed look and then runs an optional action. startEffect
 * switches the view to the pressed text colour and background. A 150 ms timer then restores a
 * normal or cancel style, runs the action and clears a static flag. While the flag is set, new
 * effects and their actions are dropped.
 */
package service.vcat.smartro.com.vcat.ui.effect;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import service.vcat.smartro.com.vcat.ui.ResourceIds;

public class TextClickEffect {

    // Shared across instances so taps are ignored while an effect is still running
    private static boolean running      = false;

    private TextView textView           = null;
    private int restoreTextColor        = 0;
    private int restoreBackgroundRes    = 0;
    private Runnable onDone             = null;

    private CountDownTimer resetTimer   = new CountDownTimer(150,150) {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            textView.setTextColor(restoreTextColor);
            textView.setBackgroundResource(restoreBackgroundRes);
            if( onDone != null ) {
                onDone.run();
            }
            // The flag is cleared only after onDone runs, so an effect started from inside onDone
            // is ignored.
            running     = false;
        }
    };

    public TextClickEffect(View view) {
        startEffect(view, null);
    }

    public  TextClickEffect(View view, Runnable runnable) {
        startEffect(view,runnable);
    }

    private void startEffect(View view, Runnable onDone)
    {
        if( running ) {
            return;
        }
        running             = true;
        // Callers must pass a TextView, or this cast fails.
        this.textView       = (TextView)view;
        this.onDone         = onDone;

        // The restore style is picked from the current text colour instead of being saved from the
        // view. The cancel text colour maps back to the cancel style; any other colour maps to the
        // normal button style.
        if( this.textView.getCurrentTextColor() == this.textView.getContext().getResources().getColor(ResourceIds.ColorRes.cancelText) ) {
            this.restoreTextColor        = this.textView.getContext().getResources().getColor(ResourceIds.ColorRes.cancelText);
            this.restoreBackgroundRes    = ResourceIds.DrawableRes.buttonCancel;
        }else   {
            this.restoreTextColor        = this.textView.getContext().getResources().getColor(ResourceIds.ColorRes.buttonText);
            this.restoreBackgroundRes    = ResourceIds.DrawableRes.buttonNormal;
        }

        this.textView.setTextColor(this.textView.getContext().getResources().getColor(ResourceIds.ColorRes.pressedText));
        this.textView.setBackgroundResource(ResourceIds.DrawableRes.buttonPressed);

        this.resetTimer.start();
    }
}
