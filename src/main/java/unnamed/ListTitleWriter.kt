/*
 * Writes each genre's icon() result to a list item writer, callable as a two-argument function.
 */
package unnamed

import com.apollographql.apollo.api.ResponseWriter

object ListTitleWriter : Function2<List<Genre2?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeTitles(
            list: List<Genre2?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null item passes null to writeObject.
        list?.let {
            it.forEach {
                listItemWriter.writeObject(it?.icon())
            }
        }
    }

    override fun invoke(p1: List<Genre2?>?, p2: ResponseWriter.ListItemWriter): Unit {
        return writeTitles(p1, p2)
    }
}
