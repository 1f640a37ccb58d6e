// Stand-in for the runtime's timestamp type; hands on to java.time.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

class Instant(val value: java.time.Instant) {
    companion object {
        /** Reads decimal epoch seconds such as "1600000000.125", keeping the fraction. */
        fun fromEpochSeconds(ts: String): Instant {
            val seconds = BigDecimal(ts)
            val whole = seconds.setScale(0, RoundingMode.FLOOR)
            val nanos = seconds.subtract(whole).movePointRight(9).toLong()
            return Instant(java.time.Instant.ofEpochSecond(whole.longValueExact(), nanos))
        }
    }
}
