/*
 * Orders maps by their transDate values, compared as strings in descending order, for use with a
 * sort.
 */
package com.draneza.socialandfund.fund.sc;

import com.draneza.saf.utils.FormatUtils;

import java.util.Comparator;
import java.util.Map;

@SuppressWarnings("rawtypes")
class TransDateComparator implements Comparator {

	public int compareTransDate(Map<String, Object> source, Map<String, Object> target) {
		int flag = 0;
		String sourceTransDate = FormatUtils.toSafeString(source.get("transDate"));
		String targetTransDate = FormatUtils.toSafeString(target.get("transDate"));
		// Comparing target to source reverses natural order: with source "A" and target "B" the
		// result is positive, so "B" sorts first. A null target string makes the pair equal.
		if (targetTransDate != null) {
			flag = targetTransDate.compareTo(sourceTransDate);
		}
		return flag;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object source, Object target) {
		return compareTransDate((Map<String, Object>) source, (Map<String, Object>) target);
	}

}
