package app.cylatix.syveza.entity

/** The game entry of the Home tab: its web page (empty when there is no game), title and the user's game token. */
data class GameEntity(var url: String? = null, var name: String? = null, var token: String? = null)
