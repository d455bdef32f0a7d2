/*
 * A suspending contract that turns a word count into a list of strings.
 */
package unnamed

interface WordSplitter {
    suspend fun split(wordCount: Int): List<String>
}
