/*
 * Serializable holder for one city: its code, name, two name spellings and a sort key.
 * ApiHelper.sortCities fills cityFullPy and citySimplePy from PinyinUtils when they are empty and
 * sets sortKey, which CityComparator uses to order cities.
 */
package com.draneza.socialandfund.bean;

import java.io.Serializable;

public class EntityCity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityCode;
	private String cityName;
	private String cityFullPy;
	private String citySimplePy;
	/**
	 * Either one uppercase ASCII letter or "#", as built by ApiHelper.sortIndex; sortCities leaves
	 * it untouched when the city name is null or empty.
	 */
	private String sortKey;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityFullPy() {
		return cityFullPy;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCitySimplePy() {
		return citySimplePy;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityFullPy(String cityFullPy) {
		this.cityFullPy = cityFullPy;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCitySimplePy(String citySimplePy) {
		this.citySimplePy = citySimplePy;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

}
