/*
 * Builds a Handler whose messages are asynchronous where the platform allows, choosing the method
 * by API level. At load time it also tries once to wrap such a handler for the main looper.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built once when the object loads; the result is not kept.
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync is public from API 28 and is looked up here by reflection.
            val asyncMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return asyncMethod.invoke(null, looper) as Handler
        } else {
            return try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                // The last argument asks for asynchronous messages.
                constructor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Without that constructor, the handler is an ordinary synchronous one.
                Handler(looper)
            }
        }
    }
}
