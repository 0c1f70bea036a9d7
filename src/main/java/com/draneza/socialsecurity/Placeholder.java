/*
 * Declares an empty final class that has no fields or methods.
 */
package com.draneza.socialsecurity;

public final class Placeholder {
}
