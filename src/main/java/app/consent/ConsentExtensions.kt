/*
 * Runs an action once consent is granted: runIfGranted acts at once when consent is already
 * granted, and otherwise both functions wait for the first true value from the granted stream.
 */
package app.consent

import android.annotation.SuppressLint

@SuppressLint("CheckResult")
fun ConsentManager.runIfGranted(action: () -> Unit) {
    if (isGranted()) {
        action()
    } else {
        granted.filter(EventAdapter(GrantedIdentity)).take(1).subscribe { action() }
    }
}

object GrantedIdentity: Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // A non-Boolean value throws ClassCastException.
        return p1 as Boolean
    }
}

object ConsentIdentity: Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 as Boolean
    }
}

@SuppressLint("CheckResult")
fun ConsentManager.runWhenGranted(action: () -> Unit) {
    granted.filter(PredicateAdapter(ConsentIdentity)).take(1).subscribe { action() }
}
