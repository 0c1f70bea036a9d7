/*
 * Three-level image cache with asynchronous download. loadBitmap looks in a five-entry
 * access-ordered memory map, then in soft references to bitmaps evicted from it, then in a PNG
 * file on external storage named after the URL's last path segment. On a miss, display queues a
 * DownloadTask on a shared ten-thread pool, whose result goes through ImageLoadHandler into
 * saveBitmap before the callback runs. The write lock guards the memory map, and appBean's cache
 * map marks URLs whose download is in flight.
 */
package com.draneza.saf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import com.draneza.saf.AppBean;
import com.draneza.saf.BitmapCallback;
import com.draneza.saf.constant.ApiConstants;
import com.draneza.saf.httputil.HttpRequestSender;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ImageCache {
    
    /**
     * The pool is static, so at most ten downloads run at once across the process.
     */
    private static final int THREAD_COUNT = 10;
    
    private static ExecutorService executor = Executors.newFixedThreadPool(THREAD_COUNT);
    
    private static ImageCache instance;
    
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    
    // access-ordered map; evicted entries move to the soft cache
    private HashMap<String, Bitmap> memoryCache = new LinkedHashMap<String, Bitmap>(5, .75f, true) {
                  private static final long serialVersionUID = 1;

                // Runs after each put; once a put makes the size 6, the least recently used entry
                // leaves memory and is kept under a soft reference unless it is already recycled.
                @Override
                  protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                    final int threshold = 5;
                      if (size() > threshold) {
                          Bitmap bitmap = eldest.getValue();
                          String key = eldest.getKey();
                          
                          if (!bitmap.isRecycled()) {                        
                              softCache.put(key, new SoftReference<Bitmap>(bitmap));
                          }
                          return true;
                      } else {
                          return false;
                      }
                  }                           
    };
    
    /**
     * Keyed by URL; the collector may clear any value at any time, which getSoftCachedBitmap
     * handles by dropping empty references.
     */
    ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);
    
    /**
     * A Handler built without a Looper binds to the thread that constructs the cache, so that
     * thread must have a Looper and receives every download result.
     */
    final Handler handler = new ImageLoadHandler(this);
    
    AppBean appBean;
    private ImageCache(AppBean appBean) {
        this.appBean = appBean;
    }
    
    /**
     * Lazy singleton: the first call creates the cache with its appBean, and later calls return
     * that cache and ignore their argument.
     */
    public static ImageCache getInstance(AppBean appBean) {
        ImageCache cache = null;
        
        if (instance == null) {
            instance = new ImageCache(appBean);
            cache = instance;
        } else {
            cache = instance;
        }
        
        return cache;
    }

    private Bitmap getSoftCachedBitmap(String url) {
        Bitmap b = null;
        
        SoftReference<Bitmap> ref = softCache.get(url);
        if (ref != null) {
            b = ref.get();         
            // A cleared reference is removed so that the map does not keep dead keys.
            if(b == null){
                softCache.remove(url);
            }
        }            
        return b;
    }
    
    private Bitmap getMemoryCachedBitmap(String url) {
        Bitmap b = memoryCache.get(url);
        if (b != null) {
            // Removing and re-inserting places the entry at the newest end, so it is evicted last.
            memoryCache.remove(url);
            memoryCache.put(url, b);            
        }
            
        return b;
    }    
    
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        
        // The write lock is needed even for lookups, because a get on the access-ordered map
        // reorders it and a put can evict into softCache.
        writeLock.lock();
        try {
            bitmap = getMemoryCachedBitmap(url);
            if (bitmap != null) {
                return bitmap;
            }
            bitmap = getSoftCachedBitmap(url);
            if (bitmap != null) {
                return bitmap;
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The disk key is the text after the last "/": ".../img/a.png" gives "a.png", so
                // two URLs ending in the same name share one file.
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                File file = new File(ApiConstants.cacheDir + fileName);
                if (file.exists()) {
                    // An I/O or decode error here is swallowed by the outer catch, and the method
                    // then returns null.
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            // The lookup lock is released before the write lock is taken again for the put.
            writeLock.unlock();
            // Every hit is put back into memoryCache, so a soft or disk hit is promoted and may
            // push the eldest entry into softCache.
            writeLock.lock();
            if (bitmap != null)
                memoryCache.put(url, bitmap);
            writeLock.unlock(); 
        }
        
        return bitmap;
    }
    
    /**
     * Deletes the whole cache directory, including the directory itself; saveBitmap recreates it
     * with mkdirs on the next write. Memory and soft entries are kept.
     */
    public void clearDiskCache() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(ApiConstants.cacheDir);
            if (dir.exists()) {
                FileUtils.deleteDirectory(ApiConstants.cacheDir);
            }
        }
    }
    
    /**
     * A null url or bitmap is ignored. The bitmap always goes into memory, but it is written to
     * disk only when no file with that name exists, so an existing file is never replaced.
     */
    public void saveBitmap(String url, Bitmap bitmap){
        if (bitmap == null || url == null)
            return;
        
        writeLock.lock();
        try {
            memoryCache.put(url, bitmap);
            
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                File dir = new File(ApiConstants.cacheDir);
                if (!dir.exists()) 
                    dir.mkdirs();
                
                File file = new File(ApiConstants.cacheDir + fileName);
                if (file.exists()) {
                    DebugOutput.showDebugMessage(appBean, DebugOutput.LOG, "s", "文件存在");
                } else {                    
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        bos.write(BitmapUtils.encodeBitmap(bitmap));
                        bos.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A failed write deletes the partial file, so the next save retries
                        // instead of finding a truncated file.
                        file.delete();
                    } finally {
                        if(bos != null)
                            bos.close();
                    }
                }                                    
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeLock.unlock();   
        }         
    }
    
    /**
     * The callback runs once right away, with null on a miss, so the caller can show a
     * placeholder; when cachedOnly is false, a miss also starts a download whose bitmap arrives in
     * a later callback if bytes come back.
     */
    public void display(String url, BitmapCallback callback, Boolean cachedOnly) {
        Bitmap bitmap = loadBitmap(url);
        
        if (cachedOnly) {            
            callback.onBitmapReady(bitmap, url);
        } else {
            if(bitmap == null){
                callback.onBitmapReady(bitmap, url);
                // appBean.cache serves as the in-flight set: a URL already being fetched is not
                // queued again, and ImageLoadHandler removes it when the result returns.
                if(!appBean.cache.containsKey(url)){
                    HttpRequestSender request = appBean.getRequester();
                    appBean.putCached(url, request);
                    executor.execute(new DownloadTask(this, url, callback, request));
                }
            } else {
                callback.onBitmapReady(bitmap, url);
            }
        }
    }
    
    /**
     * Recycles the bitmap found in memory, or else the one in the soft map, so no view may draw it
     * afterwards; the disk file stays.
     */
    public void removeBitmap(String url){
        writeLock.lock();
        try {             
            // getMemoryCachedBitmap re-inserts a hit, which is then removed on the next line.
            Bitmap bmp = getMemoryCachedBitmap(url);
            if (bmp != null) {
                memoryCache.remove(url);
                bmp.recycle();
            }            
            else {
                bmp = getSoftCachedBitmap(url);
                if (bmp != null) {
                    softCache.remove(url);
                    bmp.recycle();
                }
            }                
        } catch (Exception e) {
            
        } finally {
            writeLock.unlock();
        }        
    }
}
