/*
 * Reads density, orientation and pixel size from the context's current resources on every call and
 * keeps no state of its own, so results follow configuration changes.
 */
package service.vcat.smartro.com.vcat.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 *	화면 크기와 방향, dp 변환을 위한 유틸 클래스
 *
 */
public class DisplayUtil {
	/** 가로 방향 (Configuration.ORIENTATION_LANDSCAPE) */
	public static final int ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;
	/** 세로 방향 (Configuration.ORIENTATION_PORTRAIT) */
	public static final int ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;

	/**
	 * dp 값을 현재 화면 밀도의 pixel 값으로 변환한다.
	 * @param dp dp 값
	 * @param context Context
	 * @return pixel 값 (반올림)
	 */
	public static int dpToPx(float dp, Context context) {
		// Example: 16 dp at density 1.5 gives 24 px, and 10.5 dp at density 1.5 gives 15.75, which
		// rounds to 16.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 현재 화면 방향을 반환한다.
	 * @param context Context
	 * @return ORIENTATION_LANDSCAPE 또는 ORIENTATION_PORTRAIT
	 */
	public static int getOrientation(Context context) {
		// The configuration value is returned unchanged, so callers compare it with the two
		// constants above.
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * 화면의 가로 pixel 수를 반환한다.
	 * @param context Context
	 * @return 가로 pixel
	 */
	public static int getScreenWidth(Context context) {
		// These metrics follow the current orientation, so the width and height values swap after
		// a rotation.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/**
	 * 화면의 세로 pixel 수를 반환한다.
	 * @param context Context
	 * @return 세로 pixel
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
