// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the callbacks an auth attempt ends in.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthCallbacks {
    void authFailed(int type, int code, String authToken, String jsString, int subCode, String vendorStatusJs,
                    long timestamp, long startedAt, long pageTime);

    void authSuccessed(int type, int code, String errMsg, String authToken, int subCode, String vendorStatusJs,
                       long timestamp, long startedAt, long pageTime);
}
