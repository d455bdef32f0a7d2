package unnamed

import android.content.res.Resources
import com.talmeto.teachers.teachers.customtypes.Day
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A way of writing a date for the teachers' screens; the styles (DateStyles, DayFormatStyle, ...)
 * are patterns written in the language of the resources.
 */
fun interface DateFormatter {
    fun format(resources: Resources, date: Date): String

    companion object {
        fun format(date: Date, resources: Resources, style: DateFormatter): String = style.format(resources, date)

        fun format(date: Date, resources: Resources, pattern: String): String = ofPattern(pattern).format(resources, date)

        /** The teachers' texts are in Portuguese only, so their dates are written in Portuguese whatever the device's language. */
        private val LOCALE = Locale("pt", "BR")

        fun ofPattern(pattern: String) = DateFormatter { _, date -> SimpleDateFormat(pattern, LOCALE).format(date) }

        fun toDay(date: Date) = Day(date)
    }
}

/** Date arithmetic on the calendar of the default time zone. */
object DateCalculator {
    fun addFields(date: Date, days: Int = 0, minutes: Int = 0): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.DAY_OF_MONTH, days)
        add(Calendar.MINUTE, minutes)
        time
    }
}

fun Date.toDay() = Day(this)

fun today() = Day()

/** A period's type in the week timetable: its length in minutes, so classes of one length share a type. */
fun periodTypeId(startDateTime: Date, endDateTime: Date): Int =
    (kotlin.math.abs(endDateTime.time - startDateTime.time) / 60_000L).toInt()

/** The date and time patterns the class-scheduling dialogs write a class's start with. */
enum class DateStyle(val pattern: String) {
    Date("EEEE, d 'de' MMMM"),
    Time("HH:mm")
}

/** The timeline's month headers and class dates. */
object DateFormatStyles {
    val header = DateFormatter.ofPattern("MMMM 'de' yyyy")
    val date = DateFormatter.ofPattern("EEE, dd/MM")
}

/** A date or label as the timeline shows it: its first letter in upper case. */
fun String.normalize(): String = replaceFirstChar { it.titlecase() }

/** A date or name opening a sentence: its first letter in upper case. */
fun String.withPrefix(): String = normalize()

/** The long date of a class sheet's header. */
object DateStyles {
    val Long = DateFormatter.ofPattern("EEEE, d 'de' MMMM")

    /** A day as dd/MM/yyyy, e.g. a boleto's due date. */
    val Default = DateFormatter.ofPattern("dd/MM/yyyy")
}

/** The dates and times of the cancel-class screen's dialog and message. */
object Formats {
    val DAY_AND_DATE = DateFormatter.ofPattern("EEEE, dd/MM")
    val SHORT_DATE = DateFormatter.ofPattern("dd/MM")
    val TIME = DateFormatter.ofPattern("HH:mm")
}

/** The contract cycle's first and last days in the scheduler's confirmation. */
object DayFormatStyle {
    val FULL = DateFormatter.ofPattern("d 'de' MMMM")
}

/** A month's name, e.g. in the scheduler's week title. */
fun getMonthName(day: Day, context: android.content.Context): String =
    DateFormatter.format(day.date, context.resources, "MMMM").normalize()

/** The billing details' renewal date, alone and inside a sentence. */
object DateFormatStyle {
    val Standalone = DateFormatter.ofPattern("dd/MM/yyyy")
    val InSentence = DateFormatter.ofPattern("d 'de' MMMM 'de' yyyy")
}
