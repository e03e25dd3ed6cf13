/*
 * Stores the open source in a Bundle under the key that prepareExitAction reads.
 */
package com.jalralix.twins.tutorial.dialog

import android.os.Bundle

fun putTutorOpenSource(bundle: Bundle, value: TutorOpenSource) {
    bundle.putSerializable("TutorOpenSource", value)
}
