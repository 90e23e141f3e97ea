/*
 * A generic helper that turns any HttpClient call's success or error callback into one typed
 * reply.
 */
package app.cylatix.syveza.mvvm.vm

import com.google.gson.reflect.TypeToken
import network.HttpClient
import utils.JsonUtils

/**
 * Sends the call and hands its reply, read as T (a reply with code, msg and data), to block; a refusal or a
 * failed call arrives as a reply with just its code and msg.
 */
internal inline fun <reified T> HttpClient.reply(crossinline block: (T) -> Unit) {
    // Captures the full generic type, e.g. DataResponse<SignInAwardEntity>, which reified T keeps
    // at runtime.
    val type = object : TypeToken<T>() {}.type
    success { json -> block(JsonUtils.fromJson(json, type)) }
        .error { code, msg -> block(JsonUtils.fromJson(JsonUtils.toJson(mapOf("code" to code, "msg" to msg)), type)) }
        .build().execute()
}
