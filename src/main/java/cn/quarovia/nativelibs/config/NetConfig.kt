package cn.quarovia.nativelibs.config

/**
 * Where the door viewer's cloud server is: product name, server address, port and API version,
 * set by init before any cloud call.
 */
class NetConfig private constructor() {

    var productName = ""
        private set
    var serverAddress = ""
        private set
    var port = ""
        private set
    var version = ""
        private set

    fun init(productName: String, serverAddress: String, port: String, version: String) {
        this.productName = productName
        this.serverAddress = serverAddress
        this.port = port
        this.version = version
    }

    companion object {
        private val instance = NetConfig()

        @JvmStatic
        fun getInstance(): NetConfig = instance
    }
}
