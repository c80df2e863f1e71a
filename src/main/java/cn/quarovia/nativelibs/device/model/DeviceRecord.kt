/*
 * Describes one recorded video entry; XmlUtils.parseDeviceRecords sets videoName, dateTime and
 * type, while id and playing keep their defaults.
 */
package cn.quarovia.nativelibs.device.model

class DeviceRecord {
    var id: Int = 0
    var type: Int = 0
    var imageName: String = ""
    var videoName: String = ""
    var dateTime: String = ""
    var playing: Boolean = false

     override fun toString(): String {
         return "DeviceRecord(id=$id, type=$type, imageName='$imageName', videoName='$videoName', dateTime='$dateTime', isPlaying=$playing)"
     }
}
