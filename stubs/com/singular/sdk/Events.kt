// Stand-in for the Singular attribution SDK's standard event names (com.singular.sdk.Events), which no
// registry serves: each constant reads as its event name.
package com.singular.sdk

enum class Events(private val eventName: String) {
    sngLogin("sng_login"),
    sngCompleteRegistration("sng_complete_registration");

    override fun toString() = eventName
}
