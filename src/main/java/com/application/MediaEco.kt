/*
 * Runs two-way 8 kHz mono 16-bit PCM audio for one session: one worker thread reads microphone
 * frames and passes them to Native.AoutBufSend, and another pulls 320-byte frames from
 * Native.AoutBufRecv and plays them through an AudioTrack. Callers read audioRecordState first to
 * build the recorder, then call initialization with a session id, which starts playback and, only
 * if that recorder is initialized, recording. Two volatile flags decide whether frames are
 * actually sent or played while both loops keep running. deInitialization clears isRunning to end
 * the loops, then stops and releases the recorder.
 */
package com.application

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import java.nio.ByteBuffer

class MediaEco {
    /**
     * 錄音用
     */
    private var recordVoiceThread: RecordVoiceThread? = null
    private var playVoiceThread: PlayVoiceThread? = null
    /**
     * Written by the caller's thread and read by the recording loop, hence volatile; true lets
     * captured frames be sent, false drops them.
     */
    @Volatile
    private var recordThread_isMute = false
    /**
     * True lets received frames be written to the speaker; false discards them while the loop
     * still drains Native.AoutBufRecv.
     */
    @Volatile
    private var playThread_isMute = false
    /**
     * Shared stop signal for both worker loops, set in initialization and cleared in
     * deInitialization.
     */
    @Volatile
    private var isRunning = false
    private var mRecorder: AudioRecord? = null
    /**
     * Frame size in bytes, set by audioRecordState and reused by RecordVoiceThread as its buffer
     * size and read length.
     */
    private var minBufferSize = 0

    private val sampleRateInHz = 8000
    /**
     * Stays -1 until initialization stores the caller's session id.
     */
    private var session = -1

    /**
     * A getter with side effects: each read releases any earlier recorder and builds a new one,
     * returning -1 if the arguments are rejected, otherwise the new recorder's state.
     */
    val audioRecordState: Int
        get() {
            try {
                minBufferSize = AudioRecord.getMinBufferSize(
                    sampleRateInHz,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
                // round up to a multiple of 320 bytes
                minBufferSize = (minBufferSize / 320 + 1) * 320

                mRecorder?.release()
                mRecorder = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRateInHz,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return -1
            }
            return mRecorder!!.state
        }

    /**
     * Probes rates in ascending order, 16-bit before 8-bit and mono before stereo, returning the
     * first recorder in STATE_INITIALIZED, or null if none succeeds; an exception on one
     * combination moves on to the next.
     */
    private fun findAudioRecord(): AudioRecord? {
        val rates = intArrayOf(8000, 11025, 22050, 44100)
        for (rate in rates) {
            for (audioFormat in shortArrayOf(
                AudioFormat.ENCODING_PCM_16BIT.toShort(),
                AudioFormat.ENCODING_PCM_8BIT.toShort()
            )) {
                for (channelConfig in shortArrayOf(
                    AudioFormat.CHANNEL_IN_MONO.toShort(),
                    AudioFormat.CHANNEL_IN_STEREO.toShort()
                )) {
                    try {
                        val s = "Attempting rate " + rate + "Hz, bits: " + audioFormat + ", channel: " + channelConfig
                        val bufferSize =
                            AudioRecord.getMinBufferSize(rate, channelConfig.toInt(), audioFormat.toInt())
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            // check if we can instantiate and have a success
                            try {
                                val recorder = AudioRecord(
                                    MediaRecorder.AudioSource.MIC,
                                    rate,
                                    channelConfig.toInt(),
                                    audioFormat.toInt(),
                                    bufferSize
                                )
                                if (recorder.state == AudioRecord.STATE_INITIALIZED) return recorder
                            } catch (e: Exception) {
                                val s2 = rate.toString() + "Exception, keep trying."
                            }
                        }
                    } catch (e: Exception) {
                        val s3 = rate.toString() + "Exception, keep trying."
                    }
                }
            }
        }
        return null
    }

    //錄音
    fun sendAudioStart() {
        // Enables sending captured frames; the recorder keeps reading either way.
        recordThread_isMute = true
    }

    fun sendAudioStop() {
        recordThread_isMute = false
    }

    fun deInitialization() {
        // Clearing the flag and joining first lets the read loop finish before its recorder is
        // stopped and released; the playback thread exits on its own and releases its AudioTrack.
        isRunning = false
        recordVoiceThread?.join()
        if (mRecorder != null) {
            try {
                mRecorder?.stop()
                mRecorder?.release()
                mRecorder = null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    //播放
    fun audioEnable() {
        playThread_isMute = true
    }

    fun audioDisable() {
        playThread_isMute = false
    }

    fun initialization(session: Int) {
        this.session = session
        isRunning = true
        playVoiceThread = PlayVoiceThread()
        playVoiceThread?.start()
        // Without an initialized recorder from audioRecordState, only playback runs.
        if (mRecorder != null) {
            if (mRecorder!!.state == AudioRecord.STATE_INITIALIZED) {
                recordVoiceThread = RecordVoiceThread()
                recordVoiceThread?.start()
            }
        }
    }

    private inner class RecordVoiceThread : Thread() {
        override fun run() {
            try {
                mRecorder!!.startRecording()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            val data = ByteArray(minBufferSize)
            while (isRunning) {
                // Blocks until data arrives; short reads and negative error codes fail the length
                // check and are dropped.
                val length = mRecorder!!.read(data, 0, minBufferSize)
                if (length == minBufferSize && recordThread_isMute) {
                    Native.AoutBufSend(data, minBufferSize, session)
                }
            }
        }
    }

    private inner class PlayVoiceThread : Thread() {
        override fun run() {
            val bufferSize = AudioTrack.getMinBufferSize(
                sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            val mPlayer = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
            )
            // Holds one 20 ms frame.
            val buffer = ByteBuffer.allocateDirect(320)
            mPlayer.play()
            while (isRunning) {
                val ret = Native.AoutBufRecv(buffer, 320, session)
                // Any nonzero result from the receive call ends playback even while isRunning is
                // still true.
                if (ret != 0) break
                if (playThread_isMute) {
                    mPlayer.write(buffer.array(), 0, 320)
                }
            }
            mPlayer.stop()
            mPlayer.release()
        }
    }

}
