/*
 * Briefly shows a TextView in the pressed text colour. The constructor saves the current colour,
 * applies the pressed one and starts a 100 ms timer; when it finishes, the saved colour is
 * restored.
 */
package service.vcat.smartro.com.vcat.ui.effect;

import android.os.CountDownTimer;
import android.widget.TextView;

import service.vcat.smartro.com.vcat.ui.ResourceIds;

public class TextColorFlashTimer extends CountDownTimer {

    public TextView textView   = null;
    public int restoreColor;

    public TextColorFlashTimer(TextView textView, int fontColor) {
        super(100,100);
        this.textView       = textView;
        this.restoreColor   = this.textView.getCurrentTextColor();
        this.textView.setTextColor(textView.getContext().getResources().getColor(ResourceIds.ColorRes.pressedText));
        start();
    }

    @Override
    public void onFinish() {
        this.textView.setTextColor(this.restoreColor);
    }

    @Override
    public void onTick(long l) {

    }

}
