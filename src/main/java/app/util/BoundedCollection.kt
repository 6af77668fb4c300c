package app.util

import java.util.ArrayDeque

/**
 * A collection that keeps only the newest [capacity] items: adding to a full one drops the oldest.
 */
class BoundedCollection<E>(private val capacity: Int) : AbstractMutableCollection<E>() {

    private val items = ArrayDeque<E>(capacity)

    override val size: Int
        get() = items.size

    override fun add(element: E): Boolean {
        if (items.size == capacity) {
            items.removeFirst()
        }
        return items.add(element)
    }

    override fun iterator(): MutableIterator<E> = items.iterator()
}
