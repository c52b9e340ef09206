package com.jalnedor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jalnedor.base.mvp.ComponentUtils;
import com.lxj.xpopup.XPopup;
import com.pridedex.interfaces.TheConstants;
import com.pridedex.interfaces.entities.SettingsResponse;
import com.pridedex.interfaces.support.IAppConfigSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Click debouncing and intervals, the ids of the system accounts the settings name, and number formats. */
public class ClickGuard2 {
    private static long lastClick;
    private static long lastDoubleClick;
    private static long lastRepeatClick;

    private static boolean tooSoon(long last, long interval) {
        long elapsed = SystemClock.elapsedRealtime() - last;
        return last != 0 && elapsed >= 0 && elapsed < interval;
    }

    public static synchronized boolean isFastClick() {
        return isFastClick(500);
    }

    /** True (ignore the tap) when the previous accepted tap is under interval ms old. */
    public static synchronized boolean isFastClick(long interval) {
        if (tooSoon(lastClick, interval)) return true;
        lastClick = SystemClock.elapsedRealtime();
        return false;
    }

    public static synchronized boolean isFastDoubleClick() {
        if (tooSoon(lastDoubleClick, 800)) return true;
        lastDoubleClick = SystemClock.elapsedRealtime();
        return false;
    }

    public static synchronized boolean isRepeatClick() {
        if (tooSoon(lastRepeatClick, 1000)) return true;
        lastRepeatClick = SystemClock.elapsedRealtime();
        return false;
    }

    /** True when interval ms have passed since the last true answer for key (kept across starts), which it records. */
    public static boolean isIntervalTime(String key, long interval) {
        long now = System.currentTimeMillis();
        long last = SPStaticUtils.getLong("interval_" + key, 0);
        if (last != 0 && now - last < interval) return false;
        SPStaticUtils.put("interval_" + key, now);
        return true;
    }

    private static SettingsResponse settings() {
        return ComponentUtils.graph().get(IAppConfigSupport.class).getSettingFromLocal();
    }

    /** The online customer-service account of the settings. */
    public static String getServiceId() {
        SettingsResponse settings = settings();
        return settings == null ? null : settings.getOnlineServiceId();
    }

    /** The customer-service account, as the service chat's sender. */
    public static String getServiceUserId() {
        return getServiceId();
    }

    /** The system account (the chat robot) of the settings. */
    public static String getSystemUserId() {
        SettingsResponse settings = settings();
        return settings == null || settings.getSystemUser() == null ? null : settings.getSystemUser().getId();
    }

    public static String getChatRobotId() {
        return getSystemUserId();
    }

    /** The service phone number; the settings hold none, so none is configured. */
    public static String getServicePhone() {
        return null;
    }

    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The accounts whose chats are the app's own: the service, the system robot and the matchmaker. */
    public static boolean isSystemChannelId(String id) {
        return id != null && (id.equals(getServiceId()) || id.equals(getSystemUserId())
                || id.equals(TheConstants.AppKey.MATCHMAKER_ID));
    }

    /** A time in ms in the given pattern; "" for none. */
    public static String formatDate(Long time, String pattern) {
        if (time == null || time <= 0) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A count in short form: 12345 gives "1.2w", 999 gives "999". */
    public static String prettyCount(double count) {
        if (count >= 10000) return trim(count / 10000) + "w";
        return trim(count);
    }

    /** An intimacy over 999 in short form: 1234.5 gives "1.2k". */
    public static String formatIntimacy(float intimacy) {
        return trim(intimacy / 1000) + "k";
    }

    /** A number with at most one decimal: 12.0 gives "12", 12.56 gives "12.5". */
    public static String formatNumber(float value) {
        return trim(value);
    }

    /** Offers to download WeChat (type 1) or Alipay (type 0) when the app is not installed. */
    public static void showDownloadDialog(Context context, int type, String tip) {
        String page = type == 1 ? "https://weixin.qq.com" : "https://m.alipay.com";
        new XPopup.Builder(context).asConfirm("温馨提示", tip, "取消", "立即安装", () -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }, null, false).show();
    }

    private static String trim(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
