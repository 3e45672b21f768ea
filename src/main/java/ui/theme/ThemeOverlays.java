/*
 * Builds a Context that applies a theme overlay declared in a view's attributes or in its default
 * style. createThemedContext reads the overlay style and wraps the context in a
 * ContextThemeWrapper only when the overlay is set and not already applied. It then applies any
 * theme named by the view's own theme attribute on top of that overlay. Otherwise it returns the
 * original context unchanged.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import app.res.ResourceIds;

public class ThemeOverlays
{
    /**
     * The order sets the lookup priority: readThemeStyle checks android:theme at index 0 first and
     * the app theme attribute at index 1 only when the first is unset.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, ResourceIds.Layout.theme};
    private static final int[] overlayAttrs = {ResourceIds.Layout.themeOverlay};

    private ThemeOverlays()
    {
    }

    @StyleRes
    private static int readThemeStyle(@NonNull Context context, AttributeSet attrs)
    {
        // Returns 0 when neither attribute is set; the TypedArray is recycled before returning.
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = a.getResourceId(0, 0);
        if (theme == 0)
        {
            theme = a.getResourceId(1, 0);
        }
        a.recycle();
        return theme;
    }

    @StyleRes
    private static int readOverlayStyle(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        // Also consults the default style attribute and resource, so an overlay can come from a
        // style as well as from the XML attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int theme = a.getResourceId(0, 0);
        a.recycle();
        return theme;
    }

    @NonNull
    public static Context createThemedContext(@NonNull Context original, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        int overlayThemeId = readOverlayStyle(original, attrs, defStyleAttr, defStyleRes);
        // Skip wrapping when the context already carries the same overlay theme
        final boolean useOverlayTheme = overlayThemeId != 0 && !(original instanceof ContextThemeWrapper && ((ContextThemeWrapper) original).getThemeResId() == overlayThemeId);
        if (useOverlayTheme)
        {
            // The overlay forms the base theme of the new wrapper.
            ContextThemeWrapper themedContext = new ContextThemeWrapper(original, overlayThemeId);
            // Read from the original context, and applied with force set to true so that its
            // values override the overlay's.
            int overlayThemeStyle = readThemeStyle(original, attrs);
            if (overlayThemeStyle != 0)
            {
                themedContext.getTheme().applyStyle(overlayThemeStyle, true);
            }
            return themedContext;
        }
        return original;
    }
}
