/*
 * Shows on-screen UIs for a payment session (a signature pad, a PIN or number keypad, a QR/barcode
 * scanner and a pay-type confirmation) and turns each user action into a ResultCode.
 * executeCommand2 picks a ScreenProvider and a timeout from the command. waitForResult then shows
 * that screen through the SessionManager and polls resultSlot until a click or scan listener
 * stores a value, the deadline passes or the controller is suspended. Before setting resultSlot,
 * the listeners write their outputs (file paths, encrypted PIN, scanned text, chosen pay type)
 * into the SessionManager, where the caller reads them after the command returns. Signature data
 * and the PIN go through native functions in the VirtualPad library. setSessionManager must run
 * before any screen is built, because every view is created from the context it captures.
 */
package service.vcat.smartro.com.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds.ColorIds;
import service.vcat.smartro.com.ResourceIds.DrawableIds;
import service.vcat.smartro.com.ResourceIds.StringIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.SessionManager.EventKey;
import service.vcat.smartro.com.SessionManager.FunctionKey;
import service.vcat.smartro.com.SessionManager.PayChannel;
import service.vcat.smartro.com.SessionManager.PaymentAttribute;
import service.vcat.smartro.com.SessionManager.ScreenProvider;
import service.vcat.smartro.com.SessionManager.StatusCode;
import service.vcat.smartro.com.activity.BaseActivity;
import service.vcat.smartro.com.utility.BmpEncoder;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.ViewUtils;

/**
 * 화면에 서명판, PIN/번호 입력 패드, QR 스캐너, 결제수단 확인 UI를 띄워 처리하는 Controller 이다.
 */

public class VirtualPadController extends CommunicationController {

    static {
        // Loads the native library that provides the three native methods declared below. If
        // loading fails, the error is raised when the class is initialized, before any instance
        // can exist.
        System.loadLibrary("VirtualPad");
    }

    /**
     * Assigned each time signScreen builds its view. signClickListener reads it, so it holds a
     * usable pad only after the sign screen's getView has run.
     */
    private SignaturePad signaturePad;

    /**
     * Loads a key index and key bytes into the native side for the signing or PIN call that
     * follows. Neither call site checks its int return value.
     */
    protected native int SetSessionKeyInformation(byte[] baRawSessionKeyIdx, byte[] baSessionKeyData);
    /**
     * Fills baSignData, baSignHash and baPadInfo from the BMP bytes. The caller treats a positive
     * return as the number of valid bytes in baSignData, and zero or less as failure.
     */
    protected native int BitmapBufferToSignDataBuffer(byte[] baBmpDataForSignImgContainer , byte[] baSignData, byte[] baSignHash, byte[] baPadInfo);
    /**
     * Writes the encrypted PIN block into baEPPInfo. The caller treats a negative return as
     * failure and zero or more as success.
     */
    protected native int EncryptPINViaSessionKey(byte[] baCardNo, byte[] baPIN, byte[] baEPPInfo);

    /**
     * Captured in setSessionManager. All screens, listeners and resource lookups go through it, so
     * it must be set before any screen is shown.
     */
    private Context context;
    /**
     * Holds the digits typed on the keypad. pinScreen.getView creates it empty and
     * keypadClickListener appends to it, deletes from it and reads it on done.
     */
    private StringBuilder inputBuffer;
    /**
     * The keypad's input line. keypadClickListener rewrites it after every digit or delete, with
     * stars in place of the hidden digits.
     */
    private TextView displayView;
    /**
     * Set by executeCommand2 before the keypad is shown. When true, every digit is masked, 4 to 8
     * digits are accepted and the PIN is encrypted on done. When false, the last digit stays
     * visible, 10 to 14 digits are accepted and the number is returned as text.
     */
    private boolean pinMode;
    /**
     * Handoff between the UI listeners and waitForResult. Listeners call setValue once they have a
     * final outcome. waitForResult polls it with awaitWithTimeout and treats any return other than
     * RESULT_TIMEOUT as a finished answer.
     */
    protected final ValueWaiter<ResultCode> resultSlot
            = new ValueWaiter<ResultCode>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);


    /**
     * ** SIGN IMAGE 서명화면 UI
     */
    private final SessionManager.ScreenProvider signScreen
            = new SessionManager.ScreenProvider() {
        // Holds the first layout built, so later getView calls reuse the same views, including the
        // same SignaturePad, instead of building new ones.
        private View cachedView = null;

        @Override
        public View getView() {

            if (this.cachedView != null) {
                return this.cachedView;
            }

            final LinearLayout root_ll = new LinearLayout(context);

            // The width base is 90 percent of the screen width in portrait or of the screen height
            // in landscape. For example, a 1080 px wide portrait screen gives scrWidth 972, which
            // sizes the title, the pad and the two buttons.
            int scrWidth = 0 ;
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT ){
                scrWidth = ViewUtils.percentOfWidth(90,context);
            }else{
                scrWidth = ViewUtils.percentOfHeight(90,context);
            }

            root_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root_ll.setOrientation(LinearLayout.VERTICAL);
            root_ll.setGravity(Gravity.CENTER);
            root_ll.setBackgroundColor(context.getResources().getColor(ColorIds.pad_background));

            //서명 타이틀 레이아웃
            final LinearLayout title_ll = new LinearLayout(context);

            // The title row is as wide as the pad below it, so the header and the pad line up.
            title_ll.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            scrWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            title_ll
                    .setPadding(
                            ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context));

            TextView textView = new TextView(context);
            textView
                    .setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
            textView.setText(context.getString(StringIds.sign_title));
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            textView.setPadding(
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context)
            );
            textView.setGravity(Gravity.CENTER);
            title_ll.addView(textView);

            root_ll.addView(title_ll);

            /**
             * Signature Rectangle View
             */
            final LinearLayout signaturepadRoot_ll = new LinearLayout(context);

            // The pad area is half as high as it is wide, for example 972 by 486. That is the same
            // 2:1 ratio as the 128x64 image the signature is scaled to on confirm.
            signaturepadRoot_ll.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            scrWidth,
                            (scrWidth / 2)
                    ));
            signaturepadRoot_ll.setBackgroundResource(DrawableIds.button_bg);
            signaturepadRoot_ll
                    .setPadding(
                            ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context));

            // A pen width factor of 1 gives a 10 px stroke through initPaints.
            signaturePad = new SignaturePad(context, 1);

            signaturePad.setLayoutParams(new ViewGroup.LayoutParams(
                            scrWidth,
                            (scrWidth / 2)
                    )
            );

            // SignaturePad overrides setBackgroundColor to also remember the color. That color
            // fills its drawing bitmap whenever the bitmap is recreated.
            signaturePad.setBackgroundColor(Color.WHITE);

            signaturepadRoot_ll.addView(signaturePad);
            root_ll.addView(signaturepadRoot_ll);

            LinearLayout button_ll = new LinearLayout(context);
            button_ll.setLayoutParams(new
                    LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(100, context)
            ));

            button_ll.setOrientation(LinearLayout.HORIZONTAL);
            button_ll.setGravity(Gravity.CENTER);
            button_ll
                    .setPadding(
                            ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context), ViewUtils.dpToPx(5,
                                    context));

            // Cancel and confirm each take half of scrWidth. Both use signClickListener, which
            // tells them apart only by their text, so the two labels must differ.
            TextView cancelButton = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    scrWidth / 2,
                    ViewUtils.dpToPx(50, context)
            );
            layoutParams.topMargin = ViewUtils.dpToPx(5, context);
            layoutParams.bottomMargin = ViewUtils.dpToPx(5, context);
            layoutParams.leftMargin = ViewUtils.dpToPx(5, context);
            layoutParams.rightMargin = ViewUtils.dpToPx(5, context);

            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setText(context.getString(StringIds.cancel));
            cancelButton.setTypeface(cancelButton.getTypeface(), Typeface.BOLD);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton
                    .setBackgroundResource(DrawableIds.button_bg);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            cancelButton.setTextColor(context.getResources().getColor(ColorIds.button_text));
            // signClickListener reacts to the cancel text by setting RESULT_SERVICE_CANCELLED
            // without touching the pad.
            cancelButton.setOnClickListener(signClickListener);
            button_ll.addView(cancelButton);

            TextView confirmButton = new TextView(context);
            LinearLayout.LayoutParams confirmParam = new
                    LinearLayout.LayoutParams(
                    scrWidth / 2,
                    ViewUtils.dpToPx(50, context)
            );
            confirmParam.topMargin = ViewUtils.dpToPx(5, context);
            confirmParam.bottomMargin = ViewUtils.dpToPx(5, context);
            // Confirm has no left margin, so the gap between the buttons is just cancel's 5 dp
            // right margin.
            confirmParam.leftMargin = ViewUtils.dpToPx(0, context);
            confirmParam.rightMargin = ViewUtils.dpToPx(5, context);

            confirmButton.setLayoutParams(confirmParam);
            confirmButton.setText(context.getString(StringIds.confirm));
            confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton
                    .setBackgroundResource(DrawableIds.confirm_button_bg);

            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            confirmButton.setTextColor(context.getResources().getColor(ColorIds.confirm_text));

            // Confirm runs the whole signature pipeline in signClickListener: PNG file, BMP file,
            // optional native e-signature data, then the result.
            confirmButton.setOnClickListener(signClickListener);
            button_ll.addView(confirmButton);

            root_ll.addView(button_ll);

            // Caching the root means the SignaturePad field points to the same pad for the life of
            // this screen provider.
            this.cachedView = root_ll;
            return this.cachedView;
        }

        @Override
        public void refresh() {

        }
    };


    /**
     * PINPAD / 번호 입력 UI
     */
    private final SessionManager.ScreenProvider pinScreen
            = new SessionManager.ScreenProvider() {
        private View cachedView = null;

        @Override
        public View getView() {
            if (this.cachedView != null) {
                return this.cachedView;
            }

            // The same 90 percent width rule as the sign screen sizes the title bar and the square
            // keypad panel.
            int scrWidth = 0 ;
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT ){
                scrWidth = ViewUtils.percentOfWidth(90,context);
            }else{
                scrWidth = ViewUtils.percentOfHeight(90,context);
            }
            // The keypad starts with an empty buffer when its view is built. keypadClickListener
            // appends to this instance.
            inputBuffer = new StringBuilder();
            final LinearLayout root_ll = new LinearLayout(context);
            root_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root_ll.setOrientation(LinearLayout.VERTICAL);
            root_ll.setGravity(Gravity.CENTER);
            root_ll.setBackgroundColor(context.getResources().getColor(ColorIds.pad_background));

            final LinearLayout textView_ll = new LinearLayout(context);
            // The title bar is a fixed 35 dp high, with a 5 dp gap above the keypad panel.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    scrWidth,
                    ViewUtils.dpToPx(35,context)
            );
            layoutParams.bottomMargin = ViewUtils.dpToPx(5,context);
            textView_ll.setLayoutParams(layoutParams);
            textView_ll.setOrientation(LinearLayout.VERTICAL);
            textView_ll
                    .setBackgroundResource(DrawableIds.panel_bg);

            textView_ll.setGravity(Gravity.CENTER);
            TextView textView = new TextView(context);
            textView
                    .setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
            // The title is picked from pinMode when the view is built, so executeCommand2 sets
            // pinMode before the screen is requested.
            textView.setText(pinMode ? context.getString(StringIds.pin_title)
                    : context.getString(StringIds.number_title));
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            textView.setGravity(Gravity.CENTER);
            textView_ll.addView(textView);
            root_ll.addView(textView_ll);

            /**
             * Pinpad Rectangle View
             */
            final LinearLayout root_pin_ll = new LinearLayout(context);

            // The keypad panel is square, scrWidth by scrWidth. Its weight sum of 10 splits the
            // height between the input line (1.2) and the key grid (8).
            root_pin_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    scrWidth,
                    scrWidth
            ));
            root_pin_ll.setOrientation(LinearLayout.VERTICAL);
            root_pin_ll.setWeightSum(10);
            root_pin_ll.setBackgroundResource(DrawableIds.panel_bg);
            root_ll.addView(root_pin_ll);

            /**
             * Pinpad Keypad View
             */
            TextView keypadView = new TextView(context);
            LinearLayout.LayoutParams paramKeypad = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The 1.2 of 10 weight gives the input line about an eighth of the panel height. The
            // key grid takes 8 of 10 and 0.8 stays unused.
            paramKeypad.weight = 1.2f;
            paramKeypad.topMargin = ViewUtils.dpToPx(3,context);
            paramKeypad.bottomMargin = ViewUtils.dpToPx(3,context);
            paramKeypad.leftMargin = ViewUtils.dpToPx(3,context);
            paramKeypad.rightMargin = ViewUtils.dpToPx(3,context);

            keypadView.setLayoutParams(paramKeypad);
            keypadView.setGravity(Gravity.CENTER);
            keypadView.setTypeface(keypadView.getTypeface(), Typeface.BOLD);
            keypadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            keypadView.setTextColor(context.getResources().getColor(ColorIds.input_text));
            // The underline marks the input line even when the buffer is empty.
            keypadView.setPaintFlags(keypadView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            keypadView.setText(inputBuffer.toString());
            // keypadClickListener writes masked input here, so this assignment must come before
            // any key can be pressed.
            displayView = keypadView;
            root_pin_ll.addView(keypadView);

            LinearLayout keyPadLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            paramLayout.weight = 8;
            keyPadLayout.setLayoutParams(paramLayout);
            keyPadLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Four columns of weight 1 each share the width evenly: three digit columns and one
            // action column.
            keyPadLayout.setWeightSum(4);
            keyPadLayout.setPadding(
                    ViewUtils.dpToPx(8,context),
                    ViewUtils.dpToPx(8,context),
                    ViewUtils.dpToPx(8,context),
                    ViewUtils.dpToPx(8,context));
            root_pin_ll.addView(keyPadLayout);

            // Columns 0 to 2 are digit columns and column 3 holds delete, cancel and done.
            for (int panel = 0; panel < 4; ++panel) {
                LinearLayout singleLayout = new LinearLayout(context);
                LinearLayout.LayoutParams paramSingle = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramSingle.weight = 1;
                singleLayout.setLayoutParams(paramSingle);
                // Both column types fill the same height within a weight sum of 12: four digit
                // rows of weight 3, or three action keys of weight 4.
                singleLayout.setWeightSum(12);
                singleLayout.setOrientation(LinearLayout.VERTICAL);

                if (panel < 3) {// digit columns (1~9, 0)
                    for (int row = 0; row < 4; ++row) {
                        TextView kepyadButtonView = new TextView(context);
                        kepyadButtonView.setBackgroundResource(
                                DrawableIds.button_bg);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // Weight 3 of 12 gives each digit key a quarter of the column height.
                        param.weight = 3;
                        param.topMargin = ViewUtils.dpToPx(3, context);
                        param.bottomMargin = ViewUtils.dpToPx(3, context);
                        param.leftMargin = ViewUtils.dpToPx(3, context);
                        param.rightMargin = ViewUtils.dpToPx(3,context);
                        kepyadButtonView.setLayoutParams(param);
                        kepyadButtonView.setGravity(Gravity.CENTER);
                        kepyadButtonView.setTypeface(kepyadButtonView.getTypeface(), Typeface.BOLD);
                        kepyadButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                        kepyadButtonView.setTextColor(
                                context.getResources().getColor(ColorIds.button_text));

                        boolean setClick = true;
                        // The top three rows are digits 1 to 9, numbered across then down like a
                        // phone keypad.
                        if (row < 3) {
                            // The label is panel + 1 + row * 3. For example, panel 2 in row 1
                            // gives 6, and panel 0 in row 2 gives 7. The spaces around the number
                            // are removed by trim when the digit is appended.
                            kepyadButtonView
                                    .setText(String.format
                                            (" %d ", panel + 1 + (row * 3)));
                        } else {
                            // In the bottom row, only the middle column gets 0. The side cells are
                            // blank and get no click listener, so they cannot add input.
                            if (panel == 1) {
                                kepyadButtonView.setText("0");
                                kepyadButtonView.setTag("0");
                            } else {
                                kepyadButtonView.setText(" ");
                                setClick = false;
                            }
                        }
                        // The tag copies the visible text, but keypadClickListener compares
                        // getText, so the text is what decides each key's action.
                        kepyadButtonView.setTag(kepyadButtonView.getText().toString());
                        if (setClick) {
                            kepyadButtonView.setOnClickListener(keypadClickListener);
                        }
                        singleLayout.addView(kepyadButtonView);
                    }

                } else {
                    // delete key
                    TextView kepyadButtonView = new TextView(context);
                    kepyadButtonView.setBackgroundResource(
                            DrawableIds.button_bg);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    param.weight = 4;
                    param.topMargin = ViewUtils.dpToPx(3, context);
                    param.bottomMargin = ViewUtils.dpToPx(3, context);
                    param.leftMargin = ViewUtils.dpToPx(3, context);
                    param.rightMargin = ViewUtils.dpToPx(3, context);
                    kepyadButtonView.setLayoutParams(param);
                    kepyadButtonView.setGravity(Gravity.CENTER);
                    kepyadButtonView.setTypeface(kepyadButtonView.getTypeface(), Typeface.BOLD);
                    kepyadButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    // keypadClickListener matches the delete, cancel and done keys by their
                    // resource strings. Those labels must differ from each other and from every
                    // digit label, or a key would trigger the wrong branch.
                    kepyadButtonView.setText(context.getString(StringIds.key_delete));
                    kepyadButtonView.setTag(kepyadButtonView.getText().toString());
                    kepyadButtonView.setTextColor(context.getResources().getColor(ColorIds.button_text));
                    kepyadButtonView.setOnClickListener(keypadClickListener);
                    singleLayout.addView(kepyadButtonView);

                    //취소
                    TextView cancelButtonView = new TextView(context);
                    cancelButtonView.setBackgroundResource(
                            DrawableIds.button_bg);
                    LinearLayout.LayoutParams cancelParm = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    cancelParm.weight = 4;
                    cancelParm.topMargin = ViewUtils.dpToPx(3, context);
                    cancelParm.bottomMargin = ViewUtils.dpToPx(3, context);
                    cancelParm.leftMargin = ViewUtils.dpToPx(3, context);
                    cancelParm.rightMargin = ViewUtils.dpToPx(3,context);
                    cancelButtonView.setLayoutParams(cancelParm);
                    cancelButtonView.setGravity(Gravity.CENTER);
                    cancelButtonView.setTypeface(cancelButtonView.getTypeface(), Typeface.BOLD);
                    cancelButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    // Cancel ends the wait with RESULT_SERVICE_CANCELLED, whatever the buffer
                    // holds.
                    cancelButtonView.setText(context.getString(StringIds.key_cancel));
                    cancelButtonView.setTag(cancelButtonView.getText().toString());
                    cancelButtonView.setTextColor(context.getResources().getColor(ColorIds.cancel_text));
                    cancelButtonView.setOnClickListener(keypadClickListener);
                    singleLayout.addView(cancelButtonView);

                    //확인
                    TextView confirmButtonView = new TextView(context);
                    confirmButtonView.setBackgroundResource(
                            DrawableIds.confirm_button_bg);
                    LinearLayout.LayoutParams confirmParam = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    confirmParam.weight = 4;
                    confirmParam.topMargin = ViewUtils.dpToPx(3, context);
                    confirmParam.bottomMargin = ViewUtils.dpToPx(3, context);
                    confirmParam.leftMargin = ViewUtils.dpToPx(3, context);
                    confirmParam.rightMargin = ViewUtils.dpToPx(3,context);
                    confirmButtonView.setLayoutParams(confirmParam);
                    confirmButtonView.setGravity(Gravity.CENTER);
                    confirmButtonView.setTypeface(confirmButtonView.getTypeface(), Typeface.BOLD);
                    confirmButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    // Done only finishes once enough digits are entered: 4 in PIN mode, 10 in
                    // number mode. Otherwise the keypad stays open.
                    confirmButtonView.setText(context.getString(StringIds.key_done));
                    confirmButtonView.setTag(confirmButtonView.getText().toString());
                    confirmButtonView.setTextColor(context.getResources().getColor(ColorIds.confirm_text));
                    confirmButtonView.setOnClickListener(keypadClickListener);
                    singleLayout.addView(confirmButtonView);
                }


                keyPadLayout.addView(singleLayout);
            }
            // Caching means this layout, its displayView and its inputBuffer are reused by every
            // later getView call on this provider.
            this.cachedView = root_ll;

            return this.cachedView;
        }

        @Override
        public void refresh() {

        }
    };


    // ******************* QR **********
    private FrameLayout cameraContainer = null;
    /**
     * Created by initScanner during qrScreen's build. The result handler, scanClickListener and
     * waitForResult all use it to stop the camera, and scanClickListener also uses it to toggle
     * the flash.
     */
    private me.dm7.barcodescanner.zxing.ZXingScannerView scanner = null;
    private final ScreenProvider qrScreen
            = new ScreenProvider() {
        // Holds the first layout built. The scanner and camera started in that build belong to it.
        private View cachedView = null;

        @Override
        public View getView() {
            if (this.cachedView != null) {
                return this.cachedView;
            }
            LinearLayout root_ll;
            LinearLayout buttonContainer;

            // In portrait, the camera preview sits above a 60 dp button strip. In landscape, the
            // preview takes 67 percent of the width beside a 33 percent button column.
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT){
                root_ll = new LinearLayout(context);
                root_ll.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                root_ll.setOrientation(LinearLayout.VERTICAL);
                root_ll.setGravity(Gravity.CENTER);

                FrameLayout cameraPreviewBox = new FrameLayout(context);
                // The preview height is the screen height minus the 60 dp strip. For example, a
                // 1920 px screen at density 3 gives 1920 - 180 = 1740 px.
                FrameLayout.LayoutParams cameraPreParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.getScreenHeight(context) - ViewUtils.dpToPx(60,context));
                cameraPreviewBox.setLayoutParams(cameraPreParam);
                // cameraContainer must be assigned before initScanner runs, because initScanner
                // adds the scanner and the hint overlay into it.
                cameraContainer = cameraPreviewBox;

                // The camera is started while the view is still being built, before showScreen
                // displays it.
                initScanner();

                root_ll.addView(cameraPreviewBox);

                buttonContainer = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(60,context));

                buttonContainer.setLayoutParams(layoutParams);
                buttonContainer.setOrientation(LinearLayout.VERTICAL);
                buttonContainer.setBackgroundColor(context
                        .getResources().getColor(ColorIds.scanner_accent));
                buttonContainer.setPadding(ViewUtils.dpToPx(5,context),
                        ViewUtils.dpToPx(5,context),
                        ViewUtils.dpToPx(5,context),
                        ViewUtils.dpToPx(5,context));

                LinearLayout doorLock_ll = new LinearLayout(context);

                doorLock_ll.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewUtils.dpToPx(60,context)));
                doorLock_ll.setOrientation(LinearLayout.HORIZONTAL);
                doorLock_ll.setGravity(Gravity.CENTER_HORIZONTAL);

                // Both buttons share scanClickListener, which tells them apart by text: cancel
                // stops the camera and ends the wait, and the scan option toggles the flash and
                // keeps scanning.
                TextView cancel = new TextView(context);
                LinearLayout.LayoutParams camparam = new LinearLayout.LayoutParams(
                        ViewUtils.percentOfWidth(45,context),
                        ViewUtils.dpToPx(40,context));
                camparam.rightMargin = ViewUtils.dpToPx(5,context);
                cancel.setLayoutParams(camparam);
                cancel.setText(context.getString(StringIds.cancel));
                cancel.setTypeface(cancel.getTypeface(), Typeface.BOLD);
                cancel.setGravity(Gravity.CENTER);
                cancel.setBackgroundResource(DrawableIds.button_bg);
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cancel.setTextColor(context.getResources().getColor(ColorIds.button_text));
                cancel.setOnClickListener(scanClickListener);
                doorLock_ll.addView(cancel);

                // The cancel variable is reused for the second button, which carries the scan
                // option text, not cancel.
                cancel = new TextView(context);
                cancel.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewUtils.percentOfWidth(45,context),
                        ViewUtils.dpToPx(40,context)));
                cancel.setText(context.getString(StringIds.scan_option));
                cancel.setTypeface(cancel.getTypeface(), Typeface.BOLD);
                cancel.setGravity(Gravity.CENTER);
                cancel.setBackgroundResource(DrawableIds.confirm_button_bg);
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cancel.setTextColor(context.getResources().getColor(ColorIds.confirm_text));
                cancel.setOnClickListener(scanClickListener);
                doorLock_ll.addView(cancel);

                buttonContainer.addView(doorLock_ll);
                root_ll.addView(buttonContainer);

            }else{

                root_ll = new LinearLayout(context);

                root_ll.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                root_ll.setOrientation(LinearLayout.HORIZONTAL);
                root_ll.setGravity(Gravity.CENTER);

                FrameLayout cameraPreviewBox = new FrameLayout(context);
                // The 0.67 and 0.33 factors are truncated to int. For example, a 1920 px wide
                // screen gives a 1286 px preview and a 633 px button column.
                LinearLayout.LayoutParams cameraPreParam = new LinearLayout.LayoutParams(
                        ((int) (ViewUtils.getScreenWidth(context) * 0.67)),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                cameraPreviewBox.setLayoutParams(cameraPreParam);
                // As in portrait, the container is set before initScanner needs it.
                cameraContainer = cameraPreviewBox;

                initScanner();
                root_ll.addView(cameraPreviewBox);

                buttonContainer = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int)(ViewUtils.getScreenWidth(context) * 0.33),
                        ViewGroup.LayoutParams.MATCH_PARENT);

                buttonContainer.setLayoutParams(layoutParams);
                buttonContainer.setOrientation(LinearLayout.VERTICAL);
                buttonContainer.setBackgroundColor(
                        context.getResources().
                                getColor(ColorIds.scanner_accent));
                buttonContainer.setPadding(ViewUtils.dpToPx(5, context),
                        ViewUtils.dpToPx(5,context),
                        ViewUtils.dpToPx(5,context),
                        ViewUtils.dpToPx(5,context));

                LinearLayout doorLock_ll = new LinearLayout(context);

                doorLock_ll.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                doorLock_ll.setOrientation(LinearLayout.VERTICAL);
                doorLock_ll.setGravity(Gravity.CENTER_VERTICAL);

                TextView cancel = new TextView(context);
                cancel.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(45,context)));
                // The params are read back to add a bottom margin. The cast holds because they
                // were created as LinearLayout.LayoutParams just above.
                LinearLayout.LayoutParams camparam = (LinearLayout.LayoutParams) cancel.getLayoutParams();
                camparam.bottomMargin = ViewUtils.dpToPx(5,context);
                cancel.setLayoutParams(camparam);
                cancel.setText(context.getString(StringIds.scan_option));
                cancel.setTypeface(cancel.getTypeface(), Typeface.BOLD);
                cancel.setGravity(Gravity.CENTER);
                cancel.setBackgroundResource(DrawableIds.button_bg);
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cancel.setTextColor(context.getResources().getColor(ColorIds.button_text));
                cancel.setOnClickListener(scanClickListener);
                doorLock_ll.addView(cancel);

                cancel = new TextView(context);
                cancel.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(45,context)));
                // In landscape, the order is reversed from portrait: the scan option comes first
                // and cancel second, and cancel gets the confirm background.
                cancel.setText(context.getString(StringIds.cancel));
                cancel.setTypeface(cancel.getTypeface(), Typeface.BOLD);
                cancel.setGravity(Gravity.CENTER);
                cancel.setBackgroundResource(DrawableIds.confirm_button_bg);
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cancel.setTextColor(context.getResources().getColor(ColorIds.button_text));
                cancel.setOnClickListener(scanClickListener);
                doorLock_ll.addView(cancel);

                buttonContainer.addView(doorLock_ll);

                root_ll.addView(buttonContainer);
            }

            // Caching means the scanner and its camera are set up only on the first build of this
            // provider.
            this.cachedView = root_ll;
            return this.cachedView;
        }

        @Override
        public void refresh() {

        }
    };

    /**
     * Creates the scanner view, starts its camera and installs the result handler, then puts a
     * HintView over the preview. cameraContainer must already be set, because both views are added
     * into it.
     */
    private void initScanner() {
        scanner = new me.dm7.barcodescanner.zxing.ZXingScannerView(context);
        scanner.startCamera();
        // On a scan, the handler stores the trimmed text and the code type, then sets RESULT_GOOD.
        // The session data is written before setValue, so whoever wakes on the slot finds it
        // already in place.
        scanner.setResultHandler(new me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler() {
            @Override
            public void handleResult(Result result) {
                /**
                 * ** QR CODE READER 완료 후 처리부
                 */
                getSessionManager()
                        .setFunctionResult(FunctionKey.FUNCTION_RESULT_CODE, result.toString().trim());
                // The code type is "qrcode" for 2D formats and "barcode" otherwise, as decided by
                // getCodeTypeName.
                getSessionManager()
                        .putResult(DataKey.KEY_CODE_TYPE, getCodeTypeName(result.getBarcodeFormat()));

                resultSlot.setValue(ResultCode.RESULT_GOOD);

                try {
                    // A failure to stop the camera is only logged, so the scan result stays
                    // RESULT_GOOD.
                    scanner.stopCamera();

                } catch (Exception e) {
                    LogHelper.logger.error(e);
                }
                // This runs after the slot is set. waitForResult checks isSuspended only when a
                // poll came back as RESULT_TIMEOUT.
                suspendController();
            }
        });
        // The scanner goes in first and the HintView second, so the hint draws on top of the
        // preview inside the FrameLayout.
        cameraContainer.addView(scanner);

        View layer = new HintView(context);
        layer.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        cameraContainer.addView(layer);
    }

    /**
     * Dispatches the scanner buttons by their visible text, not by tag.
     */
    private final View.OnClickListener scanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            new BaseActivity.ButtonFlashTimer(v, new Runnable() {
                @Override
                public void run() {
                    String tagVal = ((TextView) v).getText().toString();

                    // The flash toggle returns without setting resultSlot, so the scanner keeps
                    // running and the wait continues.
                    if (tagVal.equals(context.getString(StringIds.scan_option))) {
                        if (scanner != null) {
                            try {
                                scanner.toggleFlash();

                            } catch (Exception e) {
                                LogHelper.logger.error(e);
                            }
                        }
                        return;
                    } else if (tagVal.equals(context.getString(StringIds.cancel))) {
                        /**
                         * ** QRCODE READER 취소 버튼 처리부
                         */
                        try {
                            // The camera is stopped before the slot is set. Any stop failure is
                            // logged and does not block the cancel.
                            if (scanner != null) {
                                scanner.stopCamera();
                            }
                        } catch (Exception e) {
                            LogHelper.logger.error(e);
                        }
                        // waitForResult also stops the camera again, on the main thread, after
                        // hiding the QR screen.
                        resultSlot.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                    }
                }
            });
        }
    };

    /**
     * PAY_TYPE UI
     */
    private final ScreenProvider payTypeScreen
            = new ScreenProvider() {
        // Holds the first layout built. refresh later empties this root and refills it in place.
        private View cachedView = null;

        @Override
        public View getView() {
            if (this.cachedView != null) {
                return this.cachedView;
            }

            int scrWidth = 0 ;
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT ){
                scrWidth = ViewUtils.percentOfWidth(90,context);
            }else{
                scrWidth = ViewUtils.percentOfHeight(90,context);
            }

            final LinearLayout root_ll = new LinearLayout(context);
            // Finds the analyzed pay type by matching each PayChannel's toString with the stored
            // string. If nothing matches, payType stays VALUE_AUTO.
            PayChannel payType = PayChannel.VALUE_AUTO;
            String pmethod = getSessionManager().getData(DataKey2.KEY_ANALYZED_PAYTYPE);
            for (final PayChannel channel : PayChannel.values()) {
                if (channel.toString().equals(pmethod)) {
                    payType = channel;
                    break;
                }
            }
            // Without a match, the slot is set to cancelled so the wait ends, but the view is
            // still built and returned.
            if (payType == PayChannel.VALUE_AUTO) {
                LogHelper.logger.error("Analyzed pay-type is wrong.");
                resultSlot.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
            }

            root_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root_ll.setOrientation(LinearLayout.VERTICAL);
            root_ll.setGravity(Gravity.CENTER);

            root_ll.setBackgroundColor(context.getResources().getColor(ColorIds.pad_background));
            //통합결제시 화면 타이틀
            final LinearLayout title_ll = new LinearLayout(context);

            // The title height is a raw 150 px, not converted from dp like the other sizes.
            title_ll.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            scrWidth
                            , 150
                    )
            );
            title_ll.setOrientation(LinearLayout.HORIZONTAL);
            title_ll
                    .setPadding(
                            ViewUtils.dpToPx(5, context),
                            ViewUtils.dpToPx(5,context),
                            ViewUtils.dpToPx(5,context),
                            ViewUtils.dpToPx(5,context));


            ImageView imageTaxtView = new ImageView(context);
            // The icon and label both come from the resolved channel. The title reads "<channel
            // label> <suffix>".
            imageTaxtView.setImageResource(payType.getIconRes());
            title_ll.addView(imageTaxtView);
            title_ll.setGravity(Gravity.CENTER);
            TextView textView = new TextView(context);

            String title = String.format("%s %s",
                    getSessionManager().getContext()
                            .getString(payType.getLabelRes()),
                    getSessionManager().getContext()
                            .getString(StringIds.pay_type_suffix));

            textView
                    .setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
            textView.setText(title);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            // Portrait uses 20 sp for the title and landscape uses 25 sp.
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT ){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }else{
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }

            textView.setPadding(
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context),
                    ViewUtils.dpToPx(8, context)
            );
            textView.setGravity(Gravity.CENTER);
            title_ll.addView(textView);

            root_ll.addView(title_ll);

            LinearLayout buttonLayout_ll = new LinearLayout(context);
            buttonLayout_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(80, context)));
            buttonLayout_ll.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout_ll.setGravity(Gravity.CENTER);
            buttonLayout_ll
                    .setPadding(
                            ViewUtils.dpToPx(5,context),
                            ViewUtils.dpToPx(5, context),
                            ViewUtils.dpToPx(5,context),
                            ViewUtils.dpToPx(5,context));

            TextView buttonView = new TextView(context);
            // The three buttons (confirm, change and cancel) each take a third of scrWidth.
            LinearLayout.LayoutParams buttonParam = new
                    LinearLayout.LayoutParams(
                    scrWidth / 3,
                    ViewUtils.dpToPx(50,context));
            buttonParam.topMargin = ViewUtils.dpToPx(5,context);
            buttonParam.bottomMargin = ViewUtils.dpToPx(5,context);
            buttonParam.leftMargin = ViewUtils.dpToPx(5,context);
            buttonParam.rightMargin = ViewUtils.dpToPx(5,context);
            // Confirm carries the analyzed channel as its tag, and payTypeClickListener reports
            // that tag when confirm is pressed.
            buttonView.setTag(payType);

            buttonView.setLayoutParams(buttonParam);
            buttonView.setText(context.getString(StringIds.confirm));
            buttonView.setTypeface(buttonView.getTypeface(), Typeface.BOLD);
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setBackgroundResource(
                    DrawableIds.button_bg);
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            buttonView.setTextColor(
                    context.getResources().getColor(ColorIds.button_text));

            buttonView.setOnClickListener(payTypeClickListener);
            buttonLayout_ll.addView(buttonView);

            buttonView = new TextView(context);
            buttonParam = new LinearLayout.LayoutParams(
                    scrWidth / 3,
                    ViewUtils.dpToPx(50,context)
            );
            buttonParam.topMargin = ViewUtils.dpToPx(5,context);
            buttonParam.bottomMargin = ViewUtils.dpToPx(5,context);
            buttonParam.leftMargin = ViewUtils.dpToPx(0,context);
            buttonParam.rightMargin = ViewUtils.dpToPx(5,context);
            buttonView.setLayoutParams(buttonParam);
            // Change calls refresh, which replaces this screen's content with a list of selectable
            // channels.
            buttonView.setText(context.getString(StringIds.change_pay_type));
            buttonView.setTypeface(buttonView.getTypeface(), Typeface.BOLD);
            buttonView.setGravity(Gravity.CENTER);
            buttonView
                    .setBackgroundResource(
                            DrawableIds.button_bg
                    );
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            buttonView.setTextColor(
                    context.getResources().getColor(ColorIds.button_text));
            buttonView.setOnClickListener(payTypeClickListener);

            buttonLayout_ll.addView(buttonView);

            buttonView = new TextView(context);
            buttonParam = new LinearLayout.LayoutParams(
                    scrWidth / 3,
                    ViewUtils.dpToPx(50,context)
            );
            buttonParam.topMargin = ViewUtils.dpToPx(5,context);
            buttonParam.bottomMargin = ViewUtils.dpToPx(5,context);
            buttonParam.leftMargin = ViewUtils.dpToPx(0,context);
            buttonParam.rightMargin = ViewUtils.dpToPx(5,context);
            buttonView.setLayoutParams(buttonParam);
            buttonView.setText(context.getString(StringIds.cancel));
            buttonView.setTypeface(buttonView.getTypeface(), Typeface.BOLD);
            buttonView.setGravity(Gravity.CENTER);
            buttonView
                    .setBackgroundResource(
                            DrawableIds.confirm_button_bg
                    );
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            buttonView.setTextColor(
                    context.getResources().getColor(ColorIds.button_text));
            buttonView.setOnClickListener(payTypeClickListener);

            buttonLayout_ll.addView(buttonView);

            root_ll.addView(buttonLayout_ll);

            // The cached root is the view that refresh later rebuilds, so refresh only works after
            // getView has run once.
            this.cachedView = root_ll;

            return this.cachedView;
        }

        @Override
        public void refresh() {
            final LinearLayout root_ll = (LinearLayout) this.cachedView;
            root_ll.removeAllViews();

            int scrWidth = 0 ;
            if(ViewUtils.getOrientation(context) == ViewUtils.ORIENTATION_PORTRAIT ){
                scrWidth = ViewUtils.percentOfWidth(90,context);
            }else{
                scrWidth = ViewUtils.percentOfHeight(90,context);
            }


            // 결제수단 선택 LAYOUT
            final LinearLayout buttons_ll = new LinearLayout(context);
            // The channel column is half of scrWidth wide, for example 486 px when scrWidth is
            // 972.
            buttons_ll.setLayoutParams(new LinearLayout.LayoutParams(
                    scrWidth / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            buttons_ll.setOrientation(LinearLayout.VERTICAL);
            buttons_ll.setGravity(Gravity.CENTER);
            buttons_ll.setPadding(
                    ViewUtils.dpToPx(5,context),
                    ViewUtils.dpToPx(5, context),
                    ViewUtils.dpToPx(5,context),
                    ViewUtils.dpToPx(5,context)
            );
            for (final PayChannel channel : PayChannel.values()) {
                // Channels not marked selectable get no button.
                if (channel.isSelectable() == false) {
                    continue;
                }
                final TextView button = new TextView(context);
                LinearLayout.LayoutParams buttonParam = new
                        LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(50,context)
                );
                buttonParam.topMargin = ViewUtils.dpToPx(5,context);
                buttonParam.bottomMargin = ViewUtils.dpToPx(0,context);
                buttonParam.leftMargin = ViewUtils.dpToPx(5,context);
                buttonParam.rightMargin = ViewUtils.dpToPx(5,context);
                button.setLayoutParams(buttonParam);
                // Each channel button shows its label and carries the channel as its tag. The
                // listener's last branch reports that tag when the label matches none of confirm,
                // change or cancel.
                button.setText(context.getString(channel.getLabelRes()));
                button.setTypeface(button.getTypeface(), Typeface.BOLD);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundResource(
                        DrawableIds.button_bg
                );
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                button.setTextColor(context.getResources().getColor(ColorIds.button_text));
                button.setOnClickListener(payTypeClickListener);
                button.setTag(channel);
                buttons_ll.addView(button);
            }

            final TextView button = new TextView(context);
            LinearLayout.LayoutParams buttonParam = new
                    LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(50,context)
            );
            buttonParam.topMargin = ViewUtils.dpToPx(5,context);
            buttonParam.bottomMargin = ViewUtils.dpToPx(5,context);
            buttonParam.leftMargin = ViewUtils.dpToPx(5,context);
            buttonParam.rightMargin = ViewUtils.dpToPx(5,context);
            button.setLayoutParams(buttonParam);
            button.setText(context.getString(StringIds.cancel));
            button.setTypeface(button.getTypeface(), Typeface.BOLD);
            button.setGravity(Gravity.CENTER);
            // The trailing cancel button matches the cancel text in payTypeClickListener and ends
            // the wait with RESULT_SERVICE_CANCELLED.
            button.setBackgroundResource(DrawableIds.confirm_button_bg);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            button.setTextColor(context.getResources().getColor(ColorIds.button_text));
            button.setOnClickListener(payTypeClickListener);
            buttons_ll.addView(button);

            root_ll.addView(buttons_ll);
            // invalidate redraws the root after its children are replaced.
            root_ll.invalidate();
        }
    };


    /**
     * Dispatches by button text, in this order: confirm reports the analyzed channel, change
     * rebuilds the screen as a channel list, cancel ends with cancelled, and any other text
     * reports the channel stored in the tag.
     */
    private final View.OnClickListener payTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            new BaseActivity.ButtonFlashTimer(v, new Runnable() {
                @Override
                public void run() {
                    String tag = ((TextView) v).getText().toString();
                    if (tag.equals(context.getString(StringIds.confirm))) {
                        /**
                         * ** 결제정보 체크부 OK
                         */
                        PayChannel tagType = (PayChannel) v.getTag();
                        // The channel's toString is stored as the pay type before the slot is set,
                        // so it is in place when the caller resumes.
                        getSessionManager().putResult(DataKey.KEY_PAY_TYPE, tagType.toString());
                        resultSlot.setValue(ResultCode.RESULT_GOOD);
                    } else if (tag.equals(context.getString(StringIds.change_pay_type))) {
                        /**
                         * ** 결제정보 체크부 NG
                         */
                        payTypeScreen.refresh();
                    } else if (tag.equals(context.getString(StringIds.cancel))) {
                        /**
                         * ** 결제정보 체크부 취소
                         */
                        resultSlot.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                    } else {
                        // Buttons without a PayChannel tag are ignored and leave the wait running.
                        if (!(v.getTag() instanceof PayChannel)) {
                            return;
                        }
                        PayChannel tagType = (PayChannel) v.getTag();
                        getSessionManager().putResult(DataKey.KEY_PAY_TYPE, tagType.toString());
                        resultSlot.setValue(ResultCode.RESULT_GOOD);
                    }
                }
            });
        }
    };

    /**
     * SIGN CLICK LISTNER
     */
    private final View.OnClickListener signClickListener = new View.OnClickListener() {
        // Handles the sign screen's two buttons. Confirm turns the drawing into files and optional
        // signed data, and cancel ends the wait.
        @Override
        public void onClick(final View v){
            new BaseActivity.ButtonFlashTimer(v, new Runnable() {
                @Override
                public void run() {
                    String tag = ((TextView)v).getText().toString();

                    if(tag.equals(context.getString(StringIds.confirm))){
                        /**
                         * ** SIGN UI 확인 버튼 처리부
                         */

                        if(signaturePad.hasSignature() == false){
                            // Pressing confirm with no signature does nothing and leaves the
                            // screen open. hasSignature is true only after a move of more than 5
                            // px.
                            return;
                        }

                        // The result starts as an error and becomes RESULT_GOOD only when every
                        // step in the try block completes.
                        ResultCode result = ResultCode.RESULT_ERROR;
                        Bitmap resizeBitmap = null;
                        try {
                            String FileName = "/SignCache.png";
                            String BppFileName = "/SignPrint.bmp";
                            String DirPath = getSessionManager().getContext()
                                                .getFilesDir().getAbsolutePath();
                            String TargetFile = DirPath + FileName;
                            String TargetBppFile = DirPath + BppFileName;

                            File Tfile = new File(TargetFile);
                            // An existing cache file is deleted so createNewFile can succeed. If
                            // deleting or creating the file fails, an exception sends the result
                            // to RESULT_ERROR.
                            if (Tfile.exists() && false == Tfile.delete()) {
                                throw new Exception
                                        ("VirtualPad ERROR! [The file is already existed, but V-CAT is not able to delete it]");
                            }

                            if (false == Tfile.createNewFile()) {
                                throw new Exception
                                        (String.format("VirtualPad ERROR! [Failed to generate the Sign-Image file (Filepath:%s]", TargetFile));
                            }

                            final int PRINTER_SIGN_IMAGE_WIDTH  = 128;
                            final int PRINTER_SIGN_IMAGE_HEIGHT = 64;
                            // The full-size pad bitmap is scaled to 128x64 with filtering off. For
                            // example, a 972x486 drawing shrinks by about 7.6 on each axis.
                            resizeBitmap = Bitmap.createScaledBitmap
                                    (signaturePad.getSignatureBitmap(), PRINTER_SIGN_IMAGE_WIDTH, PRINTER_SIGN_IMAGE_HEIGHT, false);

                            FileOutputStream out = new FileOutputStream(Tfile);
                            // The PNG goes to SignCache.png in the app's files directory. That
                            // path is reported as the sign image.
                            resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();

                            // The BMP bytes feed both the SignPrint.bmp file and the native
                            // signing call. A null result recycles the pad bitmap and fails the
                            // confirm.
                            byte[] baBmpData = BmpEncoder.encodeBmp(resizeBitmap);
                            if (baBmpData == null){
                                signaturePad.getSignatureBitmap().recycle();
                                throw new Exception("VirtualPad ERROR! [BitmapUtil.BitmapViewToBitmapBuffer() Result == NULL]");
                            }

                            FileOutputStream fileOutputStream = new FileOutputStream(TargetBppFile);
                            fileOutputStream.write(baBmpData);
                            fileOutputStream.flush();
                            fileOutputStream.close();


                            // Signed data is produced only when both the master key index and the
                            // working key are non-empty. Otherwise only the image paths and the
                            // optional buffer are reported.
                            if(getSessionManager().getData(DataKey2.KEY_MASTER_KEY_INDEX).length() > 0 && getSessionManager().getData(DataKey2.KEY_WORKING_KEY).length() > 0)
                            {
                                // The output buffers are 4 KB for sign data, 32 bytes for the hash
                                // and 16 for pad info. The native call fills them.
                                byte[] baSignData   = new byte[4 * 1024];
                                byte[] baSignHash   = new byte[32];
                                byte[] baPadInfo    = new byte[16];

                                // The key index is parsed as an int and zero-padded to two digits,
                                // so "3" becomes "03". A non-numeric index throws, and the catch
                                // below turns that into RESULT_ERROR.
                                String kid = String.format("%02d", Integer.parseInt(getSessionManager().getData(DataKey2.KEY_MASTER_KEY_INDEX)));
                                String key = getSessionManager().getData(DataKey2.KEY_WORKING_KEY);

                                int intResult = 0;
                                SetSessionKeyInformation(kid.getBytes(), key.getBytes());

                                // The key information must be loaded before this call, because the
                                // signing uses it. A positive return gives the number of bytes of
                                // baSignData to keep.
                                intResult       = BitmapBufferToSignDataBuffer(baBmpData, baSignData, baSignHash, baPadInfo);
                                if(intResult <= 0){
                                    throw new Exception(String.format("VirtualPad ERROR! [Failed to generate the E-Signature data, result = %d]", intResult));
                                }

                                LogHelper.debugDump("**baSignData**", baSignData, 0, intResult);
                                LogHelper.debugDump("**baSignHash**", baSignHash);
                                LogHelper.debugDump("**baPadInfo**", baPadInfo);


                                // A fixed sign info value is stored with the text forms of the
                                // data, hash and pad info. Only the first intResult bytes of
                                // baSignData are converted.
                                getSessionManager().setData(DataKey2.KEY_SIGN_INFO,"YYYNDB");
                                getSessionManager().setData(DataKey2.KEY_SIGN_DATA, HexUtil.toAsciiString(baSignData,0,intResult));
                                getSessionManager().setData(DataKey2.KEY_SIGN_HASH, HexUtil.toAsciiString(baSignHash));
                                getSessionManager().setData(DataKey2.KEY_PAD_INFO, HexUtil.toAsciiString(baPadInfo));
                            }

                            // Both file paths are reported whenever the pipeline gets this far,
                            // whether or not signed data was made.
                            getSessionManager().putResult(DataKey.KEY_SIGN_IMAGE_PATH, TargetFile);
                            getSessionManager().putResult(DataKey.KEY_SIGN_BITMAP_PATH, TargetBppFile);

                            /**
                             * ** 결제 속성이 요청하면 Sign Bitmap을 JSON 배열로 함께 반환
                             */

                            if(getSessionManager().hasPaymentAttribute(PaymentAttribute.PAYMENT_ATTRIBUTE_INCLUDE_SIGN_BMP_BUFFER)){
                                // Each BMP byte goes into the JSON array as a signed int after
                                // widening, so 0xFF becomes -1 and 0x7F stays 127.
                                JSONArray jsonArray = new JSONArray();
                                for (byte b : baBmpData) {
                                    jsonArray.put(b);

                                }
                                getSessionManager().putResult(DataKey.KEY_SIGN_BITMAP_BUFFER, jsonArray.toString());
                            }

                            // Both bitmaps are recycled on success. The checks after the catch
                            // block cover the failure path and skip bitmaps that are already
                            // recycled.
                            resizeBitmap.recycle();
                            signaturePad.getSignatureBitmap().recycle();
                            result = ResultCode.RESULT_GOOD;
                        }catch (final Exception exception) {
                            LogHelper.logger.error(exception);
                            result = ResultCode.RESULT_ERROR;
                        }

                        if (resizeBitmap != null && false == resizeBitmap.isRecycled()) {
                            resizeBitmap.recycle();
                        }
                        if (signaturePad.getSignatureBitmap().isRecycled() == false) {
                            signaturePad.getSignatureBitmap().recycle();
                        }
                        // The slot is set once, after clean-up, with RESULT_GOOD or RESULT_ERROR.
                        resultSlot.setValue(result);
                    }else if(tag.equals(context.getString(StringIds.cancel))){
                        /**
                         * ** SIGN UI 취소 버튼 처리부
                         */
                        resultSlot.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                    }
                }
            });
        }
    };


    /**
     * Handles every keypad key by its visible text. Digits and delete edit inputBuffer and redraw
     * displayView, and cancel and done may end the wait.
     */
    private final View.OnClickListener keypadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v){
            if(v instanceof TextView){
                new BaseActivity.ButtonFlashTimer(v, new Runnable() {
                    @Override
                    public void run() {
                        String tagVal = ((TextView)v).getText().toString();
                        if(tagVal.equals(context.getString(StringIds.key_delete))){
                            // del(<-)
                            if(inputBuffer.length() <= 0){
                                return;
                            }

                            inputBuffer.deleteCharAt(inputBuffer.length() - 1);

                            if(pinMode){
                                // In PIN mode, every remaining digit is shown as a star.
                                displayView.setText(ByteArrayUtils.repeat("*", inputBuffer.toString().length()));
                                return;
                            }else{
                                // In number mode, all but the last digit are starred. For example,
                                // "123" shows as "**3", and a buffer of length 0 or 1 shows as it
                                // is.
                                if(inputBuffer.length() <= 1)
                                    displayView.setText(inputBuffer.toString());
                                else
                                    displayView.setText(ByteArrayUtils.repeat("*", inputBuffer.toString().length()-1) + inputBuffer.toString().substring(inputBuffer.length()-1));

                                return;
                            }
                        }else if(tagVal.equals(context.getString(StringIds.key_cancel))){
                            //CANCEL
                            resultSlot.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                            return;

                        }else if(tagVal.equals(context.getString(StringIds.key_done))){
                            //DONE
                            if(pinMode == true) {
                                // Done with fewer than 4 PIN digits is ignored and the keypad
                                // stays open.
                                if (inputBuffer.length() >= 4) {
                                    byte[] baEppInfo = new byte[16];
                                    ResultCode result = ResultCode.RESULT_GOOD;
                                    try {

                                        // PIN 암호화용 세션 키 (hex)
                                        SetSessionKeyInformation(String.format("%02d", 0).getBytes(), HexUtil.hexToBytes("<PIN_SESSION_KEY_HEX>"));
                                        // The stored random card number is hex-decoded to text and
                                        // its last 13 characters are used. A shorter value throws,
                                        // and the catch turns that into RESULT_ERROR.
                                        String randCardNumber = HexUtil.toAsciiString(HexUtil.hexToBytes(getSessionManager().getData(DataKey2.KEY_RANDOM_CARD_NO)));
                                        byte[] baCardNo = randCardNumber.substring(randCardNumber.length() - 13).getBytes();

                                        // Only a negative return counts as failure; zero and
                                        // positive both go on to store the block.
                                        int intResult = EncryptPINViaSessionKey(baCardNo, inputBuffer.toString().getBytes(), baEppInfo);
                                        if (intResult < 0) {
                                            throw new Exception(String.format("VirtualPad ERROR! [Failed to cipher PIN, strResult = %d]", intResult));
                                        }

                                        getSessionManager().setData(DataKey2.KEY_ENC_PIN_FLAG, "FLAG_ON");
                                        // The 16-byte PIN block is stored as a String built with
                                        // the platform default charset, next to a flag that marks
                                        // the PIN as encrypted.
                                        getSessionManager().setData(DataKey2.KEY_ENC_PIN_VALUE, new String(baEppInfo));
                                    }catch (Exception exception) {
                                        LogHelper.logger.error(exception);
                                        result = ResultCode.RESULT_ERROR;
                                    }

                                    resultSlot.setValue(result);
                                }
                            }else{
                                // Done in number mode needs at least 10 digits. The trimmed buffer
                                // is returned as the input-number function result.
                                if(inputBuffer.length() >= 10){
                                    ResultCode result = ResultCode.RESULT_GOOD;
                                    try {
                                        getSessionManager().setFunctionResult
                                                (FunctionKey.FUNCTION_RESULT_SIGNPAD_INPUT_NO, inputBuffer.toString().trim());
                                        result = ResultCode.RESULT_GOOD;

                                    }catch (Exception exception) {
                                        LogHelper.logger.error(exception);
                                        result = ResultCode.RESULT_ERROR;
                                    }
                                    resultSlot.setValue(result);
                                }
                            }
                            return;
                        }

                        // input
                        if(pinMode){ // PIN MODE
                            // PIN entry stops at 8 digits, and further keys are ignored.
                            if(inputBuffer.length() >= 8){
                                return;
                            }
                            // trim removes the spaces around digit labels such as " 5 ", so only
                            // the digit is appended.
                            inputBuffer.append(((TextView)v).getText().toString().trim());
                            displayView.setText(ByteArrayUtils.repeat("*", inputBuffer.toString().length()));
                            return;

                        }else{ // NUMBER MODE
                            // Number entry accepts keys while the length is 13 or less, so the
                            // buffer can reach 14 digits.
                            if(inputBuffer.length() > 13){
                                return;
                            }
                            inputBuffer.append(((TextView)v).getText().toString().trim());
                            // The new digit stays visible and the earlier ones are starred. For
                            // example, entering 7 after "12" shows "**7".
                            displayView
                                    .setText((ByteArrayUtils.repeat("*", inputBuffer.toString().length()-1)
                                            + inputBuffer.toString().substring(inputBuffer.length()-1)));
                        }

                    }
                });
            }
        }
    };

    @Override
    public void setSessionManager(SessionManager manager) {
        // The super call must come first, because getSessionManager reads the manager it stores.
        super.setSessionManager(manager);
        context = getSessionManager().getContext();
    }

    @Override
    public ResultCode executeCommand2(final CommandType command) {
        ResultCode result = ResultCode.RESULT_GOOD;

        try {
            // The sign pad info command returns fixed device names and serial numbers right away,
            // without showing any screen.
            if(command == CommandType.COMMAND_GETTING_SIGNPAD_INFO){
                getSessionManager().setFunctionResult(FunctionKey.FUNCTION_RESULT_ADDITIONAL_DEVICE_NAME,"VCAT");
                getSessionManager().setFunctionResult(FunctionKey.FUNCTION_RESULT_ADDITIONAL_DEVICE_SERIAL_NO,"VC12345678");
                getSessionManager().setFunctionResult(FunctionKey.FUNCTION_RESULT_EXTERNAL_NAME,"VCAT");
                getSessionManager().setFunctionResult(FunctionKey.FUNCTION_RESULT_EXTERNAL_SERIAL_NO,"VC12345678");
                return ResultCode.RESULT_GOOD;
            }
            final long timeout;
            final ScreenProvider screenProvider;
                switch (command) {
                    case COMMAND_MAIN_PROCESSING:
                    case COMMAND_GETTING_SIGN:
                        getSessionManager()
                                .setStatus(StatusCode.STATUS_REQUIRING_INPUT_SIGN);
                        screenProvider = signScreen;
                        // Each screen takes its timeout from its own config key.
                        timeout = getSessionManager().getLongSetting(ConfigKey.KEY_SIGNPAD_TIMEOUT);
                        break;

                    case COMMAND_GETTING_PIN:
                        // pinMode must be set before the screen is shown, because pinScreen's
                        // title and keypadClickListener both read it.
                        pinMode = true;
                        screenProvider = pinScreen;
                        timeout = getSessionManager().getLongSetting(ConfigKey.KEY_PINPAD_TIMEOUT);
                        break;

                    case COMMAND_GETTING_NUMBER:
                        pinMode = false;
                        screenProvider = pinScreen;
                        timeout = getSessionManager().getLongSetting(ConfigKey.KEY_PINPAD_TIMEOUT);
                        break;

                    case COMMAND_GETTING_QR_SCANNING:
                        getSessionManager()
                                .setStatus(StatusCode.STATUS_REQUIRING_QR_SCANNING);
                        screenProvider = qrScreen;
                        timeout = getSessionManager().getLongSetting(ConfigKey.KEY_QR_SCAN_TIMEOUT);
                        break;

                    case COMMAND_PAY_TYPE_CONFIRM_UI:
                        screenProvider = payTypeScreen;
                        // Pay-type confirmation uses the QR scan timeout setting.
                        timeout = getSessionManager().getLongSetting(ConfigKey.KEY_QR_SCAN_TIMEOUT);
                        break;

                    default:
                        // Any other command returns RESULT_ERROR without showing a screen.
                        return ResultCode.RESULT_ERROR;
                }

            result = this.waitForResult(screenProvider,
                    timeout, command);
        } catch (final Exception exception) {
            result = ResultCode.RESULT_ERROR;

            LogHelper.logger.error(exception);
        }

        return result;
    }

    /**
     * Maps a ZXing format to a code type name. The 2D formats QR, Aztec, Data Matrix, MaxiCode and
     * PDF417 give "qrcode"; every other format and null give "barcode".
     */
    public String getCodeTypeName(BarcodeFormat format){
        String ref = "";
        if (format == null) {
            return "barcode";
        }
        switch (format){
            case QR_CODE:
            case AZTEC:
            case DATA_MATRIX:
            case MAXICODE:
            case PDF_417:
                ref = "qrcode";
                break;
            default:
                ref = "barcode";
                break;
        }

        return ref;
    }


    // 스캐너 미리보기 위에 안내 문구를 그리는 View
    public static class HintView extends View {
        /**
         * Filled in onSizeChanged. Only its bottom edge is used, as the baseline reference for the
         * hint text.
         */
        private final Rect textBounds;
        private final Paint textPaint;
        private final Context context;
        private int viewWidth;
        private Canvas drawnCanvas;

        public HintView(Context context) {
            super(context);
            this.context = context;

            textBounds = new Rect();
            textPaint = new Paint();

            // The hint uses the same accent color as the scanner's button area, in bold 20 dp
            // text, centred on its x position.
            textPaint.setColor(context.getResources().getColor(ColorIds.scanner_accent));
            textPaint.setTextAlign(Paint.Align.CENTER);

            textPaint.setAntiAlias(true);
            textPaint.setTextSize(ViewUtils.dpToPx(20, context));
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            drawnCanvas = null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (drawnCanvas == null) {
                // The text is centred at half the width, 40 px above textBounds.bottom. For
                // example, h = 1000 at density 3 gives bottom = 1000 - 1000/9 = 889, so the
                // baseline is at 849.
                canvas.drawText(context.getString(StringIds.scan_hint),
                        viewWidth / 2, textBounds.bottom - 40, textPaint);
                drawnCanvas = canvas;
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The insets are the size divided by dpToPx(3), so the divisor depends on density. For
            // example, w = 900 at density 3 gives an inset of 100, so left is 100 and right is
            // 800.
            viewWidth = w;
            textBounds.left = w / ViewUtils.dpToPx(3, context);
            textBounds.right = w - (w / ViewUtils.dpToPx(3, context));
            textBounds.top = h / ViewUtils.dpToPx(3, context);
            textBounds.bottom = h - (h / ViewUtils.dpToPx(3, context));
            super.onSizeChanged(w, h, oldw, oldh);
        }

    }


    /**
     * 서명 입력용 View.
     * 서명하는 동안에는 상위 ScrollView가 터치 이벤트를 가로채지 않도록 요청한다.
     */
    public static class SignaturePad extends View {
        /**
         * A move smaller than 4 px on both axes adds no curve segment, which filters out finger
         * jitter.
         */
        private static final float SMOOTHING_THRESHOLD = 4;

        /**
         * requestDisallowInterceptTouchEvent is called on it only when it is non-null.
         */
        private ScrollView scrollParent;    // VScrollView of SignatureArea
        private Bitmap bitmap;              // Canvas Bitmap
        private Canvas canvas;              // Signature Drawn Canvas
        private Path path;                  // Drawing path
        private Paint bitmapPaint;          // Canvas Paint
        private Paint strokePaint;          // Paint for Stroke
        private boolean dirty;              // 서명 콘텐츠가 있는지 여부. true: 서명 내용 있음 | false: 서명 내용 없음(빈 캔버스)
        private final int placeholderWidth = 128;   // Sign Image Bitmap width
        private final int placeholderHeight = 64;    // Sign Image Bitmap height
        private float lastX = 0;                                    // 최근 Touch X좌표와 최근 이전 Touch X좌표와의 차 여부에 대한 비교용 변수
        private float lastY = 0;                                    // 최근 Touch Y좌표와 최근 이전 Touch Y좌표와의 차 여부에 대한 비교용 변수
        private int mViewWidth = 0;                                 // View 너비
        private int mViewHeight = 0;                                // View 높이
        private int backgroundColor = Color.WHITE;                  // SignaturePad의 BackgroundColor

        /**
         * Constructor
         *
         * @param context     : context
         * @param penWidthDip : 펜 너비 크기 (Pixel Density)
         */
        public SignaturePad(Context context, float penWidthDip) {
            // initPaints creates a 128x64 placeholder bitmap, so the pad can be drawn before
            // layout. onSizeChanged then replaces it with one the size of the view.
            super(context);

            // 붓 크기 설정
            initPaints(penWidthDip);
        }

        /**
         * 드로잉에 사용하는 Paint 설정
         *
         * @param penWidthDip : 펜 너비 크기 (Pixel Density)
         */
        private void initPaints(float penWidthDip) {
            this.scrollParent = null;

            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setDither(true);
            this.strokePaint.setColor(Color.BLACK);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width is 10 times penWidthDip, truncated to int, so a factor of 1 gives
            // 10 px.
            this.strokePaint.setStrokeWidth((int) (10 * penWidthDip));

            // This bitmap is drawn to by canvas and returned by getSignatureBitmap until
            // onSizeChanged or clear replaces it.
            this.bitmap = Bitmap.createBitmap(this.placeholderWidth, this.placeholderHeight, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(this.backgroundColor);

            this.path = new Path();
            this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
            // A new pad starts with no signature, so confirm is ignored until a stroke is drawn.
            this.dirty = false;
        }

        /**
         * 터치한 위치(x, y)를 저장
         *
         * @param x : X좌표
         * @param y : Y좌표
         */
        private void smoothTo(float x, float y) {
            // Compares the new touch point with the last point kept in the path, not with the
            // previous raw event.
            final float distX = Math.abs(x - lastX);
            final float distY = Math.abs(y - lastY);

            // A signature counts only once a move exceeds 5 px on one axis. Since curves start at
            // 4 px, a 4.5 px move adds a curve without setting dirty.
            if ((distX > 5f) || (distY > 5f)) {
                dirty = true;
            }

            if ((distX >= SMOOTHING_THRESHOLD) || (distY >= SMOOTHING_THRESHOLD)) {
                // The previous point is the control point and the midpoint is the end point. For
                // example, last (10,10) and new (20,10) give a curve ending at (15,10), which
                // smooths corners between samples.
                this.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
        }

        /**
         * 터치하여 드로잉이 시작될 때
         *
         * @param x : X좌표
         * @param y : Y좌표
         */
        private void startStroke(float x, float y) {
            // Each stroke starts a fresh path at the touch point. Earlier strokes already live in
            // the bitmap.
            this.path.reset();
            this.path.moveTo(x, y);
            lastX = x;
            lastY = y;
            // A dot is drawn straight into the bitmap, so a tap without movement still leaves a
            // mark but does not set dirty.
            canvas.drawPoint(x, y, this.strokePaint);

            // 이 지점에서 ScrollView의 터치이벤트를 먹도록 요청함
            if (scrollParent != null) {
                scrollParent.requestDisallowInterceptTouchEvent(true);
            }
        }

        /**
         * Drawing 완료 시
         */
        private void endStroke() {
            // Ends the path at the last kept point, burns it into the bitmap and resets it. After
            // that, onDraw shows only the committed bitmap for this stroke.
            this.path.lineTo(lastX, lastY);
            canvas.drawPath(this.path, this.strokePaint);
            this.path.reset();

            // 이 지점에서 ScrollView의 터치이벤트를 먹을 수 있도록 해제
            if (scrollParent != null) {
                scrollParent.requestDisallowInterceptTouchEvent(false);
            }
        }

        /**
         * 서명판 지우기를 위한 메소드. 캔버스, 혹은 비트맵을 nil 처리 후, 메모리 Release 처리함
         */
        public void clear() {
            // Releases the bitmap and resets the signature flag. If a canvas exists, it makes a
            // blank bitmap the size of the view. Before layout the size is 0, so createBitmap
            // throws; that is logged and bitmap stays null.
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }

                // 터치한 기록 유무 초기화
                dirty = false;

                // 드로잉 캔버스 메모리 할당
                if (canvas != null) {
                    bitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);
                    canvas.drawColor(backgroundColor);   // fill Background Color
                }

            } catch (Exception e) {
                LogHelper.logger.error(e);
            }
        }

        /**
         * 서명 판에 서명을 하였는지 여부 확인
         *
         * @return true : 서명완료 | false : 서명이 없음
         */
        public boolean hasSignature() {
            // Returns the dirty flag, which only smoothTo sets and only clear resets.
            return dirty;
        }

        /**
         * 서명이 그려진 Bitmap을 반환하는 메소드.
         *
         * @return 서명 캔버스의 Bitmap
         */
        public Bitmap getSignatureBitmap() {
            // Returns the live drawing bitmap itself. Callers that recycle it leave the pad with a
            // recycled bitmap until onSizeChanged or clear replaces it.
            return bitmap;
        }

        /********************************************************************
         **                                                                **
         **                           Overrides                            **
         **                                                                **
         ********************************************************************/

        @Override
        protected void onDraw(Canvas canvas){
            // Draws the committed bitmap first and then the stroke in progress, so the current
            // stroke shows before the finger lifts.
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.drawPath(path, strokePaint);
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Each size change makes a new blank bitmap at the view size. Strokes drawn before the
            // change are not carried over.
            mViewWidth = w;
            mViewHeight = h;
            bitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            canvas.drawColor(backgroundColor);   // fill Background Color
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final float x = event.getX();
            final float y = event.getY();

            // Down starts a stroke, move extends it and up commits it. The up branch returns early
            // after its own invalidate.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    // performClick is called on release, so click handling and accessibility see a
                    // tap on the pad.
                    performClick();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    smoothTo(x, y);
                    break;
                default:
                    // Other actions, such as cancel, are consumed without drawing or committing
                    // the path.
                    return true;
            }

            invalidate();
            return true;
        }

        @Override
        public void setBackgroundColor(int color) {
            super.setBackgroundColor(color);
            // The color is remembered so onSizeChanged and clear fill new bitmaps with it.
            backgroundColor = color;
        }
    }

    /**
     * Shows the screen, waits for a value in resultSlot, a timeout or a suspension, then hides the
     * screen and cleans up. A null screenProvider returns RESULT_ERROR straight away.
     */
    protected ResultCode waitForResult(
            final ScreenProvider screenProvider, final long timeout, CommandType command)
             {
        ResultCode result = ResultCode.RESULT_ERROR;

        if (screenProvider != null) {
            // If showScreen returns false, the command returns RESULT_NEED_TO_GRANT_UI_PERMISSION
            // without waiting or hiding anything.
            if (!this.getSessionManager()
                        .showScreen(screenProvider)) {

                return ResultCode.RESULT_NEED_TO_GRANT_UI_PERMISSION;
            }

            // The deadline is measured from here, after the screen is shown, using the command's
            // configured timeout.
            final Deadline deadline = new Deadline(timeout);

            LogHelper.logger.debug("** START Virtual-PAD UI **");
            try {
                while (true) {
                    if (deadline.isExpired()) {
                        result = ResultCode.RESULT_TIMEOUT;
                        break;
                    }else {
                        // The slot is polled in 100 ms steps, so expiry and suspension are each
                        // noticed within about one step.
                        ResultCode value = this.resultSlot.awaitWithTimeout(100);
                        if(value != ResultCode.RESULT_TIMEOUT){
                            // The stored value is read back with getValue once a poll returns
                            // something other than RESULT_TIMEOUT.
                            result = this.resultSlot.getValue();
                            break;
                        }
                        // Suspension is checked only after an empty poll, so a value already in
                        // the slot wins over a suspension.
                        if (super.isSuspended()) {
                            result = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }
                    }
                }
            } catch (final Exception e) {
                // An exception while waiting is logged, and the result stays whatever was last
                // assigned, RESULT_ERROR by default.
                LogHelper.logger.error(e);
            }

            // The screen is hidden on every path that showed it, whether the wait ended by value,
            // timeout, suspension or exception.
            this.getSessionManager()
                    .hideScreen(screenProvider);
            if (screenProvider == qrScreen && scanner != null) {
                // For the QR screen, the camera is stopped on the main thread. This covers
                // timeouts and suspensions, where no listener stopped it.
                this.getSessionManager().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            scanner.stopCamera();
                        } catch (Exception e) {
                            LogHelper.logger.error(e);
                        }
                    }
                });
            }

            // The log shows the slot's current value, which can differ from the returned result
            // after a timeout or suspension.
            LogHelper.logger.debug(String
                    .format("** END Virtual-PAD UI ** [Result:%s]",
                            this.resultSlot.getValue().toString()));

            try {
                // The sign-end event is sent only for the two signing commands, whatever the
                // outcome. Failures to build or send it are logged and do not change the result.
                switch (command) {
                case COMMAND_MAIN_PROCESSING:
                case COMMAND_GETTING_SIGN: {
                    final JSONObject eventObject = new JSONObject();
                    eventObject.put(EventKey.EVENT_EVENT.toString(), EventKey.EVENT_SIGN_END);
                    this.getSessionManager().getEventChannel().sendEvent(eventObject.toString());
                    break;
                }
                default:
                    break;
                }
            } catch (final Exception e) {
                LogHelper.logger.error(e);
            }
        }

        // The result is RESULT_GOOD or another listener value, RESULT_TIMEOUT,
        // RESULT_SERVICE_CANCELLED or RESULT_ERROR.
        return result;
    }



}
