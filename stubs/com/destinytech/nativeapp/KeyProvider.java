// Stand-in for the native key module (its JNI library is not among the sources): the two entry points, with no
// library behind them, so a call fails as it does where the library is missing. No key is made here.
package com.destinytech.nativeapp;

public class KeyProvider {
    public static native String getAesKey();

    public static native String getAesLv();
}
