package com.cn.telvalio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {
	private static final int ICON_SIZE = 200;

	/** Scales an account picture down so its longer side is at most ICON_SIZE pixels. */
	public static Bitmap getCompressBitmapIcon(Bitmap image) {
		int longer = Math.max(image.getWidth(), image.getHeight());
		// A picture that is already small enough comes back as the same object, not a copy.
		if (longer <= ICON_SIZE) {
			return image;
		}
		float scale = (float) ICON_SIZE / longer;
		// 800x600 scales by 0.25 to 200x150. Math.max keeps a very thin side at 1 pixel, since
		// createScaledBitmap rejects 0.
		return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
				Math.max(1, Math.round(image.getHeight() * scale)), true);
	}

	/** Draws a view that is not on screen (e.g. an inflated map marker) into a new bitmap. */
	public static Bitmap getBitmap(View view) {
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// A view with no content measures 0, and createBitmap rejects a zero size, so each side is
		// at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
