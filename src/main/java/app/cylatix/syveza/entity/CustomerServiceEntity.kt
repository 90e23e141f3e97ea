package app.cylatix.syveza.entity

/** The support account: its IM account name, and whether "contact us" is offered. */
data class CustomerServiceEntity(var name: String? = null, var show: Boolean = false)
