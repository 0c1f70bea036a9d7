/*
 * Callbacks for the three buttons of CityPopupWindow: two city choices and cancel.
 */
package com.draneza.socialsecurity.activity.guangdong;

public interface CityChoiceListener {

  void onGuangzhouSelected();

  void onNoGuangzhouSelected();

  void onCancel();

}
