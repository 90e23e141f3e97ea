/*
 * Carries a bus code and payload; params stay an empty map unless the three-argument constructor
 * sets them, and only the class can reassign them.
 */
package com.base.common.util.event

/**
 * A message on the app's event bus: its code (the tag it is posted under) and its data.
 */
class Event<T>(val code: String, val data: T?) {
    var params: Map<String, String> = emptyMap()
        private set

    constructor(code: String, data: T?, params: Map<String, String>) : this(code, data) {
        this.params = params
    }
}
