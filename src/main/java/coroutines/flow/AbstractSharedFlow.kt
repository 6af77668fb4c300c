package coroutines.flow

/**
 * Base of flows whose collectors each take a slot.
 */
abstract class AbstractSharedFlow<S : Any> {

    /** The collectors' slots; null until a collector takes one. */
    @Volatile
    private var slots: Array<S?>? = null

    protected fun slots(): Array<S?>? = slots
}
