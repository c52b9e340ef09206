// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): a listener type the app's login config holds.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthPageActionListener {
}
