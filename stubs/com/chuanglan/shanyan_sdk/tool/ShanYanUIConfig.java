// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the authorisation page's
// configuration. Each builder setter stores its value; the custom views are kept in the order added.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each setting is kept in one map under the setter's name without "set" and read back with get,
 * where the SDK has typed getters. build copies the builder's values and views, so later builder
 * calls leave a built config unchanged.
 */
public class ShanYanUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;
    private final View customPrivacyAlertView;

    private ShanYanUIConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
        customPrivacyAlertView = builder.customPrivacyAlertView;
    }

    /** A value a setter stored, under the setter's name without "set" (e.g. "logBtnText"). */
    public Object get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public View getCustomPrivacyAlertView() {
        return customPrivacyAlertView;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private View customPrivacyAlertView;

        public Builder addCustomView(View view, boolean finishOnClick, boolean isTitleBar,
                ShanYanCustomInterface listener) {
            // Only the view is kept, and finishOnClick, isTitleBar and listener are dropped: a tap
            // on the view neither reaches the ShanYanCustomInterface nor closes the page, while in
            // the SDK the listener gets the tap and finishOnClick closes the page.
            customViews.add(view);
            return this;
        }

        public Builder addCustomPrivacyAlertView(View view) {
            customPrivacyAlertView = view;
            return this;
        }

        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) {
            values.put("activityTranslateAnim", new Object[]{enterAnim, exitAnim});
            return this;
        }

        public Builder setAuthFlagSecureEnable(boolean v) {
            values.put("authFlagSecureEnable", v);
            return this;
        }

        public Builder setFitsSystemWindows(boolean v) {
            values.put("fitsSystemWindows", v);
            return this;
        }

        public Builder setAuthBGImgPath(Drawable v) {
            values.put("authBGImgPath", v);
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            values.put("statusBarHidden", v);
            return this;
        }

        public Builder setStatusBarColor(int v) {
            values.put("statusBarColor", v);
            return this;
        }

        public Builder setAuthNavHidden(boolean v) {
            values.put("authNavHidden", v);
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            values.put("logoHidden", v);
            return this;
        }

        public Builder setLogoImgPath(Drawable v) {
            values.put("logoImgPath", v);
            return this;
        }

        public Builder setLogoOffsetBottomY(int v) {
            values.put("logoOffsetBottomY", v);
            return this;
        }

        public Builder setLogoWidth(int v) {
            values.put("logoWidth", v);
            return this;
        }

        public Builder setLogoHeight(int v) {
            values.put("logoHeight", v);
            return this;
        }

        public Builder setNumFieldOffsetBottomY(int v) {
            values.put("numFieldOffsetBottomY", v);
            return this;
        }

        public Builder setNumberColor(int v) {
            values.put("numberColor", v);
            return this;
        }

        public Builder setNumberSize(int v) {
            values.put("numberSize", v);
            return this;
        }

        public Builder setNumberBold(boolean v) {
            values.put("numberBold", v);
            return this;
        }

        public Builder setLogBtnOffsetBottomY(int v) {
            values.put("logBtnOffsetBottomY", v);
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            values.put("logBtnWidth", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.put("logBtnHeight", v);
            return this;
        }

        public Builder setLogBtnImgPath(Drawable v) {
            values.put("logBtnImgPath", v);
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            values.put("logBtnTextColor", v);
            return this;
        }

        public Builder setLogBtnTextBold(boolean v) {
            values.put("logBtnTextBold", v);
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            values.put("logBtnTextSize", v);
            return this;
        }

        public Builder setLogBtnText(String v) {
            values.put("logBtnText", v);
            return this;
        }

        public Builder setCheckedImgPath(Drawable v) {
            values.put("checkedImgPath", v);
            return this;
        }

        public Builder setUncheckedImgPath(Drawable v) {
            values.put("uncheckedImgPath", v);
            return this;
        }

        public Builder setSloganOffsetBottomY(int v) {
            values.put("sloganOffsetBottomY", v);
            return this;
        }

        public Builder setSloganTextSize(int v) {
            values.put("sloganTextSize", v);
            return this;
        }

        public Builder setSloganTextColor(int v) {
            values.put("sloganTextColor", v);
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            values.put("sloganHidden", v);
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            values.put("privacyTextSize", v);
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean v) {
            values.put("privacyOffsetGravityLeft", v);
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean v) {
            values.put("operatorPrivacyAtLast", v);
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int v) {
            values.put("privacyOffsetBottomY", v);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("appPrivacyColor", new Object[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyOffsetX(int v) {
            values.put("privacyOffsetX", v);
            return this;
        }

        public Builder setCheckBoxHidden(boolean v) {
            values.put("checkBoxHidden", v);
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            values.put("privacyState", v);
            return this;
        }

        public Builder setPrivacySmhHidden(boolean v) {
            values.put("privacySmhHidden", v);
            return this;
        }

        public Builder setCheckBoxTipDisable(boolean v) {
            values.put("checkBoxTipDisable", v);
            return this;
        }

        public Builder setPrivacyText(String head, String join1, String join2, String join3, String tail) {
            values.put("privacyText", new Object[]{head, join1, join2, join3, tail});
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("appPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("appPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
