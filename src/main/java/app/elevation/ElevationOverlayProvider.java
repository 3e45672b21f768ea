package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

import app.res.ResourceIds;

/**
 * Util class for calculating overlays to use as a surface color when styling surfaces with
 * elevation.
 */
public class ElevationOverlayProvider {

	// The alpha value on the overlay logarithmic curve when a surface has 0dp elevation.
	private static final float BASE_OVERLAY_ALPHA = 2;

	// A multiplier used to calculate alpha on the overlay logarithmic curve based on elevation.
	private static final float DEPTH_MULTIPLIER = 4.5f;

	private final boolean elevationOverlayEnabled;

	private final int overlayColor;
	private final int surfaceColor;

	private final float displayDensity;

	public ElevationOverlayProvider(@NonNull Context context) {
		// Theme values are read once and kept in final fields, so a later theme change is not
		// picked up; a new context needs a new provider. Unresolved attributes fall back to
		// disabled and transparent.
		elevationOverlayEnabled =
				MaterialAttributes.resolveBoolean(context, ResourceIds.Layout.elevationOverlayEnabled, false);
		overlayColor =
				colors.ThemeColors.getColor(context, ResourceIds.Layout.elevationOverlayColor, Color.TRANSPARENT);
		surfaceColor = colors.ThemeColors.getColor(context, ResourceIds.Layout.surfaceColor, Color.TRANSPARENT);

		// Used to turn a pixel elevation into dp before applying the curve.
		displayDensity = context.getResources().getDisplayMetrics().density;
	}

	/** Simple check to see if a certain color is the default surface color. */
	private boolean isSurfaceColor(@ColorInt int color) {
		// Alpha is forced to opaque before comparing, so a translucent color with the surface RGB
		// still counts as the surface color.
		return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
	}

	/** Returns the elevation overlay alpha as a 0-255 int based on the provided elevation. */
	public int calculateOverlayAlpha(float elevation) {
		float alphaRatio = calculateOverlayAmount(elevation);
		// An amount of 0.2 gives 51.
		return Math.round(alphaRatio * 255);
	}

	/** Returns the elevation overlay alpha as a value between 0.0-1.0 based on elevation. */
	public float calculateOverlayAmount(float elevation) {
		// A non-positive density is rejected before it can be used as a divisor. Zero or negative
		// elevation gives no overlay at all, not the 2% base value.
		if (displayDensity <= 0 || elevation <= 0) {
			return 0;
		}
		float dp = elevation / displayDensity;
		// Result is (4.5 * ln(1 + dp) + 2) percent. At 1dp this is about 5.1%, or 0.051; at 8dp it
		// is about 11.9%, or 0.119.
		float alphaValue = ((float) Math.log1p(dp) * DEPTH_MULTIPLIER + BASE_OVERLAY_ALPHA) / 100f;
		// The cap is only reached at roughly 2.9e9 dp, so it guards against extreme input.
		return Math.min(alphaValue, 1f);
	}

	/**
	 * Composite the values of the elevation overlay color on top of a surface color based on
	 * elevation.
	 *
	 * <p>The blend is done on the opaque background color, and the background's original alpha is
	 * put back on the result.
	 */
	@ColorInt
	public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
		float overlayAlphaAmount = calculateOverlayAmount(elevation);
		int backgroundAlpha = Color.alpha(backgroundColor);
		int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
		int compositeOpaqueColor =
				colors.ThemeColors.layer(backgroundColorOpaque, overlayColor, overlayAlphaAmount);
		return ColorUtils.setAlphaComponent(compositeOpaqueColor, backgroundAlpha);
	}

	/**
	 * Same as {@link #compositeOverlay(int, float)} but also adds the parent absolute elevation of
	 * the given view to the elevation.
	 */
	@ColorInt
	public int compositeOverlayWithElevation(
			@ColorInt int backgroundColor, float elevation, @NonNull View forView) {
		// Parent elevation is added before the curve is applied, so the overlay follows the total
		// Z rather than adding two separate alphas.
		float surfaceAbsoluteZValue = elevation + getParentAbsoluteElevation(forView);
		return compositeOverlay(backgroundColor, surfaceAbsoluteZValue);
	}

	/**
	 * Composite the values of the elevation overlay on top of a component's default surface color
	 * based on its elevation.
	 *
	 * <p>The overlay is only applied if it is enabled and the color passed in (ignoring its alpha)
	 * is the theme's surface color; otherwise the same color that is passed in is returned. Use
	 * {@link #compositeOverlay(int, float)} instead to apply the overlay to any color.
	 */
	@ColorInt
	public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
		// When the overlay is disabled, or the color is not the surface color, the input color is
		// returned untouched.
		if (elevationOverlayEnabled && isSurfaceColor(backgroundColor)) {
			return compositeOverlay(backgroundColor, elevation);
		}
		return backgroundColor;
	}

	/**
	 * Same as {@link #compositeOverlayIfNeeded(int, float)} but also adds the parent absolute
	 * elevation of the given view to the elevation.
	 */
	@ColorInt
	public int compositeOverlayIfNeededWithElevation(
			@ColorInt int backgroundColor, float elevation, @NonNull View forView) {
		float surfaceAbsoluteZValue = elevation + getParentAbsoluteElevation(forView);
		return compositeOverlayIfNeeded(backgroundColor, surfaceAbsoluteZValue);
	}

	/**
	 * Composite the values of the elevation overlay on top of the surface color attribute based on
	 * elevation. If the overlay is disabled then the returned color will just be the surface color
	 * without any overlay.
	 */
	@ColorInt
	public int compositeSurfaceOverlay(float elevation) {
		return compositeOverlayIfNeeded(surfaceColor, elevation);
	}

	/**
	 * Same as {@link #compositeSurfaceOverlay(float)} but also adds the parent absolute elevation
	 * of the given view to the elevation.
	 */
	@ColorInt
	public int compositeSurfaceOverlayWithElevation(float elevation, @NonNull View forView) {
		float relativeToRootSurfaceZ = elevation + getParentAbsoluteElevation(forView);
		return compositeSurfaceOverlay(relativeToRootSurfaceZ);
	}

	/** Returns the absolute elevation of the given view's parents. */
	public float getParentAbsoluteElevation(@NonNull View view) {
		return ViewUtils.getParentAbsoluteElevation(view);
	}

	@ColorInt
	public int getOverlayColor() {
		return overlayColor;
	}

	@ColorInt
	public int getSurfaceColor() {
		return surfaceColor;
	}

	public boolean isEnabled() {
		return elevationOverlayEnabled;
	}
}
