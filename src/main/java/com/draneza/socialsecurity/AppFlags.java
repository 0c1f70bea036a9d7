/*
 * Holds one boolean compile-time constant, inlined wherever it is read.
 */
package com.draneza.socialsecurity;

public final class AppFlags {
	public static final boolean DEBUG_ENABLED = true;
}
