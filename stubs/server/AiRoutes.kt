// Part of the server stand-in (see SweetServer.kt): the AI characters and each user's chats with them. A user
// has a number of free messages; after them a message costs the character's price in coins (402 when the
// wallet cannot pay). The character's reply is made from the message and the character's own fields and
// reaches the user a moment later as the push ws/ai/msg/insert.
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

object AiRoutes {
    const val FREE_MESSAGES = 3
    const val PAGE_SIZE = 20
    const val NO_GOLD = 402

    /** How long the character "types" before its reply arrives. */
    const val REPLY_DELAY_MS = 1500L

    /** An AI character; gender "M" or "F"; goldPrice: coins per message once the free ones are used. */
    class Character(
        val id: Long, val name: String, val gender: String, val age: Int, val shortIntro: String, val intro: String,
        val description: String, val personality: String, val scenario: String, val exampleImage: String?,
        val goldPrice: Int, val showPrice: Boolean
    ) {
        var avatar: String? = null
    }

    /** role 1: the user's message, 2: the character's reply. */
    class Message(val id: Long, val characterId: Long, val role: Int, val content: String, val createdTime: Long) {
        @Volatile var read = role == 1
    }

    val characters = CopyOnWriteArrayList<Character>()
    private val chats = ConcurrentHashMap<Pair<Long, Long>, MutableList<Message>>()
    private val freeUsed = ConcurrentHashMap<Long, Int>()
    private val replying: MutableSet<Pair<Long, Long>> = ConcurrentHashMap.newKeySet()
    private val nextId = AtomicLong(0)
    private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it, "ai-replies").apply { isDaemon = true } }

    fun addCharacter(
        name: String, gender: String, age: Int, shortIntro: String, intro: String, description: String,
        personality: String, scenario: String, goldPrice: Int, showPrice: Boolean, exampleImage: String? = null
    ): Character = Character(
        nextId.incrementAndGet(), name, gender, age, shortIntro, intro, description, personality, scenario,
        exampleImage, goldPrice, showPrice
    ).also { characters.add(it) }

    /** The user's messages with the character, oldest first. */
    fun history(user: User, character: Character): List<Message> = chat(user, character).toList()

    fun install() {
        characters.clear()
        chats.clear()
        freeUsed.clear()
        replying.clear()
        addCharacter(
            "Luna", "F", 24, "a night-owl astronomer", "I map the stars from a rooftop observatory.",
            "Luna spends her nights behind a telescope and her days asleep.", "Curious and dreamy",
            "You meet Luna on the observatory roof during a meteor shower.", 10, true, "files/ai/luna.jpg"
        )
        addCharacter(
            "Kai", "M", 27, "a travelling street-food chef", "I cook my way from one night market to the next.",
            "Kai has a food truck and a recipe from every city he stopped in.", "Warm and talkative",
            "Kai hands you a bowl of noodles at his truck and asks where you are from.", 15, false, "files/ai/kai.jpg"
        )
        SweetServer.route("api/ai/list") { req ->
            val u = req.requireUser()
            val mine = chats.filterKeys { it.first == u.id }.values.flatten()
            mapOf(
                "list" to characters.map { mapOf("character" to characterMap(it), "info" to infoMap(it)) },
                "lastMessage" to mine.maxByOrNull { it.id }?.let { messageMap(it) },
                "unreadCount" to mine.count { !it.read }
            )
        }
        SweetServer.route("api/ai/detail") { req ->
            val u = req.requireUser()
            val c = character(req)
            mapOf(
                "character" to characterMap(c), "info" to infoMap(c), "isAiReplying" to ((u.id to c.id) in replying),
                "freeCount" to freeLeft(u), "showPrice" to c.showPrice
            )
        }
        SweetServer.route("api/ai/messages") { req ->
            val u = req.requireUser()
            val all = history(u, character(req))
            val page = req.param("page")?.toIntOrNull()?.takeIf { it >= 0 } ?: throw Failure(400, "bad page")
            val end = (all.size - page * PAGE_SIZE).coerceAtLeast(0)
            val list = all.subList((end - PAGE_SIZE).coerceAtLeast(0), end)
            mapOf("list" to list.map { messageMap(it) }, "hasMore" to (end > PAGE_SIZE), "total" to all.size)
        }
        SweetServer.route("api/ai/read") { req ->
            val u = req.requireUser()
            val c = character(req)
            chat(u, c).forEach { it.read = true }
            mapOf("id" to c.id)
        }
        SweetServer.route("api/ai/send") { req -> send(req.requireUser(), character(req), req.param("content")) }
        SweetServer.route("api/ai/clear") { req ->
            val u = req.requireUser()
            val c = character(req)
            if ((u.id to c.id) in replying) throw Failure(409, "a reply is on its way")
            chat(u, c).clear()
            mapOf("id" to c.id)
        }
    }

    private fun send(u: User, c: Character, content: String?): Map<String, Any?> {
        val text = content?.trim().orEmpty()
        if (text.isEmpty()) throw Failure(400, "empty message")
        val key = u.id to c.id
        if (!replying.add(key)) throw Failure(409, "a reply is on its way")
        synchronized(freeUsed) {
            val used = freeUsed[u.id] ?: 0
            when {
                used < FREE_MESSAGES -> freeUsed[u.id] = used + 1
                u.gold < c.goldPrice -> {
                    replying.remove(key)
                    throw Failure(NO_GOLD, "not enough coins")
                }
                else -> u.addGold(-c.goldPrice.toLong(), "AI chat with ${c.name}")
            }
        }
        val message = Message(nextId.incrementAndGet(), c.id, 1, text, System.currentTimeMillis())
        chat(u, c).add(message)
        replies.schedule({
            val reply = Message(nextId.incrementAndGet(), c.id, 2, replyTo(u, c, text), System.currentTimeMillis())
            chat(u, c).add(reply)
            replying.remove(key)
            SweetServer.push(u, "ws/ai/msg/insert", messageMap(reply))
        }, REPLY_DELAY_MS, TimeUnit.MILLISECONDS)
        return messageMap(message)
    }

    /** The character's answer: a greeting, a question or anything else, in the character's own words. */
    fun replyTo(u: User, c: Character, text: String): String {
        val words = Regex("[\\p{L}\\p{N}']+").findAll(text).map { it.value }.toList()
        val you = u.nickname ?: "stranger"
        return when {
            words.firstOrNull()?.lowercase() in setOf("hello", "hi", "hey") ->
                "${words.first().replaceFirstChar { it.uppercase() }}, $you! I'm ${c.name}, ${c.shortIntro}. ${c.scenario}"
            text.endsWith("?") ->
                "You ask about \"${words.takeLast(3).joinToString(" ")}\"? ${c.personality} as I am, I'd like to hear your answer first."
            else ->
                "\"${words.maxByOrNull { it.length } ?: text}\" - that stays with me, $you. ${c.intro} Tell me more."
        }
    }

    private fun freeLeft(u: User) = (FREE_MESSAGES - (freeUsed[u.id] ?: 0)).coerceAtLeast(0)

    private fun chat(u: User, c: Character) = chats.getOrPut(u.id to c.id) { CopyOnWriteArrayList() }

    private fun character(req: SweetServer.Request): Character {
        val id = req.param("id")?.toLongOrNull()
        return characters.firstOrNull { it.id == id } ?: throw Failure(404, "no such character")
    }

    private fun characterMap(c: Character) = mapOf(
        "id" to c.id, "name" to c.name, "avatar" to c.avatar, "gender" to c.gender, "age" to c.age, "goldPrice" to c.goldPrice
    )

    private fun infoMap(c: Character) = mapOf(
        "shortIntro" to c.shortIntro, "intro" to c.intro, "description" to c.description,
        "personality" to c.personality, "scenario" to c.scenario, "exampleImage" to c.exampleImage
    )

    private fun messageMap(m: Message) = mapOf(
        "id" to m.id, "characterId" to m.characterId, "role" to m.role, "type" to 1, "content" to m.content,
        "createdTime" to m.createdTime
    )
}
