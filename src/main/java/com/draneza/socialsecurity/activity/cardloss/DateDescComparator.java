/*
 * Orders strings in reverse of their natural order, so that groupByEndDate walks end dates from
 * the largest string to the smallest.
 */
package com.draneza.socialsecurity.activity.cardloss;

import java.util.Comparator;

/** 对日期字符串按倒序排列 */
class DateDescComparator implements Comparator {
    final PaymentDetailFragment fragment;

    DateDescComparator(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public int compareDescending(String o1, String o2) {
        // Swapping the arguments reverses String.compareTo, so "b" sorts before "a".
        return o2.compareTo(o1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((String)o1, (String)o2);
    }
}
