/*
 * A single shared TipAction instance that carries no data.
 */
package app.dalrovel

object NoTip : TipAction()
