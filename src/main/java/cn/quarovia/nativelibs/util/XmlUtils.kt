/*
 * Offers stateless helpers for a device client: pull-parsing XML replies into a DeviceConfig or a
 * list of DeviceRecord entries, deriving names from file names, and producing hex text,
 * timestamps, random strings and HMAC-SHA256 bytes. Each parser builds a fresh XmlPullParser over
 * the given string and walks events until END_DOCUMENT, acting only on start tags.
 * parseDeviceRecords uses trimAfterDot to strip the extension from each file name. No state is
 * kept between calls, so they may run in any order.
 */
package cn.quarovia.nativelibs.util

import cn.quarovia.nativelibs.device.model.DeviceConfig
import cn.quarovia.nativelibs.device.model.DeviceRecord
import java.io.IOException
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

object XmlUtils {

    /**
     * Cuts at the first dot, so "a.b.264" becomes "a"; null, empty or dot-free input comes back
     * unchanged.
     */
    private fun trimAfterDot(str: String?): String? {
        var trimmed = str
        if (trimmed != null && trimmed.isNotEmpty()) {
            val index = trimmed.indexOf('.')
            if (index > -1 && index < trimmed.length) {
                trimmed = trimmed.substring(0, index)
            }
        }
        return trimmed
    }

    /**
     * Needs at least three underscore-separated parts and a last part longer than five characters,
     * else returns an empty string; it then drops the last four characters, so "x_y_clip.264"
     * yields "clip".
     */
    fun extractName(fn: String?): String {
        var fn1 = fn
        var name = ""
        if (fn1 != null && fn1 != "") {
            if (fn1.contains("_")) {
                // Trailing empty parts are removed first, so a name ending in "_" is judged by its
                // last non-empty part.
                val array = fn1.split(Regex("_")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (array.size > 2 && array[array.size - 1].length > 5) {
                    fn1 = array[array.size - 1]
                    name = fn1.substring(0, array[array.size - 1].length - 4)
                }
            }
        }
        return name
    }

    /**
     * Parse and I/O errors are printed and swallowed, so the caller gets whatever fields were set
     * before the failure; a repeated tag overwrites the earlier value.
     */
    fun parseDeviceConfig(xmlData: String): DeviceConfig {
        val deviceConfig = DeviceConfig()
        try {
            val factory = XmlPullParserFactory.newInstance()
            val xmlPullParser = factory.newPullParser()
            xmlPullParser.setInput(StringReader(xmlData))
            var eventType = xmlPullParser.eventType
            var nodeName: String? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.name
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the next() below moves past it.
                        when (nodeName) {
                            "f" -> {
                                deviceConfig.sdcardFree = xmlPullParser.nextText()
                            }

                            "t" -> {
                                deviceConfig.sdcardTotal = xmlPullParser.nextText()
                            }

                            "PIR" -> {
                                deviceConfig.infrared = xmlPullParser.nextText()
                            }

                            "THEFT" -> {
                                deviceConfig.theft = xmlPullParser.nextText()
                            }

                            "VERSION" -> {
                                deviceConfig.version = xmlPullParser.nextText()
                            }
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return deviceConfig
    }

    /**
     * Unlike parseDeviceConfig, parser exceptions reach the caller. Only fn entries whose text
     * ends in "264" become records.
     */
    fun parseDeviceRecords(xmlData: String): List<DeviceRecord> {
        val xmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
        xmlPullParser.setInput(StringReader(xmlData))
        var eventType = xmlPullParser.eventType
        var nodeName: String? = null
        var fn: String?
        val deviceRecords = mutableListOf<DeviceRecord>()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            nodeName = xmlPullParser.name
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (nodeName) {
                        "fn" -> {
                            val nextText = xmlPullParser.nextText()
                            fn = nextText
                            // THEFT is checked before IR, giving type 2, IR gives 1, anything else
                            // 0; dateTime is the trimmed name with every copy of that tag removed,
                            // e.g. "IRabc.264" gives videoName "IRabc", type 1, dateTime "abc".
                            if (fn?.endsWith("264") == true) {
                                val deviceRecord = DeviceRecord()
                                deviceRecord.videoName = trimAfterDot(fn)!!
                                if (nextText.contains("THEFT")) {
                                    deviceRecord.type = 2
                                    deviceRecord.dateTime = deviceRecord.videoName.replace("THEFT", "")
                                } else if (nextText.contains("IR")) {
                                    deviceRecord.type = 1
                                    deviceRecord.dateTime = deviceRecord.videoName.replace("IR", "")
                                } else {
                                    deviceRecord.type = 0
                                    deviceRecord.dateTime = deviceRecord.videoName
                                }
                                deviceRecords.add(deviceRecord)
                            }

                        }

                    }
                }
            }
            eventType = xmlPullParser.next()
        }
        return deviceRecords
    }


    /**
     * Returns null for null or empty input; otherwise two lowercase hex digits per byte,
     * zero-padded, so bytes 10 and -1 give "0aff".
     */
    fun toHexString(buf: ByteArray?): String? {
        val sb = StringBuilder("")
        if (buf == null || buf.isEmpty()) {
            return null
        }
        for (aBuf in buf) {
            // Masking with 0xFF maps the signed byte to 0..255 before formatting.
            var hex = Integer.toHexString(aBuf.toInt() and 0xFF)
            if (hex.length < 2) {
                sb.append(0)
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Formats the current time to minute precision using the default locale and time zone.
     */
    fun currentTimestamp(): String {
        return SimpleDateFormat("yyyyMMddHHmm ", Locale.getDefault()).format(Date(System.currentTimeMillis()))
    }

    fun randomString(length: Int): String {
        val str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890"
        val random = SecureRandom()
        val sb = StringBuilder()
        for (i in 0 until length) {
            // The bound 62 equals the alphabet's length, so every character can be picked and no
            // index goes out of range.
            val number = random.nextInt(62)
            sb.append(str[number])
        }
        return sb.toString()
    }

    /**
     * Keys the MAC with key's bytes in the default charset and returns the first length bytes of
     * the 32-byte digest; if length exceeds 32 or the MAC throws, the result stays zero-filled.
     */
    fun hmacSha256(key: String, password: String, length: Int): ByteArray {
        val bufBytes = ByteArray(length)
        try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
            val bufArray = mac.doFinal(password.toByteArray())
            if (bufArray != null && bufArray.size >= length) {
                System.arraycopy(bufArray, 0, bufBytes, 0, length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bufBytes
    }
}
