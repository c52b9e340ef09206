package com.jalnedor.base.utils;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Guards against repeated taps: a short global debounce, and named locks held while a request runs. */
public class ClickGuard {
    private static final long GUARD_INTERVAL = 500;
    private static final Set<String> locks = new HashSet<>();
    private static long lastGuard;

    /** True (ignore the tap) when the previous accepted tap is under half a second old. */
    public static synchronized boolean guard() {
        long now = SystemClock.elapsedRealtime();
        if (lastGuard != 0 && now - lastGuard < GUARD_INTERVAL) return true;
        lastGuard = now;
        return false;
    }

    /** Takes the named lock; false while another holder has it. */
    public static synchronized boolean tryAcquire(String key) {
        return locks.add(key);
    }

    public static synchronized void release(String key) {
        locks.remove(key);
    }

    /** A fresh id for one request, so the server can tell a repeat of it. */
    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }
}
