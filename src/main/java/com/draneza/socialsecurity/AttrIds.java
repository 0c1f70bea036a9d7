/*
 * Holds sixteen integer constants, attrId01 through attrId16, running consecutively from
 * 0x7f040000 to 0x7f04000f, so attrIdN is 0x7f040000 plus N minus one. As static final ints they
 * are inlined into callers at compile time, so changing one means recompiling every reader.
 */
package com.draneza.socialsecurity;

public final class AttrIds {
	public static final int attrId01 = 0x7f040000;
	public static final int attrId02 = 0x7f040001;
	public static final int attrId03 = 0x7f040002;
	public static final int attrId04 = 0x7f040003;
	public static final int attrId05 = 0x7f040004;
	public static final int attrId06 = 0x7f040005;
	public static final int attrId07 = 0x7f040006;
	public static final int attrId08 = 0x7f040007;
	public static final int attrId09 = 0x7f040008;
	public static final int attrId10 = 0x7f040009;
	public static final int attrId11 = 0x7f04000a;
	public static final int attrId12 = 0x7f04000b;
	public static final int attrId13 = 0x7f04000c;
	public static final int attrId14 = 0x7f04000d;
	public static final int attrId15 = 0x7f04000e;
	public static final int attrId16 = 0x7f04000f;
}
