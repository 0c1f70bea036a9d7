/*
 * Base for screens hosted in FormsActivity. onCreate caches the host activity. onViewCreated then
 * binds @ViewInject views, runs initView, reads the arguments, runs initData and initListener, and
 * finally registers the fragment as the activity's result callback. Server replies reach
 * subclasses through onResult, which delegates to callback; the other hooks do nothing by default.
 */
package com.draneza.socialsecurity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneza.socialsecurity.utils.InitViewUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, com.draneza.saf.ResultCallback,
		ResultCallback {

	// 主界面activity
	public FormsActivity activity;

	// 基础的View
	protected View rootView;

	// 基础的Bundle
	protected Bundle args = new Bundle();

	public void initView() {

	}

	/**
	 * For a countdown thread: waits 100 ms, so the thread looks at the clock instead of spinning.
	 * False once this page is gone (or the wait is interrupted): the countdown then stops.
	 */
	public boolean waitWhileShown() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			return false;
		}
		return isAdded();
	}

	// 初始化数据
	public abstract void initData();

	// 初始化监听
	public abstract void initListener();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires every host to be a FormsActivity; any other host throws
		// ClassCastException here.
		activity = (FormsActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection runs first so initView and initData see bound fields. args is then replaced by
		// getArguments(), which is null when no arguments were set.
		InitViewUtil.injectFragment(this, view);
		initView();
		args = getArguments();
		
		initData();

		initListener();
		// Registered last, so this fragment only becomes the activity's receiver once its data and
		// listeners are set up.
		activity.setResultCallback(this);
	}

	@Override
	public void callback(Integer reqCode, String url, String result) {

	}

	@Override
	public void callbackBigFile(Integer reqCode, String url) {

	}

	@Override
	public void callbackByte(Integer reqCode, String url, byte[] result) {

	}

	// 增加返回键监听
	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResult(Integer reqCode, String url, String result) {
		callback(reqCode, url, result);
	}

}
