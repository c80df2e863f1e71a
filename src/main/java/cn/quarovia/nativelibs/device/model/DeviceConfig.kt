/*
 * Holds device settings that XmlUtils.parseDeviceConfig fills from XML tags; each field stays null
 * when its tag is absent.
 */
package cn.quarovia.nativelibs.device.model

class DeviceConfig {
    var sdcardFree: String? = null
    var sdcardTotal: String? = null
    var infrared: String? = null
    var theft: String? = null
    var version: String? = null

    override fun toString(): String {
        return "DeviceConfig(sdcardFree=$sdcardFree, sdcardTotal=$sdcardTotal, infrared=$infrared, theft=$theft, version=$version)"
    }
}
