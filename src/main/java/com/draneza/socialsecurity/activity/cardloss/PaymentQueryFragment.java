/*
 * Lets the user choose a start month and an end month and then open the payment detail list. Both
 * fields start three months apart and end at the current month. The first date picked moves the
 * other field so the span stays three months. Each text field has its own TextDatePickerDialog
 * that reports back through onDateSelected. QueryClickListener checks the range before it opens
 * PaymentDetailFragment.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialandfund.view.TextDatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

import java.util.Calendar;
import java.util.Date;

/**
 * 社保缴费明细查询界面
 */
public class PaymentQueryFragment extends BaseFragment implements
        DateSelectListener {

    /**
     * This is the message code that QueryDateHandler handles.
     */
    public static final int MODE_DATE = 1;

    @ViewInject(id = R.id.rl_query)
    protected RelativeLayout queryLayout;
    @ViewInject(id = R.id.tv_beginDate)
    TextView beginDateText;
    @ViewInject(id = R.id.tv_endDate)
    TextView endDateText;

    private Calendar calendar;
    private TextDatePickerDialog beginPicker, endPicker;
    private int viewRecreated = 0;
    /**
     * The first onDateSelected call that gets through sets this to false, and this class never
     * sets it back, so only the first pick moves the other field.
     */
    private boolean pickerIdle = true;

    /**
     * 点击日期选择控件触发的事件所传递的值目标，0表示起始日期，1表示结束日期
     */
    int pickTarget;

    private Handler handler = new QueryDateHandler(this);

    @Override
    public void onDateSelected(View target, Calendar c) {
        switch (target.getId()) {
            case R.id.tv_beginDate:
                if (pickerIdle) {
                    pickerIdle = false;
                    // The end month becomes three months after the chosen start, but never later
                    // than now. A start chosen four months ago gives an end one month ago. A start
                    // chosen last month would put the end in the future, so the end becomes the
                    // current month instead.
                    c.add(Calendar.MONTH, 3);
                    Calendar tmp = Calendar.getInstance();
                    tmp.setTimeInMillis(System.currentTimeMillis());
                    if (c.getTime().after(tmp.getTime())) {
                        endDateText.setText(DateUtils.formatDate(tmp.getTime(), "yyyy-MM"));
                        endPicker.setDate(tmp.get(Calendar.YEAR), tmp.get(Calendar.MONTH), tmp.get(Calendar.DAY_OF_MONTH));
                    } else {
                        endDateText.setText(DateUtils.formatDate(c.getTime(), "yyyy-MM"));
                        endPicker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    }
                }
                break;
            case R.id.tv_endDate:
                if (pickerIdle) {
                    pickerIdle = false;
                    // The start month becomes three months before the chosen end, with no
                    // clamping.
                    c.add(Calendar.MONTH, -3);
                    beginDateText.setText(DateUtils.formatDate(c.getTime(), "yyyy-MM"));
                    beginPicker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                }
                break;
        }
    }

    @Override
    public void initData() {
        if (viewRecreated != 1) {
            // The same Calendar is passed to the end picker while it holds now, and then it is
            // moved back three months for the start picker.
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            endPicker = new TextDatePickerDialog(activity, calendar, endDateText, "yyyy-MM", Calendar.MONTH, this);
            Date currentTime = calendar.getTime();
            endDateText.setText(DateUtils.formatDate(currentTime, "yyyy-MM"));
            calendar.add(Calendar.MONTH, -3);
            beginPicker = new TextDatePickerDialog(activity, calendar, beginDateText, "yyyy-MM", Calendar.MONTH, this);
            Date beginTime = calendar.getTime();
            beginDateText.setText(DateUtils.formatDate(beginTime, "yyyy-MM"));
        }
    }

    @Override
    public void initListener() {
        // This fragment handles clicks on both text fields and opens the matching picker in
        // onClick.
        beginDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        queryLayout.setOnClickListener(new QueryClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_beginDate:
                beginPicker.show();
                break;
            case R.id.tv_endDate:
                endPicker.show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On reuse the picker setup in initData is skipped and the chosen dates are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zhejiang_detail_query, container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getRootView();
            parent.removeAllViews();
            container.removeAllViews();
            viewRecreated = 1;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
    }
}
