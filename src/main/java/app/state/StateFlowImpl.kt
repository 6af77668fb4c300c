/*
 * Holds one state value that any thread can read or write. Each write goes through compareAndSet,
 * which swaps the value under the object's lock. The parity of version lets one writer at a time
 * walk the slots, while overlapping writers only bump the counter.
 */
package app.state

import coroutines.flow.AbstractSharedFlow
import coroutines.flow.NullSurrogate

/**
 *  可变状态流的实现：只持有一个状态值，通过 [version] 串行化对状态的更新。
 */
internal class StateFlowImpl(
    initialState: Any?
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?> {

    // serializes updates, value update is in process when version is odd
    private var version = 0

    @Volatile
    private var _state: Any? = initialState

    private fun compareAndSet(expect: Any?, update: Any?): Boolean {
        slots()
        var curSlots: Array<StateFlowSlot?>?
        var curSequence1: Int
        synchronized(this) {
            val oldState = _state
            // A null expect means an unconditional set, which is how the value setter calls it.
            if (expect != null && oldState != expect) return false
            if (oldState == update) return true
            _state = update
            val curSequence = version
            // An odd version means a writer is already looping below; adding 2 keeps it odd, so 3
            // becomes 5, that writer sees the change and this call returns.
            if(curSequence and 1 != 0) {
                version = curSequence + 2
                return true
            }
            curSlots = slots()
            curSequence1 = curSequence + 1
            version = curSequence1
        }
        while (true) {
            curSlots?.forEach { }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                val sequence = version
                // An unchanged version means no write overlapped, so making it even again (1
                // becomes 2) ends the update; otherwise the loop repeats with the newer sequence
                // and slots.
                if(sequence == curSequence1) {
                    version = curSequence1 + 1
                    return true
                }
                curSequence1 = sequence
                curSlots = slots()
            }
        }
    }

    public override var value: Any?
        get() = NullSurrogate.unbox(_state)
        set(value) { compareAndSet(null, value ?: NullSurrogate.NULL) }
}
