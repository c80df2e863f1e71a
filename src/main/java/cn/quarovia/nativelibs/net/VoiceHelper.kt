package cn.quarovia.nativelibs.net

import cn.quarovia.nativelibs.util.Log
import com.application.MediaEco

class VoiceHelper {

    private val TAG = "VoiceHelper"

    var mediaEco: MediaEco? = null

    fun destroyVoice() {
        mediaEco?.deInitialization()
        // After this, every mediaEco call is a no-op until init runs again.
        mediaEco = null
    }

    fun startSendVoice() {
        mediaEco?.enablePlayback()
        mediaEco?.disableRecording()
    }

    fun stopSendVoice() {
        mediaEco?.enablePlayback()
    }

    fun stopPhoneVoice() {
        mediaEco?.enableRecording()
    }

    fun playPhoneVoice(session: Int) {
        // Playback is disabled only after the command emits, on the subscriber's thread.
        DeviceHelper2.getInstance().sendCommand('1', "0", session).subscribe {
            Log.error(TAG, "playPhoneVoice:$it")
            mediaEco?.disablePlayback()
        }
    }

    fun init(session: Int) {
        mediaEco = MediaEco()
        val initResult = mediaEco?.initialization()
        // A failed initialization is only logged, and sendAudioStart still runs.
        if (initResult != 1) {
            Log.verbose("VoiceHelper", "initialization voice failed")
        }
        mediaEco?.sendAudioStart(session)

    }
}
