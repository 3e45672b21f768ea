/*
 * Flashes a view's background. The constructor sets the background to the given colour and starts
 * a 100 ms timer; when it finishes, the timer restores restoreColor.
 */
package service.vcat.smartro.com.vcat.ui.effect;

import android.os.CountDownTimer;
import android.view.View;

public class BackgroundFlashTimer extends CountDownTimer {

    public View view           = null;
    public int restoreColor;

    public BackgroundFlashTimer(View view, int fontColor, int restoreColor) {
        // Duration equals interval, so onTick does no work and only onFinish matters.
        super(100,100);
        this.view       = view;
        this.view.setBackgroundColor(fontColor);
        this.restoreColor   = restoreColor;
        start();
    }

    @Override
    public void onFinish() {
        this.view.setBackgroundColor(this.restoreColor);
    }

    @Override
    public void onTick(long l) {

    }

}
