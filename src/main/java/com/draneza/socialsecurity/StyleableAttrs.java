/*
 * Pairs a one-element attribute id array with index 0, which selects its only entry.
 */
package com.draneza.socialsecurity;

public final class StyleableAttrs {
    public static final int defaultIndex = 0;

    public static final int[] attrIds = { 0x7f010000 };
}
