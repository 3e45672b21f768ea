/*
 * Shows a full-screen dialog in which the user draws a signature and then confirms or cancels. The
 * screen is split evenly between a dimmed pane and a signing pane. In landscape the panes sit side
 * by side; in portrait they are stacked. The signing pane holds a title, a white drawing pad and
 * confirm and cancel buttons. The inner SignatureView records finger strokes into an offscreen
 * bitmap. A button tap first plays TextClickEffect; only when it finishes does the dialog save the
 * bitmap as a PNG and pass its path to UICore.sendToService, or call shutdownRemoteService, and
 * then close.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.UICore;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

/**
 * Acts as the click listener for both buttons and holds the pad so onClick can read its bitmap and
 * signature flag.
 */
public class SignatureDialog2 extends BaseDialog implements View.OnClickListener {

    private Context     context         = null;
    /**
     * Receives the result: the saved image path on confirm, or a shutdown request on cancel. It is
     * set after initLayout, which works because it is only read inside a click.
     */
    private UICore      callback        = null;
    private SignatureView       signaturePad    = null;

    public SignatureDialog2(Context context, UICore callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // The back key cannot cancel the dialog, so the user leaves it only through confirm or
        // cancel.
        this.setCancelable(false);

        initLayout(context);
        this.callback   = callback;
    }

    private void initLayout(Context context)
    {
        this.context= context;

        LinearLayout layout     = new LinearLayout(this.context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // With weightSum 2 and weight 1 on each child, the dimmed pane and the signing pane each
        // take half the screen along this axis.
        if( DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
        }else {
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.setWeightSum(2);

        LinearLayout backLayout     = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams      = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight                         = 1;
        backLayout.setLayoutParams(layoutParams);
        // This half stays empty and has no click handler, so touching it does nothing.
        backLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.dimBackground));
        layout.addView(backLayout);

        LinearLayout signLayout     = new LinearLayout(this.context);
        layoutParams                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight         = 1;
        signLayout.setGravity(Gravity.CENTER);
        signLayout.setLayoutParams(layoutParams);
        signLayout.setOrientation(LinearLayout.VERTICAL);
        signLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.signBackground));
        layout.addView(signLayout);

        TextView labelView          = new TextView(this.context);
        layoutParams                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin   = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.leftMargin     = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.rightMargin    = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.height         = DisplayUtil.dpToPx(30.0f, this.context);
        labelView.setLayoutParams(layoutParams);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        labelView.setText(this.context.getString(ResourceIds.StringIds.signTitle));
        signLayout.addView(labelView);

        LinearLayout signBorder     = new LinearLayout(this.context);
        layoutParams                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        signBorder.setPadding(DisplayUtil.dpToPx(10.0f, this.context),0,DisplayUtil.dpToPx(10.0f, this.context), 0);
        layoutParams.bottomMargin   = DisplayUtil.dpToPx(15.0f, this.context);
        // The pad border is as wide as the signing pane: half the screen width in landscape, the
        // full width in portrait.
        if( DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE) {
            layoutParams.width          = DisplayUtil.getScreenWidth(this.context) / 2;
        }else {
            layoutParams.width          = DisplayUtil.getScreenWidth(this.context);
        }
        // The height is half the width. For example, a 1080 px wide portrait screen gives a 1080 x
        // 540 px border, with 10 dp of padding on each side inside it.
        layoutParams.height         = layoutParams.width / 2 ;
        signBorder.setLayoutParams(layoutParams);
        // A scale of 1.0 gives a 10 px stroke. The white background set next also becomes the
        // pad's fill colour through its overridden setBackgroundColor.
        signaturePad               = new SignatureView(this.context, 1.0f);
        signaturePad.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        signaturePad.setBackgroundColor(Color.WHITE);
        signBorder.addView(signaturePad);
        signLayout.addView(signBorder);

        LinearLayout buttonLayout   = new LinearLayout(this.context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonLayout.setOrientation(LinearLayout.VERTICAL);

        TextView confirmView        = new TextView(this.context);
        layoutParams                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0f, this.context));
        layoutParams.bottomMargin   = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.leftMargin     = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.rightMargin    = DisplayUtil.dpToPx(10.0f, this.context);
        confirmView.setLayoutParams(layoutParams);
        confirmView.setTypeface(confirmView.getTypeface(), Typeface.BOLD);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        confirmView.setBackgroundResource(ResourceIds.DrawableRes.buttonNormal);
        confirmView.setText(this.context.getString(ResourceIds.StringIds.confirm));
        // Both buttons share this listener, and onClick tells them apart by their label text.
        confirmView.setOnClickListener(this);
        buttonLayout.addView(confirmView);

        TextView cancelView         = new TextView(this.context);
        layoutParams                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0f, this.context));
        layoutParams.bottomMargin   = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.leftMargin     = DisplayUtil.dpToPx(10.0f, this.context);
        layoutParams.rightMargin    = DisplayUtil.dpToPx(10.0f, this.context);
        cancelView.setLayoutParams(layoutParams);
        cancelView.setTypeface(cancelView.getTypeface(),Typeface.BOLD);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        cancelView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.cancelText));
        cancelView.setBackgroundResource(ResourceIds.DrawableRes.buttonCancel);
        cancelView.setText(this.context.getString(ResourceIds.StringIds.cancel));
        cancelView.setOnClickListener(this);
        buttonLayout.addView(cancelView);
        signLayout.addView(buttonLayout);

        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(final View view) {
        // Only the two TextView buttons should get through, because TextClickEffect casts its view
        // to TextView.
        if( !(view instanceof TextView) ) {
            return;
        }

        // The action runs only when the press effect ends, about 150 ms later. If another effect
        // is still running, TextClickEffect drops this tap and the runnable never runs.
        new TextClickEffect(view, new Runnable() {
            @Override
            public void run() {
                // Compares the label with the localized confirm string; any other label is handled
                // as cancel.
                boolean confirm = ((TextView) view).getText().equals(context.getString(ResourceIds.StringIds.confirm));
                try {
                    if( confirm ) {
                        // A confirm with no signature falls through to dismiss, so nothing is sent
                        // to the service.
                        if( signaturePad.hasSignature()) {
                            JSONObject data         = new JSONObject();
                            // The file path is fixed in app-private storage, so each confirm
                            // replaces the previous signature file.
                            String signImagePath    = context.getFilesDir().getAbsolutePath() + "/VPadSign.png";
                            // The pad is scaled to a fixed 256 x 128 px, whatever its size on
                            // screen, with filtering off.
                            Bitmap tempBitmap       = Bitmap.createScaledBitmap(signaturePad.getSignatureBitmap(),256,128,false);

                            File signFile           = new File(signImagePath);
                            // Any older file is removed before a new empty one is created and
                            // written.
                            if( signFile.exists()) {
                                signFile.delete();
                            }
                            signFile.createNewFile();
                            FileOutputStream fos    = new FileOutputStream(signFile);
                            tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            // Frees the pad's full-size bitmap once the scaled copy is on disk.
                            // The pad must not be drawn or read after this.
                            signaturePad.getSignatureBitmap().recycle();

                            // The service gets only the file path, under the key sign-path, not
                            // the image bytes.
                            data.put("sign-path", signImagePath);

                            callback.sendToService(data);
                        }
                    }else      {
                        // Cancel asks UICore to shut down the remote service instead of sending
                        // data.
                        callback.shutdownRemoteService();
                    }
                }
                catch (Exception e) {
                    // A file or JSON failure is only logged. If it happens before sendToService,
                    // nothing is sent, but the dialog still closes below.
                    LogUtil.logException(e);
                }

                // Reached on every path, including a confirm with no signature and a caught
                // failure.
                dismiss();
            }
        });
    }

    /**
     * Drawing surface: each finished stroke is written into signatureBitmap through bitmapCanvas,
     * while the stroke in progress lives in strokePath and is drawn on top until touch up.
     */
    public class SignatureView extends View {

        /**
         * Holds every finished stroke. onSizeChanged and clear replace it.
         */
        private Bitmap signatureBitmap      = null;
        private Canvas bitmapCanvas         = null;
        /**
         * The stroke in progress. It is reset on touch down and again after endStroke commits it
         * to the bitmap.
         */
        private Path strokePath             = null;

        private Paint bitmapPaint           = null;
        private Paint strokePaint           = null;

        /**
         * The last accepted point. It changes only when a move reaches TOUCH_TOLERANCE, so smaller
         * moves add up against it.
         */
        private float lastX                 = 0;
        private float lastY                 = 0;
        /**
         * Size recorded by onSizeChanged, which clear uses to rebuild the bitmap. Both stay 0
         * until the first layout.
         */
        private int bitmapWidth             = 0;
        private int bitmapHeight            = 0;
        /**
         * The colour that fills the bitmap when it is created or cleared. Strokes are always
         * drawn in black by strokePaint.
         */
        private int fillColor               = Color.WHITE;
        /**
         * Size of the placeholder bitmap made before layout. onSizeChanged replaces it with one
         * that matches the view.
         */
        private final int viewWidth         = 128;
        private final int viewHeight        = 64;
        /**
         * Set only by a move larger than 5 px on one axis, so a tap that leaves just a dot does
         * not count. Only clear resets it.
         */
        private boolean hasSignature;

        private ScrollView parentScroll     = null;
        /**
         * Minimum move, in px on either axis, before a point extends the curve.
         */
        private static final float TOUCH_TOLERANCE = 4f;

        public SignatureView(Context context, float scale) {
            super(context);
            initPaint(scale);
        }

        private void initPaint(float scale) {
            parentScroll = null;

            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // Stroke width in px is 10 times scale, cut to an int.
            strokePaint.setStrokeWidth((int)(10 * scale));

            // Placeholder so that onDraw and bitmapCanvas have a bitmap before the first
            // onSizeChanged.
            signatureBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas    = new Canvas(signatureBitmap);
            bitmapCanvas.drawColor(fillColor);

            strokePath      = new Path();
            bitmapPaint     = new Paint(Paint.DITHER_FLAG);

            hasSignature    = false;
        }

        private void extendStroke(float x, float y) {
            // Distances are measured from the last accepted point, not the previous event.
            // Example: with lastX 0, a move to 3 changes nothing; a move to 6 gives dx 6, which
            // sets hasSignature and extends the curve.
            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);

            // Only a movement of more than 5 px counts as a signature
            if( dx > 5 || dy > 5 ) {
                hasSignature = true;
            }
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Curves toward the midpoint between the last accepted point and this one, using
                // the last point as the control point, which smooths the line. endStroke's lineTo
                // draws the rest of the way.
                strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY  = y;
            }
        }

        private void startStroke(float x, float y) {
            strokePath.reset();
            strokePath.moveTo(x, y);
            lastX = x;
            lastY = y;
            // Puts a dot straight onto the bitmap so a tap leaves a visible mark even with no
            // move.
            bitmapCanvas.drawPoint(x, y, strokePaint);

            if( parentScroll != null) {
                parentScroll.requestDisallowInterceptTouchEvent(true);
            }
        }

        private void endStroke() {
            // Ends the path at the last accepted point, writes it into the bitmap, then empties it
            // so onDraw stops drawing it on its own.
            strokePath.lineTo(lastX, lastY);
            bitmapCanvas.drawPath(strokePath, strokePaint);
            strokePath.reset();

            if( parentScroll != null) {
                parentScroll.requestDisallowInterceptTouchEvent(false);
            }
        }

        /**
         * Rebuilds the bitmap at the size recorded by onSizeChanged and fills it with fillColor.
         */
        public void clear() {
            try {
                if( signatureBitmap != null) {
                    signatureBitmap.recycle();
                    signatureBitmap = null;
                }
                // bitmapCanvas is created in initPaint, so the bitmap is rebuilt here. Any failure
                // is only logged.
                hasSignature        = false;
                if( bitmapCanvas != null) {
                    signatureBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    bitmapCanvas.setBitmap(signatureBitmap);
                    bitmapCanvas.drawColor(fillColor);
                }
            }catch (Exception e) {
                LogUtil.logException(e);
            }
        }

        public boolean hasSignature() {     return hasSignature;    }
        public Bitmap getSignatureBitmap() { return signatureBitmap;}

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws finished strokes first and the stroke in progress on top, so the line shows
            // while the finger is still down.
            canvas.drawBitmap(signatureBitmap, 0,0, bitmapPaint);
            canvas.drawPath(strokePath, strokePaint);
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            bitmapWidth     = w;
            bitmapHeight  = h;
            // The new bitmap matches the new view size and is filled with fillColor. Strokes
            // already drawn are not copied over.
            signatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas.setBitmap(signatureBitmap);
            bitmapCanvas.drawColor(fillColor);
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x     = event.getX();
            float y     = event.getY();
            // The raw action is used without masking, so secondary-pointer down and up events fall
            // into the default branch.
            int action  = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startStroke(x,y);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    extendStroke(x,y);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    // Reports the tap for accessibility, as Android expects from views that
                    // override onTouchEvent.
                    this.performClick();
                    return true;
                // Other actions, such as cancel, are consumed without a redraw and without
                // committing the stroke.
                default:
                    return true;
            }
            invalidate();
            // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        public void setBackgroundColor(int color) {
            // Keeps fillColor equal to the background, so bitmaps made later by onSizeChanged and
            // clear are filled with it.
            super.setBackgroundColor(color);
            fillColor    = color;
        }
    }
}
