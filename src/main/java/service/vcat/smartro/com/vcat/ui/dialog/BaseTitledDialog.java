/*
 * Gives subclasses a full-screen dialog plus the Context they need to build views in code.
 * Construction always applies the same translucent theme and the given title.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the full-screen dialogs that draw their own title. It uses the translucent no-title
 * theme like the other dialogs, keeps the context for building views in code, and sets the
 * title as the window title (the subclass shows it in its own header).
 */
public class BaseTitledDialog extends BaseDialog {

    protected final Context context;

    public BaseTitledDialog(@NonNull Context context, String title) {
        // The theme is fixed here, so a subclass cannot pick another one through this constructor.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;

        setTitle(title);
    }
}
