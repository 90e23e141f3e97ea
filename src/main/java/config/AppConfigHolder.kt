/*
 * Supplies one fixed name for the app's settings store.
 */
package config

/** Names of the app's settings stores. */
object AppConfigHolder {
    @JvmStatic
    fun spName(): String = "sweet_config"
}
