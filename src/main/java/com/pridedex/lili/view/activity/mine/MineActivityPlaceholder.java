/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package com.pridedex.lili.view.activity.mine;

public final class MineActivityPlaceholder {}
