package com.draneza.socialsecurity.bean;

import android.support.v4.app.Fragment;

/**
 * One page of the fragment stack (UserSession.fragments): the fragment, the tag it is added
 * under, and the title the title bar shows for it.
 */
public class FragmentBean {

	private Fragment fragment;
	private String TAG;
	private String title;

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public String getTAG() {
		return TAG;
	}

	public void setTAG(String TAG) {
		this.TAG = TAG;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
