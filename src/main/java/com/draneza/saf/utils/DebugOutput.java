package com.draneza.saf.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugOutput {
    public final static int TOAST = 0;
    public final static int LOG = 1;
    
    /**
     * Global switch, off by default (a debug run starts with -Dsaf.debug=true). While it is false,
     * every message is dropped.
     */
    public static boolean debugEnabled = Boolean.getBoolean("saf.debug");
    
    /**
     * A null message, or a category other than TOAST or LOG, is ignored. Toasts need a thread with
     * a Looper.
     */
    public static void showDebugMessage(Context context, int category, String tag, String msg) {        
        if (debugEnabled && msg != null) {
            if (TOAST == category) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        
            } else if (LOG == category) {
                Log.i(tag, msg);                
            }
        }
    }
}
