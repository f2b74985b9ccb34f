/*
 * Fold step that, for each ThreadContextElement in a context, applies its thread value and stores
 * the returned previous value and the element side by side in a ThreadState.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object AppendThreadState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val currentState = state.context
            val updatedState = (element as ThreadContextElement<Any?>).updateThreadContext(currentState)
            // Post-increment, so the slot written is the old index.
            val index = state.index++
            state.values[index] = updatedState
            state.elements[index] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
