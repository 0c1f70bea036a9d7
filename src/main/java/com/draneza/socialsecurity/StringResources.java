/*
 * Declares 38 int constants that cover every value from 0x7f060000 through 0x7f060025 exactly
 * once. Each is named "string" followed by the eight lowercase hex digits of its value. Unlike the
 * other two classes, the declaration order follows no runs. As compile-time constants, the values
 * are inlined into every reader, which sees a change only after it is recompiled.
 */
package com.draneza.socialsecurity;

public final class StringResources
{
    public static final int string7f06001d = 0x7f06001d;

    public static final int string7f06001e = 0x7f06001e;

    public static final int string7f06001f = 0x7f06001f;

    public static final int string7f060020 = 0x7f060020;

    public static final int string7f060021 = 0x7f060021;

    public static final int string7f060011 = 0x7f060011;

    public static final int string7f060012 = 0x7f060012;

    public static final int string7f060024 = 0x7f060024;

    /**
     * 0x7f060025 is the largest value. 0x25 is 37, so together with 0x00 the 38 fields leave no
     * value unused in the range.
     */
    public static final int string7f060025 = 0x7f060025;

    public static final int string7f060016 = 0x7f060016;

    public static final int string7f060014 = 0x7f060014;

    public static final int string7f060015 = 0x7f060015;

    /**
     * The lowest value, 0x7f060000, is the thirteenth field declared. Finding a free or used value
     * therefore means checking every field rather than reading the order.
     */
    public static final int string7f060000 = 0x7f060000;

    public static final int string7f060001 = 0x7f060001;

    public static final int string7f060023 = 0x7f060023;

    public static final int string7f06001c = 0x7f06001c;

    public static final int string7f06001a = 0x7f06001a;

    public static final int string7f06001b = 0x7f06001b;

    public static final int string7f060018 = 0x7f060018;

    public static final int string7f060019 = 0x7f060019;

    public static final int string7f060017 = 0x7f060017;

    public static final int string7f060022 = 0x7f060022;

    public static final int string7f060008 = 0x7f060008;

    public static final int string7f060009 = 0x7f060009;

    public static final int string7f060005 = 0x7f060005;

    public static final int string7f060002 = 0x7f060002;

    public static final int string7f060003 = 0x7f060003;

    public static final int string7f060004 = 0x7f060004;

    public static final int string7f060006 = 0x7f060006;

    public static final int string7f060007 = 0x7f060007;

    public static final int string7f06000f = 0x7f06000f;

    public static final int string7f06000a = 0x7f06000a;

    public static final int string7f06000b = 0x7f06000b;

    public static final int string7f06000c = 0x7f06000c;

    public static final int string7f06000e = 0x7f06000e;

    public static final int string7f06000d = 0x7f06000d;

    public static final int string7f060010 = 0x7f060010;

    public static final int string7f060013 = 0x7f060013;
}
