/*
 * Table of int resource ids for callers to refer to by name. The 96 fields are static final ints
 * set from literals, so Java copies their values into each class that uses them at compile time. A
 * changed number therefore takes effect only after those classes are recompiled. The class is
 * final and has no instance state, so nothing here is created or changed at run time. Each name is
 * the hexadecimal form of its value, and each value from 0x7F070000 to 0x7F07005F appears exactly
 * once.
 */
package com.draneza.socialsecurity;

/**
 * 资源编号表，字段按资源值命名
 */
public final class ResIds {
    /**
     * Entries are not in numeric order; code looks them up by name, so moving a line changes
     * nothing as long as each name keeps its value. Here 0x7F070038 is 0x7F070000 plus 56, which
     * gives 2131165240.
     */
    public static final int ID_7F070038 = 2131165240;
    public static final int ID_7F07003F = 2131165247;
    public static final int ID_7F070036 = 2131165238;
    public static final int ID_7F070047 = 2131165255;
    public static final int ID_7F070030 = 2131165232;
    public static final int ID_7F07003A = 2131165242;
    public static final int ID_7F07003B = 2131165243;
    public static final int ID_7F070040 = 2131165248;
    public static final int ID_7F07005C = 2131165276;
    public static final int ID_7F07005B = 2131165275;
    public static final int ID_7F070031 = 2131165233;
    public static final int ID_7F070001 = 2131165185;
    public static final int ID_7F07000A = 2131165194;
    public static final int ID_7F070002 = 2131165186;
    public static final int ID_7F070003 = 2131165187;
    public static final int ID_7F070004 = 2131165188;
    public static final int ID_7F070006 = 2131165190;
    public static final int ID_7F070009 = 2131165193;
    public static final int ID_7F070007 = 2131165191;
    public static final int ID_7F070008 = 2131165192;
    /**
     * Smallest value in the table: 0x7F070000 in decimal is 2131165184, and every other entry
     * equals this number plus the hexadecimal suffix of its name.
     */
    public static final int ID_7F070000 = 2131165184;
    public static final int ID_7F070021 = 2131165217;
    public static final int ID_7F070022 = 2131165218;
    public static final int ID_7F070023 = 2131165219;
    public static final int ID_7F070005 = 2131165189;
    public static final int ID_7F070020 = 2131165216;
    public static final int ID_7F07002E = 2131165230;
    public static final int ID_7F07001A = 2131165210;
    public static final int ID_7F070010 = 2131165200;
    public static final int ID_7F07000C = 2131165196;
    public static final int ID_7F070011 = 2131165201;
    public static final int ID_7F07000F = 2131165199;
    public static final int ID_7F07000B = 2131165195;
    public static final int ID_7F07002D = 2131165229;
    public static final int ID_7F070054 = 2131165268;
    public static final int ID_7F070055 = 2131165269;
    public static final int ID_7F070053 = 2131165267;
    public static final int ID_7F070059 = 2131165273;
    public static final int ID_7F070058 = 2131165272;
    public static final int ID_7F07005D = 2131165277;
    /**
     * Largest value in the table: 0x7F07005F is 2131165184 plus 95, giving 2131165279. An entry
     * for 0x7F070060 would need the value 2131165280.
     */
    public static final int ID_7F07005F = 2131165279;
    public static final int ID_7F07005E = 2131165278;
    public static final int ID_7F070057 = 2131165271;
    public static final int ID_7F070056 = 2131165270;
    public static final int ID_7F07005A = 2131165274;
    public static final int ID_7F07001E = 2131165214;
    public static final int ID_7F07001C = 2131165212;
    public static final int ID_7F07001D = 2131165213;
    public static final int ID_7F07001B = 2131165211;
    public static final int ID_7F070025 = 2131165221;
    public static final int ID_7F070052 = 2131165266;
    public static final int ID_7F070051 = 2131165265;
    public static final int ID_7F07001F = 2131165215;
    public static final int ID_7F070024 = 2131165220;
    public static final int ID_7F070027 = 2131165223;
    public static final int ID_7F070026 = 2131165222;
    public static final int ID_7F070028 = 2131165224;
    public static final int ID_7F07002C = 2131165228;
    public static final int ID_7F070016 = 2131165206;
    public static final int ID_7F070018 = 2131165208;
    public static final int ID_7F070015 = 2131165205;
    public static final int ID_7F07000E = 2131165198;
    public static final int ID_7F070029 = 2131165225;
    public static final int ID_7F07002B = 2131165227;
    public static final int ID_7F07002A = 2131165226;
    public static final int ID_7F070017 = 2131165207;
    public static final int ID_7F070019 = 2131165209;
    public static final int ID_7F070012 = 2131165202;
    public static final int ID_7F070013 = 2131165203;
    public static final int ID_7F070014 = 2131165204;
    public static final int ID_7F07000D = 2131165197;
    public static final int ID_7F07002F = 2131165231;
    public static final int ID_7F070032 = 2131165234;
    public static final int ID_7F070049 = 2131165257;
    public static final int ID_7F070045 = 2131165253;
    public static final int ID_7F07004A = 2131165258;
    public static final int ID_7F07004D = 2131165261;
    public static final int ID_7F070046 = 2131165254;
    public static final int ID_7F070034 = 2131165236;
    public static final int ID_7F070035 = 2131165237;
    public static final int ID_7F070041 = 2131165249;
    public static final int ID_7F070042 = 2131165250;
    public static final int ID_7F070050 = 2131165264;
    public static final int ID_7F070048 = 2131165256;
    public static final int ID_7F07004B = 2131165259;
    public static final int ID_7F070044 = 2131165252;
    public static final int ID_7F070043 = 2131165251;
    public static final int ID_7F07004E = 2131165262;
    public static final int ID_7F07004F = 2131165263;
    public static final int ID_7F07003D = 2131165245;
    public static final int ID_7F07003E = 2131165246;
    public static final int ID_7F07004C = 2131165260;
    public static final int ID_7F070033 = 2131165235;
    public static final int ID_7F070037 = 2131165239;
    public static final int ID_7F070039 = 2131165241;
    public static final int ID_7F07003C = 2131165244;
}
