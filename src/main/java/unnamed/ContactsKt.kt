package unnamed

import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.entities.ContactTool

/** The teacher's class platforms, then contact platforms, as contacts a student can copy. */
fun ClassWithContacts.Teacher.toContacts(): List<Contact> {
    val info = user.fragments.userContactInfo
    return info.userClassPlatforms.orEmpty().map { Contact(it.identifier, ContactTool.fromClassPlatform(it)) } +
        info.userContactPlatforms.orEmpty().map { Contact(it.identifier, ContactTool.fromContactPlatform(it)) }
}
