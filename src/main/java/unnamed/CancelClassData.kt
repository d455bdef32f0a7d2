package unnamed

import com.talmeto.teachers.entities.ContactTool

/** The rows of the cancel-class list: the header naming the teacher, then one row per contact. */
sealed class CancelClassData {
    data class Header(val teacherName: String?) : CancelClassData()

    /** One of the teacher's platforms with the identifier to copy; [section] groups the rows. */
    data class Contact(val cancellationId: String, val platform: ContactTool, val section: Int = 0) : CancelClassData()
}

/** The teacher's contacts as rows of the cancel-class list, in the order given. */
object ContactPlatformMapper {
    fun toPlatformItems(contacts: List<com.talmeto.teachers.entities.Contact>): List<CancelClassData.Contact> =
        contacts.map { CancelClassData.Contact(it.identifier, it.contactTool) }
}
