/*
 * Holds short string codes. Several names share one value: ZERO_A, ZERO_B, ZERO_C and ZERO_D are
 * all "0", and ONE_A through ONE_E are all "1".
 */
package cn.quarovia.nativelibs.util

object Codes {
    const val ZERO_A = "0"
    const val ONE_A = "1"
    const val TWO_A = "2"
    const val THREE_A = "3"

    const val ZERO_B = "0"
    const val ONE_B = "1"
    const val THREE_B = "3"

    const val ZERO_C = "0"
    const val ONE_C = "1"

    const val ONE_D = "1"

    const val DOUBLE_ZERO = "00"
    const val FIFTY = "50"
    const val FIFTY_SEVEN = "57"

    const val ZERO_D = "0"

    const val ONE_E = "1"

    const val TWO_B = "2"
    const val THREE_C = "3"

}
