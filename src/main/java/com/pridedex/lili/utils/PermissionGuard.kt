/*
 * Guards runtime permission requests with an explanation dialog shown before the system request.
 * require() first checks all permissions via hasAll() and calls onGranted at once if they are
 * held; otherwise it shows an XPopup confirm dialog. Confirming starts PermissionGate.request,
 * while cancelling calls onDenied. The permission arrays and reason texts are presets meant to be
 * passed in pairs.
 */
package com.pridedex.lili.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.permissions.PermissionGate
import com.lxj.xpopup.XPopup

/**
 * 权限申请守卫：
 * 先弹一个说明弹窗告诉用户为什么要这个权限，用户同意后再走系统授权弹窗；
 * 用户拒绝说明弹窗时直接回调 onDenied，不触发系统软弹窗。
 */
object PermissionGuard {

    /**
     * Each array pairs with the REASON_ constant of the same suffix; callers pass both to
     * require().
     */
    val SAVE_IMAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val CAMERA = arrayOf(Manifest.permission.CAMERA)
    val RECORD_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
    val VIDEO_CALL = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    const val REASON_SAVE_IMAGE = "接下来需要访问你的相册，用于把这张图片保存到本机。不授权不影响使用其它功能。"
    const val REASON_CAMERA = "接下来需要使用你的摄像头，用于拍摄照片。不授权不影响使用其它功能。"
    const val REASON_RECORD_AUDIO = "接下来需要使用你的麦克风，用于录制语音。不授权不影响使用其它功能。"
    const val REASON_VIDEO_CALL = "接下来需要使用你的摄像头和麦克风，用于音视频通话。不授权不影响使用其它功能。"

    fun hasAll(activity: FragmentActivity, permissions: Array<String>): Boolean {
        // Below Android M, permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        // Every listed permission must be granted. With VIDEO_CALL and only the camera granted,
        // this returns false and require() shows the dialog. An empty array returns true.
        return permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 申请权限：已全部授权时直接回调 onGranted，否则先弹说明弹窗。
     */
    fun require(
        activity: FragmentActivity,
        permissions: Array<String>,
        reason: String,
        onDenied: (() -> Unit)? = null,
        onGranted: () -> Unit
    ) {
        if (hasAll(activity, permissions)) {
            onGranted()
            return
        }
        // A finishing activity gets no dialog, and neither callback fires.
        if (activity.isFinishing) return
        XPopup.Builder(activity)
            .asConfirm(
                "权限使用说明",
                reason,
                "取消",
                "同意",
                {
                    // Runs only on confirm; the granted flag from the gate decides which callback
                    // is called.
                    PermissionGate.request(activity, permissions) { granted ->
                        if (granted) {
                            onGranted()
                        } else {
                            // The toast appears only on a refused system request, not when the
                            // explanation dialog is cancelled.
                            ToastUtils.showShort("未获得所需权限，已取消本次操作")
                            onDenied?.invoke()
                        }
                    }
                },
                { onDenied?.invoke() },
                false
            )
            .show()
    }
}
