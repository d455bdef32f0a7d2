/*
 * Runs a database lambda off the caller's thread and reports the outcome as a Result. executeAsync
 * hands the work to SerialExecutor2's executor. runQuery then holds a lock shared by every
 * AsyncQuery, so queries going through it never overlap. It turns any Exception into a Failure
 * after cleanup, and a callback, when given, is posted to the main looper with the result.
 */
package com.fennenex.player.letras.backend.database

import android.database.sqlite.SQLiteDatabaseCorruptException
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import unnamed.PersistenceNotAllowedException
import unnamed.SerialExecutor2

class AsyncQuery<T>(val runnable: (Unit) -> T) {

    companion object {
        private val TAG = AsyncQuery::class.java.simpleName
        private val LOCK = Object()

        @JvmStatic
        fun execute(query: AsyncQuery<*>) {
            query.execute()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute() {
        executeAsync()
    }

    /**
     * Without a callback the result is dropped; with one, it is invoked on the main thread rather
     * than on the executor thread.
     */
    fun executeAsync(callback: ((AsyncQuery.Result<T>?) -> Unit)? = null) {
        SerialExecutor2.getExecutor().execute {
            val result = runQuery()

            if (callback != null) {
                mainHandler.post { callback.invoke(result) }
            }
        }
    }

    fun runQuery(): AsyncQuery.Result<T> {
        synchronized(LOCK) {
            try {
                return AsyncQuery.Result.Success(SerialExecutor2.runWith(runnable))
            } catch (e: Exception) {

                // A corrupt file is deleted so Room can recreate it.
                // PersistenceNotAllowedException is the only failure that leaves pending
                // SerialExecutor2 tasks in place; every other Exception clears them.
                if (e is SQLiteDatabaseCorruptException) {

                    AnalyticsMgr.trackDatabaseCorrupted()
                    LetrasDatabase.deleteSqliteFiles()

                    Log.w(TAG, "Due to the corruption of the Letras sqlite file, the sqlite file was deleted to later be recreated")
                    SerialExecutor2.clearTasks()
                } else if (e !is PersistenceNotAllowedException) {

                    SerialExecutor2.clearTasks()
                }

                CrashlyticsHelper.logException(e)
                e.printStackTrace()
                return AsyncQuery.Result.Failure(e)
            }

        }
    }

    sealed class Result<out T> {
        class Success<out T>(val value: T) : Result<T>() {
            fun unwrap(): T = value
        }
        class Failure<out T>(val exception: Exception) : Result<T>()
    }
}
