/*
 * Stand-in, in the app's stubs, for a field the app reads from Universal Image Loader's
 * BaseMemoryCache (which the real library does not have). Its value is a setting of the app - the
 * address of the featured articles on the backend - not a decoded string.
 * This class shadows the library's class of the same name; the library's default memory cache
 * (LruMemoryCache, wrapped in FuzzyKeyMemoryCache) does not use it.
 */
package com.nostra13.universalimageloader.cache.memory;

public class BaseMemoryCache {
    public static final String sss = com.balysv.materialmenu.MaterialMenuView.b_3 + "/get_featured";

    private BaseMemoryCache() {
    }
}
