package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Helper methods for loading color state lists and drawables by resource ID. Lint's restricted
 * API check is suppressed for the compat internals used here.
 */
@SuppressLint("RestrictedAPI")
public final class ContextCompatHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ContextCompatHelper() {
    }
    /**
     * Returns a color state list associated with the specified resource ID.
     *
     * @param context Context used to resolve the color.
     * @param id The desired resource identifier.
     * @return The color state list.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }
    /**
     * Loads a drawable through the AppCompat resource manager.
     *
     * @param context The context to use
     * @param resId The ID of the drawable to load
     * @return The loaded Drawable, or null
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // Can return null, as @Nullable marks, so callers must check the result before using it.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
