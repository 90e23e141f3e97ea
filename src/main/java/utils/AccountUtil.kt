package utils

/** IM accounts: "eve" followed by the user id. */
object AccountUtil {
    /** The user id in an IM account: its digits ("eve10001" gives "10001"). */
    @JvmStatic
    fun getOnlyNumberToString(account: String?): String = account.orEmpty().filter { it.isDigit() }
}
