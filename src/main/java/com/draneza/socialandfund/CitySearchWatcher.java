/*
 * Rebuilds the activity's filtered list allCities from the full list cities after every edit of
 * the search text.
 */
package com.draneza.socialandfund;

import android.text.Editable;
import android.text.TextWatcher;

import com.draneza.saf.utils.PinyinUtils;
import com.draneza.socialandfund.bean.EntityCity;

class CitySearchWatcher implements TextWatcher {

	CitySearchWatcher(CityListActivity a) {
		this.activity = a;
	}

	public void afterTextChanged(Editable s) {
		activity.allCities.clear();
		// Null or empty text restores every city.
		if (s == null || s.length() < 1) {
			for (EntityCity city : activity.cities) {
				activity.allCities.add(city);
			}
			return;
		}

		String inputStr = s.toString().toLowerCase();
		for (int i = 0; i < activity.cities.size(); i++) {
			EntityCity city = activity.cities.get(i);
			// Input made only of CJK ideographs matches any city whose name contains it as a
			// substring. Input made only of ASCII letters matches by prefix of the full or the
			// short pinyin. Any other input, such as digits or mixed text, leaves the list empty.
			if (inputStr.matches("[\u4e00-\u9fa5]+")) {
				// 中文
				if (city.getCityName().contains(inputStr)) {
					activity.allCities.add(city);
				}
			} else if (inputStr.matches("^[A-Za-z]+$")) {
				// 英文
				String cityFlp = city.getCityFullPy().toLowerCase();
				String citySimpleFlp = city.getCitySimplePy().toLowerCase();
				inputStr = PinyinUtils.toPinyin(inputStr);
				if (cityFlp.startsWith(inputStr)) {
					activity.allCities.add(city);
				}
				// The contains check keeps a city that matches both pinyin forms from being added
				// twice.
				if (citySimpleFlp.startsWith(inputStr) && !activity.allCities.contains(city)) {
					activity.allCities.add(city);
				}
			}
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	final CityListActivity activity;

}
