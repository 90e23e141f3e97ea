package utils

/** User ids inside other ids. */
object IdUtils {
    /** The user id inside an IM account (its digits, "eve10001" -> "10001"). */
    @JvmStatic
    fun toUserId(imAccount: String?): String = imAccount.orEmpty().filter { it.isDigit() }
}
