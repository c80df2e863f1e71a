/*
 * Holds five compile-time string constants on a companion object, readable without an instance.
 */
package cn.quarovia.nativelibs

class Constants {
    companion object {
        const val EMPTY_1 = ""

        const val EMPTY_2 = ""

        const val EMPTY_3 = ""

        const val EMPTY_4 = ""

        const val EMPTY_5 = ""
    }
}
