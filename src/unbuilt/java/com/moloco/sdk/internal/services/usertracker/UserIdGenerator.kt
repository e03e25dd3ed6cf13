package com.moloco.sdk.internal.services.usertracker

/**
 * Interface responsible for generating new user ID.
 */
internal fun interface UserIdGenerator {
    /**
     * Implementations return a new id per call; lambdas can implement it.
     */
    fun generate(): String
}
