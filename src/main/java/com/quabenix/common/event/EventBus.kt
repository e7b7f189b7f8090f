package com.quabenix.common.event

/**
 * Payloads posted on the LiveEventBus key "EventBus".
 */
class EventBus {
    /**
     * Posted with isInvalid = true when the login has expired and the user must be cleared.
     */
    class TokenEvent(val isInvalid: Boolean)
}
