/*
 * Orders EntityCity objects by the first letter of their sort key, normalized through
 * ApiHelper.sortIndex; "#" sorts before "A" because its character code is lower.
 */
package com.draneza.socialandfund.helper;

import com.draneza.socialandfund.bean.EntityCity;

import java.util.Comparator;

class CityComparator implements Comparator {
	@Override
	public boolean equals(Object object) {
		return super.equals(object);
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareCities((EntityCity) object1, (EntityCity) object2);
	}

	public int compareCities(EntityCity object1, EntityCity object2) {
		String str0 = ApiHelper.sortIndex(object1.getSortKey());
		String str1 = ApiHelper.sortIndex(object2.getSortKey());
		return str0.compareTo(str1);
	}

}
