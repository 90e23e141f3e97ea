// Part of the server stand-in (see SweetServer.kt): the wallet. The coin records (every change of a user's coins,
// see User.addGold), the VIP offer, orders of the pay channels other than Google Play (no payment service is
// reachable here to confirm one, so every order stays pending and no coins are granted), the pay log, the daily
// check-in of the current month with its day and milestone awards, and the month sign-in reward of a large
// recharge, claimed once a month.
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.time.LocalDate
import java.time.YearMonth
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object WalletRoutes {
    /** An order of a product through a channel; pending until a payment service confirms it (none does here). */
    class Order(val paymentId: Long, val userId: Long, val productId: Long, val channel: PayRoutes.Channel) {
        val paid = false
    }

    const val PAGE_SIZE = 20

    /** Coins a VIP gets every month. */
    const val VIP_MONTHLY_BONUS = 300L

    /** Coins of a check-in day; every seventh day gives more. */
    const val DAY_AWARD = 10L
    const val WEEK_DAY_AWARD = 30L

    /** Coins of the month sign-in of a large recharge. */
    const val MONTH_SIGN_IN_REWARD = 200L

    /** The days signed this month that give an extra award, and its coins. */
    val milestones = linkedMapOf(3 to 20L, 7 to 50L, 15 to 100L, 25 to 200L)

    private val nextPaymentId = AtomicLong(0)
    val orders = CopyOnWriteArrayList<Order>()
    val payLogs = CopyOnWriteArrayList<Map<String, String>>()
    private val checkIns = ConcurrentHashMap<Long, MutableSet<LocalDate>>()
    private val largeRecharge = ConcurrentHashMap<Long, YearMonth>()
    private val monthClaims = ConcurrentHashMap<Long, YearMonth>()

    /**
     * Makes the user a large-recharge payer this month, as a large recharge paid elsewhere would, and tells the
     * app that the month sign-in has started.
     */
    fun startLargeRecharge(user: User) {
        largeRecharge[user.id] = YearMonth.now()
        SweetServer.push(user, "ws/checkIn/largeRecharge/start", null)
    }

    /** Whether the user may claim the month sign-in reward now. */
    fun canMonthSignIn(user: User): Boolean =
        largeRecharge[user.id] == YearMonth.now() && monthClaims[user.id] != YearMonth.now()

    fun install() {
        orders.clear()
        payLogs.clear()
        checkIns.clear()
        largeRecharge.clear()
        monthClaims.clear()
        SweetServer.route("api/wallet/records") { req -> records(req.requireUser(), req) }
        SweetServer.route("api/vip/config") { req ->
            req.requireUser()
            mapOf("monthlyGoldBonus" to VIP_MONTHLY_BONUS)
        }
        SweetServer.route("api/pay/order/create") { req -> createOrder(req.requireUser(), req) }
        SweetServer.route("api/pay/order/status") { req ->
            val me = req.requireUser()
            val order = orders.firstOrNull { it.paymentId.toString() == req.param("paymentId") && it.userId == me.id }
                ?: throw Failure(404, "no such order")
            mapOf("success" to order.paid)
        }
        SweetServer.route("api/pay/log") { req ->
            val me = req.requireUser()
            if (req.param("name").isNullOrEmpty()) throw Failure(400, "no event name")
            payLogs.add(req.params + ("userId" to me.id.toString()))
            null
        }
        installCheckIn()
        SweetServer.route("api/checkIn/largeRecharge/config") { req ->
            req.requireUser()
            mapOf("currentAvailableRewards" to MONTH_SIGN_IN_REWARD, "nextAvailableRewards" to MONTH_SIGN_IN_REWARD)
        }
        SweetServer.route("api/checkIn/largeRecharge/claim") { req ->
            val me = req.requireUser()
            synchronized(monthClaims) {
                if (largeRecharge[me.id] != YearMonth.now()) throw Failure(400, "No large recharge this month")
                if (monthClaims[me.id] == YearMonth.now()) throw Failure(400, "This month's reward was already claimed")
                monthClaims[me.id] = YearMonth.now()
                me.addGold(MONTH_SIGN_IN_REWARD, "Month sign-in")
            }
            mapOf("gold" to me.gold)
        }
    }

    /** The user's coin records, newest first, from the offset on; with each the balance it left. */
    private fun records(user: User, req: SweetServer.Request): Map<String, Any> {
        val all = user.coinRecords.toList()
        var balance = user.gold
        val newestFirst = all.indices.reversed().map { i ->
            val r = all[i]
            mapOf("id" to i + 1, "amount" to r.amount, "reason" to r.reason, "balance" to balance, "time" to r.time)
                .also { balance -= r.amount }
        }
        val offset = (req.param("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return mapOf("list" to newestFirst.drop(offset).take(PAGE_SIZE), "hasMore" to (offset + PAGE_SIZE < newestFirst.size))
    }

    private fun createOrder(user: User, req: SweetServer.Request): Map<String, Any?> {
        val product = PayRoutes.coinProducts.firstOrNull { it.id.toString() == req.param("priceId") }
            ?: throw Failure(400, "no such product")
        val channel = product.channels.firstOrNull { it.id.toString() == req.param("channelId") }
            ?: throw Failure(400, "the product is not sold through this channel")
        if (channel.isGooglePay) throw Failure(400, "Google Play purchases are made in the app")
        val order = Order(nextPaymentId.incrementAndGet(), user.id, product.id, channel).also { orders.add(it) }
        return mapOf(
            "paymentId" to order.paymentId, "channelName" to channel.channelName, "subChannelName" to channel.subChannelName,
            "type" to channel.payType, "data" to mapOf("payInfo" to channel.payUrl + order.paymentId)
        )
    }

    private fun installCheckIn() {
        SweetServer.route("api/checkIn/info") { req ->
            val me = req.requireUser()
            val today = LocalDate.now()
            val month = YearMonth.from(today)
            val signed = signedThisMonth(me)
            mapOf(
                "startDate" to month.atDay(1).toString(), "endDate" to month.atEndOfMonth().toString(),
                "todayIndex" to today.dayOfMonth - 1,
                "checkInList" to (1 until today.dayOfMonth).map { if (month.atDay(it) in signed) 1 else 0 },
                "canCheckIn" to (today !in signed),
                "awardList" to (1..month.lengthOfMonth()).map { mapOf("type" to 1, "amount" to dayAward(it)) },
                "checkInDayCount" to signed.size,
                "milestoneAwardList" to milestones.map { (day, coins) -> mapOf("type" to 1, "amount" to coins, "day" to day) }
            )
        }
        SweetServer.route("api/checkIn/sign") { req ->
            val me = req.requireUser()
            val today = LocalDate.now()
            synchronized(checkIns) {
                val days = checkIns.getOrPut(me.id) { mutableSetOf() }
                if (!days.add(today)) throw Failure(400, "Already checked in today")
                me.addGold(dayAward(today.dayOfMonth), "Check-in")
                val count = signedThisMonth(me).size
                val milestone = milestones[count]?.also { me.addGold(it, "Check-in milestone") }
                mapOf(
                    "award" to mapOf("type" to 1, "amount" to dayAward(today.dayOfMonth)),
                    "milestoneAward" to milestone?.let { mapOf("type" to 1, "amount" to it, "day" to count) }
                )
            }
        }
    }

    private fun dayAward(day: Int) = if (day % 7 == 0) WEEK_DAY_AWARD else DAY_AWARD

    private fun signedThisMonth(user: User): Set<LocalDate> {
        val month = YearMonth.now()
        return checkIns[user.id].orEmpty().filter { YearMonth.from(it) == month }.toSet()
    }
}
