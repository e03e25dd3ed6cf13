package sequences

/**
 * A sequence which returns the results of applying the given [transformer] function to the underlying [sequence].
 */
class TransformingSequence<T, R>
constructor(@JvmField val sequence: Sequence<T>, @JvmField val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // Each iterator() call takes its own iterator from the underlying sequence.
        val iterator = sequence.iterator()
        override fun next(): R {
            // The transformer runs lazily, once per next() call, so iterating the sequence again
            // calls it again.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
