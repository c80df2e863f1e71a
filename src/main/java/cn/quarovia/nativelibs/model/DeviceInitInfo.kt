package cn.quarovia.nativelibs.model

/**
 * What the cloud knows about a device: the string that initialises the P2P library for it and its
 * DID (either may be missing).
 */
class DeviceInitInfo {
    @JvmField
    var deviceInitString: String? = null

    @JvmField
    var deviceDID: String? = null
}
