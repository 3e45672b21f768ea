/*
 * Full-screen dialog base that adds a one-way "dismiss permanently" latch and two caller-supplied
 * listener slots. Subclasses build their own views and report button clicks through getListener()
 * or getSecondaryListener(), using the EventType values defined here. Once dismissPermanently()
 * has run, the latch stays set, and every later show() only logs instead of displaying.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import service.vcat.smartro.com.vcat.ui.util.LogUtil;

public class BaseDialog extends Dialog {

    public enum EventType {
        TYPE_MESSAGE_CLOSE_CLICKED,

        TYPE_MESSAGE_CONFIRM_CLICKED,

        TYPE_PROGRESS_CLOSE_CLICK,

        TYPE_KEYPAD_END_CLICKED,

        TYPE_KEYPAD_ENTER_CLICKED,

        TYPE_SELECTOR_CHOSEN_ITEM_CLICKED,

        TYPE_SELECTOR_END_CLICKED,

        TYPE_SERVICE_PRINTING_SUCCESS,

        TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT,

        TYPE_IME_INPUT_COMPLETION,

        TYPE_IME_INPUT_CLOSE_CLICKED
    }

    public enum InputMode {
        INPUTTING_AMOUNT,
        INPUTTING_INSTALLMENT,
        INPUTTING_NUMBER,
        INPUTTING_NUMBER_FROM_ZERO,
        INPUTTING_IP,
        INPUTTING_PASSWORD,
        INPUTTING_TEXT,
        INPUTTING_NUMBER_WITH_SHOWN_LAST_NUMBER
    }

    /**
     * Latch set only by dismissPermanently(); nothing in this class clears it, so it holds for the
     * life of the instance.
     */
    private boolean dismissed = false;
    /**
     * Single slot; setListener replaces any earlier listener, and subclasses must null-check it
     * before calling.
     */
    private EventListener listener = null;
    /**
     * Index-carrying listener slot, independent of the primary one; either, both or neither may be
     * set.
     */
    private IndexedEventListener secondaryListener = null;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the latch before dismissing, so even a show() triggered during dismissal is already
     * blocked. A plain dismiss() leaves the dialog reusable.
     */
    public void dismissPermanently() {

        this.dismissed = true;

        super.dismiss();
    }

    protected EventListener getListener() {
        return listener;
    }

    protected IndexedEventListener getSecondaryListener() {
        return secondaryListener;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void setSecondaryListener(IndexedEventListener listener) {
        this.secondaryListener = listener;
    }

    @Override
    public void show() {

        // A permanently dismissed dialog is never shown again.
        if (!this.dismissed) {

            super.show();
        } else {

            LogUtil.logInfo("This dialog is already dismissed.");
        }
    }

    public interface EventListener {

        void onEvent(EventType eventType, Object object);
    }

    public interface IndexedEventListener {

        void onIndexedEvent(EventType eventType, Object object, int index);
    }
}
