/*
 * Builds a full-screen, non-cancelable numeric keypad dialog and turns key presses into a raw
 * digit string that it reports to the BaseDialog listener. The constructors call buildLayout. It
 * seeds inputBuffer, places a translucent overlay beside a panel holding the prompt, a display
 * line and a four-column key grid, and makes the dialog itself the click listener for every active
 * key. onClick edits inputBuffer according to inputMode and re-renders displayView as a grouped
 * amount, a two-digit installment, masked text or plain text. On End or Enter it fires an
 * EventType to getListener() and may dismiss. The setters only change limits that onClick reads,
 * so they affect later key presses.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;
import service.vcat.smartro.com.vcat.ui.util.InputValidator;

/**
 * Single-use keypad whose whole state is inputBuffer plus the limits. Every key routes through
 * onClick, which tells keys apart by their visible label text.
 */
public class KeypadDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The underlined display line created in buildLayout. onClick rewrites its text after each
     * edit, and the IP-validation failure shakes it.
     */
    private TextView displayView;
    private Context context = null;
    /**
     * Groups thousands with commas, so 1234567 renders as "1,234,567". Used only for
     * INPUTTING_AMOUNT.
     */
    private DecimalFormat amountFormat;
    private BaseDialog.InputMode inputMode;
    /**
     * Raw typed characters with no grouping, masking or unit. In the amount, installment and
     * number-from-zero modes it never stays empty: buildLayout and backspace both reseed it with
     * "0". Because of that seed it can carry a leading zero such as "05", which every read parses
     * back through Long.parseLong.
     */
    private StringBuilder inputBuffer;
    /**
     * Cap on buffer length for the password, shown-last-number and remaining modes such as IP. 0
     * means no cap.
     */
    private int maxLength = 0;
    /**
     * Minimum length Enter demands in the remaining modes, and only while a listener is set. 0
     * disables the check.
     */
    private int maxDigits = 0;
    /**
     * Exclusive ceiling for typing in INPUTTING_NUMBER_FROM_ZERO. No other mode reads it; amount
     * mode uses its own fixed bound.
     */
    private long maxValue = 999999999L;

    /**
     * Shows defaultValue as the starting input. For the amount and installment modes it must parse
     * as a long, because buildLayout formats it with Long.parseLong right away.
     */
    public KeypadDialog(@NonNull Context context, String prompt, String defaultValue, InputMode inputMode) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Back and outside touches do not close the dialog, so it closes only through the End or
        // Enter handling in onClick.
        setCancelable(false);
        buildLayout(context, prompt, defaultValue, inputMode);
    }

    /**
     * Same as the other constructor without a starting value. The zero-seeded modes therefore
     * start at "0" and the others start empty.
     */
    public KeypadDialog(@NonNull Context context, String prompt, InputMode inputMode) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(false);
        buildLayout(context, prompt, null, inputMode);
    }

    /**
     * Must run before any click, because onClick relies on inputMode, inputBuffer, amountFormat
     * and displayView being assigned here.
     */
    private void buildLayout(Context context, String prompt, String defaultValue, InputMode inputMode) {
        this.context = context;
        amountFormat = new DecimalFormat("###,###");
        this.inputMode = inputMode;
        inputBuffer = new StringBuilder();
        // A given default goes into the buffer as is. Otherwise only the three numeric modes get
        // "0", so that the Long.parseLong calls below and in onClick always have a digit to parse.
        if (defaultValue != null) {
            inputBuffer.append(defaultValue);
        } else {
            switch (inputMode) {
                case INPUTTING_AMOUNT:
                case INPUTTING_INSTALLMENT:
                case INPUTTING_NUMBER_FROM_ZERO:
                    inputBuffer.append("0");
                    break;
            }
        }
        LinearLayout baseLayout = new LinearLayout(this.context);
        baseLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With weight sum 2, the overlay and the panel each take half the screen: overlay on top
        // and keypad below in portrait, overlay on the left and keypad on the right in landscape.
        if (DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE) {
            baseLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            baseLayout.setOrientation(LinearLayout.VERTICAL);
        }
        baseLayout.setWeightSum(2.0f);
        {
            TextView topPad = new TextView(this.context);
            LinearLayout.LayoutParams topPadLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            topPadLayoutParams.weight = 1.0f;
            topPad.setLayoutParams(topPadLayoutParams);
            topPad.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorRes.overlay));
            baseLayout.addView(topPad);
        }
        LinearLayout dialogLayout = new LinearLayout(this.context);
        {
            LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogLayoutParams.weight = 1.0f;
            dialogLayout.setLayoutParams(dialogLayoutParams);
        }
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        // Splits the panel height into 10 parts: prompt 0.8, display 1.2, key grid 8.
        dialogLayout.setWeightSum(10.0f);
        dialogLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.panel));
        baseLayout.addView(dialogLayout);
        {
            TextView promptView = new TextView(this.context);
            LinearLayout.LayoutParams promptParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            promptParams.weight = 0.8f;
            promptParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
            promptParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
            promptParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
            promptParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
            promptView.setLayoutParams(promptParams);
            promptView.setGravity(Gravity.CENTER);
            promptView.setTypeface(promptView.getTypeface(), Typeface.BOLD);
            promptView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            promptView.setText(prompt);
            dialogLayout.addView(promptView);
        }
        {
            TextView passwordView = new TextView(this.context);
            LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passwordLayoutParams.weight = 1.2f;
            passwordLayoutParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
            passwordLayoutParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
            passwordLayoutParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
            passwordLayoutParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
            passwordView.setLayoutParams(passwordLayoutParams);
            passwordView.setGravity(Gravity.CENTER);
            passwordView.setTypeface(passwordView.getTypeface(), Typeface.BOLD);
            passwordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            passwordView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.accentText));
            passwordView.setPaintFlags(passwordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if (defaultValue != null) {
                passwordView.setText(defaultValue);
            }
            // Renders the seeded buffer the same way onClick does. For example, a null default in
            // amount mode gives "0" plus the currency unit, and in installment mode "00" plus the
            // installment unit. All other modes show the buffer text unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            if (this.inputMode == InputMode.INPUTTING_AMOUNT) {
                stringBuilder.append(amountFormat.format(Long.parseLong(inputBuffer.toString()))).append(this.context.getString(ResourceIds.StringIds.currencyUnit));
            } else if (this.inputMode == InputMode.INPUTTING_INSTALLMENT) {
                stringBuilder.append(String.format("%02d", Long.parseLong(inputBuffer.toString())))
                        .append(this.context.getString(ResourceIds.StringIds.installmentUnit));
            } else {
                stringBuilder.append(inputBuffer.toString());
            }
            passwordView.setText(stringBuilder.toString());
            // Keeps a reference so onClick can update and animate this view later.
            displayView = passwordView;
            dialogLayout.addView(passwordView);
        }
        {
            LinearLayout keyLayout = new LinearLayout(this.context);
            {
                LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                keyLayoutParams.weight = 8;
                keyLayout.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.panel));
                keyLayout.setLayoutParams(keyLayoutParams);
            }
            keyLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Four equal columns. Inside each column the weight sum is 12: digit keys take weight
            // 3 each (4 rows) and the control keys weight 4 each (3 rows), so both kinds fill the
            // column height.
            keyLayout.setWeightSum(4);
            keyLayout.setPadding(DisplayUtil.dpToPx(8.0f, this.context), DisplayUtil.dpToPx(8.0f, this.context), DisplayUtil.dpToPx(8.0f, this.context), DisplayUtil.dpToPx(8.0f, this.context));
            dialogLayout.addView(keyLayout);
            // Three columns of digit keys; the fourth column holds backspace, end and enter.
            for (int c = 0; c < 4; c += 1) {
                LinearLayout columnLayout = new LinearLayout(this.context);
                {
                    LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    columnLayoutParams.weight = 1.0f;
                    columnLayout.setLayoutParams(columnLayoutParams);
                }
                columnLayout.setWeightSum(12);
                columnLayout.setOrientation(LinearLayout.VERTICAL);
                if (c < 3) {
                    for (int r = 0; r < 4; r += 1) {
                        TextView textView = new TextView(this.context);
                        textView.setBackgroundResource(ResourceIds.DrawableRes.keyBackground);
                        {
                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            keyParams.weight = 3;
                            keyParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            textView.setLayoutParams(keyParams);
                        }
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
                        textView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.keyText));
                        boolean allowTouch = true;
                        if (r < 3) {
                            // Rows 0 to 2 hold 1 to 9 laid out row-major. For example, c=2, r=1
                            // gives c+1+3r = 6. The padding spaces stay in the label, and onClick
                            // trims them before appending.
                            textView.setText(" " + String.valueOf(c + 1 + 3 * r) + " ");
                        } else {
                            // Bottom row: the middle key is always 0. The side keys depend on the
                            // mode: "00" and "000" for amounts, a blank key and "." for IP, and
                            // blank keys otherwise.
                            if (c == 1) {
                                textView.setText("0");
                                textView.setTag("0");
                            } else {
                                if (this.inputMode == InputMode.INPUTTING_AMOUNT) {
                                    if (c == 0) {
                                        textView.setText("00");
                                    } else {
                                        textView.setText("000");
                                    }
                                } else if (this.inputMode == InputMode.INPUTTING_IP) {
                                    if (c == 0) {
                                        textView.setText(" ");
                                        // Blank keys get no click listener, so they can never
                                        // reach onClick.
                                        allowTouch = false;
                                    } else {
                                        textView.setText(".");
                                    }
                                } else {
                                    textView.setText(" ");
                                    allowTouch = false;
                                }
                            }
                        }
                        // Overwrites any earlier tag, so every key's tag ends up equal to its
                        // label. onClick itself reads the label text, not the tag.
                        textView.setTag(textView.getText().toString());
                        if (allowTouch) {
                            textView.setOnClickListener(this);
                        }
                        columnLayout.addView(textView);
                    }
                } else {
                    {
                        TextView textView = new TextView(this.context);
                        textView.setBackgroundResource(ResourceIds.DrawableRes.keyBackground);
                        {
                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            keyParams.weight = 4;
                            keyParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            textView.setLayoutParams(keyParams);
                        }
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
                        // onClick recognizes this key only by comparing its text with the
                        // backspaceLabel string, so digit labels must never equal that string.
                        textView.setText(this.context.getString(ResourceIds.StringIds.backspaceLabel));
                        textView.setTag(textView.getText().toString());
                        textView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.keyText));
                        textView.setOnClickListener(this);
                        columnLayout.addView(textView);
                    }
                    {
                        TextView textView = new TextView(this.context);
                        textView.setBackgroundResource(ResourceIds.DrawableRes.keyBackground);
                        {
                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            keyParams.weight = 4;
                            keyParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            textView.setLayoutParams(keyParams);
                        }
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
                        // Closes the dialog without reporting a value, through the endLabel branch
                        // of onClick.
                        textView.setText(this.context.getString(ResourceIds.StringIds.endLabel));
                        textView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.accentText));
                        textView.setTag(textView.getText().toString());
                        textView.setOnClickListener(this);
                        columnLayout.addView(textView);
                    }
                    {
                        TextView textView = new TextView(this.context);
                        textView.setBackgroundResource(ResourceIds.DrawableRes.specialKeyBackground);
                        {
                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            keyParams.weight = 4;
                            keyParams.topMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.bottomMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.leftMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            keyParams.rightMargin = DisplayUtil.dpToPx(3.0f, this.context);
                            textView.setLayoutParams(keyParams);
                        }
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
                        textView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.enterText));
                        // Submits the buffer through the enterLabel branch of onClick. Some modes
                        // leave the dialog open when the input is rejected.
                        textView.setText(this.context.getString(ResourceIds.StringIds.enterLabel));
                        textView.setTag(textView.getText().toString());
                        textView.setOnClickListener(this);
                        columnLayout.addView(textView);
                    }
                }
                keyLayout.addView(columnLayout);
            }
        }
        setContentView(baseLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Read on each digit press in the password, shown-last-number and remaining modes. Already
     * typed text is not trimmed.
     */
    public void setMaxLength(int length) {
        maxLength = length;
    }

    /**
     * Exclusive: a key is refused when the resulting number would be greater than or equal to this
     * value. With 1000, typing up to 999 works, and a press that would give 1000 is ignored.
     */
    public void setMaxValue(long value) {
        maxValue = value;
    }

    /**
     * Checked only when Enter is pressed in the remaining modes, and only if a listener is set.
     */
    public void setMaxDigits(int digits) {
        maxDigits = digits;
    }


    @Override
    public void onClick(final View view) {
        if (view instanceof TextView) {
            new TextClickEffect(view, new Runnable() {
                @Override
                public void run() {
                    StringBuilder stringBuilder = new StringBuilder();
                    final String textOfButton = ((TextView)view).getText().toString();
                    if (textOfButton.equals(context.getString(ResourceIds.StringIds.backspaceLabel))) {
                        // Backspace on an empty buffer does nothing. After deleting, the
                        // zero-seeded modes go back to "0" rather than empty, so with amounts "5"
                        // becomes "0" and shows "0" plus the unit.
                        if (inputBuffer.length() <= 0) return;
                        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                        if ((inputMode == InputMode.INPUTTING_AMOUNT || inputMode == InputMode.INPUTTING_INSTALLMENT || inputMode == InputMode.INPUTTING_NUMBER_FROM_ZERO) && inputBuffer.length() == 0) {
                            inputBuffer.append("0");
                        }
                        if (inputMode == InputMode.INPUTTING_AMOUNT) {
                            stringBuilder.append(amountFormat.format(Long.parseLong(inputBuffer.toString())));
                            stringBuilder.append(context.getString(ResourceIds.StringIds.currencyUnit));
                        } else if (inputMode == InputMode.INPUTTING_NUMBER_FROM_ZERO) {
                            // Parsing drops the leading seed zero, so a buffer of "05" shows as
                            // "5".
                            stringBuilder.append(Long.parseLong(inputBuffer.toString()));
                        } else if (inputMode == InputMode.INPUTTING_INSTALLMENT) {
                            stringBuilder.append(String.format("%02d", Long.parseLong(inputBuffer.toString())));
                            stringBuilder.append(context.getString(ResourceIds.StringIds.installmentUnit));
                        } else if (inputMode == InputMode.INPUTTING_PASSWORD) {
                            final int length = inputBuffer.length();
                            for (int i = 0 ; i < length ; i += 1) {
                                stringBuilder.append("*");
                            }
                        } else if (inputMode == InputMode.INPUTTING_NUMBER_WITH_SHOWN_LAST_NUMBER) {
                            final int length = inputBuffer.length();
                            // Masks every character except the last: "1234" shows "***4". A single
                            // character is shown as is, and an empty buffer shows nothing.
                            if (length > 1) {
                                for (int i = 0 ; i < length - 1 ; i += 1) {
                                    stringBuilder.append("*");
                                }
                                final String last = inputBuffer.toString().substring(inputBuffer.length() - 1);
                                stringBuilder.append(last);
                            } else {
                                // Reuses inputBuffer itself as the text to display, since it holds
                                // at most one character here.
                                stringBuilder = inputBuffer;
                            }
                        } else {
                            stringBuilder.append(inputBuffer.toString());
                        }
                    } else if (textOfButton.equals(context.getString(ResourceIds.StringIds.endLabel))) {
                        // End reports TYPE_KEYPAD_END_CLICKED with a null value and always
                        // dismisses, whatever has been typed.
                        if (getListener() != null) {
                            getListener().onEvent(EventType.TYPE_KEYPAD_END_CLICKED, null);
                        }
                        dismiss();
                        return;
                    } else if (textOfButton.equals(context.getString(ResourceIds.StringIds.enterLabel))) {
                        // Enter with an empty buffer is ignored. This can only happen in modes
                        // without the zero seed.
                        if (inputBuffer.length() <= 0) {
                            return;
                        } else if (inputMode == InputMode.INPUTTING_AMOUNT || inputMode == InputMode.INPUTTING_NUMBER_FROM_ZERO) {
                            // Number-from-zero sends even 0, and then reaches the shared dismiss.
                            if (inputMode == InputMode.INPUTTING_NUMBER_FROM_ZERO) {
                                if (getListener() != null) {
                                    getListener().onEvent(EventType.TYPE_KEYPAD_ENTER_CLICKED, String.format("%d", Long.parseLong(inputBuffer.toString())));
                                }
                            } else {
                                // A zero amount is refused and the dialog stays open. Otherwise
                                // the listener gets the number reformatted with %d, so a buffer of
                                // "0500" is sent as "500", and the shared dismiss after these
                                // branches then closes the dialog.
                                if (Long.parseLong(inputBuffer.toString()) <= 0) return;
                                else if (getListener() != null) {
                                    getListener().onEvent(EventType.TYPE_KEYPAD_ENTER_CLICKED, String.format("%d", Long.parseLong(inputBuffer.toString())));
                                }
                            }
                        } else if (inputMode == InputMode.INPUTTING_INSTALLMENT) {
                            // Installment sends the value without the padding, for example "3"
                            // rather than "03", and closes right away.
                            if (getListener() != null) {
                                getListener().onEvent(EventType.TYPE_KEYPAD_ENTER_CLICKED, String.format("%d", Long.parseLong(inputBuffer.toString())));
                            }
                            dismiss();
                            return;
                        } else {
                            if (inputMode ==  InputMode.INPUTTING_IP) {
                                // An invalid address shakes the display 30 px each way. A 40 ms
                                // pass repeated 10 more times in reverse takes about 440 ms, and
                                // the dialog stays open for correction.
                                if (!InputValidator.isValidIp(inputBuffer.toString())) {
                                    final TranslateAnimation animation = new TranslateAnimation(-30, 30, 0, 0);
                                    animation.setRepeatCount(10);
                                    animation.setDuration(40);
                                    animation.setRepeatMode(TranslateAnimation.REVERSE);
                                    displayView.startAnimation(animation);
                                    return;
                                } else if (getListener() != null) {
                                    // A valid address is sent unchanged and then closed by the
                                    // shared dismiss below. Without a listener the dialog just
                                    // closes.
                                    getListener().onEvent(EventType.TYPE_KEYPAD_ENTER_CLICKED, inputBuffer.toString());
                                } else {
                                    dismiss();
                                    return;
                                }
                            } else {
                                if (getListener() != null) {
                                    // Enter is ignored until the input reaches maxDigits.
                                    if (maxDigits > 0 && maxDigits > inputBuffer.length()) return;
                                    getListener().onEvent(EventType.TYPE_KEYPAD_ENTER_CLICKED, inputBuffer.toString());
                                } else {
                                    dismiss();
                                    return;
                                }
                            }
                        }
                        // Shared exit for every Enter branch that reported a value and did not
                        // return earlier.
                        dismiss();
                        return;
                    } else {
                        // Any other label is a digit key. Each numeric mode first tries the append
                        // on a copy and refuses it if the result would reach the mode's bound, so
                        // inputBuffer changes only when the value fits.
                        if (inputMode == InputMode.INPUTTING_AMOUNT) {
                            final StringBuilder tempBuilder = new StringBuilder(inputBuffer);
                            // Amounts stop below 9999999999. From "999999999", pressing 9 gives
                            // 9999999999 and is refused, while pressing 8 is accepted. A "000" key
                            // that would cross the bound is refused as a whole.
                            if (Long.parseLong(tempBuilder.append(((TextView)view).getText().toString().trim()).toString()) >= 9999999999L) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            stringBuilder.append(amountFormat.format(Long.parseLong(inputBuffer.toString())));
                            stringBuilder.append(context.getString(ResourceIds.StringIds.currencyUnit));
                        } else if (inputMode  == InputMode.INPUTTING_NUMBER_FROM_ZERO) {
                            final StringBuilder tempBuilder = new StringBuilder(inputBuffer);
                            if (Long.parseLong(tempBuilder.append(((TextView)view).getText().toString().trim()).toString()) >= maxValue) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            stringBuilder.append(Long.parseLong(inputBuffer.toString()));
                        } else if (inputMode == InputMode.INPUTTING_INSTALLMENT) {
                            final StringBuilder tempBuilder = new StringBuilder(inputBuffer);
                            // Installments stay below 100. From the seed "0", pressing 1 then 2
                            // gives "012", which shows as "12". A further 3 gives 123 and is
                            // refused.
                            if (Long.parseLong(tempBuilder.append(((TextView)view).getText().toString().trim()).toString()) >= 100L) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            stringBuilder.append(String.format("%02d", Long.parseLong(inputBuffer.toString())));
                            stringBuilder.append(context.getString(ResourceIds.StringIds.installmentUnit));
                        } else if (inputMode == InputMode.INPUTTING_PASSWORD) {
                            // Once maxLength characters are stored, further digits are ignored.
                            // Every character is then shown as an asterisk.
                            if (maxLength > 0 && inputBuffer.length() >= maxLength) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            final int length = inputBuffer.length();
                            for (int i = 0 ; i < length ; i += 1) {
                                stringBuilder.append("*");
                            }
                        } else if (inputMode == InputMode.INPUTTING_NUMBER_WITH_SHOWN_LAST_NUMBER) {
                            if (maxLength > 0 && inputBuffer.length() >= maxLength) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            final int length = inputBuffer.length();
                            if (length > 1) {
                                for (int i = 0 ; i < length - 1 ; i += 1) {
                                    stringBuilder.append("*");
                                }
                                final String last = inputBuffer.toString().substring(inputBuffer.length() - 1);
                                stringBuilder.append(last);
                            } else {
                                stringBuilder = inputBuffer;
                            }
                        } else {
                            // In the remaining modes, such as IP, digits and "." are appended and
                            // shown unmasked. This branch sets the text itself and returns,
                            // skipping the shared setText below.
                            if (maxLength > 0 && inputBuffer.length() >= maxLength) {
                                return;
                            }
                            inputBuffer.append(((TextView)view).getText().toString().trim());
                            displayView.setText(inputBuffer.toString());
                            return;
                        }
                    }
                    // Applies the rendering built by whichever branch ran. Branches that returned
                    // early leave the display unchanged.
                    displayView.setText(stringBuilder.toString());
                }
            });
        }
    }

}
