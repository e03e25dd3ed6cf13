package navigation

/**
 * Builds the screen's content from argument, e.g. a Fragment from a FragmentFactory.
 */
fun interface ScreenCreator<A, R> {

    fun create(argument: A): R

}
