package app.state

/**
 * A state that holds one value.
 */
interface MutableStateFlow<T> {
    var value: T
}

/**
 * A collector's slot in a state flow.
 */
class StateFlowSlot
