package unnamed

import com.talmeto.academyapi.entity.AcademyApiTime

/** The name the operations' code gives the Time scalar. */
typealias Timestamp2 = AcademyApiTime
