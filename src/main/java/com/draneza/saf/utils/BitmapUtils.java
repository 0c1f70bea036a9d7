/*
 * Converts between PNG-encoded byte arrays and Bitmaps for the image cache. Both directions return
 * null instead of throwing when the input is empty or undecodable, or when compression fails.
 */
package com.draneza.saf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeBitmap(byte[] bitmapData) {
        Bitmap bitmap = null;
        try {
        	if (bitmapData != null && bitmapData.length != 0) {
            	bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            }
        } catch (Exception ex) {
        	
        }
        return bitmap;
    }
    
    public static byte[] encodeBitmap(Bitmap bitmap) {
        byte[] result = null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            // Quality 100 is ignored for lossless PNG, so the output size depends only on the
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            result = os.toByteArray();
        } catch (Exception ex) {
            
        } finally {
            try {
                if(os != null)
                    os.close();
            } catch (Exception ex) {
                
            }
        }
        return result;
    }
}
