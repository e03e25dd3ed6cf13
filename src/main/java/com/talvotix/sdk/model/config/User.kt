/*
 * Holds a user's id and whether that user is new.
 */
package com.talvotix.sdk.model.config

internal class User(val id: String, val isNewUser: Boolean)
