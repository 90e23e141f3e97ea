package app.cylatix.syveza.util

/**
 * The routes between screens: each opens the screen its name implies.
 */
object AppNavigator {
}
