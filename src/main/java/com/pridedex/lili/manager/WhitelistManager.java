package com.pridedex.lili.manager;

import java.util.Collections;
import java.util.Set;

/** The app codes that chat and call without the balance check; this build whitelists none. */
public class WhitelistManager {
    private static final Set<String> APPCODES = Collections.emptySet();

    public static boolean check(String appcode) {
        return appcode != null && APPCODES.contains(appcode);
    }
}
