/*
 * Reads the device id through the Android telephony service held by a stored Context, substituting
 * a fixed string when the system reports none.
 */
package com.draneza.saf.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    /**
     * Set once by the constructor and read on each getDeviceId call.
     */
    Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     *  Returns the device id, or a fixed default when it is unavailable
     */
    public String getDeviceId() {
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mdeviceId;
        if(mTm.getDeviceId() != null){
            mdeviceId = mTm.getDeviceId();
        }else{
        		// The method never returns null: a null id is replaced by this constant.
        		mdeviceId = "01012571";
        }
       return mdeviceId;
        
    }
}
