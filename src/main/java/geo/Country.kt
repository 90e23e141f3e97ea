/*
 * Builds the list of every ISO country each time load is called and keeps it in a shared field.
 * getCountries returns an empty list until load has run. The names follow the locale that was
 * current when load ran.
 */
package geo

import android.content.Context
import java.util.Locale

/** A country or region: its three-letter ISO code in lower case (the suffix of its flag drawable) and its name. */
class Country(val code: String, val name: String) {
    companion object {
        private var countries: List<Country> = emptyList()

        /** Loads the countries, named in the device's language. */
        @JvmStatic
        fun load(context: Context) {
            // The first locale of the configuration names the countries. Example: region "DE" gets
            // code "deu" and, with German first, the name "Deutschland".
            val locale = context.resources.configuration.locales[0]
            countries = Locale.getISOCountries().map { Locale("", it) }
                .map { Country(it.isO3Country.lowercase(Locale.ROOT), it.getDisplayCountry(locale)) }
        }

        @JvmStatic
        fun getCountries(): List<Country> = countries
    }
}
