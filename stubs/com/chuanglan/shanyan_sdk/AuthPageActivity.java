// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the authorisation page.
// It shows the config's background, its custom views, the privacy checkbox with its text, the login button
// and, over them, the custom privacy alert view. The button with the box unchecked shows that alert view;
// checked, it attempts the login, which fails here (OneKeyLoginManager.performLoginClick).
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Builds only the background, the privacy row, the login button, the custom views and the alert
 * view. Unlike the SDK's page, it shows no logo, masked number or slogan, and it ignores the
 * status bar, animation and checkbox image settings that the config stores.
 */
public class AuthPageActivity extends Activity {
    private ShanYanUIConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = OneKeyLoginManager.getInstance().getAuthThemeConfig();
        RelativeLayout root = new RelativeLayout(this);
        if (value("authBGImgPath") instanceof Drawable) root.setBackground((Drawable) value("authBGImgPath"));

        CheckBox checkBox = new CheckBox(this);
        checkBox.setChecked(Boolean.TRUE.equals(value("privacyState")));
        checkBox.setVisibility(Boolean.TRUE.equals(value("checkBoxHidden")) ? View.GONE : View.VISIBLE);
        TextView privacy = new TextView(this);
        privacy.setText(privacyText());
        LinearLayout privacyRow = new LinearLayout(this);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        privacyRow.addView(checkBox);
        privacyRow.addView(privacy);
        root.addView(privacyRow, bottom(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                number("privacyOffsetBottomY")));

        TextView login = new TextView(this);
        login.setGravity(Gravity.CENTER);
        login.setText(value("logBtnText") == null ? "" : value("logBtnText").toString());
        if (value("logBtnTextColor") instanceof Integer) login.setTextColor((Integer) value("logBtnTextColor"));
        if (value("logBtnTextSize") instanceof Integer) login.setTextSize((Integer) value("logBtnTextSize"));
        if (value("logBtnImgPath") instanceof Drawable) login.setBackground((Drawable) value("logBtnImgPath"));
        root.addView(login, bottom(dp(number("logBtnWidth")), dp(number("logBtnHeight")), number("logBtnOffsetBottomY")));

        for (View view : config.getCustomViews()) {
            detach(view);
            root.addView(view);
        }
        View alert = config.getCustomPrivacyAlertView();
        if (alert != null) {
            detach(alert);
            root.addView(alert, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        login.setOnClickListener(v -> {
            if (!checkBox.isChecked() && alert != null) {
                alert.setVisibility(View.VISIBLE);
            } else {
                OneKeyLoginManager.getInstance().performLoginClick();
            }
        });
        setContentView(root);
        OneKeyLoginManager.getInstance().setAuthPage(this, checkBox);
    }

    @Override
    protected void onDestroy() {
        OneKeyLoginManager.getInstance().setAuthPage(null, null);
        super.onDestroy();
    }

    private Object value(String name) {
        return config == null ? null : config.get(name);
    }

    private int number(String name) {
        return value(name) instanceof Integer ? (Integer) value(name) : 0;
    }

    /** The privacy line: its head, the app's two agreements and its joints, as setPrivacyText gave them. */
    private String privacyText() {
        Object[] text = (Object[]) value("privacyText");
        Object[] one = (Object[]) value("appPrivacyOne");
        Object[] two = (Object[]) value("appPrivacyTwo");
        if (text == null) return "";
        StringBuilder line = new StringBuilder().append(text[0]);
        if (one != null) line.append("《").append(one[0]).append("》");
        if (two != null) line.append(text[1]).append("《").append(two[0]).append("》");
        // join2, join3, the URLs and appPrivacyColor are not used, so neither agreement is a link,
        // and the operator's agreement, which the SDK's page lists, is not shown.
        return line.append(text[4]).toString();
    }

    private RelativeLayout.LayoutParams bottom(int width, int height, int offsetBottomDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = dp(offsetBottomDp);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
