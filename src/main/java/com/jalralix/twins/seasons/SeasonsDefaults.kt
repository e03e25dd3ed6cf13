/*
 * An empty class; it declares no state or behavior.
 */
package com.jalralix.twins.seasons

class SeasonsDefaults
