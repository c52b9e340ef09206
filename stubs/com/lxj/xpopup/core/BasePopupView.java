// Stand-in for XPopup (com.lxj.xpopup, not served): a popup laid over the current activity's content, with its lifecycle.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalnedor.base.mvp.ActivityCollector;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * show() adds this view over the content of the popup context's activity (or the last open activity),
 * inflates getImplLayoutId() the first time and calls onCreate() once, then onShow(); dismiss() removes
 * it and calls onDismiss(); with isDestroyOnDismiss, or when the host activity is destroyed, onDestroy()
 * runs and the next show() builds the content again.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    protected Handler handler = new Handler(Looper.getMainLooper());

    private final FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private boolean showing;
    private Activity watchedActivity;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                        cap(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        // Touches on the content stay there; only touches on the shadow reach onTouchEvent below.
        contentContainer.setClickable(true);
        addView(contentContainer, contentLayoutParams());
        setFocusableInTouchMode(true);
    }

    /** Where the content sits in the full-screen popup; Center/Bottom/ImageViewer change it. */
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no cap. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** 0: no cap. */
    protected int getMaxHeight() {
        // Fixed at 0, so no height cap ever applies here, whereas XPopup returns the builder's
        // maxHeight.
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected void applyLightTheme() {
        applyThemeBackground(Color.WHITE);
    }

    protected void applyDarkTheme() {
        applyThemeBackground(0xFF333333);
    }

    /** The content inflated from getImplLayoutId() (an empty vertical LinearLayout when that is 0). */
    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup appears at once and onShow() runs right away, while XPopup plays a show animation
     * first and calls onShow() when it ends.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityCollector.INSTANCE.getLastActivity();
        }
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        watchHostLifecycle(activity);

        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        SimpleCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            implView = createImplView();
            contentContainer.addView(implView);
            applyLightTheme();
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        // onCreate may already have dismissed it.
        if (!showing) return this;
        if (callback != null) callback.beforeShow(this);
        requestFocus();
        onShow();
        if (callback != null) callback.onShow(this);
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        return this;
    }

    public void dismiss() {
        // Removal is immediate, with no dismiss animation, so onDismiss() and the callback run
        // before dismiss() returns, while XPopup runs them after its dismiss animation.
        if (!showing) return;
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        onDismiss();
        SimpleCallback callback = popupInfo.xPopupCallback;
        if (callback != null) callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        // Content placed under the anchor (above it when there is no room below), kept on screen.
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        int w = contentContainer.getMeasuredWidth();
        int h = contentContainer.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchorPos[0] - ownPos[0], getWidth() - w));
        int below = anchorPos[1] - ownPos[1] + anchor.getHeight();
        int y = below + h <= getHeight() ? below : Math.max(0, anchorPos[1] - ownPos[1] - h);
        contentContainer.layout(x, y, x + w, y + h);
    }

    private View createImplView() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, false);
        }
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    private void destroy() {
        if (!created) return;
        created = false;
        onDestroy();
        contentContainer.removeAllViews();
        implView = null;
    }

    private void applyThemeBackground(int color) {
        if (implView != null && implView.getBackground() == null) implView.setBackgroundColor(color);
    }

    private void openSoftInput() {
        final EditText edit = firstEditText(contentContainer);
        if (edit == null) return;
        edit.requestFocus();
        edit.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void watchHostLifecycle(Activity activity) {
        if (activity == watchedActivity || !(activity instanceof LifecycleOwner)) return;
        watchedActivity = activity;
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                source.getLifecycle().removeObserver(this);
                if (watchedActivity == source) watchedActivity = null;
                if (getParent() != null && activityOf(((View) getParent()).getContext()) != source) return;
                dismiss();
                destroy();
            }
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int cap(int measureSpec, int max) {
        if (max <= 0) return measureSpec;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
    }
}
