/*
 * Keeps at most ten bitmaps in this map, moving the eldest into the owner's soft-reference cache.
 */
package com.draneza.saf.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
     * LRU
     * @see SoftReference
     * @see LinkedHashMap
     */
    class ImageCacheMemoryMap extends LinkedHashMap<String, Bitmap>{
        private static final long serialVersionUID = 1L;
        final ImageCache owner;
    	ImageCacheMemoryMap(ImageCache owner,int initialCapacity, float loadFactor, boolean accessOrder) {
    		super(initialCapacity, loadFactor, accessOrder);
            this.owner = owner;
		}
		@Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // LinkedHashMap calls this after every insert; when the 11th entry arrives, the eldest
            // entry (the least recently used if accessOrder is true) goes into owner.softCache and
            // is dropped from this map.
            if(size()>10)
            {
                owner.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                return true;
            }else
            {
                return false;
            }
        }
    }
