/*
 * Turns route paths into explicit activity intents. The path is normalised and looked up in
 * ROUTES. An unknown path is logged and dropped. For a known path, an intent is built for that
 * class name, each parameter is copied in as a typed extra, and the activity is started from the
 * given context or the application context.
 */
package com.pridedex.lili.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.pridedex.interfaces.router.IRouterManager
import java.io.Serializable

/**
 * Maps each route path onto its screen and starts it, the map's entries as intent extras. A path
 * is matched with or without its leading "/". A path with no screen is ignored (a lost route).
 */
class RouterManagerImpl(private val appContext: Context) : IRouterManager {
    /**
     * ROUTES and screenFor are public, so callers can check a path before routing it. Both
     * "Common/MyBackpack" and "ui/coupon" map to the same screen.
     */
    companion object {
        /**
         * Log tag for routes that have no screen.
         */
        private const val TAG = "RouterManager"

        /** Route path (without its leading "/") → screen class. */
        val ROUTES: Map<String, String> = mapOf(
            "ui/common/main" to "com.pridedex.lili.view.activity.common.MainActivity",
            "ui/login/code" to "com.pridedex.lili.view.activity.login.LoginPhoneActivity",
            "ui/charge/main" to "com.pridedex.lili.view.activity.mine.RechargeActivity",
            "Common/Help" to "com.pridedex.lili.target.view.activity.HelpActivity",
            "Common/Question" to "com.pridedex.lili.target.view.activity.QuestionActivity",
            "Common/CivilityConvention" to "com.pridedex.lili.target.view.activity.CivilityConventionActivity",
            "Common/IntimacyLevel" to "com.pridedex.lili.target.view.activity.IntimacyLevelActivity",
            "Common/IntimacyLevelAchievement" to "com.pridedex.lili.target.view.activity.IntimacyLevelAchievementActivity",
            "Common/VisitorBindAccount" to "com.pridedex.lili.target.view.activity.VisitorBindAccountActivity",
            "Common/Successful" to "com.pridedex.lili.target.view.activity.SuccessfulActivity",
            "ui/list/common_phrases" to "com.pridedex.lili.view.activity.mine.CommonPhrasesActivity",
            "ui/income/list" to "com.pridedex.lili.view.activity.mine.MyIncomeActivity",
            "ui/common/setting" to "com.pridedex.lili.view.activity.mine.CommonSettingsActivity",
            "ui/short_video" to "com.pridedex.lili.view.activity.mine.ShortVideoActivity",
            "ui/idcard/certify" to "com.pridedex.lili.view.activity.mine.IDcardAuthenticationActivity",
            "ui/mine/target_plaza" to "com.pridedex.lili.view.activity.mine.TargetMomentActivity",
            "Common/TcMatchmaker" to "com.pridedex.lili.target.view.activity.ActivityTcMatchmaker",
            "Common/UserNewDetail" to "com.pridedex.lili.target.view.activity.UserNewDetailActivity",
            "ui/webview" to "com.pridedex.lili.view.activity.common.WebviewActivity",
            "Common/TcVipCenter" to "com.pridedex.lili.target.view.activity.ActivityTcVipCenter",
            "Common/SuperValue" to "com.pridedex.lili.target.view.activity.SuperValueActivity",
            "Common/SuperValuePayment" to "com.pridedex.lili.target.view.activity.SuperValuePaymentActivity",
            "Common/TcRightsCenterSuccessful" to "com.pridedex.lili.target.view.activity.RightsCenterSuccessfulActivity",
            "Common/QyExclusiveMember" to "com.pridedex.lili.qiyu.QyExclusiveMemberActivity",
            "ui/mine/who_look_me" to "com.pridedex.lili.view.activity.message.WhoHasSeenMeActivity",
            "ui/list/mine_fabs" to "com.pridedex.lili.view.activity.message.MineFansActivity",
            "ui/list/mine_follower" to "com.pridedex.lili.view.activity.message.MineFollowActivity",
            "Common/Complaint" to "com.pridedex.lili.target.view.activity.ComplaintActivity",
            "Common/ShowLove" to "com.pridedex.lili.target.view.activity.ShowLoveActivity",
            "Common/MyBackpack" to "com.pridedex.lili.target.view.activity.MyBackpackActivity",
            "ui/coupon" to "com.pridedex.lili.target.view.activity.MyBackpackActivity",
            "Common/SignIn" to "com.pridedex.lili.target.view.activity.SignInActivity",
            "ui/personal/detail" to "com.pridedex.lili.view.activity.home.PersonalNewDetailActivity",
            "ui/video/play" to "com.pridedex.lili.view.activity.common.VideoPlayActivity",
            "ui/charge/income_and_expenditure_details" to "com.pridedex.lili.view.activity.mine.ExpendDetailActivity",
            "Common/FeedbackRecord" to "com.pridedex.lili.target.view.activity.FeedbackRecordActivity",
            "ui/post/moment" to "com.pridedex.lili.view.activity.mine.PostMomentActivity",
            "ui/info/edit" to "com.pridedex.lili.view.activity.mine.EditInfoActivity",
            "ui/greeting/record" to "com.pridedex.lili.view.activity.mine.GreetingRecordActivity",
        )

        /**
         * Trims whitespace and removes one leading slash, and matching is case-sensitive. For
         * example, " /ui/webview " finds WebviewActivity, "//ui/webview" becomes "/ui/webview" and
         * misses, and "common/Help" misses.
         */
        @JvmStatic
        fun screenFor(path: String): String? = ROUTES[path.trim().removePrefix("/")]
    }

    override fun routeToPath(context: Context?, path: String) {
        // An empty map means the intent carries no extras.
        routeToPath(context, path, emptyMap<String, Any?>())
    }

    override fun routeToPath(context: Context?, path: String, params: Map<String, *>?) {
        // A null screen here is the only case where nothing is started.
        val screen = screenFor(path)
        if (screen == null) {
            Log.w(TAG, "no screen for route $path")
            return
        }
        // A null context falls back to the application context given to the constructor.
        val from = context ?: appContext
        // The class name is not checked here. A name that no activity declares fails at
        // startActivity with ActivityNotFoundException.
        val intent = Intent().setClassName(from, screen)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context. Without it, startActivity throws.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null params map adds no extras.
        params?.forEach { (key, value) -> putExtra(intent, key, value) }
        from.startActivity(intent)
    }

    /**
     * The order of the branches picks the most specific putExtra overload. String comes before
     * Serializable and Bundle before Parcelable. A boxed Short, for example, falls through to
     * Serializable, and any other object is stored as its toString().
     */
    private fun putExtra(intent: Intent, key: String, value: Any?) {
        when (value) {
            // A null value is stored as a null String extra, so the key is still present and
            // hasExtra returns true.
            null -> intent.putExtra(key, null as String?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
}
