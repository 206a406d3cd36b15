// Stand-in for the support library's LRU cache: it hands the work on to android.util.LruCache.
package android.support.v4.c;

import android.util.LruCache;

public class f {
	private final LruCache<Object, Object> cache;

	public f(int maxSize) {
		cache = new LruCache<Object, Object>(maxSize) {
			@Override
			protected int sizeOf(Object key, Object value) {
				return c(value);
			}
		};
	}

	/** Gets the entry for key, or null. */
	public final Object a(Object key) {
		return cache.get(key);
	}

	/** Puts value under key, and gives the value that it replaced. */
	public final Object a(Object key, Object value) {
		return cache.put(key, value);
	}

	/** Removes the entry for key, and gives it. */
	public final Object b(Object key) {
		return cache.remove(key);
	}

	/** An entry's size: 1 unless a subclass says otherwise. */
	protected int c(Object value) {
		return 1;
	}
}
