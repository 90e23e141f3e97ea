/*
 * Models the check-in replies: the configuration of the period and what one check-in gave, as
 * mutable fields with defaults that parsing fills in.
 */
package app.cylatix.syveza.entity

/** A reward: type 1 coins, another type a reward counted in pieces; day is the check-in day of a milestone. */
data class SignInAwardItem(var type: Int = 0, var amount: Long = 0, var day: Int = 0)

/**
 * The check-in period: its dates, the day today is (0-based), whether each day before it was signed (1) or not (0),
 * whether today can still be signed, each day's award, the days signed and the awards for reaching so many days.
 */
class SignInConfigEntity {
    var startDate: String? = null
    var endDate: String? = null
    /**
     * With todayIndex 3, checkInList holds the three earlier days 0 to 2; for example, [1, 0, 1]
     * means the second day was missed.
     */
    var todayIndex: Int = 0
    var checkInList: MutableList<Int>? = null
    var canCheckIn: Boolean = false
    var awardList: List<SignInAwardItem>? = null
    var checkInDayCount: Int = 0
    var milestoneAwardList: List<SignInAwardItem>? = null
}

/** What a check-in gave: the day's award, and the milestone award if it reached one. */
class SignInAwardEntity {
    var award: SignInAwardItem? = null
    var milestoneAward: SignInAwardItem? = null
}
