/*
 * Applies and undoes the thread values of a context's ThreadContextElement entries.
 * updateThreadContext returns a state whose shape depends on how many such elements exist, and
 * that state must be passed back to restoreThreadContext.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import markers.Marker
import kotlin.coroutines.CoroutineContext

val NO_THREAD_ELEMENTS = Marker(7, "NO_THREAD_ELEMENTS")

val threadCountFold = ThreadCountFold

val findElementFn = FindThreadElement

val appendStateFn = AppendThreadState

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState !is ThreadState) {
        val element = context.fold(null, findElementFn) as ThreadContextElement<Any?>
        element.r(oldState)
    } else {
        // Reverse order undoes the later updates first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.r(oldState.values[i])
        }
    }
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState
        ?: context.fold(0, threadCountFold)!!
    // With zero elements this returns a marker that restore treats as nothing to undo, with one
    // the element's own previous value, and with two or more a ThreadState.
    if (state === 0) return NO_THREAD_ELEMENTS
    if (state is Int) {
        return context.fold(ThreadState(context, state), appendStateFn)
    }
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}
