package unnamed

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The super-user log: lines written under a tag, kept per tag in memory for LogDebugActivity,
 * which shows, clears and shares them.
 */
object Stopwatch {

    interface Listener {
        fun onLogUpdated(tag: String, newLog: CharSequence)
        fun onTagsUpdated(newTags: List<String>)
    }

    private val logs = LinkedHashMap<String, StringBuilder>()
    private val listeners = CopyOnWriteArrayList<Listener>()
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    /** Logs the message to logcat and appends it, with the time, to the tag's log. */
    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
        val newTag: Boolean
        val log: String
        synchronized(logs) {
            newTag = !logs.containsKey(tag)
            val builder = logs.getOrPut(tag) { StringBuilder() }
            builder.append(timeFormat.format(Date())).append(' ').append(message).append('\n')
            log = builder.toString()
        }
        if (newTag) listeners.forEach { it.onTagsUpdated(getTags()) }
        listeners.forEach { it.onLogUpdated(tag, log) }
    }

    fun getTags(): List<String> = synchronized(logs) { logs.keys.toList() }

    fun getLog(tag: String): CharSequence = synchronized(logs) { logs[tag]?.toString() ?: "" }

    fun getFilteredLog(tag: String): CharSequence = getLog(tag)

    fun clear(tag: String) {
        synchronized(logs) { logs[tag]?.setLength(0) }
        listeners.forEach { it.onLogUpdated(tag, "") }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
