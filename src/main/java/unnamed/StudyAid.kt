package unnamed

import com.talmeto.cursosacademy.lesson.courselesson.core.StudyAidType

/** A lesson's study aid: its title, kind and address. */
data class StudyAid(val title: String, val type: StudyAidType, val url: String)
