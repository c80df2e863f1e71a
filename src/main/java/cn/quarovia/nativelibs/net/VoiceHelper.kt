/*
 * Wraps one MediaEco instance for a voice session. init must run first to create it; until then,
 * and after destroyVoice, every safe call does nothing. playPhoneVoice sends a command through
 * DeviceHelper2 and calls audioEnable only after that command emits.
 */
package cn.quarovia.nativelibs.net

import cn.quarovia.nativelibs.util.Log
import com.application.MediaEco

class VoiceHelper {

    private val TAG = "VoiceHelper"

    var mediaEco: MediaEco? = null

    fun destroyVoice() {
        mediaEco?.deInitialization()
        // Clearing the reference makes later calls no-ops until init creates a fresh instance.
        mediaEco = null
    }

    fun startSendVoice() {
        mediaEco?.audioDisable()
        mediaEco?.sendAudioStart()
    }

    fun stopSendVoice() {
        mediaEco?.audioDisable()
    }

    fun stopPhoneVoice() {
        mediaEco?.sendAudioStop()
    }

    fun playPhoneVoice(session: Int) {
        DeviceHelper2.getInstance().sendCommand('1', "0", session).subscribe {
            Log.error(TAG, "playPhoneVoice:$it")
            mediaEco?.audioEnable()
        }
    }

    /**
     * Each call replaces any earlier instance without releasing it. An audioRecordState other than
     * 1 is only logged, and initialization still runs with the given session.
     */
    fun init(session: Int) {
        mediaEco = MediaEco()
        val initResult = mediaEco?.audioRecordState
        if (initResult != 1) {
            Log.verbose("VoiceHelper", "initialization voice failed")
        }
        mediaEco?.initialization(session)

    }
}
