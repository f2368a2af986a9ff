package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Waits, as a coroutine, for the result of a [SignInRequestTask] started elsewhere.
 */
class SignInAwaitTask(val result: Deferred<Boolean>) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = result.await()
}
