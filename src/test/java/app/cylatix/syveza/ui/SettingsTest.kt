/*
 * Drives the settings screens reached from the Me tab under Robolectric and checks each action
 * against the records that SweetServer and its route objects keep. Before each test, logIn stores
 * a serialized login reply for a new user in SpUtils, so the app starts with a session. Each test
 * then opens a screen through openSettings or AppNavigator and follows every started intent with
 * next, which builds the target activity from that intent. imLogin switches the NIMClient session
 * between users, so one user can send the other a message before the screen under test reads it.
 * Asynchronous work is awaited with idleUntil, and idling the main looper settles dialogs and
 * toasts.
 */
package app.cylatix.syveza.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cylatix.sweet.R
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.util.AppNavigator
import com.google.gson.Gson
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.ui.activity.WelcomeActivity
import com.syveza.app.mvp.ui.fragment.MyFragment
import common.FileSizeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.MeRoutes
import server.SettingRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils
import java.io.File
import java.net.URL

/** The settings screens, from the Me tab, against the server stand-in. */
class SettingsTest : ServerTest() {
    /**
     * The user whose session every test runs in, created again before each test.
     */
    private lateinit var me: SweetServer.User

    @Before
    fun logIn() {
        me = SweetServer.newUser().apply { nickname = "Alice" }
        // The stored value has the shape of a login response body: code 200, with data from
        // AccountRoutes.loginReply. It is saved under SessionManager.LOGIN_KEY, so SessionManager
        // treats the user as logged in.
        SpUtils.put(SessionManager.LOGIN_KEY, Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(me))))
        // Every test starts with no saved language, so a choice made in one test does not carry
        // into the next.
        SpUtils.remove("app_language")
    }

    private fun imLogin(user: SweetServer.User) {
        // A null callback drops the result, and idling the main looper runs the queued login work
        // before the caller sends or reads messages.
        NIMClient.getService(AuthService::class.java).login(LoginInfo(user.imUsername, user.imToken)).setCallback(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it synchronously so
        // its views can be looked up right away.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // This consumes the oldest started intent. If nothing was started, the dereference below
        // throws instead of the assertion failing.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // The activity is built from the captured intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** My tab -> Settings. */
    private fun openSettings(): SettingUI {
        val tab = host(MyFragment())
        // Clicking the settings row on the Me tab must start SettingUI, and next returns that
        // activity.
        tab.findViewById<View>(R.id.my_setting).performClick()
        return next(tab, SettingUI::class.java)
    }

    private fun tap(view: View) {
        // A down and an up at (5, 5), 10 ms apart, go through the view's touch handling rather
        // than calling its click listener directly.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** The text of the latest toast (the utility toasts show it in their own view). */
    private fun toast(): String? {
        // Idling first lets a toast posted from a callback be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search that returns the text of the first TextView under a toast that uses
        // its own layout.
        fun text(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view)
    }

    private fun launcherOpens(): String? {
        // A fresh launcher activity shows where a cold start leads for the session that is
        // currently stored.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        return shadowOf(welcome).nextStartedActivity.component?.className
    }

    @Test
    fun settingsShowVersionAndCacheClearItAndOpenTheTerms() {
        val bob = SweetServer.newUser().apply { gold = 100 }
        // A peer who has coins sends an image to the user. The user then logs in and downloads the
        // attachment, so the app's cache holds one 3000-byte file.
        imLogin(bob)
        // 3000 bytes with known content give the cache size label an exact expected value.
        val picture = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val sent = MessageBuilder.createImageMessage(me.imUsername, SessionTypeEnum.P2P, picture, null)
        NIMClient.getService(MsgService::class.java).sendMessage(sent, false).setCallback(null)
        imLogin(me)
        NIMClient.getService(MsgService::class.java).downloadAttachment(sent, false).setCallback(null)

        val settings = openSettings()
        val b = settings.mViewBinding
        // versionName can be null, and orEmpty makes the expected label an empty string in that
        // case.
        assertEquals(settings.packageManager.getPackageInfo(settings.packageName, 0).versionName.orEmpty(), b.tvVersion.text.toString())
        // The label must equal FileSizeFormatter.format(3000), the size of the single downloaded
        // picture.
        idleUntil("cache size") { b.tvCacheSize.text == FileSizeFormatter.format(3000) }
        b.itemCache.performClick()
        // After the clear, the recomputed size must read "0 B".
        idleUntil("cache cleared") { b.tvCacheSize.text == "0 B" }

        b.itemAgreement.performClick()
        val web = shadowOf(settings).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // Fetching the passed url and finding the phrase shows that the link leads to the terms
        // page itself.
        assertTrue(URL(web.getStringExtra("url")).readText().contains("User Agreement"))
    }

    @Test
    fun confirmedLogoutEndsTheSession() {
        val settings = openSettings()
        settings.mViewBinding.btnLogout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A logout must open phone login, clear the session, and make the launcher lead to phone
        // login too.
        assertEquals(LoginForPhoneActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertFalse(SessionManager.isLoggedIn())
        assertEquals(LoginForPhoneActivity::class.java.name, launcherOpens())
    }

    @Test
    fun contactUsCommitsTextWithTwoPicturesAndRefusesAnEmptyText() {
        val settings = openSettings()
        settings.mViewBinding.itemContactUs.performClick()
        val feedback = next(settings, RechargeFeedbackUI::class.java)
        val b = feedback.mViewBinding
        // Submitting before any text is typed must be refused with this toast.
        b.btnSubmit.performClick()
        assertEquals(feedback.getString(R.string.a_n), toast())

        // Under Robolectric, SystemClock.sleep advances the paused clock instead of blocking.
        // Later clicks therefore fall well after the refused submit.
        SystemClock.sleep(700)
        // The first grid cell starts the picture selection. Its result listener is then called
        // directly with two files instead of going through a picker screen.
        b.recyclerView.getChildAt(0).performClick()
        val pictures = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            val file = File(feedback.cacheDir, "shot$i.png")
            // Two 4x4 PNGs, one red and one blue, have different bytes, so the order of the
            // uploads can be checked.
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            LocalMedia().apply { path = file.path; realPath = file.path; fileName = file.name; mimeType = "image/png"; width = 4; height = 4; size = file.length() }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(pictures))
        b.etContent.setText("Paid but got no coins")
        SystemClock.sleep(600)
        b.btnSubmit.performClick()
        // The form's scroll view is hidden once the success page shows.
        idleUntil("success page") { b.nestedScrollView.visibility == View.GONE }

        val sent = SettingRoutes.feedbacks.single()
        assertEquals(listOf(me.id, "Paid but got no coins"), listOf(sent.userId, sent.content))
        // Each file id the server recorded must map, in order, to the bytes of the matching
        // picture.
        assertEquals(pictures.map { File(it.path).readBytes().toList() }, sent.fileIds.map { MeRoutes.uploaded(me, "$it").bytes!!.toList() })
    }

    @Test
    fun chosenLanguageIsSavedAndTicked() {
        val settings = openSettings()
        settings.mViewBinding.itemLanguage.performClick()
        val languages = next(settings, LanguageActivity::class.java)
        // Row 1 of the language list must store "es", close the screen, and be shown ticked when
        // the screen opens again.
        findList(languages.window.decorView).performItemClick(null, 1, 1)

        assertEquals("es", MyApplication.settings().language)
        assertTrue(languages.isFinishing)
        val again = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals(1, findList(again.window.decorView).checkedItemPosition)

        val bob = SweetServer.newUser().apply { nickname = "Bob"; gold = 100 }
        imLogin(bob)
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "hola"), false).setCallback(null)
        imLogin(me)
        val chat = Robolectric.buildActivity(IMActivity::class.java, Intent(settings, IMActivity::class.java).putExtra("imUsername", bob.imUsername)).setup().get()
        // The peer's "hola" has to reach the chat before its translate button can be used.
        idleUntil("the message") { chat.adapter.data.any { it.content == "hola" } }
        val row = chat.adapter.data.indexOfFirst { it.content == "hola" }
        val translate = { chat.adapter.getViewByPosition(chat.viewBinding.rvIM, row, R.id.qa)!! }
        translate().performClick()
        // The translate button stays disabled while a translation is pending.
        assertFalse(translate().isEnabled)
        idleUntil("the translation, the button idle again") {
            // The result is cached in the message's local extension under "TRANSLATE" plus the
            // chosen language code, here "TRANSLATEes".
            chat.adapter.data[row].localExtension?.get("TRANSLATEes") == "hola" && translate().isEnabled
        }
    }

    /**
     * Depth-first search for the first ListView. runCatching turns a branch without a list into
     * null, and firstNotNullOf throws NoSuchElementException when no child has one.
     */
    private fun findList(view: View): ListView = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    @Test
    fun accountAndSecurityShowsTheAccountAndOpensDeletion() {
        // The phone and password are set before the screen opens, so the account rows have values
        // to show.
        me.regionCode = "1"
        me.phone = "5550100"
        me.password = "hash"
        val settings = openSettings()
        settings.mViewBinding.itemAccount.performClick()
        val account = next(settings, AccountSafeActivity::class.java)
        // The screen's binding type is not exposed, so the content view's first child is bound
        // directly.
        val b = app.ui.binding.AccountSettingsBinding.bind(account.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The phone row combines the region code and the number: "+" and "1", a space, then
        // "5550100".
        idleUntil("account info") { b.tvPhone.text == "+1 5550100" }
        assertEquals(listOf(account.getString(R.string.a0c), account.getString(R.string.a61)), listOf(b.tvPwd.text, b.tvGoogle.text).map { it.toString() })

        b.itemGoogle.performClick()
        // Returning RESULT_CANCELED from the started linking flow must produce this toast.
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(account.getString(R.string.a09), ShadowToast.getTextOfLatestToast())

        b.itemDeleteAccount.performClick()
        assertEquals(DeleteAccountUI::class.java.name, shadowOf(account).nextStartedActivity.component?.className)
    }

    @Test
    fun deletionNeedsTheTickThenEndsTheAccount() {
        // The user gets this device's id, so the device login after deletion reaches the same
        // device record.
        me.deviceId = device.DeviceIdHelper.getDeviceId()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.openDeleteAccount(caller)
        val delete = next(caller, DeleteAccountUI::class.java)
        val b = delete.mViewBinding
        b.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(delete.getString(R.string.a9m), toast())
        // Without the tick, submitting only shows a toast, and no confirmation dialog is added.
        assertTrue(delete.supportFragmentManager.fragments.none { it is ConfirmDialog })

        b.tvCheckBox.performClick()
        SystemClock.sleep(600)
        b.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the confirmation dialog's OK deletes the account, so the user still exists at this
        // point.
        assertFalse(me.deleted)
        delete.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding.btnOk.performClick()
        // The wait covers both the server-side deletion and the navigation that follows it.
        idleUntil("deleted") { me.deleted && shadowOf(delete).peekNextStartedActivity() != null }

        assertEquals(LoginForPhoneActivity::class.java.name, shadowOf(delete).nextStartedActivity.component?.className)
        assertEquals(LoginForPhoneActivity::class.java.name, launcherOpens())

        val login = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        login.viewBinding.btnDeviceLogin.performClick()
        idleUntil("device login") { SessionManager.isLoggedIn() }
        // A device login after deletion must produce a different account, not the deleted one.
        assertTrue(SessionManager.user().id != me.id)
    }

    @Test
    fun newFollowersSwitchIsSavedOnTheServer() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.openNotifications(caller)
        val screen = next(caller, MessageSettingUI::class.java)
        // The follow switch starts on, which also shows that the settings were loaded.
        idleUntil("switches") { screen.viewBinding.sbUserFollow.isChecked }
        tap(screen.viewBinding.sbUserFollow)
        idleUntil("switched off") { !screen.viewBinding.sbUserFollow.isChecked }
        // The server must record the switch turned off.
        assertEquals(false, SettingRoutes.notifications(me)["notifUserFollow"])

        val again = Robolectric.buildActivity(MessageSettingUI::class.java, Intent()).setup().get()
        // A checked post-like switch shows that the new screen has loaded the server's settings,
        // so the follow switch state read next is final.
        idleUntil("switches") { again.viewBinding.sbPostLike.isChecked }
        assertFalse(again.viewBinding.sbUserFollow.isChecked)
    }

    @Test
    fun giftBoardSwitchIsSavedOnTheServer() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.openPrivacy(caller)
        val screen = next(caller, PrivacySettingUI::class.java)
        idleUntil("switch") { screen.viewBinding.sbShowSocialInfo.isChecked }
        tap(screen.viewBinding.sbShowSocialInfo)
        idleUntil("switched off") { !screen.viewBinding.sbShowSocialInfo.isChecked }
        // Turning the switch off must set the user's showGiftBoard to 0 on the server.
        assertEquals(0, me.showGiftBoard)
    }
}
