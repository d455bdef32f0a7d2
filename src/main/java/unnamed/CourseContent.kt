/*
 * Holds a course's optional references, lessons and exercises, each null until set.
 */
package unnamed

class CourseContent {
    var info: AlbumReferences? = null
    var lessons: List<CachedImage>? = null
    var exercises: List<CachedImage>? = null
}
