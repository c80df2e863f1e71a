/*
 * Wraps the native device library's activation, connection, command, video, recording, Wi-Fi setup
 * and message calls, most as single-shot RxJava Observables passed through
 * RxSchedulerHelper.newThreadToMain(). Each Observable is cold: the native work runs only when
 * subscribed, and again on every new subscription. A typical flow first initialises P2P, then
 * activates and/or connects to obtain a session int, where a value above 0 counts as connected. It
 * then passes that session to command, frame or SD-card methods, and finally calls disconnect and
 * deInitP2P. The class holds no fields, so results travel only through emitted values and the
 * session numbers callers pass back in.
 */
package cn.quarovia.nativelibs.net

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import cn.quarovia.nativelibs.api.AuthGuard
import cn.quarovia.nativelibs.api.listener.PreviewListener
import cn.quarovia.nativelibs.config.ApiPaths
import cn.quarovia.nativelibs.device.model.DeviceConfig
import cn.quarovia.nativelibs.device.model.DeviceRecord
import cn.quarovia.nativelibs.rx.RxSchedulerHelper
import cn.quarovia.nativelibs.util.QrCodeUtils
import cn.quarovia.nativelibs.util.Log
import cn.quarovia.nativelibs.util.XmlUtils
import com.application.Native
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 设备操作工具类
 */
class DeviceHelper2 private constructor() : AuthGuard() {

    /**
     * Invoked by getVideoFrameLoop from its finally block, only when the live stream ended with a
     * negative frame type and the subscriber was still attached.
     */
    interface CompletionListener {
        fun onComplete()
    }

    /**
     * 激活并连接设备
     *
     * @param sn 激活的设备的sn
     * @return 设备会话
     */
    fun activateAndConnect(sn: String) =
        Observable.create<Int> { e: ObservableEmitter<Int> ->
            val activeResult =
                Native.ActivateDevice(ApiPaths.hostIp, sn, ApiPaths.appType)
            Log.print(
                "activeResult:$activeResult    deviceTMSAddress:${ApiPaths.hostIp}   appType:${ApiPaths.appType}"
            )
            // Stays -1 only if no Connect attempt runs. Otherwise it holds the last attempt's
            // result, which may be 0 or negative when all five fail.
            var session = -1
            // Only a result of exactly 1 stops the flow. Any other code, including negative ones,
            // goes on to connect.
            if (activeResult != 1) {
                // Up to five attempts (times 0..4) with no delay between them. The loop stops at
                // the first positive session, for example on attempt 3 when the first two return
                // -1.
                for (times in 0..4) {
                    Log.debug("devActivateAndConnect", "连接${times}次")
                    session = Native.Connect("")
                    Log.error("devActivateAndConnect", "唤醒结果:${activeResult}-连接session:${session}")
                    if (session > 0) {
                        //连接成功跳出循环
                        Log.debug("devActivateAndConnect", "连接成功跳出循环.")
                        break
                    }
                }
                // Emits the last session seen, whether or not it is positive, so callers must
                // check for a value above 0 themselves.
                e.onNext(session)
            } else {
                //返回1表示设备不存在，不需要继续
                Log.debug("devActivateAndConnect", "返回1表示设备不存在，不需要继续.")
                e.onNext(-1)
            }
            e.onComplete()
        }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 检查设备是否已激活
     * @param sn 设备的sn
     * @return 激活状态
     */
    fun checkDeviceActivated(sn: String) = Observable.create<Boolean> { e ->
        val activeResult = Native.ActivateDevice("", sn, "")
        // Uses empty address and app type, unlike activateAndConnect, which reads them from
        // ApiPaths. Any code other than 1 maps to true, so error codes also read as activated.
        if (activeResult != 1) {
            e.onNext(true)
        } else {
            e.onNext(false)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 反初始化P2P服务
     */
    fun deInitP2P() {
        Native.DeInitP2P()
    }

    /**
     * 获取设备SN
     * @return 设备SN
     */
    fun getDeviceSN() = Observable.create<String> { e ->
        val deviceSN = Native.GetDeviceSN()
        // A null SN becomes "", so subscribers always get exactly one item.
        if (deviceSN != null) {
            e.onNext(deviceSN)
        } else {
            e.onNext("")
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 初始化P2P服务（带服务器地址）
     * @param deviceInitString 设备初始化的地址#端口
     * @return 初始化过程
     */
    fun initP2PWithAddress(deviceInitString: String) = Observable.create<Boolean> { e ->
        val initCode = Native.InitP2P(deviceInitString)
        // Both 0 and -2 count as success. Every other code emits false rather than an error.
        if (initCode == 0 || initCode == -2) {
            //初始化P2P成功
            e.onNext(true)
        } else {
            //初始化失败了
            e.onNext(false)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 初始化P2P服务（空地址）
     * @return 初始化过程
     */
    fun initP2PDefault() = Observable.create<Boolean> { e ->
        val initCode = Native.InitP2P("")
        // Same code mapping as initP2PWithAddress and initP2P, but with an empty init string.
        if (initCode == 0 || initCode == -2) {
            //初始化P2P成功
            e.onNext(true)
        } else {
            //初始化失败了
            e.onNext(false)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 激活并连接到指定设备
     * @param sn 设备SN
     * @return 激活过程
     */
    fun activateAndConnectSimple(sn: String) = Observable.create<Int> { e ->
        Native.ActivateDevice("", sn, "")
        // The activation result is ignored, and Connect runs once with no retry. Its raw value,
        // possibly 0 or negative, is emitted.
        val session = Native.Connect("")
        e.onNext(session)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 读取指定参数值
     *
     * @param i 会话
     * @return 返回指定参数的值
     */
    fun readValue(i: Int) = Observable.create<String> { e ->
        val value = Native.Command('4', "1", 1, i)
        // A null reply and the literal "TIME_OUT" both become "", so an empty string is the only
        // failure signal.
        if (value != null && value != "TIME_OUT") {
            e.onNext(value)
        } else {
            e.onNext("")
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 获取设备配置信息
     * @param i 设备会话
     * @return 设备配置对象
     */
    fun getDeviceConfig(i: Int) = Observable.create<DeviceConfig> { e ->
        Log.print("读取固件配置信息：")
        val deviceConfig = Native.Command('8', "8", 1, i)
        Log.print("成功读取固件配置信息：$deviceConfig")
        if (deviceConfig != null && deviceConfig != "TIME_OUT") {
            // If parsing yields null, nothing is emitted and the stream just completes.
            // Subscribers then see an empty stream, not an error.
            XmlUtils.parseDeviceConfig(deviceConfig)?.let { deviceObj ->
                e.onNext(deviceObj)
            }
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * Decodes at most one frame. A codec handle of -1L errors the stream. A negative frame type or
     * type 3 completes with no item. Any other type emits one bitmap, and the codec is then freed.
     */
    fun getVideoFrame(i: Int) = Observable.create<Bitmap> { e ->
        // 图像数据buffer申请的空间,这里的大小根据实际情况进行调整
        var handle = Native.InitCodec()
        if (handle == -1L) {
            //初始化播放器失败
            if (!e.isDisposed) {
                e.onError(Throwable("InitCodec Error.."))
            }
        } else {
            // 960*640*3 = 1,843,200 bytes, which equals the largest bitmap used, 1280*720 at 2
            // bytes per RGB_565 pixel. The buffer therefore holds every frame size chosen below.
            val iDecFrameBuff = ByteBuffer.allocateDirect(960 * 640 * 3)
            var videoBitmap: Bitmap? = null
            var decFrameType: Int
            //成功获取视频流
            decFrameType = Native.GetVideoFrame(iDecFrameBuff, handle, i)
            if (decFrameType >= 0) {
                if (videoBitmap == null) {
                    if (decFrameType == 0) {
                        // Type 0 gives 320x240, type 1 gives 640x480 and type 2 gives 1280x720.
                        // Type 3 makes no bitmap, and any other non-negative type falls back to
                        // 640x480.
                        videoBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
                    } else if (1 == decFrameType) {
                        videoBitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                    } else if (2 == decFrameType) {
                        videoBitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)
                    } else if (3 == decFrameType) {
                        // 类型3不创建图片
                    } else {
                        videoBitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                    }
                }
                if (videoBitmap != null) {
                    videoBitmap.copyPixelsFromBuffer(iDecFrameBuff)
                    // copyPixelsFromBuffer advances the buffer position, so it is rewound to 0 for
                    // any later decode into the same buffer.
                    iDecFrameBuff.position(0)
                    // Unlike the looping variants, this emits the bitmap itself rather than a
                    // copy.
                    e.onNext(videoBitmap)
                }
                if (!e.isDisposed) {
                    e.onComplete()
                }
            } else {
                if (!e.isDisposed) {
                    e.onComplete()
                }
            }

            // 释放播放器
            try {
                // Runs after emission on both the frame and no-frame paths, but not when InitCodec
                // failed, since no handle exists then.
                Native.FreeCodec(handle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }.compose(RxSchedulerHelper.newThreadToMain())

    /** 开锁
     * @return 开锁结果
     */
    fun doorUnlock(i: Int) = Observable.create<Boolean> { e ->
        val doorResult = Native.Command('0', "1", 1, i)
        // Only the exact reply "0" is success. null and any other text give false.
        e.onNext(doorResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**  开/关门
     * @return 开锁结果
     */
    fun toggleMode(i: Int) = Observable.create<Boolean> { e ->
        Native.Command('0', "1", 1, i)
        // Sends the '0' command first and ignores its reply. Only the reply to the following '1'
        // command decides the result.
        val toggleResult = Native.Command('1', "1", 1, i)
        e.onNext(toggleResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /** 获取当前的电量
     * @return 电量
     */
    fun getDeviceStatus(i: Int) = Observable.create<String> { e ->
        val powerValue = Native.Command('6', "1", 1, i)
        // A null reply becomes the string "0", so callers cannot tell a missing reply from a real
        // zero.
        if (powerValue != null) {
            e.onNext(powerValue)
        } else {
            e.onNext("0")
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 连接设备，获取连接的sessionId
     * @param deviceDid 设备的did
     * @return 设备连接结果在session
     */
    fun connectDevice(deviceDid: String) = Observable.create<Int> { e ->
        //会话
        var session = -1
        // Same five-attempt retry as connect(), but addressed by deviceDid. The last value is
        // emitted even if it is not positive.
        for (times in 0..4){
            session = Native.Connect(deviceDid)
            Log.debug("devConnect", "连接{${times}}次  session:${session}")
            if (session > 0) {
                //跳出循环
                Log.verbose("devConnect", "连接成功跳出循环.")
                break
            }
        }
        e.onNext(session)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 激活并连接
     */
    fun activateAndConnect(
        deviceTMSAddress: String,
        sn: String,
        appType: String,
        deviceDid: String
    ) = Observable.create<Int> { e ->
        val activeResult = Native.ActivateDevice(deviceTMSAddress, sn, appType)
        //会话
        var session = -1
        // Same flow as the single-argument activateAndConnect, but every activation input and the
        // connect target come from the caller instead of ApiPaths and an empty did.
        if (activeResult != 1) {
            for (times in 0..4) {
                Log.verbose("devActivateAndConnect", "连接${times}次")
                session = Native.Connect(deviceDid)
                Log.error("devActivateAndConnect", "唤醒结果:${activeResult}-连接session:${session}")
                if (session > 0) {
                    //连接成功跳出循环
                    Log.error("devActivateAndConnect", "连接成功跳出循环.")
                    break
                }
            }
            e.onNext(session)
        } else {
            //返回1表示设备不存在，不需要继续
            Log.error("devActivateAndConnect", "返回1表示设备不存在，不需要继续.")
            e.onNext(-1)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 设备是否被激活
     */
    fun isDeviceActivated(
        deviceTMSAddress: String,
        sn: String,
        deviceAppType: String
    ) = Observable.create<Boolean> { e ->
        val activeResult = Native.ActivateDevice(deviceTMSAddress, sn, deviceAppType)
        // Same mapping as checkDeviceActivated: every result except 1 is reported as activated.
        if (activeResult != 1) {
            e.onNext(true)
        } else {
            e.onNext(false)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 关闭视频
     */
    fun stopVideoPlay(session: Int) {
        // Order matters. Receiving stops first, then the SD pause and disconnect run only for a
        // positive session, then P2P is deinitialised. An exception at any step is logged, and the
        // remaining steps are skipped.
        try {
            Native.StopVeoRecv()
            if (session > 0) {
                Native.PauseSD(session)
                disconnect(session)
            }
            deInitP2P()
        } catch (e1: Exception) {
            Log.error("devDeVideoPlay", "devDeVideoPlay error")
        }

    }

    /**
     * 释放资源
     */
    fun disconnect(session: Int) {
        // Sessions of 0 or below, such as the -1 from failed connects, are ignored.
        if (session > 0) {
            Native.Disconnect(session)
        }
    }

    /**
     * 初始化P2P服务
     */
    fun initP2P(deviceInitString: String) = Observable.create<Boolean> { e ->
        val initCode = Native.InitP2P(deviceInitString)
        // Same as initP2PWithAddress. 0 and -2 emit true and any other code emits false.
        if (initCode == 0 || initCode == -2) {
            //初始化P2P成功
            e.onNext(true)
        } else {
            //初始化失败了
            e.onNext(false)
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 停止录制
     */
    fun stopAviRecord() {
        Native.StopAviRecord()
    }

    /**
     * 开始录制到指定路径
     */
    fun startAviRecord(videoPath: String) {
        //开始录制
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Recording starts only when external storage reports MEDIA_MOUNTED. Otherwise the
            // call does nothing and reports nothing.
            Native.StartAviRecord(videoPath, 15)
        }
    }


    /**
     * WiFi配置
     * @param ssid wifi名称
     * @param ssidPassword wifi密码
     */
    fun wifiSetup(ssid: String, ssidPassword: String) = Observable.create<Int> { e ->
        val setState = Native.WifiSetupNew(
            ssid.toByteArray(),
            ssid.toByteArray().size,
            ssidPassword,
            ssidPassword.length,
            "",
            0
        )
        // The SSID is sent as UTF-8 bytes with its byte count, but the password as a String with
        // its char count. For "café" these differ: 4 chars but 5 bytes. The address slot is ""
        // with length 0.
        e.onNext(setState)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * WiFi配置
     * @param ssid wifi名称
     * @param ssidPassword wifi密码
     * @param deviceTMSAddress 设备tms地址
     */
    fun wifiSetupWithKey(ssid: String, ssidPassword: String, deviceTMSAddress: String) =
        Observable.create<Int> { e ->
            val setState = Native.WifiSetupNew(
                ssid.toByteArray(),
                ssid.toByteArray().size,
                ssidPassword,
                ssidPassword.length,
                deviceTMSAddress,
                deviceTMSAddress.length
            )
            // Same as wifiSetup, except the address and its char length are passed in place of ""
            // and 0.
            e.onNext(setState)
            e.onComplete()
        }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 初始化Mess
     * @param tmsAddress 指定的服务器地址
     * @param xmlstr xml消息字符串
     * @return
     */
    fun initMess(tmsAddress: String, xmlstr: String) =
        Native.InitMess(tmsAddress, '.', xmlstr, xmlstr.length)


    /**
     * 处理消息
     * @param xmlstr xml消息字符串
     * @return
     */
    fun messHandle(xmlstr: String, xmllen: Int?) =
        Native.MessHandle('.', xmlstr, xmlstr.length, xmllen)

    /**
     * 反初始化Mess
     */
    fun deInitMess() {
        Native.DeInitMess()
    }

    /** 发送指令Q
     * @param i 会话
     * @return 返回"0"时为true
     */
    fun sendCommandQ(i: Int) = Observable.create<Boolean> { e ->
        val commandResult = Native.Command('Q', "1", 1, i)
        // The 'Q' command with payload "1". Only the reply "0" maps to true.
        e.onNext(commandResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /** 发送指令
     * @param code 指令码
     * @param describe 指令内容
     * @param i 会话
     * @return 指令返回值，为空时返回""
     */
    @Synchronized
    fun sendCommand(code: Char, describe: String, i: Int) = Observable.create<String> { e ->
        val commandResult = Native.Command(code, describe, describe.length, i)
        // @Synchronized locks only while this method builds the Observable. This native call runs
        // later, at subscription, outside that lock. A null reply becomes "", and other replies,
        // including "TIME_OUT", pass through unchanged.
        if (commandResult != null) {
            e.onNext(commandResult)
        } else {
            e.onNext("")
        }
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /** 连接设备，最多尝试5次
     * @return 设备会话
     */
    fun connect() = Observable.create<Int> { e ->
        var session = -1
        // Five attempts at most, with an empty did and no delay. The loop breaks at the first
        // positive session, and otherwise the last attempt's value is emitted.
        for (times in 0..4) {
            Log.verbose("devConnect", "连接{${times}}次")
            session = Native.Connect("")
            if (session > 0) {
                Log.verbose("devConnect", "连接成功跳出循环.")
                break
            }
        }
        e.onNext(session)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 检测门锁状态
     * @param i 会话
     * @return true
     */
    fun checkStatusFlag(i: Int) = Observable.create<Boolean> { e ->
        val toggleResult = Native.Command('3', "1", 1, i)
        // Command '3' with payload "1". Only the reply "0" maps to true.
        e.onNext(toggleResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /** 检测设备摄像头
     * @param i 会话
     * @return true
     */
    fun checkDeviceFlag(i: Int) = Observable.create<Boolean> { e ->
        val toggleResult = Native.Command('D', "1", 1, i)
        // Command 'D' with payload "1". Only the reply "0" maps to true.
        e.onNext(toggleResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 设置IR状态
     * @param i 会话
     * @return true
     */
    fun setIrStatus(i: Int, irType: String) = Observable.create<Boolean> { e ->
        val irStatusResult = Native.Command('7', irType, 1, i)
        // The length argument is fixed at 1, so irType is expected to be a single character. Only
        // the reply "0" maps to true.
        e.onNext(irStatusResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 检测SD卡是否存在
     * @param i 会话
     * @return true
     */
    fun checkSdcardStatus(i: Int) = Observable.create<Boolean> { e ->
        val isFirst = AtomicBoolean(false)
        // Up to five passes, each after a 200 ms sleep. While no card has been seen, a pass
        // subscribes to getDeviceConfig. If a config callback has set isFirst by the time a later
        // pass checks it, that pass emits true and stops the loop.
        for (times in 1..5) {
            Thread.sleep(200)
            Log.error("TAG", "-->>执行任务$times")
            if (!isFirst.get()) {
                getDeviceConfig(i).doOnComplete {
                    // The fifth pass emits the current state once its config fetch ends.
                    if (times == 5 && !e.isDisposed) {
                        e.onNext(isFirst.get())
                        e.onComplete()
                    }
                }.subscribe(Consumer {
                    Log.print("获取配置文件-->>$it")
                    // A value of "1" in either sdcardFree or sdcardTotal is read as no usable
                    // card. Any other pair of values counts as a card present.
                    if (it.sdcardFree == "1" || it.sdcardTotal == "1") {
                        // false is emitted when the fifth check still reports "1", or gives no item.
                        if (times == 5) {
                            if (!e.isDisposed) {
                                e.onNext(false)
                                e.onComplete()
                                Log.print("如果检查了5次还没有检查到  false")
                            }
                        }
                    } else {
                        // compareAndSet ensures StartVeoRecv runs at most once, even if several
                        // config callbacks report a card.
                        if (isFirst.compareAndSet(false, true)) {
                            Native.StartVeoRecv()
                        }
                        Log.print("检查到有sdcard  $isFirst")
                    }
                })
            } else {
                if (!e.isDisposed) {
                    e.onNext(true)
                    e.onComplete()
                }
                break
            }
        }
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** SD卡文件跳转
     * @return 读取结果
     */
    fun getBytesForFD(date: String, whence: Int) = Observable.create<Int> { e ->
        val lSeek = Native.GetBytesForFD(date, date.length, whence)
        // Emits whatever int the native seek returns, with no mapping or error path.
        e.onNext(lSeek)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 循环获取视频帧，直到页面结束或视频流结束
     * @param i 会话
     * @param mActivity 页面结束时停止获取
     * @param completionListener 视频流结束时回调
     * @return 视频帧
     */
    fun getVideoFrameLoop(
        i: Int,
        mActivity: Activity,
        completionListener: CompletionListener?
    ): Observable<Bitmap> {
        // Runs until the activity is finishing or the decoder returns a negative type. The loop
        // tests isFinishing, not disposal, so it keeps decoding after a subscriber disposes while
        // the activity lives.
        return Observable.create<Bitmap> { e ->
            // 视频流结束时为-1
            var status = 0
            // The finally block runs even if a native call throws, but it only notifies the
            // listener when status was set to -1.
            try {
                // 图像数据buffer申请的空间,这里的大小根据实际情况进行调整
                var playHandler = Native.InitCodec()
                // -1L from InitCodec is the failure value. The stream errors, and no loop or codec
                // release runs.
                if (playHandler == -1L) {
                    //初始化播放器失败
                    if (!e.isDisposed) {
                        e.onError(Throwable("InitCodec Error.."))
                    }
                } else {
                    // Same 1,843,200-byte buffer as getVideoFrame, large enough for a 1280x720
                    // RGB_565 frame.
                    val iDecFrameBuffGetVideoFrame = ByteBuffer.allocateDirect(960 * 640 * 3)
                    var tempBitmapGetVideoFrame: Bitmap? = null
                    var decFrameTypeNew: Int
                    while (!mActivity.isFinishing) {
                        decFrameTypeNew =
                            Native.GetVideoFrame(iDecFrameBuffGetVideoFrame, playHandler, i)
                        if (decFrameTypeNew >= 0) {
                            // The bitmap is created once from the first frame that is not type 3.
                            // Later frames reuse its size whatever their type. For example, a
                            // first type 1 frame fixes 640x480 for the rest of the loop.
                            if (tempBitmapGetVideoFrame == null) {
                                // Type 3 is skipped only while no bitmap exists yet. Once one
                                // exists, this branch is bypassed and type 3 frames are copied
                                // like any other.
                                if (decFrameTypeNew == 0) {
                                    tempBitmapGetVideoFrame =
                                        Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
                                } else if (1 == decFrameTypeNew) {
                                    tempBitmapGetVideoFrame =
                                        Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                                } else if (2 == decFrameTypeNew) {
                                    tempBitmapGetVideoFrame =
                                        Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)
                                } else if (3 == decFrameTypeNew) {
                                    // 跳过类型3的帧
                                    continue
                                } else {
                                    tempBitmapGetVideoFrame =
                                        Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                                }
                            }
                            tempBitmapGetVideoFrame!!.copyPixelsFromBuffer(
                                iDecFrameBuffGetVideoFrame
                            )
                            // Rewinds the buffer after copyPixelsFromBuffer advanced it, so the
                            // next decode and copy start at byte 0.
                            iDecFrameBuffGetVideoFrame.position(0)
                            // Each frame is emitted as its own copy, so the next decode and the
                            // recycle when the loop ends leave it untouched.
                            e.onNext(tempBitmapGetVideoFrame.copy(Bitmap.Config.RGB_565, false))
                        } else {
                            // Both the completion and status = -1 happen only if still subscribed.
                            // A disposed subscriber therefore also suppresses the
                            // CompletionListener callback.
                            if (!e.isDisposed) {
                                e.onComplete()
                                status = -1
                            }
                            break
                        }
                    }
                    // Only the working bitmap is recycled. Subscribers hold their own copies.
                    if (tempBitmapGetVideoFrame != null && !tempBitmapGetVideoFrame.isRecycled) {
                        tempBitmapGetVideoFrame.recycle()
                    }
                    // 释放播放器
                    try {
                        // The codec is freed on both exit paths, activity finishing or stream end,
                        // before the finally block runs.
                        Native.FreeCodec(playHandler)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } finally {
                if (status == -1) {
                    completionListener?.onComplete()
                }
            }
        }.compose(RxSchedulerHelper.newThreadToMain())
    }

    /** 获取视频帧
     * @param i 会话
     * @return 一帧图片
     */
    fun getVideoFrame(i: Int, mActivity: Activity) = getVideoFrameLoop(i, mActivity, null)

    /**
     * 获取SD卡上的视频帧
     * @param session 会话
     * @param sessionId 会话ID
     * @return
     */
    fun getVideoFrameSdcard(session: Int, sessionId: Int) = Observable.create<Bitmap> { e ->
        // 图像数据buffer申请的空间,这里的大小根据实际情况进行调整
        val mHandler = Native.InitCodec()
        // Plays SD-card video until the subscriber disposes or the decoder returns a negative type
        // other than -20. Frames are paced to about 66 ms each.
        Log.error("devGetVideoFrameSdcard", "mHandler:$mHandler :sessionId:$sessionId :session:$session")
        if (mHandler != -1L) {
            val iDecFrameBuff = ByteBuffer.allocateDirect(960 * 640 * 3)
            var frameBitmap: Bitmap? = null
            var decFrameType: Int
            var cycleStart = System.currentTimeMillis()
            // Unlike getVideoFrameLoop, this loop ends on disposal rather than on any activity
            // state.
            while (!e.isDisposed) {
                //循环播放
                Log.error("devGetVideoFrameSdcard", "sessionId:$sessionId")
                // cycleStart is reset on each pass, so cycleMillis measures a single fetch-and-emit cycle.
                cycleStart = System.currentTimeMillis()
                decFrameType = Native.GetVideoFrameSD(
                    iDecFrameBuff,
                    mHandler,
                    session, sessionId
                )
                Log.error("devGetVideoFrameSdcard", "getVideoFrameResultCode:$decFrameType")
                // -20 retries at once without sleeping, while any other negative type completes
                // the stream and leaves the loop.
                if (decFrameType == -20) {
                    continue
                } else if (decFrameType < 0) {
                    if (!e.isDisposed) {
                        e.onComplete()
                    }
                    Log.error("devGetVideoFrameSdcard", "跳出播放,开始释放资源")
                    break
                }
                // Size mapping matches the live paths: 0 gives 320x240, 1 gives 640x480, 2 gives
                // 1280x720, and any other type except 3 gives 640x480. The size is fixed by the
                // first frame that creates the bitmap.
                if (frameBitmap == null) {
                    if (decFrameType == 0) {
                        frameBitmap = Bitmap.createBitmap(320, 240,
                                Bitmap.Config.RGB_565)
                    } else if (1 == decFrameType) {
                        frameBitmap = Bitmap.createBitmap(640, 480,
                                Bitmap.Config.RGB_565)
                    } else if (2 == decFrameType) {
                        frameBitmap = Bitmap.createBitmap(1280, 720,
                                Bitmap.Config.RGB_565)
                    } else if (3 == decFrameType) {
                        // 跳过类型3的帧
                        continue
                    } else {
                        frameBitmap = Bitmap.createBitmap(640, 480,
                                Bitmap.Config.RGB_565)
                    }

                }

                // Unlike getVideoFrameLoop, type 3 frames are skipped here even after the bitmap
                // exists, so they are never copied or emitted.
                if (decFrameType == 3) {
                    // 跳过类型3的帧
                    continue
                } else {
                    frameBitmap!!.copyPixelsFromBuffer(iDecFrameBuff)
                }

                iDecFrameBuff.position(0)
                // An immutable copy is emitted, so the next copyPixelsFromBuffer into frameBitmap
                // does not alter frames already sent.
                val bmp = frameBitmap.copy(Bitmap.Config.RGB_565, false)
                e.onNext(bmp)
                val cycleMillis = System.currentTimeMillis() - cycleStart
                // 控制回放帧率
                if (cycleMillis in 1..65) {
                    try {
                        Thread.sleep(66 - cycleMillis)
                    } catch (e1: InterruptedException) {
                        e1.printStackTrace()
                    }

                }
            }
            // Subscribers receive copies, so recycling after the last emit does not touch them.
            if (frameBitmap != null && !frameBitmap.isRecycled) {
                frameBitmap.recycle()
            }
            // 释放播放器
            try {
                // Runs after the loop ends by completion or disposal. It is skipped only when
                // InitCodec failed.
                Native.FreeCodec(mHandler)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            //初始化播放器失败
            if (!e.isDisposed) {
                e.onError(Throwable("InitCodec Error.."))
            }
        }
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 连接设备并获取第一帧图片，结果通过监听返回
     * @param did 设备的did
     * @param onResponseListener 结果监听
     */
    @SuppressLint("CheckResult")
    fun getFirstBitmap(did: String, onResponseListener: PreviewListener) {
        // Chains connect, then the doorUnlock command as a readiness check, then a single frame,
        // and reports through the listener. A session of -1 fails with code -1, while -2, 0 and
        // positive sessions proceed.
        getInstance().connectDevice(did).subscribe(Consumer { session ->
            if (session < 0 && session != -2) {
                onResponseListener.onResponse(-1, "连接设备失败 seesion $session")
            } else {
                getInstance().doorUnlock(session).subscribe(Consumer { ready ->
                    if (ready) {
                        getInstance().getVideoFrame(session).subscribe(Consumer { bitmap ->
                            if (bitmap != null) {
                                onResponseListener.onResponse(0, bitmap)
                            } else {
                                onResponseListener.onResponse(-3, "获取图片失败")
                            }
                            // P2P is deinitialised before disconnecting. disconnect ignores
                            // sessions of 0 or below, so for -2 or 0 only deInitP2P has any
                            // effect.
                            getInstance().deInitP2P()
                            getInstance().disconnect(session)
                        }, Consumer<Throwable> {
                            // The error path here is InitCodec failing inside getVideoFrame. It
                            // reports -2, the same code as a failed doorUnlock below.
                            onResponseListener.onResponse(-2, "初始化播放器失败")
                            getInstance().deInitP2P()
                            getInstance().disconnect(session)
                        })
                    } else {
                        onResponseListener.onResponse(-2, "初始化播放器失败")
                        getInstance().deInitP2P()
                        getInstance().disconnect(session)
                    }
                })
            }
        })
    }

    /** 设置开关
     * @param i 会话
     * @return 返回布尔值
     */
    fun setBoolCommand(i: Int, flag: Boolean) = Observable.create<Boolean> { e ->
        val irStatusResult = Native.Command(
            ':',
            if (flag) "1" else "0",
            1,
            i
        )
        // Sends ':' with "1" for true and "0" for false. Only the reply "0" maps to true.
        e.onNext(irStatusResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 设置 Session ID，得到对应的读文件大小
     *
     * @param date 读取的内容
     * @param session 会话
     * @param sessionId 会话ID
     * @return 返回读出的大小
     */
    fun setSessionAndGetBytes(date: String, session: Int, sessionId: Int) = Observable.create<Int> { e ->
        Log.print("01 sessionId:$sessionId   session:$session")
        // The status from SetSessionId is only logged. The byte count is fetched regardless of it.
        val statusCode = Native.SetSessionId(sessionId, session)
        Log.print("02 sessionId:$sessionId   session:$session    setSessionId:$statusCode")
        //读取文件位置
        val byteSize = Native.GetBytesForFD(
            date, date
                .length, session
        )
        Log.print("02 byteSize:$byteSize")
        e.onNext(byteSize)
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /**
     * 获取SD卡上的视频记录
     * @param session 会话
     * @return
     */
    fun getSdcardRecord(date: String, session: Int) = Observable.create<List<DeviceRecord>> { e ->
        var sdcardRecord = Native.Command(
            'P', date, date
                .length, session
        )
        Log.error("devGetSdcardRecord", "SD卡内容:$sdcardRecord")
        // A null, "TIME_OUT" or empty reply errors the stream instead of emitting an empty list.
        // Any other reply is parsed and emitted once.
        if (sdcardRecord != null && sdcardRecord != "TIME_OUT" && sdcardRecord != "") {
            Log.debug("devGetSdcardRecord", "检查SD有内容.")
            e.onNext(XmlUtils.parseDeviceRecords(sdcardRecord))
            e.onComplete()
        } else {
            Log.error("devGetSdcardRecord", "未检查SD卡内容..")
            e.onError(Throwable("未检查SD卡内容.."))
        }
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * 验证设备密码
     * @param session 会话
     * @param password 设备密码
     * @return 验证结果
     */
    fun verifyPassword(session: Int, password: String) = Observable.create<Boolean> { e ->
        try {
            // Challenge-response: an 8-character random string goes out with 'p'. The device reply
            // must be exactly 8 characters, for example a 7-character reply gives false. An
            // HMAC-SHA256 built from rnd + reply and the password is then sent with 'q'.
            val rnd = XmlUtils.randomString(8)
            val psk = Native
                .Command('p', rnd, rnd.length, session)
            if (psk == null || psk.length != 8) {
                e.onNext(false)
            } else {
                val hmacPwd = XmlUtils.hmacSha256(rnd + psk, password, 16)
                val authReturnStr =
                    Native.CommandByBytes('q', hmacPwd, hmacPwd.size, session)
                // Only the reply "0" is success. A null reply, any other text and any exception
                // all emit false, and the finally block always completes.
                if (authReturnStr != null) {
                    e.onNext(authReturnStr == "0")
                } else {
                    e.onNext(false)
                }
            }
        } catch (e1: Exception) {
            e.onNext(false)
        } finally {
            // The 15000 ms timeout is applied before compose. If no item arrives within 15 s,
            // RxJava errors the stream with a TimeoutException instead of emitting false.
            e.onComplete()
        }
    }.timeout(15000, TimeUnit.MILLISECONDS).compose(RxSchedulerHelper.newThreadToMain())

    /** 检测设备是否被置位
     * @param i 会话
     * @return 返回布尔值
     */
    fun isFlagSet(i: Int) = Observable.create<Boolean> { e ->
        val flagResult = Native.Command('C', "1", 1, i)
        // Command 'C' with payload "1". Only the reply "0" maps to true.
        e.onNext(flagResult == "0")
        e.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 激活设备+连接
     * @param deviceTMSAddress 服务器地址
     * @param sn 待唤醒的设备SN号
     * @param deviceAppType 应用类型
     * @param deviceDid 设备的did
     * @return 设备会话
     */
    fun connectAfterActivate(
        deviceTMSAddress: String,
        sn: String,
        deviceAppType: String,
        deviceDid: String
    ) = Observable.create<Int> {

        // The activation result is ignored, and Connect runs once with no retry. Compare
        // activateAndConnect, which stops on result 1 and retries five times.
        Native.ActivateDevice(deviceTMSAddress, sn, deviceAppType)

        //会话
        val session = Native.Connect(deviceDid)
        it.onNext(session)
        it.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())


    /** 根据密码获取JaJa开门码
     * @param password 设备的密码
     * @return JaJa开门秘钥
     */
    fun getJaJaCode(password: String) = Observable.create<String> {
        val utcStamp = XmlUtils.currentTimestamp()
        // Drops the first two characters and the last one of the timestamp. A 10-character string
        // passes characters 2 to 8, which is 7 characters. A string shorter than 3 characters
        // throws.
        val hexPsk = Native.GetJaJaCode(password, utcStamp.substring(2, utcStamp.length - 1))
        it.onNext(hexPsk)
        it.onComplete()
    }.compose(RxSchedulerHelper.newThreadToMain())

    /**
     * Builds a QR image from encodePayload's string and subscribes the caller's consumer. The
     * returned Disposable is the caller's to dispose, and no error consumer is attached.
     */
    @SuppressLint("CheckResult")
    fun createWifiQrCode(
        activity: Activity,
        ssidWifi: String,
        wifiPassWord: String,
        account: String,
        consumer: Consumer<Bitmap>
    ): Disposable {
        return QrCodeUtils.createQrImage(
                activity,
                encodePayload(ssidWifi, wifiPassWord, account)
        ).subscribe(consumer)
    }

    companion object {

        /**
         * Returns a new DeviceHelper2 on every call. Instances carry no fields, so separate
         * instances behave the same. The private constructor makes this the only way to obtain one
         * from outside the class.
         */
        fun getInstance(): DeviceHelper2 {
            return DeviceHelper2()
        }
    }
}
