/*
 * Declares the JNI entry points into the native library; being external, only their signatures are
 * defined in Kotlin. The init block loads the library the first time the object is accessed, so
 * loading happens before any external function can run. Many functions take a session int, and
 * MediaEco passes the id it gets in initialization to AoutBufRecv and AoutBufSend.
 */
package com.application

object Native {

    external fun Command(cmd: Char, str: String, strLen: Int, session: Int): String

    external fun InitMess(ip: String, cmd: Char, xmlstr: String, strLen: Int): Int

    external fun DeInitMess(): Int

    external fun MessHandle(cmd: Char, xmlstr: String, strLen: Int, p: Int?): String

    external fun Connect(devDiD: String): Int

    external fun GetJaJaCode(device_key: String, cs_time: String): String
    external fun StopVeoRecv(): Int
    external fun StartVeoRecv(): Int
    external fun InitP2P(initString: String): Int
    external fun DeInitP2P(): Int
    external fun CommandByBytes(cmd: Char, buf: ByteArray, len: Int, session: Int): String

    // 新增設備
    external fun GetDeviceSN(): String
    external fun WifiSetup(ssid: String, ssidBytes: Int, psw: String, pswBytes: Int, eip: String, eipBytes: Int): String
    external fun WifiSetupNew(ssid: ByteArray, ssidBytes: Int, psw: String, pswBytes: Int, ip: String, ipBytes: Int): Int
    external fun ActivateDevice(ip: String, devid: String, appType: String): Int
    external fun GetBytesForFD(str: String, strLen: Int, session: Int): Int
    external fun BaBaiAddUser(user: String, userLen: Int, hashKey: ByteArray, session: Int): Int
    external fun Disconnect(session: Int): Int
    // 取得影像
    external fun InitCodec(): Long
    external fun FreeCodec(codecHandler: Long): Int
    external fun GetVideoFrame(buf: Any, codecHandler: Long, session: Int): Int
    // 新增session id
    external fun SetSessionId(sessionId: Int, session: Int): Int
    // 錄影回放
    external fun GetVideoFrameSD(buf: Any, mhandler: Long, session: Int, sessionId: Int): Int
    external fun SeekToPos(pos: Int, session: Int): Int
    external fun PauseSD(session: Int): Int
    external fun GetOneFile(session: Int, fpName: String, len: Int): ByteArray


    external fun StartAviRecord(fname: String, fps: Int): Int
    external fun StopAviRecord(): Int

    // 語音功能
    external fun AoutBufRecv(buf: Any, len: Int, session: Int): Int
    external fun AoutBufRecvSD(buf: Any, len: Int, session: Int, sessionId: Int): Int
    /**
     * MediaEco calls this only with a complete recorder buffer, with len equal to that buffer's
     * size, and ignores the returned value.
     */
    external fun AoutBufSend(data: ByteArray, len: Int, session: Int): Int

    init {
        // If the library can't be loaded, System.loadLibrary throws UnsatisfiedLinkError, and the
        // object's initialization fails.
        System.loadLibrary("native")
    }
}
