package app.cylatix.syveza.util

/**
 * The routes between screens: each opens the screen its name implies.
 */
object AppNavigator {
    /** The profile of the user with this id (PersonalInfoUI, key_id). */
    @JvmStatic
    fun openProfile(activity: android.app.Activity, userId: String) {
        val intent = android.content.Intent().setClassName(activity, "app.cylatix.syveza.ui.PersonalInfoUI")
        activity.startActivity(intent.putExtra("key_id", userId))
    }
}
