/*
 * Adds percentage sizing on top of the screen metrics inherited from DisplayUtil.
 */
package service.vcat.smartro.com.utility;

import android.content.Context;

import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

/**
 * Screen sizes and dp conversion for views built in code. dpToPx, getScreenWidth,
 * getScreenHeight, getOrientation and the ORIENTATION_ values are DisplayUtil's.
 */
public class ViewUtils extends DisplayUtil {

	/**
	 * percent of the screen width in pixels, e.g. 90 gives nine tenths of it.
	 */
	public static int percentOfWidth(int percent, Context context) {
		// Multiplies before dividing so small percents keep their precision: 1080 pixels at 90
		// gives 972, and any remainder is dropped.
		return getScreenWidth(context) * percent / 100;
	}

	public static int percentOfHeight(int percent, Context context) {
		return getScreenHeight(context) * percent / 100;
	}
}
