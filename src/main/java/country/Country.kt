/*
 * Holds the picker's countries in one shared list. load() parses an asset file and resolves each
 * flag drawable; all() and find() read the list; release() empties it. load must run before find.
 */
package country

import android.content.Context
import androidx.annotation.DrawableRes
import org.json.JSONArray

/** A country of the phone-number picker: its dial code and flag (drawable icon_counties_rectangle_<iconSuffix>). */
class Country(
    val id: Int,
    val dialCode: String,
    val name: String,
    val iconSuffix: String,
    val sortKey: String,
    @DrawableRes val flag: Int,
) {
    companion object {
        /**
         * Shared by all callers; all() returns a copy, so callers cannot change it.
         */
        private val countries = mutableListOf<Country>()

        /** Reads the country list from assets/countries.json. */
        @JvmStatic
        fun load(context: Context) {
            // The whole file is read into memory; a missing asset or malformed JSON throws here.
            val json = JSONArray(context.assets.open("countries.json").bufferedReader().use { it.readText() })
            val list = (0 until json.length()).map { i ->
                val item = json.getJSONObject(i)
                val suffix = item.getString("iconSuffix")
                val name = item.getString("name")
                // sortKey is the name in upper case, so "Brazil" gives "BRAZIL". getIdentifier
                // returns 0 when no drawable has that name.
                Country(
                    item.getInt("id"), item.getString("dialCode"), name, suffix, name.uppercase(),
                    context.resources.getIdentifier("icon_counties_rectangle_$suffix", "drawable", context.packageName)
                )
            }
            // The list is replaced only after every entry has parsed, so a failure above keeps the
            // previous countries.
            countries.clear()
            countries.addAll(list)
        }

        @JvmStatic
        fun all(): List<Country> = countries.toList()

        /** The loaded country with this code (its iconSuffix). */
        @JvmStatic
        fun find(code: String?): Country = countries.first { it.iconSuffix == code }

        @JvmStatic
        fun release() {
            countries.clear()
        }
    }
}
