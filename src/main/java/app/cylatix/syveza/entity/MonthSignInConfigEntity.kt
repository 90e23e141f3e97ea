package app.cylatix.syveza.entity

/** The month sign-in of a large recharge: the coins to claim this month and those of the next claim. */
data class MonthSignInConfigEntity(
    var currentAvailableRewards: Long = 0,
    var nextAvailableRewards: Long = 0
)
