package cn.quarovia.nativelibs.api.callback

/**
 * Answer of a cloud request, on the main thread: the request id and its result, or the error.
 */
interface CloudCallback {
    fun onSuccess(id: Int, result: Any?)

    fun onError(throwable: Throwable)
}
