/*
 * Declares 316 int constants that cover every value from 0x7f020000 through 0x7f02013b exactly
 * once. Each is named "drawable" followed by the eight lowercase hex digits of its own value. The
 * class declares no methods and keeps no state besides these fields, so the only thing to do with
 * it is read them. Every field is static, final and set from a literal, which makes it a
 * compile-time constant. javac therefore copies the number into each class that reads it, and a
 * changed value reaches that reader only once the reader is recompiled. The same property lets any
 * of these fields serve as a case label in a switch.
 */
package com.draneza.socialsecurity;

/**
 * Being final, the class cannot be subclassed. All values share the high half-word 0x7f02. That
 * keeps them apart from the 0x7f03 values in LayoutResources and the 0x7f06 values in
 * StringResources, even where the low half-words match: 0x7f02001a and 0x7f03001a differ by
 * 0x10000, which is 65536.
 */
public final class DrawableResources
{
    /**
     * Declaration order is not numeric order. The fields come in runs of 26 consecutive values,
     * beginning here with 0x7f02001a through 0x7f020033 (0x33 minus 0x1a is 25, plus one gives
     * 26). Reordering the lines changes nothing at run time, because each field is an independent
     * constant and nothing here reads them by position.
     */
    public static final int drawable7f02001a = 0x7f02001a;

    public static final int drawable7f02001b = 0x7f02001b;

    public static final int drawable7f02001c = 0x7f02001c;

    public static final int drawable7f02001d = 0x7f02001d;

    public static final int drawable7f02001e = 0x7f02001e;

    public static final int drawable7f02001f = 0x7f02001f;

    public static final int drawable7f020020 = 0x7f020020;

    public static final int drawable7f020021 = 0x7f020021;

    public static final int drawable7f020022 = 0x7f020022;

    public static final int drawable7f020023 = 0x7f020023;

    public static final int drawable7f020024 = 0x7f020024;

    public static final int drawable7f020025 = 0x7f020025;

    public static final int drawable7f020026 = 0x7f020026;

    public static final int drawable7f020027 = 0x7f020027;

    public static final int drawable7f020028 = 0x7f020028;

    public static final int drawable7f020029 = 0x7f020029;

    public static final int drawable7f02002a = 0x7f02002a;

    public static final int drawable7f02002b = 0x7f02002b;

    public static final int drawable7f02002c = 0x7f02002c;

    public static final int drawable7f02002d = 0x7f02002d;

    public static final int drawable7f02002e = 0x7f02002e;

    public static final int drawable7f02002f = 0x7f02002f;

    public static final int drawable7f020030 = 0x7f020030;

    public static final int drawable7f020031 = 0x7f020031;

    public static final int drawable7f020032 = 0x7f020032;

    public static final int drawable7f020033 = 0x7f020033;

    /**
     * This is the lowest value in the class, 0x7f020000. The singles 0x7f020000 through 0x7f020005
     * are each placed alone between runs. The rest of the low range, 0x7f020006 through
     * 0x7f020019, is declared last.
     */
    public static final int drawable7f020000 = 0x7f020000;

    /**
     * Run 0x7f02004e through 0x7f020067, 26 values. It is declared before the lower run 0x7f020034
     * through 0x7f02004d that follows it. Together the two cover the 52 values from 0x34 to 0x67
     * with no value missing or repeated.
     */
    public static final int drawable7f02004e = 0x7f02004e;

    public static final int drawable7f02004f = 0x7f02004f;

    public static final int drawable7f020050 = 0x7f020050;

    public static final int drawable7f020051 = 0x7f020051;

    public static final int drawable7f020052 = 0x7f020052;

    public static final int drawable7f020053 = 0x7f020053;

    public static final int drawable7f020054 = 0x7f020054;

    public static final int drawable7f020055 = 0x7f020055;

    public static final int drawable7f020056 = 0x7f020056;

    public static final int drawable7f020057 = 0x7f020057;

    public static final int drawable7f020058 = 0x7f020058;

    public static final int drawable7f020059 = 0x7f020059;

    public static final int drawable7f02005a = 0x7f02005a;

    public static final int drawable7f02005b = 0x7f02005b;

    public static final int drawable7f02005c = 0x7f02005c;

    public static final int drawable7f02005d = 0x7f02005d;

    public static final int drawable7f02005e = 0x7f02005e;

    public static final int drawable7f02005f = 0x7f02005f;

    public static final int drawable7f020060 = 0x7f020060;

    public static final int drawable7f020061 = 0x7f020061;

    public static final int drawable7f020062 = 0x7f020062;

    public static final int drawable7f020063 = 0x7f020063;

    public static final int drawable7f020064 = 0x7f020064;

    public static final int drawable7f020065 = 0x7f020065;

    public static final int drawable7f020066 = 0x7f020066;

    public static final int drawable7f020067 = 0x7f020067;

    /**
     * This is the lower half of the pair, 0x34 through 0x4d. Its first value, 0x34, is exactly one
     * above 0x33, the last value of the opening run. The numbers therefore stay contiguous even
     * though the blocks are declared out of order.
     */
    public static final int drawable7f020034 = 0x7f020034;

    public static final int drawable7f020035 = 0x7f020035;

    public static final int drawable7f020036 = 0x7f020036;

    public static final int drawable7f020037 = 0x7f020037;

    public static final int drawable7f020038 = 0x7f020038;

    public static final int drawable7f020039 = 0x7f020039;

    public static final int drawable7f02003a = 0x7f02003a;

    public static final int drawable7f02003b = 0x7f02003b;

    public static final int drawable7f02003c = 0x7f02003c;

    public static final int drawable7f02003d = 0x7f02003d;

    public static final int drawable7f02003e = 0x7f02003e;

    public static final int drawable7f02003f = 0x7f02003f;

    public static final int drawable7f020040 = 0x7f020040;

    public static final int drawable7f020041 = 0x7f020041;

    public static final int drawable7f020042 = 0x7f020042;

    public static final int drawable7f020043 = 0x7f020043;

    public static final int drawable7f020044 = 0x7f020044;

    public static final int drawable7f020045 = 0x7f020045;

    public static final int drawable7f020046 = 0x7f020046;

    public static final int drawable7f020047 = 0x7f020047;

    public static final int drawable7f020048 = 0x7f020048;

    public static final int drawable7f020049 = 0x7f020049;

    public static final int drawable7f02004a = 0x7f02004a;

    public static final int drawable7f02004b = 0x7f02004b;

    public static final int drawable7f02004c = 0x7f02004c;

    public static final int drawable7f02004d = 0x7f02004d;

    /**
     * Second single, 0x7f020001. Each of the singles 0x00 through 0x04 is followed by a pair of
     * 26-value runs, with the upper run first. That gives five pairs, 5 times 52 or 260 values,
     * between the opening run and the single 0x05.
     */
    public static final int drawable7f020001 = 0x7f020001;

    /**
     * Run 0x82 through 0x9b. The low half-word equals a field's rank in ascending order counting
     * from zero. For example, 0x7f020082 sits 0x82, which is 130, above 0x7f020000, so it is the
     * 131st value when all fields are sorted.
     */
    public static final int drawable7f020082 = 0x7f020082;

    public static final int drawable7f020083 = 0x7f020083;

    public static final int drawable7f020084 = 0x7f020084;

    public static final int drawable7f020085 = 0x7f020085;

    public static final int drawable7f020086 = 0x7f020086;

    public static final int drawable7f020087 = 0x7f020087;

    public static final int drawable7f020088 = 0x7f020088;

    public static final int drawable7f020089 = 0x7f020089;

    public static final int drawable7f02008a = 0x7f02008a;

    public static final int drawable7f02008b = 0x7f02008b;

    public static final int drawable7f02008c = 0x7f02008c;

    public static final int drawable7f02008d = 0x7f02008d;

    public static final int drawable7f02008e = 0x7f02008e;

    public static final int drawable7f02008f = 0x7f02008f;

    public static final int drawable7f020090 = 0x7f020090;

    public static final int drawable7f020091 = 0x7f020091;

    public static final int drawable7f020092 = 0x7f020092;

    public static final int drawable7f020093 = 0x7f020093;

    public static final int drawable7f020094 = 0x7f020094;

    public static final int drawable7f020095 = 0x7f020095;

    public static final int drawable7f020096 = 0x7f020096;

    public static final int drawable7f020097 = 0x7f020097;

    public static final int drawable7f020098 = 0x7f020098;

    public static final int drawable7f020099 = 0x7f020099;

    public static final int drawable7f02009a = 0x7f02009a;

    public static final int drawable7f02009b = 0x7f02009b;

    /**
     * Lower run 0x68 through 0x81. Here 0x68 is one past 0x67, the end of the previous pair, and
     * 0x81 is one below 0x82, so this pair closes the stretch 0x68 through 0x9b.
     */
    public static final int drawable7f020068 = 0x7f020068;

    public static final int drawable7f020069 = 0x7f020069;

    public static final int drawable7f02006a = 0x7f02006a;

    public static final int drawable7f02006b = 0x7f02006b;

    public static final int drawable7f02006c = 0x7f02006c;

    public static final int drawable7f02006d = 0x7f02006d;

    public static final int drawable7f02006e = 0x7f02006e;

    public static final int drawable7f02006f = 0x7f02006f;

    public static final int drawable7f020070 = 0x7f020070;

    public static final int drawable7f020071 = 0x7f020071;

    public static final int drawable7f020072 = 0x7f020072;

    public static final int drawable7f020073 = 0x7f020073;

    public static final int drawable7f020074 = 0x7f020074;

    public static final int drawable7f020075 = 0x7f020075;

    public static final int drawable7f020076 = 0x7f020076;

    public static final int drawable7f020077 = 0x7f020077;

    public static final int drawable7f020078 = 0x7f020078;

    public static final int drawable7f020079 = 0x7f020079;

    public static final int drawable7f02007a = 0x7f02007a;

    public static final int drawable7f02007b = 0x7f02007b;

    public static final int drawable7f02007c = 0x7f02007c;

    public static final int drawable7f02007d = 0x7f02007d;

    public static final int drawable7f02007e = 0x7f02007e;

    public static final int drawable7f02007f = 0x7f02007f;

    public static final int drawable7f020080 = 0x7f020080;

    public static final int drawable7f020081 = 0x7f020081;

    /**
     * Third single, 0x7f020002. Like the other singles, it sits outside every run, so it belongs
     * to no block of 26.
     */
    public static final int drawable7f020002 = 0x7f020002;

    /**
     * Run 0xb6 through 0xcf. Together with the lower run declared next, this pair spans 0x9c
     * through 0xcf, 52 values.
     */
    public static final int drawable7f0200b6 = 0x7f0200b6;

    public static final int drawable7f0200b7 = 0x7f0200b7;

    public static final int drawable7f0200b8 = 0x7f0200b8;

    public static final int drawable7f0200b9 = 0x7f0200b9;

    public static final int drawable7f0200ba = 0x7f0200ba;

    public static final int drawable7f0200bb = 0x7f0200bb;

    public static final int drawable7f0200bc = 0x7f0200bc;

    public static final int drawable7f0200bd = 0x7f0200bd;

    public static final int drawable7f0200be = 0x7f0200be;

    public static final int drawable7f0200bf = 0x7f0200bf;

    public static final int drawable7f0200c0 = 0x7f0200c0;

    public static final int drawable7f0200c1 = 0x7f0200c1;

    public static final int drawable7f0200c2 = 0x7f0200c2;

    public static final int drawable7f0200c3 = 0x7f0200c3;

    public static final int drawable7f0200c4 = 0x7f0200c4;

    public static final int drawable7f0200c5 = 0x7f0200c5;

    public static final int drawable7f0200c6 = 0x7f0200c6;

    public static final int drawable7f0200c7 = 0x7f0200c7;

    public static final int drawable7f0200c8 = 0x7f0200c8;

    public static final int drawable7f0200c9 = 0x7f0200c9;

    public static final int drawable7f0200ca = 0x7f0200ca;

    public static final int drawable7f0200cb = 0x7f0200cb;

    public static final int drawable7f0200cc = 0x7f0200cc;

    public static final int drawable7f0200cd = 0x7f0200cd;

    public static final int drawable7f0200ce = 0x7f0200ce;

    public static final int drawable7f0200cf = 0x7f0200cf;

    /**
     * Lower run 0x9c through 0xb5. It starts one past 0x9b, the top of the previous pair, so the
     * sequence continues without a break.
     */
    public static final int drawable7f02009c = 0x7f02009c;

    public static final int drawable7f02009d = 0x7f02009d;

    public static final int drawable7f02009e = 0x7f02009e;

    public static final int drawable7f02009f = 0x7f02009f;

    public static final int drawable7f0200a0 = 0x7f0200a0;

    public static final int drawable7f0200a1 = 0x7f0200a1;

    public static final int drawable7f0200a2 = 0x7f0200a2;

    public static final int drawable7f0200a3 = 0x7f0200a3;

    public static final int drawable7f0200a4 = 0x7f0200a4;

    public static final int drawable7f0200a5 = 0x7f0200a5;

    public static final int drawable7f0200a6 = 0x7f0200a6;

    public static final int drawable7f0200a7 = 0x7f0200a7;

    public static final int drawable7f0200a8 = 0x7f0200a8;

    public static final int drawable7f0200a9 = 0x7f0200a9;

    public static final int drawable7f0200aa = 0x7f0200aa;

    public static final int drawable7f0200ab = 0x7f0200ab;

    public static final int drawable7f0200ac = 0x7f0200ac;

    public static final int drawable7f0200ad = 0x7f0200ad;

    public static final int drawable7f0200ae = 0x7f0200ae;

    public static final int drawable7f0200af = 0x7f0200af;

    public static final int drawable7f0200b0 = 0x7f0200b0;

    public static final int drawable7f0200b1 = 0x7f0200b1;

    public static final int drawable7f0200b2 = 0x7f0200b2;

    public static final int drawable7f0200b3 = 0x7f0200b3;

    public static final int drawable7f0200b4 = 0x7f0200b4;

    public static final int drawable7f0200b5 = 0x7f0200b5;

    /**
     * Fourth single, 0x7f020003. After it the runs cross 0xff, yet the prefix stays 0x7f02 and the
     * names keep exactly eight hex digits.
     */
    public static final int drawable7f020003 = 0x7f020003;

    /**
     * Run 0xea through 0x103. This is the first run whose low half-word passes one byte: 0x103 is
     * 259. The high half-word is unchanged, so the values remain inside the 0x7f02 prefix.
     */
    public static final int drawable7f0200ea = 0x7f0200ea;

    public static final int drawable7f0200eb = 0x7f0200eb;

    public static final int drawable7f0200ec = 0x7f0200ec;

    public static final int drawable7f0200ed = 0x7f0200ed;

    public static final int drawable7f0200ee = 0x7f0200ee;

    public static final int drawable7f0200ef = 0x7f0200ef;

    public static final int drawable7f0200f0 = 0x7f0200f0;

    public static final int drawable7f0200f1 = 0x7f0200f1;

    public static final int drawable7f0200f2 = 0x7f0200f2;

    public static final int drawable7f0200f3 = 0x7f0200f3;

    public static final int drawable7f0200f4 = 0x7f0200f4;

    public static final int drawable7f0200f5 = 0x7f0200f5;

    public static final int drawable7f0200f6 = 0x7f0200f6;

    public static final int drawable7f0200f7 = 0x7f0200f7;

    public static final int drawable7f0200f8 = 0x7f0200f8;

    public static final int drawable7f0200f9 = 0x7f0200f9;

    public static final int drawable7f0200fa = 0x7f0200fa;

    public static final int drawable7f0200fb = 0x7f0200fb;

    public static final int drawable7f0200fc = 0x7f0200fc;

    public static final int drawable7f0200fd = 0x7f0200fd;

    public static final int drawable7f0200fe = 0x7f0200fe;

    public static final int drawable7f0200ff = 0x7f0200ff;

    public static final int drawable7f020100 = 0x7f020100;

    public static final int drawable7f020101 = 0x7f020101;

    public static final int drawable7f020102 = 0x7f020102;

    public static final int drawable7f020103 = 0x7f020103;

    /**
     * Lower run 0xd0 through 0xe9. Its first value, 0xd0, is one above 0xcf, the top of the third
     * pair.
     */
    public static final int drawable7f0200d0 = 0x7f0200d0;

    public static final int drawable7f0200d1 = 0x7f0200d1;

    public static final int drawable7f0200d2 = 0x7f0200d2;

    public static final int drawable7f0200d3 = 0x7f0200d3;

    public static final int drawable7f0200d4 = 0x7f0200d4;

    public static final int drawable7f0200d5 = 0x7f0200d5;

    public static final int drawable7f0200d6 = 0x7f0200d6;

    public static final int drawable7f0200d7 = 0x7f0200d7;

    public static final int drawable7f0200d8 = 0x7f0200d8;

    public static final int drawable7f0200d9 = 0x7f0200d9;

    public static final int drawable7f0200da = 0x7f0200da;

    public static final int drawable7f0200db = 0x7f0200db;

    public static final int drawable7f0200dc = 0x7f0200dc;

    public static final int drawable7f0200dd = 0x7f0200dd;

    public static final int drawable7f0200de = 0x7f0200de;

    public static final int drawable7f0200df = 0x7f0200df;

    public static final int drawable7f0200e0 = 0x7f0200e0;

    public static final int drawable7f0200e1 = 0x7f0200e1;

    public static final int drawable7f0200e2 = 0x7f0200e2;

    public static final int drawable7f0200e3 = 0x7f0200e3;

    public static final int drawable7f0200e4 = 0x7f0200e4;

    public static final int drawable7f0200e5 = 0x7f0200e5;

    public static final int drawable7f0200e6 = 0x7f0200e6;

    public static final int drawable7f0200e7 = 0x7f0200e7;

    public static final int drawable7f0200e8 = 0x7f0200e8;

    public static final int drawable7f0200e9 = 0x7f0200e9;

    /**
     * Fifth single, 0x7f020004. It is the last single to be followed by a full pair of 26-value
     * runs.
     */
    public static final int drawable7f020004 = 0x7f020004;

    /**
     * Run 0x11e through 0x137, 26 values (0x137 minus 0x11e is 25, plus one).
     */
    public static final int drawable7f02011e = 0x7f02011e;

    public static final int drawable7f02011f = 0x7f02011f;

    public static final int drawable7f020120 = 0x7f020120;

    public static final int drawable7f020121 = 0x7f020121;

    public static final int drawable7f020122 = 0x7f020122;

    public static final int drawable7f020123 = 0x7f020123;

    public static final int drawable7f020124 = 0x7f020124;

    public static final int drawable7f020125 = 0x7f020125;

    public static final int drawable7f020126 = 0x7f020126;

    public static final int drawable7f020127 = 0x7f020127;

    public static final int drawable7f020128 = 0x7f020128;

    public static final int drawable7f020129 = 0x7f020129;

    public static final int drawable7f02012a = 0x7f02012a;

    public static final int drawable7f02012b = 0x7f02012b;

    public static final int drawable7f02012c = 0x7f02012c;

    public static final int drawable7f02012d = 0x7f02012d;

    public static final int drawable7f02012e = 0x7f02012e;

    public static final int drawable7f02012f = 0x7f02012f;

    public static final int drawable7f020130 = 0x7f020130;

    public static final int drawable7f020131 = 0x7f020131;

    public static final int drawable7f020132 = 0x7f020132;

    public static final int drawable7f020133 = 0x7f020133;

    public static final int drawable7f020134 = 0x7f020134;

    public static final int drawable7f020135 = 0x7f020135;

    public static final int drawable7f020136 = 0x7f020136;

    public static final int drawable7f020137 = 0x7f020137;

    /**
     * Lower run 0x104 through 0x11d. It starts one above 0x103, where the fourth pair ended.
     */
    public static final int drawable7f020104 = 0x7f020104;

    public static final int drawable7f020105 = 0x7f020105;

    public static final int drawable7f020106 = 0x7f020106;

    public static final int drawable7f020107 = 0x7f020107;

    public static final int drawable7f020108 = 0x7f020108;

    public static final int drawable7f020109 = 0x7f020109;

    public static final int drawable7f02010a = 0x7f02010a;

    public static final int drawable7f02010b = 0x7f02010b;

    public static final int drawable7f02010c = 0x7f02010c;

    public static final int drawable7f02010d = 0x7f02010d;

    public static final int drawable7f02010e = 0x7f02010e;

    public static final int drawable7f02010f = 0x7f02010f;

    public static final int drawable7f020110 = 0x7f020110;

    public static final int drawable7f020111 = 0x7f020111;

    public static final int drawable7f020112 = 0x7f020112;

    public static final int drawable7f020113 = 0x7f020113;

    public static final int drawable7f020114 = 0x7f020114;

    public static final int drawable7f020115 = 0x7f020115;

    public static final int drawable7f020116 = 0x7f020116;

    public static final int drawable7f020117 = 0x7f020117;

    public static final int drawable7f020118 = 0x7f020118;

    public static final int drawable7f020119 = 0x7f020119;

    public static final int drawable7f02011a = 0x7f02011a;

    public static final int drawable7f02011b = 0x7f02011b;

    public static final int drawable7f02011c = 0x7f02011c;

    public static final int drawable7f02011d = 0x7f02011d;

    /**
     * Sixth single, 0x7f020005. After it comes a short run of four values instead of a pair.
     */
    public static final int drawable7f020005 = 0x7f020005;

    /**
     * Short run 0x138 through 0x13b. 0x13b is the largest value in the class, and since 0x13b is
     * 315, counting zero gives the 316 fields. The first value above the whole range is
     * 0x7f02013c.
     */
    public static final int drawable7f020138 = 0x7f020138;

    public static final int drawable7f020139 = 0x7f020139;

    public static final int drawable7f02013a = 0x7f02013a;

    public static final int drawable7f02013b = 0x7f02013b;

    /**
     * Tail 0x06 through 0x19, 20 values (0x19 minus 0x06 is 19, plus one). They are declared in
     * ascending order and fill the space between the single 0x05 and the opening run at 0x1a.
     */
    public static final int drawable7f020006 = 0x7f020006;

    public static final int drawable7f020007 = 0x7f020007;

    public static final int drawable7f020008 = 0x7f020008;

    public static final int drawable7f020009 = 0x7f020009;

    public static final int drawable7f02000a = 0x7f02000a;

    public static final int drawable7f02000b = 0x7f02000b;

    public static final int drawable7f02000c = 0x7f02000c;

    public static final int drawable7f02000d = 0x7f02000d;

    public static final int drawable7f02000e = 0x7f02000e;

    public static final int drawable7f02000f = 0x7f02000f;

    public static final int drawable7f020010 = 0x7f020010;

    public static final int drawable7f020011 = 0x7f020011;

    public static final int drawable7f020012 = 0x7f020012;

    public static final int drawable7f020013 = 0x7f020013;

    public static final int drawable7f020014 = 0x7f020014;

    public static final int drawable7f020015 = 0x7f020015;

    public static final int drawable7f020016 = 0x7f020016;

    public static final int drawable7f020017 = 0x7f020017;

    public static final int drawable7f020018 = 0x7f020018;

    /**
     * This field is declared last, yet 0x19 is not the largest value. Neither file order nor the
     * last field shows the top of the range, so checking whether a value is already taken means
     * searching every field.
     */
    public static final int drawable7f020019 = 0x7f020019;
}
