package com.beldeto.kidsgame;

import android.graphics.Bitmap;
import android.os.Build;

final class BitmapLruCache extends android.support.v4.c.f {

	BitmapLruCache(int maxCacheSize) {
		super(maxCacheSize);
	}

	/**
	 * Entries are sized in bytes, so maxCacheSize is a byte budget. For example, a 100×100
	 * ARGB_8888 bitmap counts as 40000.
	 */
	@Override
	protected final int c(Object value) {
		Bitmap bitmap = (Bitmap) value;
		// getByteCount() exists only from API 12 on
		return Build.VERSION.SDK_INT >= 12 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
	}

}
