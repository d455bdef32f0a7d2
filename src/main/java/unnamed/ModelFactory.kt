/*
 * Builds query objects from plain arguments: a word and song statistics query, a subscription data
 * query without parameters, and a dictionary search with a result limit.
 */
package unnamed

object ModelFactory {

    fun createWordSongStats(
        wordAmount: Int,
        songAmount: Int
    ): TopWordsQuery =
        TopWordsQuery(wordAmount, songAmount)

    fun createSubscriptionDataQuery(): UserAcademySubscriptionDataQuery =
        UserAcademySubscriptionDataQuery()

    fun createSearch(
        wordToSearch: String,
        resultsLimit: Int
    ): DictionaryWordQuery =
        DictionaryWordQuery(
            wordToSearch = wordToSearch,
            resultsLimit = resultsLimit
        )

}
