/*
 * Builds a three-page swipeable introduction screen. onCreate sets the layout. initView inflates
 * the three page layouts into a list and checks the first indicator button. initData hands that
 * list to a GuidePagerAdapter on the pager, and initListener attaches page-change, touch and click
 * listeners, each given this activity. The order matters: initData needs the filled page list, and
 * initListener needs jumpButton, which only initView assigns.
 */
package com.draneza.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.draneza.saf.BaseActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

import java.util.ArrayList;

/**
 * Title: GuideActivity.java<br>
 * Description:引导页初始化
 * 
 */
public class GuideActivity extends BaseActivity {
	//填充控件
	ViewPager pager;
	/**
	 * The touch listener reads these package-visible fields directly through its activity
	 * reference.
	 */
	RadioGroup indicator;
	private LayoutInflater inflater;
	private RelativeLayout page1, page2, page3;
	private ArrayList<RelativeLayout> pages;
	private static final int pageCount = 3;
	/**
	 * Entry i is the indicator button for page position i; the first entry is checked at start.
	 */
	static final int[] radioButtonIds ={R.id.rb_1, R.id.rb_2, R.id.rb_3};
	private Intent mainIntent;
	private Button jumpButton;

	/**
	 * 初始化上下文Activity对象以及布局文件生产对象 <br>
	 * 第一个pageView布局对象 <br>
	 * 第二个pageView布局对象<br>
	 * 第三个pageView布局对象 <br>
	 * pages是生成的布局对象集合<br>
	 * @see com.draneza.saf.BaseActivity#initView()
	 */
	@Override
	public void initView() {
		// These lookups only work after setContentView has installed activity_guide.
		pager = (ViewPager) findViewById(R.id.guide_vp);
		indicator = (RadioGroup) findViewById(R.id.guide_indicator);
		pages = new ArrayList<RelativeLayout>();
		inflater = LayoutInflater.from(this);
		page1 = (RelativeLayout) inflater.inflate(R.layout.guide_01, null);
		page2 = (RelativeLayout) inflater.inflate(R.layout.guide_02, null);
		page3 = (RelativeLayout) inflater.inflate(R.layout.guide_03, null);
		//给布局文件中的控件赋值
		jumpButton = (Button) page3.findViewById(R.id.btn_jump);
		// List order is page order, so page3, with the jump button, sits at position 2.
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		//默认第一个button被选中
		indicator.check(radioButtonIds[0]);
	}

	/**
	 * 设置监听引导页的滑动切换事件的监听 <br>
	 * 设置引导页面的touch事件 <br>
	 * 设置跳转主页面跳转按钮的普通监听事件 <br>
	 * @see com.draneza.saf.BaseActivity#initListener()
	 */
	@Override
	public void initListener() {
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		pager.setOnTouchListener(new GuideTouchListener(this));
		jumpButton.setOnClickListener(new GuideFinishListener(this));
	}

	/**
	 * 初始化主页面的intent<br>
	 * 给ViewPager设置适配器GuidePagerAdapter<br>
	 * @see com.draneza.saf.BaseActivity#initData()
	 */
	@Override
	public void initData() {
		mainIntent = new Intent(this, MainActivity.class);
		GuidePagerAdapter pageAdapter = new GuidePagerAdapter(pages);
		pager.setAdapter(pageAdapter);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initView();
		initData();
		initListener();
	}

}
