package app.main

import coroutines.dispatch.CoroutineDispatcher
import coroutines.dispatch.Delay

/**
 * Base type of the dispatcher that runs on the Android main thread and can also delay work.
 */
public sealed class MainDispatcher : CoroutineDispatcher(), Delay
