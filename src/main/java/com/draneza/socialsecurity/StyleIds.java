/*
 * Holds one int compile-time constant, inlined into every class reading it.
 */
package com.draneza.socialsecurity;

public final class StyleIds {

    public static final int styleId = 0x7f010000;
}
