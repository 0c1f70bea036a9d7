/*
 * Records a new gesture pattern in two passes. step moves from RESET to DRAWN on a first pattern
 * of at least four cells, from DRAWN to CONFIRM on the right button, and from CONFIRM to VERIFIED
 * on a second pattern. updateViews applies each step's buttons and input state. Only VERIFIED with
 * matching patterns enables saving, which writes the pattern string to the config preferences and
 * returns RESULT_OK.
 */
package com.draneza.gesture;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.LoadingActivity;
import com.draneza.socialsecurity.R;

import java.util.ArrayList;
import java.util.List;

public class LockSetupActivity extends Activity implements
		View.OnClickListener, PatternListener {

	// 设置手势密码界面
	private final static String TAG = "LockSetupActivity";
	private final static int STEP_RESET = 1;
	private final static int STEP_DRAWN = 2;
	private final static int STEP_CONFIRM = 3;
	private final static int STEP_VERIFIED = 4;

	private LockPatternView patternView;
	private Button leftButton;
	private Button rightButton;
	private TextView backView;
	private TextView titleView;

	/**
	 * Current stage; each change is followed by updateViews so the buttons and view agree with it.
	 */
	private int step;

	/**
	 * Null means the next valid drawing is the first pass; otherwise each drawing is compared with
	 * this one.
	 */
	private List<PatternCell> firstPattern;
	private boolean patternsMatch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_setup);

		patternView = (LockPatternView) findViewById(R.id.lock_pattern);
		patternView.setPatternListener(this);

		leftButton = (Button) findViewById(R.id.left_btn);
		rightButton = (Button) findViewById(R.id.right_btn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("设置手势密码");

		backView = (TextView)findViewById(R.id.tvBack);
		backView.setOnClickListener(this);

		step = STEP_RESET;
		updateViews();
	}

	private void updateViews() {
		switch (step) {
		case STEP_RESET:
			leftButton.setText(R.string.cancel);
			rightButton.setText("");
			rightButton.setEnabled(false);
			// Discarding the first pattern makes the next drawing start over as the first pass.
			firstPattern = null;
			patternsMatch = false;
			patternView.clearPattern(); //重置
			patternView.enableInput(); //使可以触摸
			break;
		case STEP_DRAWN:
			leftButton.setText("取消");
			rightButton.setText("继续");
			rightButton.setEnabled(true);
			// Input stays off until the user continues or resets, so the first pattern cannot be
			// replaced by another drawing.
			patternView.disableInput(); //使不能触摸
			break;
		case STEP_CONFIRM:
			leftButton.setText(R.string.cancel);
			rightButton.setText("");
			rightButton.setEnabled(false);
			patternView.clearPattern();
			patternView.enableInput();
			break;
		case STEP_VERIFIED:
			leftButton.setText(R.string.cancel);
			if (patternsMatch) { //两次密码匹配
				rightButton.setText("确定");
				rightButton.setEnabled(true);
				patternView.disableInput();
			} else { //第二次密码不匹配
				rightButton.setText(""); //右键清空文字
				// A mismatch keeps step at VERIFIED with input on; the next drawing is compared
				// with firstPattern again, so only the confirmation is retried.
				patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong); //点显示错误状态并允许输入
				patternView.enableInput();
				rightButton.setEnabled(false);
			}
			break;
			default:break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// The left button cancels setup from every step except DRAWN, where it only resets so
			// the first pattern can be drawn again.
			if (step == STEP_RESET || step == STEP_CONFIRM || step == STEP_VERIFIED) {
				this.setResult(Activity.RESULT_CANCELED);  //失败返回上个界面
				this.finish();
			} else
				if (step == STEP_DRAWN) {
				step = STEP_RESET;
				updateViews();
			}
			break;
		case R.id.right_btn:
			// The right button acts only in DRAWN and VERIFIED, and in VERIFIED it is enabled only
			// when patternsMatch, so a saved pattern was drawn twice.
			if (step == STEP_DRAWN) {
				step = STEP_CONFIRM;
				updateViews();
			}
			else if( step == STEP_VERIFIED){
				// 手势密码设置成功，将手势密码保存回配置文件
				SharedPreferences preferences = getSharedPreferences(LoadingActivity.CONFIG_NAME, MODE_PRIVATE);
				// Stored with patternToString under the key LockActivity reads, replacing any
				// earlier pattern.
				preferences.edit().putString(LoadingActivity.CONFIG_NAME, LockPatternView.patternToString(firstPattern)).commit();
				Toast.makeText(LockSetupActivity.this, "设置好手势密码", Toast.LENGTH_SHORT).show();
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;
		case R.id.tvBack:
			setResult(Activity.RESULT_CANCELED);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPatternStart() {
		Log.d(TAG, "onPatternStart");
	}

	@Override
	public void onPatternCleared() {
		Log.d(TAG, "onPatternCleared");
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
		Log.d(TAG, "onPatternCellAdded");
	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		Log.d(TAG, "onPatternDetected");
		// 限制手势的点的个数
		if(pattern.size() < 4){
			Toast.makeText(this, "至少连接4个点，请重试", Toast.LENGTH_LONG).show();
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			return;
		}
		if (firstPattern == null) {
			// A copy is kept so later changes to the list passed in do not alter the stored first
			// pattern.
			firstPattern = new ArrayList<PatternCell>(pattern);
			step = STEP_DRAWN;
			updateViews();
		} else {
			Log.d(TAG, "choosePattern size = " + firstPattern.size());
			Log.d(TAG, "pattern size = " + pattern.size());
			if (firstPattern.equals(pattern)) {
				Log.d(TAG, "pattern size = " + pattern.size());
				patternsMatch = true;
			} else {
				patternsMatch = false;
			}
			step = STEP_VERIFIED;
			updateViews();
		}
	}
}
