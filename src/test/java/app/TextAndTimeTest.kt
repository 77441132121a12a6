/*
 * Checks that both finders return the index and length of the first delimiter at or after the
 * start index, or null when there is none. It also checks that shortName gives every TimeUnit its
 * abbreviation.
 */
package app

import app.text.CharIndexFinder
import app.text.DelimiterFinder
import app.time.shortName
import java.util.concurrent.TimeUnit
import kotlin.time.ExperimentalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TextAndTimeTest {
    @Test
    fun findersYieldIndexAndLengthOrNull() {
        val chars = CharIndexFinder(charArrayOf(',', ';'), ignoreCase = false)
        assertEquals(3 to 1, chars("a b;c,d", 0))
        // Starting at 4 passes the ';' at 3, so the ',' at 5 is found.
        assertEquals(5 to 1, chars("a b;c,d", 4))
        assertNull(chars("abc", 0))
        assertEquals(1 to 1, CharIndexFinder(charArrayOf('x'), ignoreCase = true)("aXb", 0))

        val strings = DelimiterFinder(listOf(", ", ","), ignoreCase = false)
        // At index 1 the two-character ", " is reported, so the length is 2.
        assertEquals(1 to 2, strings("a, b,c", 0))
        assertEquals(4 to 1, strings("a, b,c", 2))
        assertNull(strings("abc", 0))
        assertEquals(1 to 3, DelimiterFinder(listOf("and"), ignoreCase = true)("xANDy", 0))
    }

    @OptIn(ExperimentalTime::class)
    @Test
    fun everyTimeUnitHasItsShortName() {
        // The list follows TimeUnit.values() order, from NANOSECONDS up to DAYS.
        assertEquals(listOf("ns", "us", "ms", "s", "m", "h", "d"), TimeUnit.values().map { it.shortName() })
    }
}
