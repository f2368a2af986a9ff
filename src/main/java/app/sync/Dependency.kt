/*
 * Pairs a coroutine mutex with an optional, replaceable subscriber, initially null.
 */
package app.sync

data class Dependency(val mutex: kotlinx.coroutines.sync.Mutex, var subscriber: i3.j? = null)
