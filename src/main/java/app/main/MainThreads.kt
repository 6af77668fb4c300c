package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

internal object MainThreads {

    /**
     * Cached main-thread choreographer.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Dispatcher bound to the main looper.
     *
     * Null if it could not be created for [Looper.getMainLooper].
     */
    @JvmField
    val mainDispatcher: MainDispatcher? = runCatching {
        // Any failure while building the handler or dispatcher is swallowed, so callers must
        // handle a null dispatcher.
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    /**
     * Create a handler from the provided [looper] and if [async] is true then try to create
     * an async handler. The call varies depending on the API level, for example, API level 28
     * and above they call createAsync. For API level less than 28, they try to call the
     * constructor that accepts async as the argument. If that constructor cannot be found,
     * a simple handler constructor is called.
     *
     * @param looper the looper which the handler should operate on.
     * @param async true if the created handler is an asynchronous.
     * @return the handler object.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        // From API 28 the static factory is looked up reflectively by name; a missing method
        // throws rather than falling back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            // Below API 28 the hidden (Looper, Callback, boolean) constructor is tried; only its
            // absence falls back to a plain, synchronous handler.
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The null callback and true flag request an asynchronous handler from that constructor.
        return constructor.newInstance(looper, null, true)
    }

}
