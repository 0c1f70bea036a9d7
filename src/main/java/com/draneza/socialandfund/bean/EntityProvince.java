/*
 * Serializable holder for one province and its cities, laid out like EntityCity.
 * ApiHelper.sortProvinces fills provinceFullPy and provinceSimplePy from PinyinUtils when they are
 * empty and sets sortKey, which ProvinceComparator uses to order provinces.
 */
package com.draneza.socialandfund.bean;

import java.io.Serializable;
import java.util.List;

public class EntityProvince implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Nested cities of this province; sortProvinces neither reads nor sorts this list, so
	 * ApiHelper.sortCities has to be called on it separately.
	 */
	private List<EntityCity> cityList;
	private String provinceCode;
	private String provinceFullPy;
	private String provinceName;
	private String provinceSimplePy;
	/**
	 * One uppercase letter or "#"; sortProvinces leaves it unchanged when provinceName is null or
	 * empty.
	 */
	private String sortKey;
	
	
	public List<EntityCity> getCityList() {
		return cityList;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public String getProvinceFullPy() {
		return provinceFullPy;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getProvinceSimplePy() {
		return provinceSimplePy;
	}
	public String getSortKey() {
		return sortKey;
	}
	public void setCityList(List<EntityCity> cityList) {
		this.cityList = cityList;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setProvinceFullPy(String provinceFullPy) {
		this.provinceFullPy = provinceFullPy;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setProvinceSimplePy(String provinceSimplePy) {
		this.provinceSimplePy = provinceSimplePy;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

}
