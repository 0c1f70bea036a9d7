/*
 * Declares 208 int constants that cover every value from 0x7f030000 through 0x7f0300cf exactly
 * once. Each is named "layout" followed by the eight lowercase hex digits of its own value. The
 * class declares no methods and holds no state besides these fields. Each field is static, final
 * and set from a literal, so javac inlines its value into every class that reads it, and readers
 * see a changed value only after they are recompiled. Being constant expressions, the fields also
 * work as switch case labels.
 */
package com.draneza.socialsecurity;

/**
 * The class is final, and every value carries the high half-word 0x7f03. DrawableResources uses
 * the same low half-words 0x00 through 0xcf. Comparing only the low 16 bits would therefore make
 * 0x7f03001a and 0x7f02001a look equal; as whole ints they differ by 65536.
 */
public final class LayoutResources
{
    /**
     * Fields are declared in runs of 26 consecutive values, not in numeric order, starting with
     * 0x1a through 0x33. Up to 0x7f0300b5 the order of low half-words is the same as in
     * DrawableResources.
     */
    public static final int layout7f03001a = 0x7f03001a;

    public static final int layout7f03001b = 0x7f03001b;

    public static final int layout7f03001c = 0x7f03001c;

    public static final int layout7f03001d = 0x7f03001d;

    public static final int layout7f03001e = 0x7f03001e;

    public static final int layout7f03001f = 0x7f03001f;

    public static final int layout7f030020 = 0x7f030020;

    public static final int layout7f030021 = 0x7f030021;

    public static final int layout7f030022 = 0x7f030022;

    public static final int layout7f030023 = 0x7f030023;

    public static final int layout7f030024 = 0x7f030024;

    public static final int layout7f030025 = 0x7f030025;

    public static final int layout7f030026 = 0x7f030026;

    public static final int layout7f030027 = 0x7f030027;

    public static final int layout7f030028 = 0x7f030028;

    public static final int layout7f030029 = 0x7f030029;

    public static final int layout7f03002a = 0x7f03002a;

    public static final int layout7f03002b = 0x7f03002b;

    public static final int layout7f03002c = 0x7f03002c;

    public static final int layout7f03002d = 0x7f03002d;

    public static final int layout7f03002e = 0x7f03002e;

    public static final int layout7f03002f = 0x7f03002f;

    public static final int layout7f030030 = 0x7f030030;

    public static final int layout7f030031 = 0x7f030031;

    public static final int layout7f030032 = 0x7f030032;

    public static final int layout7f030033 = 0x7f030033;

    /**
     * Lowest value, 0x7f030000, placed alone between the opening run and the first pair of runs.
     */
    public static final int layout7f030000 = 0x7f030000;

    /**
     * Run 0x4e through 0x67. It is declared ahead of the lower run 0x34 through 0x4d, and the two
     * together cover 0x34 to 0x67, 52 values.
     */
    public static final int layout7f03004e = 0x7f03004e;

    public static final int layout7f03004f = 0x7f03004f;

    public static final int layout7f030050 = 0x7f030050;

    public static final int layout7f030051 = 0x7f030051;

    public static final int layout7f030052 = 0x7f030052;

    public static final int layout7f030053 = 0x7f030053;

    public static final int layout7f030054 = 0x7f030054;

    public static final int layout7f030055 = 0x7f030055;

    public static final int layout7f030056 = 0x7f030056;

    public static final int layout7f030057 = 0x7f030057;

    public static final int layout7f030058 = 0x7f030058;

    public static final int layout7f030059 = 0x7f030059;

    public static final int layout7f03005a = 0x7f03005a;

    public static final int layout7f03005b = 0x7f03005b;

    public static final int layout7f03005c = 0x7f03005c;

    public static final int layout7f03005d = 0x7f03005d;

    public static final int layout7f03005e = 0x7f03005e;

    public static final int layout7f03005f = 0x7f03005f;

    public static final int layout7f030060 = 0x7f030060;

    public static final int layout7f030061 = 0x7f030061;

    public static final int layout7f030062 = 0x7f030062;

    public static final int layout7f030063 = 0x7f030063;

    public static final int layout7f030064 = 0x7f030064;

    public static final int layout7f030065 = 0x7f030065;

    public static final int layout7f030066 = 0x7f030066;

    public static final int layout7f030067 = 0x7f030067;

    /**
     * Lower run 0x34 through 0x4d. It begins one above 0x33, where the opening run ended.
     */
    public static final int layout7f030034 = 0x7f030034;

    public static final int layout7f030035 = 0x7f030035;

    public static final int layout7f030036 = 0x7f030036;

    public static final int layout7f030037 = 0x7f030037;

    public static final int layout7f030038 = 0x7f030038;

    public static final int layout7f030039 = 0x7f030039;

    public static final int layout7f03003a = 0x7f03003a;

    public static final int layout7f03003b = 0x7f03003b;

    public static final int layout7f03003c = 0x7f03003c;

    public static final int layout7f03003d = 0x7f03003d;

    public static final int layout7f03003e = 0x7f03003e;

    public static final int layout7f03003f = 0x7f03003f;

    public static final int layout7f030040 = 0x7f030040;

    public static final int layout7f030041 = 0x7f030041;

    public static final int layout7f030042 = 0x7f030042;

    public static final int layout7f030043 = 0x7f030043;

    public static final int layout7f030044 = 0x7f030044;

    public static final int layout7f030045 = 0x7f030045;

    public static final int layout7f030046 = 0x7f030046;

    public static final int layout7f030047 = 0x7f030047;

    public static final int layout7f030048 = 0x7f030048;

    public static final int layout7f030049 = 0x7f030049;

    public static final int layout7f03004a = 0x7f03004a;

    public static final int layout7f03004b = 0x7f03004b;

    public static final int layout7f03004c = 0x7f03004c;

    public static final int layout7f03004d = 0x7f03004d;

    /**
     * Single 0x7f030001, followed by the pair 0x82 through 0x9b and 0x68 through 0x81.
     */
    public static final int layout7f030001 = 0x7f030001;

    /**
     * Run 0x82 through 0x9b. The low half-word gives a field's rank when sorted, counting from
     * zero: 0x7f030082 is 130 above 0x7f030000, so it is the 131st value.
     */
    public static final int layout7f030082 = 0x7f030082;

    public static final int layout7f030083 = 0x7f030083;

    public static final int layout7f030084 = 0x7f030084;

    public static final int layout7f030085 = 0x7f030085;

    public static final int layout7f030086 = 0x7f030086;

    public static final int layout7f030087 = 0x7f030087;

    public static final int layout7f030088 = 0x7f030088;

    public static final int layout7f030089 = 0x7f030089;

    public static final int layout7f03008a = 0x7f03008a;

    public static final int layout7f03008b = 0x7f03008b;

    public static final int layout7f03008c = 0x7f03008c;

    public static final int layout7f03008d = 0x7f03008d;

    public static final int layout7f03008e = 0x7f03008e;

    public static final int layout7f03008f = 0x7f03008f;

    public static final int layout7f030090 = 0x7f030090;

    public static final int layout7f030091 = 0x7f030091;

    public static final int layout7f030092 = 0x7f030092;

    public static final int layout7f030093 = 0x7f030093;

    public static final int layout7f030094 = 0x7f030094;

    public static final int layout7f030095 = 0x7f030095;

    public static final int layout7f030096 = 0x7f030096;

    public static final int layout7f030097 = 0x7f030097;

    public static final int layout7f030098 = 0x7f030098;

    public static final int layout7f030099 = 0x7f030099;

    public static final int layout7f03009a = 0x7f03009a;

    public static final int layout7f03009b = 0x7f03009b;

    /**
     * Lower run 0x68 through 0x81. It closes the stretch 0x68 through 0x9b between the previous
     * pair and the run above.
     */
    public static final int layout7f030068 = 0x7f030068;

    public static final int layout7f030069 = 0x7f030069;

    public static final int layout7f03006a = 0x7f03006a;

    public static final int layout7f03006b = 0x7f03006b;

    public static final int layout7f03006c = 0x7f03006c;

    public static final int layout7f03006d = 0x7f03006d;

    public static final int layout7f03006e = 0x7f03006e;

    public static final int layout7f03006f = 0x7f03006f;

    public static final int layout7f030070 = 0x7f030070;

    public static final int layout7f030071 = 0x7f030071;

    public static final int layout7f030072 = 0x7f030072;

    public static final int layout7f030073 = 0x7f030073;

    public static final int layout7f030074 = 0x7f030074;

    public static final int layout7f030075 = 0x7f030075;

    public static final int layout7f030076 = 0x7f030076;

    public static final int layout7f030077 = 0x7f030077;

    public static final int layout7f030078 = 0x7f030078;

    public static final int layout7f030079 = 0x7f030079;

    public static final int layout7f03007a = 0x7f03007a;

    public static final int layout7f03007b = 0x7f03007b;

    public static final int layout7f03007c = 0x7f03007c;

    public static final int layout7f03007d = 0x7f03007d;

    public static final int layout7f03007e = 0x7f03007e;

    public static final int layout7f03007f = 0x7f03007f;

    public static final int layout7f030080 = 0x7f030080;

    public static final int layout7f030081 = 0x7f030081;

    /**
     * Single 0x7f030002, followed by the last pair of 26-value runs in this class.
     */
    public static final int layout7f030002 = 0x7f030002;

    /**
     * Run 0xb6 through 0xcf. 0xcf is 207, the largest value here, so counting zero gives 208
     * fields, and the next value above the range is 0x7f0300d0.
     */
    public static final int layout7f0300b6 = 0x7f0300b6;

    public static final int layout7f0300b7 = 0x7f0300b7;

    public static final int layout7f0300b8 = 0x7f0300b8;

    public static final int layout7f0300b9 = 0x7f0300b9;

    public static final int layout7f0300ba = 0x7f0300ba;

    public static final int layout7f0300bb = 0x7f0300bb;

    public static final int layout7f0300bc = 0x7f0300bc;

    public static final int layout7f0300bd = 0x7f0300bd;

    public static final int layout7f0300be = 0x7f0300be;

    public static final int layout7f0300bf = 0x7f0300bf;

    public static final int layout7f0300c0 = 0x7f0300c0;

    public static final int layout7f0300c1 = 0x7f0300c1;

    public static final int layout7f0300c2 = 0x7f0300c2;

    public static final int layout7f0300c3 = 0x7f0300c3;

    public static final int layout7f0300c4 = 0x7f0300c4;

    public static final int layout7f0300c5 = 0x7f0300c5;

    public static final int layout7f0300c6 = 0x7f0300c6;

    public static final int layout7f0300c7 = 0x7f0300c7;

    public static final int layout7f0300c8 = 0x7f0300c8;

    public static final int layout7f0300c9 = 0x7f0300c9;

    public static final int layout7f0300ca = 0x7f0300ca;

    public static final int layout7f0300cb = 0x7f0300cb;

    public static final int layout7f0300cc = 0x7f0300cc;

    public static final int layout7f0300cd = 0x7f0300cd;

    public static final int layout7f0300ce = 0x7f0300ce;

    public static final int layout7f0300cf = 0x7f0300cf;

    /**
     * Lower run 0x9c through 0xb5, one past 0x9b, completing the values up to 0xcf.
     */
    public static final int layout7f03009c = 0x7f03009c;

    public static final int layout7f03009d = 0x7f03009d;

    public static final int layout7f03009e = 0x7f03009e;

    public static final int layout7f03009f = 0x7f03009f;

    public static final int layout7f0300a0 = 0x7f0300a0;

    public static final int layout7f0300a1 = 0x7f0300a1;

    public static final int layout7f0300a2 = 0x7f0300a2;

    public static final int layout7f0300a3 = 0x7f0300a3;

    public static final int layout7f0300a4 = 0x7f0300a4;

    public static final int layout7f0300a5 = 0x7f0300a5;

    public static final int layout7f0300a6 = 0x7f0300a6;

    public static final int layout7f0300a7 = 0x7f0300a7;

    public static final int layout7f0300a8 = 0x7f0300a8;

    public static final int layout7f0300a9 = 0x7f0300a9;

    public static final int layout7f0300aa = 0x7f0300aa;

    public static final int layout7f0300ab = 0x7f0300ab;

    public static final int layout7f0300ac = 0x7f0300ac;

    public static final int layout7f0300ad = 0x7f0300ad;

    public static final int layout7f0300ae = 0x7f0300ae;

    public static final int layout7f0300af = 0x7f0300af;

    public static final int layout7f0300b0 = 0x7f0300b0;

    public static final int layout7f0300b1 = 0x7f0300b1;

    public static final int layout7f0300b2 = 0x7f0300b2;

    public static final int layout7f0300b3 = 0x7f0300b3;

    public static final int layout7f0300b4 = 0x7f0300b4;

    public static final int layout7f0300b5 = 0x7f0300b5;

    /**
     * From 0x7f030003 the layout departs from DrawableResources. No pair of runs follows this
     * single. Instead the tail runs in ascending order through 0x19, 23 values (0x19 minus 0x03 is
     * 22, plus one).
     */
    public static final int layout7f030003 = 0x7f030003;

    public static final int layout7f030004 = 0x7f030004;

    public static final int layout7f030005 = 0x7f030005;

    public static final int layout7f030006 = 0x7f030006;

    public static final int layout7f030007 = 0x7f030007;

    public static final int layout7f030008 = 0x7f030008;

    public static final int layout7f030009 = 0x7f030009;

    public static final int layout7f03000a = 0x7f03000a;

    public static final int layout7f03000b = 0x7f03000b;

    public static final int layout7f03000c = 0x7f03000c;

    public static final int layout7f03000d = 0x7f03000d;

    public static final int layout7f03000e = 0x7f03000e;

    public static final int layout7f03000f = 0x7f03000f;

    public static final int layout7f030010 = 0x7f030010;

    public static final int layout7f030011 = 0x7f030011;

    public static final int layout7f030012 = 0x7f030012;

    public static final int layout7f030013 = 0x7f030013;

    public static final int layout7f030014 = 0x7f030014;

    public static final int layout7f030015 = 0x7f030015;

    public static final int layout7f030016 = 0x7f030016;

    public static final int layout7f030017 = 0x7f030017;

    public static final int layout7f030018 = 0x7f030018;

    /**
     * Last field declared, but not the largest. 0x19 sits just below 0x1a, the value that opens
     * the class, so the declared order wraps back to the start of the numeric range.
     */
    public static final int layout7f030019 = 0x7f030019;
}
