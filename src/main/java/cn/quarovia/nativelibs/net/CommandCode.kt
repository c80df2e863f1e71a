/*
 * Exposes single characters as Int constants through Kotlin's Char.code, which gives the UTF-16
 * value, so CHAR_0 is 48. CHAR_Q and CHAR_Q_SECOND hold the same value, so either name can be
 * used.
 */
package cn.quarovia.nativelibs.net

class CommandCode {
    companion object {

        const val CHAR_0 = '0'.code

        const val CHAR_1 = '1'.code

        const val CHAR_6 = '6'.code

        const val CHAR_8 = '8'.code

        const val CHAR_4 = '4'.code

        const val CHAR_Q = 'Q'.code

        const val CHAR_7 = '7'.code

        const val CHAR_COLON = ':'.code

        const val CHAR_P = 'P'.code

        const val CHAR_LOWER_P = 'p'.code

        const val CHAR_LOWER_Q = 'q'.code

        const val CHAR_LOWER_R = 'r'.code

        const val CHAR_C = 'C'.code

        const val CHAR_D = 'D'.code

        const val CHAR_Q_SECOND = 'Q'.code

        const val CHAR_R = 'R'.code

        const val CHAR_3 = '3'.code

        const val CHAR_DOT = '.'.code
    }
}
