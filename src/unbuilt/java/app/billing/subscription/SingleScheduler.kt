/*
 * Holds one shared scheduler that the billing task maps its results on.
 */
package app.billing.subscription

import tj.u_2

internal object SingleScheduler {
    val scheduler: u_2 = el.a_2.a
}
