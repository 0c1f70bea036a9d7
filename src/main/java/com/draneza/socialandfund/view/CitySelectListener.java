package com.draneza.socialandfund.view;

/**
 * 城市结果监听器,主要目的是响应城市选择结果
 */
public interface CitySelectListener {
	/**
	 * 城市选择完毕后触发本方法
	 * @param code
	 *            城市编码
	 * @param name
	 *            城市名称
	 */
	public void onCitySelected(String code, String name);
}
