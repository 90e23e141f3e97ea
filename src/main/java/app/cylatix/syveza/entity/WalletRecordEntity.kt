package app.cylatix.syveza.entity

/** One change of the user's coins: the amount (negative when spent), why, the balance after it and when (ms). */
data class WalletRecordEntity(
    var id: Long = 0,
    var amount: Long = 0,
    var reason: String? = null,
    var balance: Long = 0,
    var time: Long = 0
)
