/*
 * Builds and fires the intents that move the user between screens, one method per destination,
 * each marked @JvmStatic so Java callers reach them without going through the object instance.
 * Most routes go through start, which names the target by class name, applies the caller's extras
 * and adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The other routes build an
 * explicit Intent themselves on whatever context they are given. Ids and data travel as extras
 * under shared keys such as key_id, key_param, key_data and key_position. logout is the one route
 * that changes state beyond navigation, ending both logins before it opens the login screen.
 */
package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import session.SessionManager
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.ui.LiveListUI
import app.cylatix.syveza.ui.MatchGuideResultUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.language.LanguageConfig
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.ui.activity.PrivatePictureActivity
import com.syveza.app.mvp.ui.activity.ReportActivity
import com.syveza.app.mvp.ui.activity.VideoPlayerActivity
import helper.MediaPreviewHelper
import app.cylatix.syveza.ui.ai.AIChatUI
import app.cylatix.syveza.ui.ai.AIDetailUI
import app.cylatix.syveza.ui.DeleteAccountUI
import app.cylatix.syveza.ui.MessageSettingUI
import app.cylatix.syveza.ui.PrivacySettingUI
import app.cylatix.syveza.ui.SettingUI
import app.cylatix.syveza.ui.BlackListUI
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.VisitListUI

/**
 * The routes between screens: each opens the screen its name implies.
 */
object AppNavigator {

    /**
     * The target is resolved by its fully qualified class name within the context's own package,
     * so the screen must be declared in this app's manifest. extras is a lambda with the new
     * Intent as receiver, so callers write putExtra directly, and the default adds nothing.
     * Starting an activity from a non-Activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK, which is why the flag is added only in that case.
     */
    private fun start(context: Context, screen: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent().setClassName(context, screen).apply(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A screen that is not declared makes startActivity throw ActivityNotFoundException to the
        // caller.
        context.startActivity(intent)
    }

    /** A user's page. */
    @JvmStatic
    fun openUserProfile(context: Context, userId: String) =
        start(context, PersonalInfoUI::class.java.name) { putExtra("key_id", userId) }

    /**
     * Overload for numeric ids that passes the id as its decimal string, so 42L becomes "42". The
     * profile screen therefore always gets key_id as a String, whichever overload is used.
     */
    @JvmStatic
    fun openUserProfile(context: Context, userId: Long) = openUserProfile(context, userId.toString())

    /** A user's moments; the logged-in user's own by default. */
    @JvmStatic
    fun openMoments(context: Context, userId: Long = MyApplication.currentUser.id) =
        start(context, MyDynamicUI::class.java.name) { putExtra("key_id", userId) }

    /**
     * Goes through start with no extras, so it also works from a non-Activity context.
     */
    @JvmStatic
    fun startSetting(context: Context) = start(context, SettingUI::class.java.name)

    /** The users the logged-in user blocked. */
    @JvmStatic
    fun startBlackList(context: Context) = start(context, BlackListUI::class.java.name)

    /**
     * Shortcut for the follow lists on the following tab, which is the true value of key_param
     * passed by startFollowers.
     */
    @JvmStatic
    fun startFollowing(context: Context) = startFollowers(context, true)

    /** The follow lists, on the following tab (true) or the fans tab (false). */
    @JvmStatic
    fun startFollowers(context: Context, following: Boolean) =
        start(context, FollowUI::class.java.name) { putExtra("key_param", following) }

    /**
     * Visitor list, opened through start with no extras.
     */
    @JvmStatic
    fun startVisitors(context: Context) = start(context, VisitListUI::class.java.name)

    /** A VIP member's centre: the wallet with its VIP offers. */
    @JvmStatic
    fun startVipCenter(context: Context) =
        start(context, WalletUI::class.java.name) { putExtra("key_param", "from=myTab") }
    /** The running live streams; a row opens the rooms (VideoStreamDetailsUI). */
    @JvmStatic
    fun openLiveList(context: Context) = context.startActivity(Intent(context, LiveListUI::class.java))

    /** A chat with a user (IMActivity, by IM account). */
    @JvmStatic
    fun openChat(activity: Activity, imUsername: String?) = IMActivity.start(activity, imUsername)

    /** A chat with an AI character. */
    @JvmStatic
    fun openChat(activity: Activity, characterId: Long) =
        activity.startActivity(Intent(activity, AIChatUI::class.java).putExtra("key_id", characterId))

    /**
     * Uses the same key_id extra as the AI chat, so both screens take the character id as a Long.
     */
    @JvmStatic
    fun openCharacterDetail(activity: Activity, characterId: Long) =
        activity.startActivity(Intent(activity, AIDetailUI::class.java).putExtra("key_id", characterId))

    /** The logged-in user's profile editor. */
    @JvmStatic
    fun openProfileEditor(activity: Activity) = activity.startActivity(Intent(activity, EditInfoActivity::class.java))

    /**
     * The privacy, notification and account-deletion routes here all take an Activity and build an
     * explicit Intent on it, so the task flag never comes into play.
     */
    @JvmStatic
    fun openPrivacy(activity: Activity) = activity.startActivity(Intent(activity, PrivacySettingUI::class.java))

    @JvmStatic
    fun openNotifications(activity: Activity) = activity.startActivity(Intent(activity, MessageSettingUI::class.java))

    @JvmStatic
    fun openDeleteAccount(activity: Activity) = activity.startActivity(Intent(activity, DeleteAccountUI::class.java))

    /**
     * Goes through start, but because its argument is always an Activity, the task flag is never
     * added.
     */
    @JvmStatic
    fun openWalletRecord(activity: Activity) = start(activity, WalletRecordUI::class.java.name)

    /** Ends the session (server token, IM login) and opens the login screen. */
    @JvmStatic
    fun logout(activity: Activity) {
        // Order matters: the app session is ended first, then the IM SDK login, and only then is
        // the login screen opened.
        SessionManager.logout()
        NIMClient.getService(AuthService::class.java).logout()
        activity.startActivity(Intent(activity, LoginForPhoneActivity::class.java))
    }

    /** The match guide's result: the live user it found (MatchGuideResultUI, key_data). */
    @JvmStatic
    fun openMatchResult(context: Context, user: LiveStreamUserEntity) =
        context.startActivity(Intent(context, MatchGuideResultUI::class.java).putExtra("key_data", user))

    /** A picture or video full screen, by its path or URL. */
    @JvmStatic
    fun openMediaPreview(activity: Activity, path: String) =
        MediaPreviewHelper.preview(activity, arrayListOf(LocalMedia.generateHttpAsLocalMedia(path)), LanguageConfig.ENGLISH, 0)

    /**
     * The URL goes under the plain key "url", not one of the key_ names the other routes use.
     */
    @JvmStatic
    fun playVideo(activity: Activity, url: String) =
        activity.startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("url", url))

    /** Reporting a user. */
    @JvmStatic
    fun openReport(activity: Activity, userId: Long) =
        activity.startActivity(Intent(activity, ReportActivity::class.java).putExtra("key_id", userId))

    /** A user's private pictures, from position; the locked ones show locked. */
    @JvmStatic
    fun openPrivatePicture(activity: Activity, pictures: PrivatePictureBean?, userId: Long, position: Int) =
        activity.startActivity(
            Intent(activity, PrivatePictureActivity::class.java)
                .putExtra("key_data", pictures).putExtra("key_id", userId).putExtra("key_position", position)
        )
}
