/*
 * Builds one Volley ImageLoader for the whole process. It runs on HttpRequestManager's shared
 * queue and keeps decoded bitmaps in memory, keyed by URL.
 */
package com.fennenex.utillibrary.IO;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image loader over HttpRequestManager's queue, with a small in-memory cache.
 */
public final class VolleyProvider {
    private static ImageLoader imageLoader;

    private VolleyProvider() {
    }

    /**
     * The method is synchronized, so concurrent first calls build only one loader and one cache.
     */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // android.util.LruCache counts entries here, because sizeOf returns 1 by default, so
            // at most 20 bitmaps stay and the least recently used one is evicted.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(HttpRequestManager.getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
