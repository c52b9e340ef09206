/*
 * Process-wide login settings and state kept in public static fields: identifiers, keys and
 * tokens, UI and privacy listeners, feature flags, atomic counters and lists. There is no instance
 * state, and the class is abstract, so it cannot be instantiated directly. Callers read and write
 * these fields directly; for example, AuthResultReporter sets statusHolder after each
 * authorization. Nothing here guards the plain fields or lists against concurrent access, and only
 * the atomic fields update atomically.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.AuthPageActionListener;
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.PricacyOnClickListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LoginConfig {

    public static String customText;
    public static String extraInfo;
    public static String defaultOperatorName = "Unknown_Operator";

    public static String contractUrl = "https://wap.cmpassport.com/resources/html/contract.html";
    public static String appId;
    public static String authorityName;
    public static String appKey;
    /**
     * Also seeds the four AtomicIntegers below, but only at class initialization; assigning
     * defaultStatus later does not reset them.
     */
    public static int defaultStatus = 0;
    public static String authToken;
    public static String clientId;
    /**
     * Placeholder masked number in the form that is shown before a real one is known.
     */
    public static String maskedPhone = "188****8888";
    public static String sessionId;
    public static LoginActivityStatusListener loginStatusListener;
    public static String providerPath;
    public static String operatorBrand;
    public static String accessCode;
    public static AuthPageActionListener pageActionListener;
    /**
     * Written into statusHolder on successful authorization; failures write defaultStatus instead.
     */
    public static int successCode = 1;
    public static String serviceTermsTitle = "中国移动认证服务条款";
    public static AtomicInteger requestCounter = new AtomicInteger(defaultStatus);
    public static AtomicInteger pendingCounter = new AtomicInteger(defaultStatus);
    public static int retryLimit = 2;
    public static AtomicInteger stateCounter = new AtomicInteger(defaultStatus);
    public static PricacyOnClickListener privacyCheckListener;
    public static OnClickPrivacyListener privacyClickListener;
    public static String operatorCode = "CMCC";
    /**
     * Holds the latest authorization outcome: 0 after authFailed, 1 after authSuccessed, and 0
     * before either runs.
     */
    public static AtomicInteger statusHolder = new AtomicInteger(defaultStatus);
    /**
     * A distinct negative code, separate from both the 0 and 1 outcome values.
     */
    public static int unsetCode = -1;
    public static int initialState = 0;
    public static String interfaceVersion = "2";
    public static boolean preLoginEnabled = true;
    public static String loginScene;
    public static boolean privacyCheckEnabled = true;
    public static boolean loadingEnabled = true;
    public static boolean logEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean gestureEnabled = true;
    public static boolean autoFinishEnabled = true;
    public static boolean toastEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean sdkReady = false;
    /**
     * Raw, untyped lists shared by every caller of this class.
     */
    public static ArrayList callbackList = new ArrayList();
    public static ArrayList operatorList = new ArrayList();
    public static ArrayList pendingTasks = new ArrayList();
    public static boolean timeoutEnabled = true;
    public static boolean simulateMode = false;
    /**
     * Starts true at class initialization, before any setup code has run.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(true);

}
