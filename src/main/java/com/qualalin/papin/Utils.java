/*
 * Static dp-to-pixel helpers that MainAward uses for its layout sizes.
 */
package com.qualalin.papin;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Utils {
	public static int dpToPx(Context mContext, int value) {
		return convertDpToPixel(mContext, value);
	}

	/**
	 * Integer math, densityDpi * dp / 160, truncated: at 480 dpi, 28 dp becomes 84 px. If the
	 * resources cannot be read, dp is returned unchanged.
	 */
	public static int convertDpToPixel(Context context, int dp) {
		int px = dp;
		try {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			px = metrics.densityDpi * dp / 160;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return px;
	}
}
