package com.syveza.app.mvp.bean

/** Body of the device login, encrypted before it is sent; sign is md5(deviceId + timestamp). */
class DeviceLoginBody(
    val registrationId: String,
    val brand: String,
    val model: String,
    val sign: String,
    val timestamp: Long,
)
