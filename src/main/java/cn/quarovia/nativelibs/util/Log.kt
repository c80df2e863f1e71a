/*
 * Filters messages by severity: a call passes when level is at most its own constant, so setting
 * level to 5 blocks every call. Every call that passes ends in print, whose body is empty, so
 * nothing is written at any level.
 */
package cn.quarovia.nativelibs.util

object Log {
    private const val LEVEL_VERBOSE = 0
    private const val LEVEL_DEBUG = 1;
    private const val LEVEL_INFO = 2;
    private const val LEVEL_WARN = 3;
    private const val LEVEL_ERROR = 4;
    private const val LEVEL_NONE = 5;
    /**
     * Defaults to 0, so every method passes its check. For example, level 3 lets warn and error
     * through but blocks verbose, debug and info.
     */
    var level = 0

    fun verbose(tag: String, msg: String) {
        if (level <= LEVEL_VERBOSE) {
            // Only verbose adds the level and tag to the text; the other methods pass msg alone.
            print("VERBOSE/$tag:$msg")
        }
    }

    fun debug(tag: String, msg: String) {
        if (level <= LEVEL_DEBUG) {
            print(msg)
        }
    }

    fun info(tag: String, msg: String) {
        if (level <= LEVEL_INFO) {
            print(msg)
        }
    }

    fun warn(tag: String, msg: String) {
        if (level <= LEVEL_WARN) {
            print(msg)
        }
    }

    fun error(tag: String, msg: String) {
        if (level <= LEVEL_ERROR) {
            print(msg)
        }
    }

    fun print(mes: String) {
        // Output is disabled.
    }
}
