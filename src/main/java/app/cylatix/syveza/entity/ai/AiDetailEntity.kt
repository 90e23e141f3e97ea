/*
 * Holds an AI character's detail reply as immutable data classes; the per-user fields are
 * nullable, so a reply without them leaves null rather than false or zero.
 */
package app.cylatix.syveza.entity.ai

/**
 * An AI character with its profile, and for the logged-in user: whether a reply is pending and how many
 * free messages are left; the price is shown only when showPrice.
 */
data class AiDetailEntity(
    val character: Character? = null,
    val info: Info? = null,
    val isAiReplying: Boolean? = null,
    val freeCount: Int? = null,
    val showPrice: Boolean = false
) {
    /** goldPrice: the coins a message costs once the free ones are used. gender: "M" or "F". */
    data class Character(
        val id: Long = 0,
        val name: String? = null,
        val avatar: String? = null,
        val gender: String? = null,
        val age: Int = 0,
        val goldPrice: Int = 0
    )

    /**
     * The character's profile texts and an example image, all optional.
     */
    data class Info(
        val shortIntro: String? = null,
        val intro: String? = null,
        val description: String? = null,
        val personality: String? = null,
        val scenario: String? = null,
        val exampleImage: String? = null
    )
}
