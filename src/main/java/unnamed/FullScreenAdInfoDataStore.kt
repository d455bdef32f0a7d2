/*
 * Tracks how many full-screen ads were counted on the current calendar day, keeping a count and
 * the timestamp of its last update in a Preferences DataStore named by the caller. Both public
 * methods first run the new-day check, which zeroes the count and stamps the current time whenever
 * the stored timestamp falls on a different day. Reads made after midnight therefore see 0, and
 * each increment builds on the count left by that check.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FullScreenAdInfoDataStore(
    private val context: Context,
    dataStoreName: String,
    amountKeyName: String,
    dateKeyName: String,
) {
    private val Context.adInfoDataStore: DataStore<Preferences> by preferencesDataStore(name = dataStoreName)

    private val amountKey = intPreferencesKey(amountKeyName)
    private val dateKey = longPreferencesKey(dateKeyName)

    /**
     * Both mapped flows read 0 when their key has never been written, so a fresh store starts with
     * count 0 and timestamp 0.
     */
    private val amountFlow: Flow<Int> = context.adInfoDataStore.data.map {
        it[amountKey] ?: 0
    }

    private val dateFlow: Flow<Long> = context.adInfoDataStore.data.map {
        it[dateKey] ?: 0L
    }

    suspend fun getAmountPerDay(): Int {
        resetAmountIfIsNewDay()
        return context.adInfoDataStore.data.first()[amountKey] ?: 0
    }

    /**
     * The count is read after the reset and written back with the current time. For example,
     * stored count 3 from yesterday: the reset writes 0, then this writes 1.
     */
    suspend fun incrementAmountPerDay() {
        resetAmountIfIsNewDay()
        val date = Calendar.getInstance().timeInMillis
        val amount = amountFlow.first() + 1

        context.adInfoDataStore.edit {
            it[amountKey] = amount
            it[dateKey] = date
        }
    }

    /**
     * The reset also stores the current time, so later calls on the same day return early.
     * Calendar uses the device's default time zone.
     */
    private suspend fun resetAmountIfIsNewDay() {
        val date = Calendar.getInstance().timeInMillis
        val lastDate = Calendar.getInstance().apply {
            timeInMillis = dateFlow.first()
        }
        val currentDate = Calendar.getInstance().apply {
            timeInMillis = date
        }

        // Both YEAR and DAY_OF_YEAR are compared. With no stored date, lastDate falls
        // back to epoch millis 0.
        if (currentDate[Calendar.YEAR] == lastDate[Calendar.YEAR] &&
            currentDate[Calendar.DAY_OF_YEAR] == lastDate[Calendar.DAY_OF_YEAR]
        ) return

        context.adInfoDataStore.edit {
            it[amountKey] = 0
            it[dateKey] = date
        }
    }

    companion object
}
