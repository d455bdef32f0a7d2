/*
 * Writes each item's marshaller result to a list item writer, callable as a two-argument function.
 */
package unnamed

import com.apollographql.apollo.api.ResponseWriter

object ListIdWriter : Function2<List<TeacherLanguage?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeIds(
            list: List<TeacherLanguage?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null item passes null to writeObject.
        list?.let {
            it.forEach {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }

    override fun invoke(p1: List<TeacherLanguage?>?, p2: ResponseWriter.ListItemWriter): Unit {
        return writeIds(p1, p2)
    }
}
