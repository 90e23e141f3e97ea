package app.cylatix.syveza.entity

/** A running match request: how long to wait before asking the server again. */
data class MatchEntity(var waitTimeMs: Long? = null)
