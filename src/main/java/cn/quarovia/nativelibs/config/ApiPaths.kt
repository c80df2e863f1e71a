package cn.quarovia.nativelibs.config

/**
 * Server address and app type the device is activated against (from NetConfig), and the cloud
 * request paths.
 */
object ApiPaths {

    val hostIp: String
        get() = NetConfig.getInstance().serverAddress

    val appType: String
        get() = NetConfig.getInstance().productName

    /**
     * Device configuration (P2P init string and DID) by hardware id.
     */
    const val DEVICE_CONFIG = "/device/config"

    fun baseUrl(): String {
        val config = NetConfig.getInstance()
        return "http://${config.serverAddress}:${config.port}"
    }
}
