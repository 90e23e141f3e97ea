package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The routes between screens: each opens the screen its name implies.
 */
object AppNavigator {

    private fun start(context: Context, screen: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent().setClassName(context, screen).apply(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** A user's page. */
    @JvmStatic
    fun openUserProfile(context: Context, userId: String) =
        start(context, "app.cylatix.syveza.ui.PersonalInfoUI") { putExtra("key_id", userId) }

    /** The running live streams (VideoStreamDetailsUI). */
    @JvmStatic
    fun openLiveList(context: Context) = start(context, "app.cylatix.syveza.ui.VideoStreamDetailsUI")
}
