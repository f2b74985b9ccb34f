/*
 * Fold step counting ThreadContextElement entries from 0: the first turns 0 into that element and
 * the second turns it into 2, so a single element yields itself.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadCountFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            val count = countOrElement as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return countOrElement
    }
}
