/*
 * Fold step that keeps the first ThreadContextElement it meets and returns it unchanged for every
 * later element; other elements leave null in place.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object FindThreadElement : Function2<ThreadContextElement<Any?>?, CoroutineContext.Element, ThreadContextElement<Any?>?> {
    override fun invoke(threadStateToRecover: ThreadContextElement<Any?>?, element: CoroutineContext.Element): ThreadContextElement<Any?>? {
        threadStateToRecover?.let { return it }
        return element as? ThreadContextElement<Any?>
    }
}
