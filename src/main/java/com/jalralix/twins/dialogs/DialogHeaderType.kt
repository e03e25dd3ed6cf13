/*
 * Names the three header kinds a dialog can declare.
 */
package com.jalralix.twins.dialogs

enum class DialogHeaderType  {
    NO_HEADER,
    SMALL_LOTTIE_HEADER,
    BIG_LOTTIE_HEADER
}
