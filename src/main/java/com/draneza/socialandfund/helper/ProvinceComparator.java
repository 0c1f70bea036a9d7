/*
 * Orders EntityProvince objects by the letter in their sort key, normalized through
 * ApiHelper.sortIndex, so "#" comes first and ties keep their list order under Collections.sort.
 */
package com.draneza.socialandfund.helper;

import com.draneza.socialandfund.bean.EntityProvince;

import java.util.Comparator;

class ProvinceComparator implements Comparator {
	@Override
	public boolean equals(Object object) {
		return super.equals(object);
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareProvinces((EntityProvince) object1,
				(EntityProvince) object2);
	}

	public int compareProvinces(EntityProvince object1, EntityProvince object2) {
		String str0 = ApiHelper.sortIndex(object1.getSortKey());
		String str1 = ApiHelper.sortIndex(object2.getSortKey());
		return str0.compareTo(str1);
	}

}
