package cn.quarovia.nativelibs.api.listener

/**
 * Result of fetching a device's first picture: code 0 with the Bitmap, or a negative code with a
 * message.
 */
interface PreviewListener {
    fun onResponse(code: Int, result: Any)
}
