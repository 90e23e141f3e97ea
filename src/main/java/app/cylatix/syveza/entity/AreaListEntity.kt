package app.cylatix.syveza.entity

/** An area chip of the Popular page; areaId 0 is every area. */
data class AreaListEntity(var areaId: Int = 0, var name: String? = null)
