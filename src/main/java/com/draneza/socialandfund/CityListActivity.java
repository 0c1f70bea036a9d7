/*
 * Lists the cities of one province, named by the "province" extra, with a letter sidebar for
 * jumping through the list. The province list comes from the AreaHolder cache for the current
 * service. onCreate finds the matching province, binds its cities to CityListAdapter and records,
 * for each sort key, the first list position where it appears. confirmExit then adds two floating
 * text views to the window manager and hands them, the list and that index map to
 * MyLetterListView. onDestroy removes the two views, and back returns to a new CityActivity.
 */
package com.draneza.socialandfund;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.socialandfund.adapter.CityListAdapter;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialsecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

public class CityListActivity extends BaseActivity implements View.OnClickListener {
	private TextView backView;
	private TextView titleView;
	private ListView cityListView;
	private String province;
	private String provinceCode;
	private WindowManager windowManager;// 窗口管理者
	private TextView overlayLetterView;
	TextView overlayNameView;
	List<EntityCity> cities;
	Handler handler = new Handler();
	HideLetterTask overlayHandler = new HideLetterTask(this);
	float touchX = 0;
	float touchY = 0;
	private HashMap<String, Integer> letterIndex;// 存放存在的汉语拼音首字母和与之对应的列表位置
	MyLetterListView letterListView;
	int screenWidth = 0;
	int screenHeight = 0;
	Vector<String> sortKeys = new Vector<String>();

	int pendingIndex = 0;
	List<EntityCity> allCities;

	/**
	 * Returns the upper-cased first character when the trimmed name starts with an ASCII letter,
	 * and "#" otherwise; null or blank names also give "#". For example, "beijing" gives "B" and
	 * "1st" gives "#".
	 */
	final String getSortLetter(String name) {
		String letter = "#";
		if (name == null) {
			return letter;
		}
		if (name.trim().length() == 0) {
			return letter;
		}
		char c = name.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			letter = (c + "").toUpperCase();
		}
		return letter;
	}

	private void confirmExit() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayLetterView = (TextView) inflater.inflate(
				R.layout.letter_overlay, null);
		overlayLetterView.setVisibility(View.INVISIBLE);
		// Both overlays share these parameters: wrap-content size, not touchable and not
		// focusable, so touches pass through to the list underneath, with a translucent pixel
		// format.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Each overlay is added to the window while invisible, so nothing shows until it is made
		// visible.
		windowManager.addView(overlayLetterView, lp);

		overlayNameView = (TextView) inflater.inflate(R.layout.letter_overlay_name, null);
		overlayNameView.setVisibility(View.INVISIBLE);
		windowManager.addView(overlayNameView, lp);
		
		// The sidebar gets the list, both overlays, the first-position map and the window manager,
		// and itself starts invisible.
		letterListView.setListView(cityListView);
		letterListView.setTextViews(overlayLetterView, overlayNameView);
		letterListView.setLetterPositions(letterIndex);
		letterListView.setWindowManager(windowManager);
		letterListView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch records its coordinates and the current display size in package-visible
		// fields before normal dispatch continues.
		touchX = ev.getX();
		touchY = ev.getY();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void initData() {
		titleView.setText("城市选择");
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		backView = (TextView) findViewById(R.id.tvBack);
		cityListView = (ListView) findViewById(R.id.lvCity);
		letterListView = (MyLetterListView) findViewById(R.id.viewLetter);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		letterIndex = new HashMap<String, Integer>();
		allCities = new ArrayList<EntityCity>();

		cityListView.setItemsCanFocus(false);
		cityListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// The scroll listener is a separate class that receives this activity.
		cityListView.setOnScrollListener(new CityListScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_city);
		this.initView();
		this.initData();
		this.initListener();

		List<EntityProvince> provinceList = null;

		// The AreaHolder cache for the service must already be filled, as CityActivity does. If
		// selectedCode matches neither default, provinceList stays null and no city list is found.
		if (AreaHolder.selectedCode == AreaHolder.defaultCodeB) {
			provinceList = AreaHolder.provinceRsp.getProvinceList();
		} else if (AreaHolder.selectedCode == AreaHolder.defaultCodeA) {
			provinceList = AreaHolder.cityRsp.getProvinceList();
		}

		String intentProvinceName = this.getIntent().getStringExtra("province");
		if (provinceList != null && provinceList.size() > 0) {
			for (int i = 0; i < provinceList.size(); i++) {
				EntityProvince entityProvince = provinceList.get(i);
				// The "province" extra must be present, since equals is called on it. If two
				// provinces share a name, the last match wins.
				if (intentProvinceName.equals(entityProvince.getProvinceName())) {
					province = entityProvince.getProvinceName();
					provinceCode = entityProvince.getProvinceCode();
					cities = entityProvince.getCityList();
				}
			}
		}
		CityListAdapter adapter = new CityListAdapter(this, province, provinceCode,
				cities);
		cityListView.setAdapter(adapter);
		cityListView.setDivider(null);

		// A province must have matched, because cities is read here. Only the first position of
		// each sort key is kept; keys A, A, B give A→0 and B→2.
		for (int j = 0; j < cities.size(); j++) {
			allCities.add(cities.get(j));
			String sortKey = cities.get(j).getSortKey();
			sortKeys.add(sortKey);
			if (!letterIndex.containsKey(sortKey)) {
				letterIndex.put(sortKey, j);
			}
		}
		confirmExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlays are removed here because confirmExit added them during onCreate.
		windowManager.removeView(overlayLetterView);
		windowManager.removeView(overlayNameView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always starts a new CityActivity and finishes this screen; the key is still
			// passed to super.
			Intent intent = new Intent(this, CityActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
