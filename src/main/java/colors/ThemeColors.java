/*
 * Static wrappers that pass theme attribute lookups and color compositing straight to
 * MaterialColors; no state is kept.
 */
package colors;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Theme color lookups; the material library's MaterialColors does the work.
 */
public final class ThemeColors {

	/**
	 * Private so the class is never instantiated.
	 */
	private ThemeColors() {
	}

	/**
	 * The color the theme gives for attr, or defaultColor when the theme does not set it.
	 */
	public static int getColor(Context context, int attr, int defaultColor) {
		return MaterialColors.getColor(context, attr, defaultColor);
	}

	/**
	 * overlayColor composited over backgroundColor at overlayAlpha (0 to 1) times the overlay's own
	 * alpha.
	 */
	public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
		// With overlayAlpha 0 the overlay's alpha becomes 0 and the result is backgroundColor;
		// with 1 the overlay keeps its own alpha.
		return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
	}
}
