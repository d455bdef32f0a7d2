/*
 * Holds one course's display data and gives it value semantics by hand. equals compares all nine
 * properties, hashCode folds those same properties, and toString prints them.
 */
package unnamed

import com.talmeto.cursosacademy.showcase.compose.core.CoursePublishedStatus

class CourseModel2(
    val id: Int,
    val name: String,
    val description: String,
    val thumbUrl: String?,
    val thumbHoverUrl: String?,
    val teacherName: String,
    val publishedStatus: CoursePublishedStatus,
    val progress: Int,
    val totalLessons: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseModel2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (thumbUrl != other.thumbUrl) return false
        if (thumbHoverUrl != other.thumbHoverUrl) return false
        if (teacherName != other.teacherName) return false
        if (publishedStatus != other.publishedStatus) return false
        if (progress != other.progress) return false
        if (totalLessons != other.totalLessons) return false

        return true
    }

    /**
     * This uses exactly the properties that equals compares, so equal courses hash equally. Each
     * step multiplies by 31 and adds the next property's hash, and a null nullable property adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbHoverUrl?.hashCode() ?: 0)
        result = 31 * result + teacherName.hashCode()
        result = 31 * result + publishedStatus.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + (totalLessons?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed prefix is CourseModel rather than the class's own name.
     */
    override fun toString(): String {
        return "CourseModel(id=$id, name=$name, description=$description, thumbUrl=$thumbUrl, " +
            "thumbHoverUrl=$thumbHoverUrl, teacherName=$teacherName, publishedStatus=$publishedStatus, " +
            "progress=$progress, totalLessons=$totalLessons)"
    }
}
