/*
 * On message 0, stores msg.obj as the fragment's AddPersDeclQueryResp. Only when that object is
 * not null does it fill the form and show the content layout; a null object leaves the layout
 * untouched, and any other what is ignored.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.AddPersDeclQueryResp;

class AddPersDeclHandler extends Handler {
	final  AddPersDeclFragment fragment;
	
    AddPersDeclHandler( AddPersDeclFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	fragment.queryResp = (AddPersDeclQueryResp)msg.obj;
            	if(fragment.queryResp != null){
            		fragment.fillForm();
            		fragment.contentLayout.setVisibility(View.VISIBLE);
            	}
                break;
        }
    }
}
