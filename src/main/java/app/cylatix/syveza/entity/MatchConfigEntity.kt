package app.cylatix.syveza.entity

/** Prices (coins) of the random and the goddess match, and the user's free match coupons. */
data class MatchConfigEntity(
    var randomMatchPrice: Int = 0,
    var goddessMatchPrice: Int = 0,
    var freeCouponCount: Int = 0
)
