/*
 * LRU cache of bitmaps keyed by string that charges each entry its byte size, so the limit passed
 * to the constructor is a byte budget.
 */
package com.beldeto.kidsgame;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache(int maxCacheSize) {
		super(maxCacheSize);
	}

	@Override
	protected final int sizeOf(String key, Bitmap bitmap) {
		// getByteCount() exists only from API 12 on
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
	}

}
