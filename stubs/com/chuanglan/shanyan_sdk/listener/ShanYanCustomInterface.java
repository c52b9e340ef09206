// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): a tap on a custom view of the page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
