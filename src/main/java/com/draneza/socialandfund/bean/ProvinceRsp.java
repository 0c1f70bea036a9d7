/*
 * Serializable result of a province query, holding the provinces together with their nested
 * cities.
 */
package com.draneza.socialandfund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询省份返回结果
 */
public class ProvinceRsp implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<EntityProvince> provinceList;

	public List<EntityProvince> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<EntityProvince> provinceList) {
		this.provinceList = provinceList;
	}
}
