package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

/**
 * Generates a random UUID using pseudo-random UUID generator.
 */
internal class RandomUuidProvider : UserIdGenerator {
    override fun generate(): String {
        // Random version 4 UUID, as a 36-character hyphenated string.
        return UUID.randomUUID().toString()
    }
}
