/*
 * A single package-wide static flag, false until some code sets it.
 */
package com.draneza.saf.utils;

class GlobalFlags {
    static boolean ready = false;
}
