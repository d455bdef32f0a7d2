package unnamed

import com.talmeto.academyapi.entity.AcademyApiTime
import java.util.Date

/** The name the teachers' entities give the Time scalar. */
typealias Timestamp = AcademyApiTime

/** The instant the server sent; a Time value always carries one. */
fun Timestamp.getDateTime(): Date = date!!

fun Timestamp.toDate(): Date = getDateTime()
