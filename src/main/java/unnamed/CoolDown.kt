package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date
import java.util.concurrent.TimeUnit

/** A waiting time: it ends a given time after a date, and a shorter one compares lower. */
sealed class CoolDown : Comparable<CoolDown> {
    abstract val millis: Long

    fun endOf(date: Date): Date = Date(date.time + millis)

    override fun compareTo(other: CoolDown): Int = millis.compareTo(other.millis)

    class Millis(override val millis: Long) : CoolDown()

    /** Reads and writes a waiting time given in JSON as a number of [unit]s. */
    open class JsonAdapter(private val unit: TimeUnit) : TypeAdapter<CoolDown>() {
        override fun write(out: JsonWriter, value: CoolDown?) {
            if (value == null) out.nullValue() else out.value(unit.convert(value.millis, TimeUnit.MILLISECONDS))
        }

        override fun read(reader: JsonReader): CoolDown = Millis(unit.toMillis(reader.nextLong()))
    }

    class DaysJsonAdapter : JsonAdapter(TimeUnit.DAYS)

    class MinutesJsonAdapter : JsonAdapter(TimeUnit.MINUTES)
}
