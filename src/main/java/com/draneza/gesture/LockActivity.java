/*
 * Verifies the gesture pattern saved under LoadingActivity.CONFIG_NAME. onCreate decodes it with
 * LockPatternView.stringToPattern and registers this activity as the view's PatternListener, and
 * each finished drawing arrives in onPatternDetected. A match returns RESULT_OK. A mismatch shows
 * the wrong state, which LockHandler clears after 500 ms, until the fifth miss returns
 * RESULT_CANCELED. Both buttons also cancel.
 */
package com.draneza.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.LoadingActivity;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.socialsecurity.R;

import java.util.List;

public class LockActivity  extends Activity implements PatternListener{

	// 手势密码界面

	private final static String TAG = "LockActivity";


	private List<PatternCell> pattern;
	LockPatternView patternView;

	private TextView backView;
	private TextView titleView;

	private Button leftButton;
	private Button rightButton;

	/**
	 * Counts mismatches for this instance only; each launch starts again at 0.
	 */
	private int errorCount = 0;
	Handler handler = new LockHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences(LoadingActivity.CONFIG_NAME, MODE_PRIVATE);
		String patternString = preferences.getString(LoadingActivity.CONFIG_NAME, null);
		// With no stored pattern the activity finishes without setting a result, so the caller
		// receives Activity's default RESULT_CANCELED.
		if(patternString == null){
			DebugOutput.showDebugMessage(null, DebugOutput.LOG, "saf", "LockActivity：patternString为空");
			this.finish();
		}else{
			pattern = LockPatternView.stringToPattern(patternString);
			setContentView(R.layout.activity_lock);
			patternView = (LockPatternView)findViewById(R.id.lock_pattern);
			patternView.setPatternListener(this);

			backView = (TextView)findViewById(R.id.tvBack);
			backView.setVisibility(View.GONE);

			titleView = (TextView)findViewById(R.id.tvTitle);
			titleView.setText("手势密码验证");


			leftButton = (Button)findViewById(R.id.left_btn);
			leftButton.setOnClickListener(new LeftButtonListener(this));
			rightButton = (Button)findViewById(R.id.right_btn);
			rightButton.setOnClickListener(new RightButtonListener(this));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽后退键
		if (keyCode  == KeyEvent.KEYCODE_BACK) {
			// Back does not leave the check: it brings the home screen forward and consumes the
			// key, so this activity stays in the task and no result is delivered.
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/******
	 * 	当添加点的时候
	 */
	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
		Log.d("saf", "LockActivity   onPatternCellAdded");
		Log.e("saf", "LockActivity" + pattern.size());
	}

	/******
	 * 	当添加点开始的时候
	 */
	@Override
	public void onPatternStart() {
		Log.d(TAG, "onPatternStart");
	}

	/******
	 * 	当添加点解除的时候
	 */
	@Override
	public void onPatternCleared() {
		Log.d(TAG, "onPatternCleared");
	}

	/******
	 * 	当添加点检测的时候
	 */
	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		Log.d(TAG, "onPatternDetected");
		// List.equals compares size and each cell in order, so the same cells drawn in another
		// order fail.
		if(pattern.equals(this.pattern)){
			// 验证成功
			setResult(RESULT_OK);
			finish();
		}else{
			// 手势密码错误
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// For example, the first miss makes errorCount 1 and the toast reports 4 tries left;
			// the fifth miss reaches 5 and cancels.
			errorCount ++ ;
			if(errorCount < 5 ){
				Toast.makeText(LockActivity.this, "密码错误，还可以再输入" + (5 - errorCount) + "次", Toast.LENGTH_SHORT).show();
				// Message 0 keeps the wrong state visible for 500 ms before LockHandler clears the
				// view and re-enables input.
				handler.sendEmptyMessageDelayed(0, 500);
			}else{
				//  手势密码错误达到五次，返回取消结果
				Toast.makeText(LockActivity.this, "您输错密码的次数太多，请重新登录", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}
}
