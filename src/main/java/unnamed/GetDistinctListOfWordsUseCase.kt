package unnamed

/** Drops repeated words, comparing without case and surrounding blanks; the first spelling stays. */
class GetDistinctListOfWordsUseCase {
    operator fun invoke(words: List<String>): List<String> = words.distinctBy { it.trim().lowercase() }
}
