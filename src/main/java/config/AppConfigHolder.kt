package config

/** The app's configuration: the name of its settings file. */
object AppConfigHolder {
    @JvmStatic
    fun spName(): String = "sweet_config"
}
