// Stand-in for com.github.ybq.android.spinkit.style.ThreeBounce (SpinKit, not served by a registry): an animated
// Drawable of three dots that grow and shrink one after another, used as a ProgressBar's indeterminate drawable.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws three white dots in cells a third of the bounds wide, each growing 0 to 1 and shrinking
 * back over 80% of a 1400 ms cycle, 160 ms behind the dot before, redrawn every 16 ms while
 * running and drawn full size when stopped.
 */
public class ThreeBounce extends Drawable implements Animatable, Runnable {
    private static final long CYCLE_MS = 1400L;
    private static final long FRAME_MS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = false;
    private long startTime = 0L;

    public ThreeBounce() {
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty())
            return;
        float cell = Math.min(b.width() / 3f, (float) b.height());
        float radius = cell * 0.4f;
        float left = b.centerX() - cell * 1.5f;
        float cy = b.centerY();
        long elapsed = running ? (SystemClock.uptimeMillis() - startTime) % CYCLE_MS : 0L;
        for (int i = 0; i < 3; i++) {
            // each dot runs the same 0 -> 1 -> 0 scale, 160 ms behind the previous one
            float phase = ((elapsed + CYCLE_MS - i * 160L) % CYCLE_MS) / (float) CYCLE_MS;
            float scale = phase < 0.4f ? phase / 0.4f : (phase < 0.8f ? (0.8f - phase) / 0.4f : 0f);
            if (!running)
                scale = 1f;
            canvas.drawCircle(left + cell * (i + 0.5f), cy, radius * scale, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (running)
            return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running)
            return;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible)
            start();
        else
            stop();
        return changed;
    }
}
