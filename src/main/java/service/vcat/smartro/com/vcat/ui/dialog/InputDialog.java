/*
 * Builds a bottom input panel under a dimmed area, entirely in code, and reports the result to the
 * listener that BaseDialog holds. Each constructor stores the context and makes the dialog
 * non-cancelable before buildInputLayout runs, because the builder reads the context field for
 * every view it creates. Text leaves the dialog in two ways: Enter on the field, or a tap on the
 * confirm button. Both send TYPE_IME_INPUT_COMPLETION with the field's text and then dismiss. Back
 * on the field sends TYPE_IME_INPUT_CLOSE_CLICKED instead.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import service.vcat.smartro.com.vcat.ui.R.ColorRes;
import service.vcat.smartro.com.vcat.ui.R.DrawableRes;
import service.vcat.smartro.com.vcat.ui.R.StringIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class InputDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Kept so the key listener and onClick can read the typed text at event time. It is assigned
     * only once the field is set up in buildInputLayout, where a local of the same name is the
     * view being configured.
     */
    private EditText inputField                 = null;
    /**
     * Set by each constructor before building, since every view in buildInputLayout is created
     * from it and onClick uses it to look up the confirm string.
     */
    private Context  context                    = null;

    /**
     * Plain text input with no length limit, since an inputLength of 0 skips the length filter.
     */
    public InputDialog(@NonNull Context context, String title)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.setCancelable(false);

        buildInputLayout(title, InputMode.INPUTTING_TEXT, 0);
    }

    /**
     * Plain text input; a positive inputLength caps the number of characters, while 0 or a
     * negative value leaves the length unlimited.
     */
    public InputDialog(@NonNull Context context, String title, int inputLength)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.setCancelable(false);

        buildInputLayout(title, InputMode.INPUTTING_TEXT, inputLength);
    }

    /**
     * Chooses number or text input. A null inputMode falls back to text, and inputLength follows
     * the same positive-only rule.
     */
    public InputDialog(@NonNull Context context, String title, InputMode inputMode, int inputLength)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.setCancelable(false);

        buildInputLayout(title, inputMode, inputLength);
    }

    /**
     * Builds a full-screen vertical layout: a dimmed spacer above a 120dp panel. The panel holds a
     * 40dp title and a 60dp row with the field and a confirm button, and the whole layout is
     * installed as the content view.
     */
    private void buildInputLayout(String title, InputMode inputMode, int inputLength)
    {
        LinearLayout mainLayout = new LinearLayout(context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mainLayout.setLayoutParams(layoutParams);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
        }

        LinearLayout emptySpaceLayout = new LinearLayout(context);
        {
            // The spacer takes whatever height the 120dp panel leaves, which pushes the panel to
            // the bottom. For example, if dpToPx(120) returns 360px on a 1920px-tall screen, the
            // dim area is 1560px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(context) - DisplayUtil.dpToPx(120, context));

            emptySpaceLayout.setLayoutParams(layoutParams);
            emptySpaceLayout.setOrientation(LinearLayout.VERTICAL);
            emptySpaceLayout.setBackgroundColor(context.getResources().getColor(ColorRes.dialog_dim_background));
        }

        mainLayout.addView(emptySpaceLayout);

        LinearLayout contentsLayout = new LinearLayout(context);
        {
            // The 40dp title plus the 60dp field row use 100dp of these 120dp, so the last 20dp
            // stays as empty panel background.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(120, context));

            contentsLayout.setLayoutParams(layoutParams);
            contentsLayout.setOrientation(LinearLayout.VERTICAL);
            contentsLayout.setBackgroundColor(context.getResources().getColor(ColorRes.dialog_panel_background));
        }

        mainLayout.addView(contentsLayout);

        TextView titleView = new TextView(context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40, context));

            titleView.setLayoutParams(layoutParams);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setText(title);
        }

        contentsLayout.addView(titleView);

        LinearLayout fieldLayout = new LinearLayout(context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60, context));

            fieldLayout.setGravity(Gravity.CENTER);
            fieldLayout.setLayoutParams(layoutParams);
            fieldLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        contentsLayout.addView(fieldLayout);

        LinearLayout textFieldLayout = new LinearLayout(context);
        {
            // Width is screen width minus 100dp because the button container beside it is exactly
            // 100dp wide, so the two together fill the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(100, context), DisplayUtil.dpToPx(60, context));

            textFieldLayout.setLayoutParams(layoutParams);
            textFieldLayout.setPadding(DisplayUtil.dpToPx(10, context), DisplayUtil.dpToPx(5, context), DisplayUtil.dpToPx(10, context), DisplayUtil.dpToPx(5, context));
        }

        EditText inputField = new EditText(context);

        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            inputField.setLayoutParams(layoutParams);
            inputField.setTypeface(inputField.getTypeface(), Typeface.BOLD);
            inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            // A null mode is handled before the switch, because switching on a null enum reference
            // throws a NullPointerException.
            if (inputMode == null)
            {
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);

                if (inputLength > 0)
                {
                    // setFilters replaces the field's filter array, so this LengthFilter becomes
                    // its only filter; without a positive length the default filters stay.
                    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
                }
            }
            else
            {
                switch (inputMode)
                {
                    case INPUTTING_NUMBER :
                        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);

                        if (inputLength > 0)
                        {
                            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
                        }

                        break;

                    // Any mode other than INPUTTING_NUMBER lands here and is treated as text.
                    case INPUTTING_TEXT : default :
                        inputField.setInputType(InputType.TYPE_CLASS_TEXT);

                        if (inputLength > 0)
                        {
                            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
                        }

                        break;
                }
            }

            inputField.setMaxLines(1);
            // Whenever the field gains focus, the dialog window is told to keep the soft keyboard
            // visible, so typing can start without first tapping the field.
            inputField.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean focused)
                {
                    if (focused)
                    {
                        InputDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });

            // Back closes the input, Enter submits the entered text
            inputField.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
                {
                    // Only key-up is acted on, so one press of Back or Enter sends one event
                    // rather than one for down and one for up.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                    {
                        switch (keyCode)
                        {
                            case KeyEvent.KEYCODE_BACK : if (InputDialog.this.getListener() != null) InputDialog.this.getListener().onEvent(EventType.TYPE_IME_INPUT_CLOSE_CLICKED, null); break;
                            case KeyEvent.KEYCODE_ENTER : if (InputDialog.this.getListener() != null) InputDialog.this.getListener().onEvent(EventType.TYPE_IME_INPUT_COMPLETION, InputDialog.this.inputField.getText().toString()); break;

                            // Keys other than Back and Enter return false so the EditText handles
                            // them as normal typing.
                            default : return false;
                        }

                        // Both handled keys dismiss the dialog whether or not a listener is set,
                        // and returning true marks the key as consumed.
                        InputDialog.this.dismiss();

                        return true;
                    }

                    return false;
                }
            });

            // Requested only after the focus listener is attached, so if this call gives the field
            // focus, the keyboard rule above applies to it.
            inputField.requestFocus();
        }

        // The listeners above read this field only when an event arrives, which is after this
        // assignment, so they see this EditText.
        this.inputField = inputField;
        textFieldLayout.addView(inputField);
        fieldLayout.addView(textFieldLayout);

        LinearLayout buttonLayout = new LinearLayout(context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(100, context), DisplayUtil.dpToPx(60, context));

            buttonLayout.setLayoutParams(layoutParams);
            buttonLayout.setPadding(DisplayUtil.dpToPx(0, context), DisplayUtil.dpToPx(10, context), DisplayUtil.dpToPx(10, context), DisplayUtil.dpToPx(10, context));
        }

        TextView confirmButton = new TextView(context);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            confirmButton.setLayoutParams(layoutParams);
            confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            confirmButton.setTextColor(context.getResources().getColor(ColorRes.input_confirm_text));
            confirmButton.setBackgroundResource(DrawableRes.button_background);
            confirmButton.setText(context.getString(StringIds.confirm));
            // The dialog itself handles the click. onClick decides what to send by comparing this
            // button's text with the confirm string.
            confirmButton.setOnClickListener(this);
        }

        buttonLayout.addView(confirmButton);
        fieldLayout.addView(buttonLayout);

        this.setContentView(mainLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed()
    {
        // Because the dialog is non-cancelable, the base Back handling does not close it. The
        // explicit dismiss does, and this path sends no listener event.
        super.onBackPressed();

        this.dismiss();
    }

    @Override
    public void onClick(View view)
    {
        // The work is handed to TextClickEffect as a Runnable, so the event and the dismissal
        // happen when that effect runs it, not during this call.
        if (view instanceof TextView)
        {
            new TextClickEffect(view, new Runnable()
            {
                @Override
                public void run()
                {
                    if (InputDialog.this.getListener() != null)
                    {
                        // Only a view showing the confirm text sends the completion event with the
                        // typed text. The dialog is dismissed afterwards in every case, even with
                        // no listener.
                        if (((TextView)view).getText().equals(context.getString(StringIds.confirm)))
                        {
                            InputDialog.this.getListener().onEvent(EventType.TYPE_IME_INPUT_COMPLETION, InputDialog.this.inputField.getText().toString());
                        }
                    }

                    InputDialog.this.dismiss();
                }
            });
        }
    }
}
