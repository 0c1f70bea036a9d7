/*
 * Shows a full-width popup with three buttons and forwards each click to a CityChoiceListener, one
 * callback per button. The constructor stores the context and listener before initView inflates
 * the layout, because initView needs the context. The popup never dismisses itself, so the
 * listener has to close it.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.draneza.socialsecurity.R;

@Deprecated
public class CityPopupWindow extends PopupWindow implements OnClickListener {

  private Context context;

  private Button btnGuangzhou;

  private Button btnNoGuangzhou;

  private Button btnCancel;

  /**
   * Must be non-null, since onClick calls it without a check.
   */
  private CityChoiceListener listener;

  public CityPopupWindow(Context context, CityChoiceListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;
    initView();
  }

  public void initView() {

    View view = LayoutInflater.from(context).inflate(R.layout.guangdong_city, null);
    // If inflation yields null, the buttons are never wired and the size stays unset, yet the
    // focus settings below still apply.
    if (view != null) {
      setContentView(view);

      btnGuangzhou = (Button) view.findViewById(R.id.btn_guangzhou);
      btnNoGuangzhou = (Button) view.findViewById(R.id.btn_noguangzhou);
      btnCancel = (Button) view.findViewById(R.id.btn_cancel);
      btnGuangzhou.setOnClickListener(this);
      btnNoGuangzhou.setOnClickListener(this);
      btnCancel.setOnClickListener(this);


      setWidth(LayoutParams.MATCH_PARENT);
      setHeight(LayoutParams.WRAP_CONTENT);
    }
    setFocusable(true);
    setOutsideTouchable(false);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_guangzhou:
        listener.onGuangzhouSelected();
        break;
      case R.id.btn_noguangzhou:
        listener.onNoGuangzhouSelected();
        break;
      case R.id.btn_cancel:
        listener.onCancel();
        break;

      default:
        break;
    }

  }


}
