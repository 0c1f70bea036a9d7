/*
 * Holds sixty-one integer constants, viewId01 through viewId61, whose values run consecutively
 * from 0x7f050000 to 0x7f05003c, so viewIdN equals 0x7f050000 plus N minus one. Their 0x7f05
 * prefix keeps them distinct from the AttrIds values, which use 0x7f04, and from the StyleIds
 * value 0x7f010000. As static final ints they are inlined into callers at compile time, so
 * changing one requires recompiling every reader.
 */
package com.draneza.socialsecurity;

public final class ViewIds {
	/**
	 * Start of the sequence, where index 01 maps to offset zero.
	 */
	public static final int viewId01 = 0x7f050000;
	public static final int viewId02 = 0x7f050001;
	public static final int viewId03 = 0x7f050002;
	public static final int viewId04 = 0x7f050003;
	public static final int viewId05 = 0x7f050004;
	public static final int viewId06 = 0x7f050005;
	public static final int viewId07 = 0x7f050006;
	public static final int viewId08 = 0x7f050007;
	public static final int viewId09 = 0x7f050008;
	public static final int viewId10 = 0x7f050009;
	/**
	 * Offset ten is 0x0a, so from here the last hex digit is a letter: viewId11 is 0x7f050000 plus
	 * 10.
	 */
	public static final int viewId11 = 0x7f05000a;
	public static final int viewId12 = 0x7f05000b;
	public static final int viewId13 = 0x7f05000c;
	public static final int viewId14 = 0x7f05000d;
	public static final int viewId15 = 0x7f05000e;
	public static final int viewId16 = 0x7f05000f;
	/**
	 * Offset sixteen carries into the next hex digit, giving 0x10 for viewId17.
	 */
	public static final int viewId17 = 0x7f050010;
	public static final int viewId18 = 0x7f050011;
	public static final int viewId19 = 0x7f050012;
	public static final int viewId20 = 0x7f050013;
	public static final int viewId21 = 0x7f050014;
	public static final int viewId22 = 0x7f050015;
	public static final int viewId23 = 0x7f050016;
	public static final int viewId24 = 0x7f050017;
	public static final int viewId25 = 0x7f050018;
	public static final int viewId26 = 0x7f050019;
	public static final int viewId27 = 0x7f05001a;
	public static final int viewId28 = 0x7f05001b;
	public static final int viewId29 = 0x7f05001c;
	public static final int viewId30 = 0x7f05001d;
	public static final int viewId31 = 0x7f05001e;
	public static final int viewId32 = 0x7f05001f;
	/**
	 * viewId33 sits at offset 32, which is 0x20.
	 */
	public static final int viewId33 = 0x7f050020;
	public static final int viewId34 = 0x7f050021;
	public static final int viewId35 = 0x7f050022;
	public static final int viewId36 = 0x7f050023;
	public static final int viewId37 = 0x7f050024;
	public static final int viewId38 = 0x7f050025;
	public static final int viewId39 = 0x7f050026;
	public static final int viewId40 = 0x7f050027;
	public static final int viewId41 = 0x7f050028;
	public static final int viewId42 = 0x7f050029;
	public static final int viewId43 = 0x7f05002a;
	public static final int viewId44 = 0x7f05002b;
	public static final int viewId45 = 0x7f05002c;
	public static final int viewId46 = 0x7f05002d;
	public static final int viewId47 = 0x7f05002e;
	public static final int viewId48 = 0x7f05002f;
	public static final int viewId49 = 0x7f050030;
	public static final int viewId50 = 0x7f050031;
	public static final int viewId51 = 0x7f050032;
	public static final int viewId52 = 0x7f050033;
	public static final int viewId53 = 0x7f050034;
	public static final int viewId54 = 0x7f050035;
	public static final int viewId55 = 0x7f050036;
	public static final int viewId56 = 0x7f050037;
	public static final int viewId57 = 0x7f050038;
	public static final int viewId58 = 0x7f050039;
	public static final int viewId59 = 0x7f05003a;
	public static final int viewId60 = 0x7f05003b;
	/**
	 * Last value, at offset 60, which is 0x3c; a new constant continuing the sequence would take
	 * 0x7f05003d.
	 */
	public static final int viewId61 = 0x7f05003c;
}
