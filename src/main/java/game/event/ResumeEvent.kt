/*
 * A singleton Event2 that requests a resume and carries no data; every use shares one instance.
 */
package game.event

object ResumeEvent : Event2()
