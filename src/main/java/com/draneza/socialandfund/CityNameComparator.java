/*
 * Orders EntityCity objects by the sort letter that CityListActivity derives from each sort key,
 * comparing the letters as plain strings. Cities that share a letter compare as equal (0).
 */
package com.draneza.socialandfund;

import com.draneza.socialandfund.bean.EntityCity;

import java.util.Comparator;

class CityNameComparator implements Comparator {

	CityNameComparator(CityListActivity a) {
		this.activity = a;
	}

	public int compareCities(EntityCity o1, EntityCity o2) {
		String s1 = activity.getSortLetter(o1.getSortKey());
		String s2 = activity.getSortLetter(o2.getSortKey());
		return s1.compareTo(s2);
	}

	public int compare(Object obj1, Object obj2) {
		return compareCities((EntityCity) obj1, (EntityCity) obj2);
	}

	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	final CityListActivity activity;

}
