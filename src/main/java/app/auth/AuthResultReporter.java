/*
 * Reports each outcome of the SDK's login authorization through the AuthCallbacks interface. Both
 * callbacks measure elapsed times on the uptime clock, write the outcome into
 * LoginConfig.statusHolder, and then forward everything to the AuthEventTracker singleton. The
 * failure path also builds an error message first.
 */
package app.auth;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;

public class AuthResultReporter implements AuthCallbacks {

    @Override
    public void authFailed(int type, int code, String authToken, String jsString,
                           int subCode, String vendorStatusJs, long timestamp, long startedAt, long pageTime) {
        // On failure the error text comes from ErrorMessages.build, and jsString goes into the
        // slot where the success path sends authToken.
        String errMsg = ErrorMessages.build(code, jsString, authToken);
        // pageTime and startedAt must be SystemClock.uptimeMillis readings for these differences
        // to mean anything; for example, pageTime 1000 with now at 1500 gives 500 ms.
        long pageElapsed = SystemClock.uptimeMillis() - pageTime;
        long totalElapsed = SystemClock.uptimeMillis() - startedAt;
        // The status is stored before tracking, so statusHolder reads defaultStatus (0) for a
        // failure by the time the tracker runs.
        LoginConfig.statusHolder.set(LoginConfig.defaultStatus);
        AuthEventTracker.getInstance().onAuthResult(
            type, code, errMsg, jsString, vendorStatusJs, 11,
            LoginConfig.defaultStatus, timestamp, totalElapsed, pageElapsed);

    }

    @Override
    public void authSuccessed(int type, int code, String errMsg, String authToken,
                               int subCode, String vendorStatusJs, long timestamp, long startedAt, long pageTime) {
        long pageElapsed = SystemClock.uptimeMillis() - pageTime;
        long totalElapsed = SystemClock.uptimeMillis() - startedAt;
        // Success stores successCode (1), which lets readers of statusHolder tell this outcome
        // from a failure's 0.
        LoginConfig.statusHolder.set(LoginConfig.successCode);
        AuthEventTracker.getInstance().onAuthResult(
            type, code, errMsg, authToken, vendorStatusJs, 11,
            LoginConfig.successCode, timestamp, totalElapsed, pageElapsed);
    }
}
