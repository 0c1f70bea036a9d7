/*
 * Checks how ImageCache finds a bitmap. A first display downloads it from the stub and writes a
 * file under ApiConstants.cacheDir. A second display returns the same instance from memory. After
 * removeBitmap, the file is read instead of the server. All tests share one cache instance, so
 * setup clears its disk cache and each test removes or adds its own keys.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.draneza.AppTestBase;
import com.draneza.saf.constant.ApiConstants;
import com.draneza.saf.utils.ImageCache;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The image cache: the server, then memory, then files under ApiConstants.cacheDir. */
public class ImageCacheTest extends AppTestBase {

	private ImageCache cache;

	@Before
	public void sdCard() {
		// a phone with its SD card in, where the app's folder already exists
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The cache writes under cacheDir, so its parent folder is created here, as on a phone
		// where the app's folder exists.
		new File(ApiConstants.cacheDir).getParentFile().mkdirs();
		cache = ImageCache.getInstance((AppBean) RuntimeEnvironment.getApplication());
		// The cache instance outlives a test; clearing its files makes every disk check start
		// empty.
		cache.clearDiskCache();
	}

	private int downloads(String path) {
		// This counts requests over the whole run, so tests compare against a count taken first.
		return Collections.frequency(stub.requests(), path);
	}

	private static Bitmap shown(ImageView view) {
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void loadsFromServerThenMemoryThenDisk() {
		String url = "http://127.0.0.1:" + stub.port() + "/images/notice.png";
		// Dropping the URL from memory makes the first display go to the server, even if an
		// earlier test loaded it.
		cache.removeBitmap(url);
		int before = downloads("/images/notice.png");

		ImageView fromServer = new ImageView(RuntimeEnvironment.getApplication());
		// A null bitmap is ignored, so only a real image marks the download as done.
		BitmapCallback show = (bitmap, u) -> {
			if (bitmap != null) {
				fromServer.setImageBitmap(bitmap);
			}
		};
		cache.display(url, show, false);
		waitUntil("the downloaded image", () -> shown(fromServer) != null);
		assertEquals(before + 1, downloads("/images/notice.png"));
		assertTrue(new File(ApiConstants.cacheDir, "notice.png").exists());

		ImageView fromMemory = new ImageView(RuntimeEnvironment.getApplication());
		cache.display(url, (bitmap, u) -> fromMemory.setImageBitmap(bitmap), false);
		// The same instance shows that the second display was answered from memory at once.
		assertSame(shown(fromServer), shown(fromMemory));

		cache.removeBitmap(url);
		ImageView fromDisk = new ImageView(RuntimeEnvironment.getApplication());
		cache.display(url, (bitmap, u) -> fromDisk.setImageBitmap(bitmap), true);
		assertNotNull(shown(fromDisk));
		// A different instance, decoded from the cached file.
		assertNotSame(shown(fromServer), shown(fromDisk));
		idle();
		// Idling lets any late download show up; the count is still one more than before.
		assertEquals(before + 1, downloads("/images/notice.png"));
	}

	@Test
	public void evictedImagesStayUsable() {
		// the sixth image pushes the least recently used out of the strong cache into the soft one
		Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cache.saveBitmap("http://img.example/e0.png", first);
		for (int i = 1; i <= 5; i++) {
			cache.saveBitmap("http://img.example/e" + i + ".png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		}
		// After five newer saves, the first key still returns the very same bitmap, and it has not
		// been recycled.
		Bitmap again = cache.loadBitmap("http://img.example/e0.png");
		assertSame(first, again);
		assertFalse(again.isRecycled());

		// a miss leaves nothing behind that breaks a later eviction (or the saving that caused it)
		assertNull(cache.loadBitmap("http://img.example/missing.png"));
		for (int i = 6; i <= 10; i++) {
			cache.saveBitmap("http://img.example/e" + i + ".png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		}
		// Five more saves after a miss still write their files, up to the last one.
		assertTrue(new File(ApiConstants.cacheDir, "e10.png").exists());
	}
}
