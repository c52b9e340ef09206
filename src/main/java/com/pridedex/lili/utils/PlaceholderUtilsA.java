/*
 * Declares an empty final class with no fields or methods.
 */
package com.pridedex.lili.utils;

public final class PlaceholderUtilsA {}
