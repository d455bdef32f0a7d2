/*
 * Exposes a teacher's id, display name and avatar URL, each read from the user fragment nested in
 * the query result.
 */
package unnamed

val TeacherProfileQuery.Teacher2.id: String
    get() = fragments.userFragment.id

val TeacherProfileQuery.Teacher2.name: String
    get() = fragments.userFragment.avatar.displayName

val TeacherProfileQuery.Teacher2.avatar: String
    get() = fragments.userFragment.avatar.url
