package app.cylatix.syveza.entity

/**
 * How a recharge or VIP dialog ended, posted on "recharge_dialog_result"; the screen that acts on it sets isConsume.
 */
data class RechargeDialogResultEntity(val isPaySuccess: Boolean, var isConsume: Boolean = false)
