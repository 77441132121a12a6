/*
 * Maps each java.util.concurrent TimeUnit constant to a short unit suffix, such as "ms" for
 * milliseconds or "d" for days.
 */
package app.time

import java.util.concurrent.TimeUnit
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@ExperimentalTime
@SinceKotlin("1.3")
fun TimeUnit.shortName(): String = when (this) {
  TimeUnit.NANOSECONDS -> "ns"
  TimeUnit.MICROSECONDS -> "us"
  TimeUnit.MILLISECONDS -> "ms"
  TimeUnit.SECONDS -> "s"
  TimeUnit.MINUTES -> "m"
  TimeUnit.HOURS -> "h"
  TimeUnit.DAYS -> "d"
}
