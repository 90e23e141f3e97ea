/*
 * Drives the match screens through Robolectric against the server routes. Each test logs in
 * through a stored login reply and an IM login, opens a screen the way a user would, and uses
 * idleUntil to wait until the server or the views reach the next state. The guide tests reach
 * MatchGuideFm through the Match tab via matchGuide and follow its starts into MatchGuideResultUI.
 * The last two tests start MatchStartActivity directly. Repeated taps on one button are spaced
 * with later.
 */
package app.cylatix.syveza.fm

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.pay.RechargeDialog
import app.cylatix.syveza.ui.MatchGuideResultUI
import app.ui.binding.MainNavBinding
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.MatchStartActivity
import com.syveza.app.zego.ZegoEffectsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import android.os.Looper
import server.AccountRoutes
import server.HomeRoutes
import server.LiveRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils
import java.time.Duration

/** The match pages: the guide (odd user ids), its result screen, and the classic match screen. */
class MatchGuideTest : ServerTest() {
    /**
     * The logged-in user. logIn gives it an odd id because only odd-id users are shown the guide.
     */
    private lateinit var me: SweetServer.User

    @Before
    fun logIn() {
        // Gives every media source an endless duration and no preparation delay, so sounds the
        // screens play are prepared at once and never complete during a test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, 0) }
        // Two live streamers give the guide avatars to show and give the result screen a second
        // streamer for Next to move to.
        listOf("Ana", "Bea").forEach { name -> LiveRoutes.startStream(SweetServer.newUser().apply { nickname = name }) }
        // Keeps the first new user when its id is odd, and otherwise takes the user created after
        // it.
        me = SweetServer.newUser().let { if (it.id % 2 == 1L) it else SweetServer.newUser() }.apply { nickname = "Me" }
        val reply = mapOf("code" to 200, "msg" to "success", "data" to AccountRoutes.loginReply(me))
        // Storing the reply under the login key makes the app start already logged in as this
        // user.
        SpUtils.put(SessionManager.LOGIN_KEY, Gson().toJson(reply))
        // Clears IM state left by earlier tests before this user logs in.
        NimCloud.reset()
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
    }

    @Test
    fun startOpensAStreamNextAnotherBothHeartsRechargeAndPaymentCloses() {
        val guide = matchGuide()
        // The guide hides cover1 once the live users' avatars have loaded, and Start is tapped
        // only after that.
        idleUntil("live users' avatars") { guide.binding.cover1.visibility == View.GONE }
        guide.binding.btnStart.performClick()
        // peek leaves the intent queued so the next line can still take it.
        idleUntil("result screen") { shadowOf(guide.requireActivity()).peekNextStartedActivity() != null }
        val intent = shadowOf(guide.requireActivity()).nextStartedActivity
        assertEquals(MatchGuideResultUI::class.java.name, intent.component?.className)
        val result = Robolectric.buildActivity(MatchGuideResultUI::class.java, intent).setup().get()
        val first = result.mTitleBarBinding.tvTitle.text.toString()
        // The result screen is titled with the streamer it opened, which must be one of the two
        // live ones.
        assertTrue(first in listOf("Ana", "Bea"))

        result.mViewBinding.btnNext.performClick()
        // With only two streams, Next has to switch the title to the other streamer.
        idleUntil("next streamer") { result.mTitleBarBinding.tvTitle.text.toString() != first }

        // Advances the clock half a second at a time until the left heart shows, with no upper
        // bound.
        while (result.mViewBinding.leftHeart.visibility != View.VISIBLE) later(500)
        result.mViewBinding.heartContainer.performClick()
        // This user has no gold, so the heart tap leads to recharging.
        idleUntil("recharge") { result.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // A payment-success push on this user's socket is what closes the result screen.
        SweetServer.push(me, "ws/payment/success", mapOf("orderNo" to "A1"))
        idleUntil("closed once paid") { result.isFinishing }
    }

    @Test
    fun startAfterGoingBackToTheGuideOpensOneStream() {
        val guide = MatchGuideFm()
        val host = testing.backToPage(guide)
        idleUntil("live users' avatars") { guide.binding.cover1.visibility == View.GONE }
        guide.binding.btnStart.performClick()
        idleUntil("result screen") { shadowOf(host).peekNextStartedActivity() != null }
        // Drains every activity the host started, so a second result screen from the same tap
        // would appear as an extra list entry.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(MatchGuideResultUI::class.java.name), started)
    }

    @Test
    fun pastTheFreePreviewsWithoutCoinsStartOffersRecharge() {
        val guide = matchGuide()
        repeat(LiveRoutes.FREE_GUIDE_PREVIEWS) {
            // Waiting a full second keeps each tap clear of the half-second click filter.
            later(1000)
            guide.binding.btnStart.performClick()
            // Each free preview must start a screen, and that intent is taken off the queue so
            // later checks see only new starts.
            idleUntil("preview ${it + 1}") { shadowOf(guide.requireActivity()).nextStartedActivity != null }
        }
        later(1000)
        guide.binding.btnStart.performClick()
        // Past the free previews and with no gold, Start shows a CommonDialog in the guide's own
        // child fragments instead of opening a screen.
        idleUntil("no-gold dialog") { guide.childFragmentManager.fragments.any { it is CommonDialog } }
        // The dialog's negative button leads on to recharge, which opens in the activity's
        // fragment manager rather than the guide's.
        button(guide.childFragmentManager.fragments.single { it is CommonDialog }, DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil("recharge") { guide.requireActivity().supportFragmentManager.fragments.any { it is RechargeDialog } }
    }

    @Test
    fun cameraPreviewRunsWhenAllowedAndDenialShowsItsSettingsDialog() {
        val guide = matchGuide()
        // Tapping cover2 asks for a permission, and the request is answered as denied below.
        guide.binding.cover2.performClick()
        val activity = guide.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        // Feeds the denial back through the activity with the request code and permissions the app
        // asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil("permission dialog") { activity.supportFragmentManager.fragments.any { it is CommonDialog } }

        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(android.net.Uri.parse("package:" + activity.packageName))
        val settingsScreen = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        // Registers an app-details settings screen with the shadow package manager so that the
        // settings intent resolves to an activity.
        shadowOf(activity.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply { isDefault = true; activityInfo = settingsScreen })
        button(activity.supportFragmentManager.fragments.single { it is CommonDialog }, DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil("app settings") {
            // The settings screen is started from the application, not the activity, so the
            // application's queue is drained and searched for the app-details action.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // After granting the camera, the wait past the click filter lets the second tap on cover2
        // start the preview.
        later(1000)
        guide.binding.cover2.performClick()
        // The effects engine now renders its preview into the guide's videoPreview, and cover2 no
        // longer covers it.
        assertEquals(guide.binding.videoPreview, ZegoEffectsUtils.getEngine().previewCanvas?.view)
        assertEquals(View.GONE, guide.binding.cover2.visibility)
    }

    @Test
    fun matchStartRunsAMatchThatCancelStops() {
        // 100 gold is enough to start a match. The last test starts with none.
        me.addGold(100, "Test top-up")
        // isStartMatch makes the screen begin matching as soon as it is set up.
        val activity = Robolectric.buildActivity(MatchStartActivity::class.java, Intent().putExtra("isStartMatch", true)).setup().get()
        idleUntil("match request") { HomeRoutes.matchRequests[me.id] != null }
        // While matching, the engine's newest media player plays on repeat.
        assertTrue(ZegoEffectsUtils.getEngine().mediaPlayers.last().let { it.isPlaying && it.isRepeat })
        val button = activity.findViewById<View>(app.cylatix.sweet.R.id.fm)
        // The fm view is selected once it serves as the cancel button.
        idleUntil("cancel shown") { button.isSelected }
        button.performClick()
        // Cancel must both withdraw the request on the server and close the screen.
        idleUntil("stopped") { HomeRoutes.matchRequests[me.id] == null && activity.isFinishing }
    }

    @Test
    fun matchStartWithoutCoinsOpensRecharge() {
        val activity = Robolectric.buildActivity(MatchStartActivity::class.java, Intent().putExtra("isStartMatch", true)).setup().get()
        idleUntil("recharge") { activity.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // Without gold, no match request reaches the server.
        assertEquals(null, HomeRoutes.matchRequests[me.id])
    }

    /** The Match tab of the main screen, which shows the guide to this (odd id) user. */
    private fun matchGuide(): MatchGuideFm {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Binds the content view's first child as the main navigation to reach its Match item.
        MainNavBinding.bind(main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).navMatch.performClick()
        var page: Fragment? = null
        // Finds the tab's page by the fragment tag "f1", which is "f" followed by the page
        // position, and returns it only once it is resumed.
        idleUntil("match guide") { page = main.supportFragmentManager.findFragmentByTag("f1"); page is MatchGuideFm && page!!.isResumed }
        return page as MatchGuideFm
    }

    /** Lets time pass on the main looper (clicks within half a second of the last one are ignored). */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Reaches a CommonDialog's buttons through the AlertDialog it wraps. which is one of the
     * DialogInterface button constants.
     */
    private fun button(dialog: Fragment, which: Int) = ((dialog as CommonDialog).dialog as AlertDialog).getButton(which)
}
