package app.text

/**
 * Finds the first of [delimiters] at or after the start index and yields its index
 * with the length of the matched delimiter, or null if none is found.
 */
class DelimiterFinder(
        val delimiters: List<String>,
        val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
  override fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
    // At the earliest index, the first listed delimiter that matches wins, so list ", " before ","
    // to get length 2.
    return charSequence
            .findAnyOf(delimiters, startIndex, ignoreCase)
            ?.let { it.first to it.second.length }
  }
}
