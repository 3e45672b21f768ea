/*
 * Shows a modal dialog that draws a signature from points received from outside, with a close
 * button beneath it. The points use a fixed 128x64 grid that is scaled up to fill a 256x128dp box.
 * Callers feed coordinates through addPoint, which stores them in SignatureView under a lock. A
 * CountDownTimer redraws the view every 300ms for 30 seconds whenever any point exists. Any
 * dismiss call, including the button's, cancels the timer before closing, and the constructor must
 * assign the activity and build the layout before starting the timer, because each tick reads
 * both.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class SignatureDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Created in buildSignatureLayout and null until then.
     */
    private SignatureView signatureView = null;
    /**
     * Drives the periodic redraws; cancelled in dismiss.
     */
    private CountDownTimer timer;
    /**
     * Used to create views, look up resources and post redraws onto the UI thread.
     */
    private Activity activity;

    public SignatureDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        // 서명 포인트가 있으면 주기적으로 다시 그림
        timer = new CountDownTimer(30000, 300) {
            // Every 300ms, repaints only once points have arrived. Points added after the 30
            // seconds end are not redrawn by the timer.
            @Override
            public void onTick(long millisUntilFinished) {
                if (signatureView.getPointCount() > 0) {
                    // invalidate is posted through runOnUiThread, so the redraw request runs on
                    // the UI thread whatever thread runs the tick.
                    SignatureDialog.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshSignature();
                        }
                    });
                }
            }
            // One last redraw when the 30-second window closes, again only if points exist.
            @Override
            public void onFinish() {
                if (signatureView.getPointCount() > 0) {
                    SignatureDialog.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshSignature();
                        }
                    });
                }
            }
        };

        // Assigned after the timer object is created but before it starts, so ticks never see a
        // null activity.
        this.activity = activity;
        setCancelable(false);
        // Creates signatureView, which the tick callbacks dereference, so this call must come
        // before timer.start.
        buildSignatureLayout();
        timer.start();
    }

    /**
     * invalidate schedules onDraw, which repaints every stored point.
     */
    private void refreshSignature() {
        signatureView.invalidate();
    }

    /**
     * Vertical root with a weight sum of 10: an empty top panel weighted 9 and a bottom panel
     * weighted 1. The bottom panel holds the signature box and the close button, and the top panel
     * takes most of the spare height.
     */
    private void buildSignatureLayout() {
        LinearLayout rootViewLayout;
        {
            rootViewLayout = new LinearLayout(activity);
            rootViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            rootViewLayout.setOrientation(LinearLayout.VERTICAL);
            rootViewLayout.setGravity(Gravity.CENTER);
            rootViewLayout.setWeightSum(10f);

            LinearLayout.LayoutParams linearLayoutParams = null;
            {
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.weight = 9.0f;

                LinearLayout spaceLayout = new LinearLayout(activity);
                spaceLayout.setGravity(Gravity.CENTER);
                spaceLayout.setLayoutParams(linearLayoutParams);
                spaceLayout.setOrientation(LinearLayout.VERTICAL);
                spaceLayout.setBackgroundColor(activity.getResources().getColor(ResourceIds.ColorRes.dialog_top_background));

                rootViewLayout.addView(spaceLayout);
            }

            {
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.weight = 1.0f;

                LinearLayout menuLayout = new LinearLayout(activity);
                menuLayout.setGravity(Gravity.CENTER);
                menuLayout.setLayoutParams(linearLayoutParams);
                menuLayout.setOrientation(LinearLayout.VERTICAL);
                menuLayout.setBackgroundColor(activity.getResources().getColor(ResourceIds.ColorRes.dialog_bottom_background));

                rootViewLayout.addView(menuLayout);

                {
                    // The signature box is fixed at 256x128dp, twice the 128x64 grid, with 10dp
                    // margins; the width and height set below replace the MATCH_PARENT values.
                    linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayoutParams.topMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.bottomMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.leftMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.rightMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.width = DisplayUtil.dpToPx(256, activity);
                    linearLayoutParams.height = DisplayUtil.dpToPx(128, activity);

                    LinearLayout signatureLayout = new LinearLayout(activity);
                    signatureLayout.setLayoutParams(linearLayoutParams);
                    signatureLayout.setGravity(Gravity.CENTER);
                    {
                        // Kept in a field so addPoint and the timer reach the same view.
                        signatureView = new SignatureView(activity);
                        signatureLayout.addView(signatureView);
                    }

                    menuLayout.addView(signatureLayout);
                }

                {
                    // The close button is 256dp wide and 40dp high, matching the width of the
                    // signature box.
                    linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.topMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.bottomMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.leftMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.rightMargin = DisplayUtil.dpToPx(10, activity);
                    linearLayoutParams.width = DisplayUtil.dpToPx(256, activity);
                    linearLayoutParams.height = DisplayUtil.dpToPx(40, activity);

                    TextView button = new TextView(activity);
                    button.setLayoutParams(linearLayoutParams);
                    button.setText(activity.getString(ResourceIds.StringIds.close));
                    button.setTypeface(button.getTypeface(), Typeface.BOLD);
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    button.setTextColor(activity.getResources().getColor(ResourceIds.ColorRes.button_text));
                    button.setBackgroundResource(ResourceIds.DrawableRes.button_background);
                    button.setOnClickListener(this);

                    menuLayout.addView(button);
                }
            }
        }

        setContentView(rootViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        // Stopping the timer first keeps ticks from invalidating a view that is no longer shown;
        // this runs for every dismiss, including the one in onClick.
        timer.cancel();
        super.dismiss();
    }

    /**
     * x and y are in the 128x64 grid. The point is only stored here and appears on the next timer
     * redraw.
     */
    public void addPoint(int x, int y) {
        signatureView.addPoint(x, y);
    }

    @Override
    public void onClick(View view) {
        // The close button is a TextView, so this branch handles it.
        if (view instanceof TextView) {
            new TextClickEffect(view, new Runnable() {
                @Override
                public void run() {
                    // Notifies the listener, if any, before closing; dismiss also stops the timer.
                    if (getListener() != null)
                        getListener().onEvent(EventType.TYPE_PROGRESS_CLOSE_CLICK, null);
                    dismiss();
                }
            });
        }
    }

    /**
     * Custom view that stores raw grid points and scales them to its own pixel size when drawing.
     */
    private class SignatureView extends View {
        private final int baseWidth = 128;
        private final int baseHeight = 64;
        /**
         * Pixels per grid unit on each axis, set in onSizeChanged and zero before the first size
         * change.
         */
        private float scaleX;
        private float scaleY;
        private Paint paint;
        /**
         * addPoint and onDraw synchronize on this list, so drawing never iterates while a point is
         * being added.
         */
        private List<Point> points;

        public SignatureView(Context context) {
            super(context);
            paint = new Paint();
            paint.setColor(context.getResources().getColor(ResourceIds.ColorRes.signature_point));
            points = new ArrayList<>();
            setBackgroundResource(ResourceIds.DrawableRes.item_background);
        }

        public int getPointCount() {
            return points.size();
        }

        /**
         * Points are appended in arrival order, and duplicates are kept.
         */
        public void addPoint(int x, int y) {
            Point point = new Point();
            point.x = x;
            point.y = y;

            synchronized (points) {
                points.add(point);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            synchronized (points) {
                // Each point is scaled along each axis: (64, 32) in a 512x256px view with scale 4
                // lands at (256, 128).
                for (Point point : points)
                    canvas.drawPoint(point.x * scaleX, point.y * scaleY, paint);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // 128x64 좌표계를 뷰 크기에 맞게 확대
            float originalScaleX = (float) w / baseWidth;
            // Example: a 512x256px view gives scaleX = scaleY = 4 and a stroke of 6. A 600x256px
            // view gives scaleX 4.6875 and scaleY 4, so the stroke is about 7.03, taken from the
            // larger scale.
            scaleX = originalScaleX;
            float originalScaleY = (float) h / baseHeight;
            scaleY = originalScaleY;
            // The stroke width is 1.5 times the larger scale, so each point spans 1.5 grid units
            // along the axis that is stretched more.
            if (scaleX < scaleY) {
                paint.setStrokeWidth(scaleY * 1.5f);
            }
            else {
                paint.setStrokeWidth(scaleX * 1.5f);
            }
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
