/*
 * Serializes actions through a coroutine Mutex and hands out numbers from an atomic counter, while
 * the flow completes without emitting anything.
 */
package app.datastore

import atomics.AtomicHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LockedCounter<T>(adapter: String) : ParamStoreHolder<T> {
  private val mutex = Mutex()
  private val counter = AtomicHolder(15)
  override val flow: Flow<Unit> = kotlinx.coroutines.flow.flow {}

  override suspend fun <E> withLock(
    action: suspend () -> E,
  ): E = mutex.withLock {
    action()
  }

  // Runs the action whether or not the lock was free; the flag tells which.
  override suspend fun <E> withLockFlag(action: suspend (Boolean) -> E): E {
    // tryLock never suspends, and unlock runs only when this call took the lock, so a lock held by
    // another caller is never released here.
    val lockFlag = mutex.tryLock()
    try {
      return action(lockFlag)
    } finally {
      if (lockFlag) mutex.unlock()
    }
  }

  /**
   * Increments the counter and returns the new value, whereas getNextId reads it without changing
   * it.
   */
  override suspend fun getCounter(): Int = (counter.value as AtomicInteger).incrementAndGet()

  override suspend fun getNextId(): Int = (counter.value as AtomicInteger).get()
}
