package unnamed

import com.talmeto.academyapi.entity.AcademyApiTime

/** The name the class scheduling code gives the Time scalar. */
typealias DateTime = AcademyApiTime

/** The moment this time stands for. */
fun AcademyApiTime.asLocalDate(): java.util.Date = date!!
