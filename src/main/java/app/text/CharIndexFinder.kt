package app.text

/**
 * Finds the first of [delimiters] at or after the start index and yields its index
 * with a length of 1, or null if none is found.
 */
class CharIndexFinder(val delimiters: CharArray, val ignoreCase: Boolean) : (CharSequence, Int) -> Pair<Int, Int>? {
  override fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
    val index = charSequence.indexOfAny(delimiters, startIndex, ignoreCase)
    // indexOfAny returns -1 when no delimiter occurs; a found char always spans one position.
    return if (index < 0) null else index to 1
  }
}
