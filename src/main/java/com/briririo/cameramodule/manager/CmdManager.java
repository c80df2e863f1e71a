/*
 * Sends typed control requests to one camera channel through a Commands object and turns each raw
 * byte reply into a callback result. Every public method fills a byte payload and calls
 * sendCommand with the same command code in both code positions. It passes an IOTControlCallback
 * whose iotError reports failure (false, -1 or null) and whose iotResponse decodes the reply and
 * always returns -1. Replies are decoded either by testing the first byte, where a negative value
 * or any nonzero value means failure depending on the command, or by handing the bytes to
 * IOContolRef parsers. The channel and the Commands object are set once in the constructor and
 * shared by all calls.
 */
package com.briririo.cameramodule.manager;

import com.briririo.cameramodule.callback.IAccessoryInfoCallback;
import com.briririo.cameramodule.callback.ILightStatusCallback;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.camera.ByteUtils;
import com.briririo.cameramodule.camera.Commands;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.camera.IOTControlAPI;
import com.briririo.cameramodule.model.AccessoryStatusBean;
import com.briririo.cameramodule.model.LightStatusModel;
import com.briririo.util.log.ViseLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CmdManager {

    /**
     * Holds the Commands object directly; the constructor dereferences its WeakReference at once,
     * so no weak reference is kept.
     */
    private Commands mCommands;

    /**
     * Channel index passed as the first argument of every sendCommand call.
     */
    private int channel;

    public CmdManager(int channel, Commands mCommands) {
        this.channel = channel;
        this.mCommands = new WeakReference<>(mCommands).get();
    }

    /**
     * 格式化sd卡
     *
     * @param callback
     */
    public void formatSdcard(final IPlayStatusCallBack callback) {
        // The 8-byte all-zero payload carries no parameters; only the command code matters.
        byte[] data = new byte[8];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SD_FROMAT, IOTControlAPI.BRIRIRIO_APP_SD_FROMAT, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; zero or any positive value counts as
                // success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                }
                callback.playResponse(true);
                return -1;
            }
        });
    }

    /**
     * 获取警报器状态
     *
     * @param password
     * @param frontEndThingName
     * @param callback
     */
    public void getAccessoryStatus(String password, String frontEndThingName, final IAccessoryInfoCallback callback) {
        // The payload is the thing name followed directly by the password, with no separator or
        // length prefix, encoded in the platform default charset.
        String psd = frontEndThingName + password;
        byte[] data = psd.getBytes();
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_ACCESSORY_STATUS, IOTControlAPI.BRIRIRIO_APP_GET_ACCESSORY_STATUS, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Reply fields sit at fixed offsets: battery at 16, status at 17, notification at
                // 18 and alarm at 19. A reply shorter than 20 bytes makes these reads throw
                // ArrayIndexOutOfBoundsException.
                AccessoryStatusBean info = new AccessoryStatusBean();
                info.setStatus(data[17]);
                info.setBattery(data[16]);
                info.setNotificationStauts(data[18]);
                info.setAlramStatus(data[19]);
                callback.response(info);
                return -1;
            }
        });
    }

    /**
     * 获取当前呼吸灯信息
     *
     * @param password
     * @param frontEndThingName
     * @param callback
     */
    public void getLightStatus(String password, String frontEndThingName, final ILightStatusCallback callback) {
        // Same name-then-password payload as getAccessoryStatus.
        String psd = frontEndThingName + password;
        byte[] data = psd.getBytes();
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_RGB_PARAM_GET, IOTControlAPI.BRIRIRIO_APP_RGB_PARAM_GET, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                ViseLog.e(data);
                LightStatusModel light = new LightStatusModel();
                // Bytes 0, 1 and 2 are the switch, auto mode and brightness. No error byte is
                // checked, so every reply is passed on as a model.
                light.setSwitchStatus(data[0]);
                light.setAutoStatus(data[1]);
                light.setBrightness(data[2]);
                callback.response(light);
                return -1;
            }
        });
    }

    /**
     * 打开或关闭呼吸灯
     *
     * @param status
     * @param password
     * @param frontEndThingName
     * @param callback
     */
    public void openCloaseLight(final int status, String password, String frontEndThingName, final IPlayStatusCallBack callback) {
        // The text starts with the decimal status so that byte 0 always exists, even with an empty
        // password and name. Byte 0 is then replaced by the raw status, followed by password then
        // thing name, which is the reverse of the getters' order. For example, status 1, password
        // "pw" and name "cam" give "1pwcam", whose first byte becomes 0x01.
        String psd = status + password + frontEndThingName;
        byte[] data = psd.getBytes();
        data[0] = (byte) status;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_RGB_SWITCH_SET, IOTControlAPI.BRIRIRIO_APP_RGB_SWITCH_SET, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                ViseLog.e(data);
                // For this command, zero in byte 0 means success; any other value, positive
                // included, is failure.
                if (data[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 获取角度设置
     *
     * @param callback
     */
    public void qryImageRotate(final IValueCallback callback) {
        byte[] data = new byte[8];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_IMAGE_ROTATE, IOTControlAPI.BRIRIRIO_APP_GET_IMAGE_ROTATE, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, -1);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Every reply is reported as success; the rotation comes from the IOContolRef
                // parser without any range check.
                int rotate = IOContolRef.SMsgAVIoctrlGetImageRotateResp.parseContent(data);
                callback.response(true, rotate);
                return -1;
            }
        });
    }

    /**
     * 获取夜视设置
     *
     * @param callback
     */
    public void qryNightStartStatus(final IValueCallback callback) {
        byte[] data = new byte[8];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_NIGHT_VISION, IOTControlAPI.BRIRIRIO_APP_GET_NIGHT_VISION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, -1);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                int effect = IOContolRef.SMsgAVIoctrlGetNightVisionResp.parseContent(data);
                // A negative parsed value is reported as failure, but the value is still passed to
                // the callback.
                callback.response(effect >= 0, effect);
                return -1;
            }
        });
    }

    /**
     * 获取当前通知设置
     *
     * @param callback
     */
    public void qryNotifications(final IValueCallback callback) {
        // 60 bytes, the same buffer size setNotifications uses for this setting.
        byte[] data = new byte[60];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_NOTIFICATION, IOTControlAPI.BRIRIRIO_APP_GET_NOTIFICATION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Every reply is reported as success with the parsed notification structure.
                IOContolRef.APP_NOTIFICATION_RESP notificationInfo = IOContolRef.SMsgAVIoctrlGetNotificationResp.parseContent(data);
                callback.response(true, notificationInfo);
                return -1;
            }
        });
    }

    /**
     * 查询录像模式
     *
     * @param callback
     */
    public void qryRecordMode(final IValueCallback callback) {
        byte[] data = new byte[12];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_SD_RECORD, IOTControlAPI.BRIRIRIO_APP_GET_SD_RECORD, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Every reply is reported as success with the parsed record mode.
                IOContolRef.SD_RECORD mRecord = IOContolRef.SMsgAVIoctrlGetSDRecordResp.parseContent(data);
                callback.response(true, mRecord);
                return -1;
            }
        });
    }

    /**
     * 查询sd卡
     *
     * @param callback
     */
    public void qrySdCard(final IValueCallback callback) {
        byte[] data = new byte[12];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_SD_INFORMATION, IOTControlAPI.BRIRIRIO_APP_GET_SD_INFORMATION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Every reply is reported as success with the parsed SD card information.
                IOContolRef.APP_SD_INFORMATION_RESP sdcardInfo = IOContolRef.SMsgAVIoctrlGetSDINFormationResp.parseContent(data);
                callback.response(true, sdcardInfo);
                return -1;
            }
        });
    }

    /**
     * 获取音量设置
     *
     * @param callback
     */
    public void qryVolume(final IValueCallback callback) {
        byte[] data = new byte[12];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_DEVICE_VOLUME, IOTControlAPI.BRIRIRIO_APP_GET_DEVICE_VOLUME, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, -1);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first byte becomes 0 but still counts as success, so callers always
                // get a value from 0 to 127.
                byte volume = 0;
                if (data[0] >= 0) {
                    volume = data[0];
                }
                callback.response(true, (int) volume);
                return -1;
            }
        });
    }

    /**
     * 获取录像计划
     *
     * @param callback
     */
    public void queryVideoSchedule(final IValueCallback callback) {
        byte[] data = new byte[12];
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_GET_VIDEO_SCHEDULE, IOTControlAPI.BRIRIRIO_APP_GET_VIDEO_SCHEDULE, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, null);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // The parsed schedule object is what reaches the callback, and every reply is
                // reported as success.
                IOContolRef.APP_TIME_HOUR_SCOPE response = IOContolRef.SMsgAVIoctrlGetVideoScheduleResp.parseContent(data);

                for (IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE bean : response.getAppHourScope()) {
                    IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE infos = new IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE();
                    infos.setUdayscope(bean.getUdayscope());
                    infos.setUeffect(bean.getUeffect());
                    infos.setUendtime(bean.getUendtime());
                    infos.setUstarttime(bean.getUstarttime());
                }
                callback.response(true, response);
                return -1;
            }
        });
    }

    /**
     * 设置警报器模式
     *
     * @param mode
     * @param callback
     */
    public void setAccessoryMode(int mode, final IPlayStatusCallBack callback) {
        byte[] data = new byte[12];
        // The mode is cut to its low byte; the other 11 bytes stay zero.
        data[0] = (byte) mode;
        // The command code is given as a literal here rather than an IOTControlAPI constant.
        mCommands.sendCommand(channel, 45057, 45057, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Zero in byte 0 means success; any other value is failure.
                if (data[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 门锁控制
     *
     * @param status
     * @param callback
     */
    public void setDoorLockControl(int status, final IPlayStatusCallBack callback) {
        byte[] data = new byte[12];
        // The status is cut to its low byte in byte 0; the reply is judged by the
        // zero-means-success rule.
        data[0] = (byte) status;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_CTRL_SMART_LOCK, IOTControlAPI.BRIRIRIO_APP_CTRL_SMART_LOCK, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                if (data[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 设置事件通知开关，数据为通道ID后接开关类型
     *
     * @param type
     * @param chanelId
     * @param callback
     */
    public void setEventNotification(byte type, String chanelId, final IPlayStatusCallBack callback) {

        String passwordString = chanelId;
        byte[] byte_0 = passwordString.getBytes();
        byte[] byte_1 = new byte[]{type};
        byte[] data = new byte[20];
        // The payload is the channel ID bytes followed at once by the type byte, zero-padded to 20
        // bytes. For example, ID "ch1" puts the type at index 3. An ID of 20 or more bytes leaves
        // no room for it, and arraycopy throws.
        System.arraycopy(byte_0, 0, data, 0, byte_0.length);
        System.arraycopy(byte_1, 0, data, byte_0.length, byte_1.length);

        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_ACCESSORY_NOTIFICATION, IOTControlAPI.BRIRIRIO_APP_SET_ACCESSORY_NOTIFICATION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                } else {
                    callback.playResponse(true);
                    return -1;
                }
            }
        });
    }

    /**
     * 设置图片角度
     *
     * @param rotate
     * @param callback
     */
    public void setImageRotate(int rotate, final IValueCallback callback) {
        byte[] data = new byte[12];
        // The rotation is cut to one byte; the remaining bytes stay zero.
        data[0] = (byte) rotate;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_IMAGE_ROTATE, IOTControlAPI.BRIRIRIO_APP_SET_IMAGE_ROTATE, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, -1);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // The reply goes through the same parser as qryImageRotate, so the callback gets
                // the rotation the device reports back, not the value sent.
                int rotate = IOContolRef.SMsgAVIoctrlGetImageRotateResp.parseContent(data);
                callback.response(true, rotate);
                return -1;
            }
        });
    }

    /**
     * 设置亮度，取值限制在0到100之间
     *
     * @param lightness
     * @param password
     * @param frontEndThingName
     * @param callback
     */
    public void setLightBrightness(int lightness, String password, String frontEndThingName, final IPlayStatusCallBack callback) {
        // The literal 0 makes sure byte 0 exists even when both strings are empty; it is
        // overwritten with the brightness below.
        String psd = 0 + password + frontEndThingName;
        byte[] data = psd.getBytes();
        // The brightness is clamped to 0..100, so 150 sends 100 and -5 sends 0.
        if (lightness < 0) {
            lightness = 0;
        }
        if (lightness > 100) {
            lightness = 100;
        }
        data[0] = (byte) lightness;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_RGB_BRIGHTNESS_SET, IOTControlAPI.BRIRIRIO_APP_RGB_BRIGHTNESS_SET, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                // This method, unlike the others, accepts a null callback.
                if (callback != null) {
                    callback.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // Every reply counts as success; the reply bytes are only logged.
                if (callback != null) {
                    callback.playResponse(true);
                }
                ViseLog.e(data);
                return -1;
            }
        });
    }

    /**
     * 设置夜视
     *
     * @param flag
     * @param callback
     */
    public void setNightStartStatus(boolean flag, final IValueCallback callback) {
        byte[] data = new byte[8];
        // true is sent as 1 and false as 0 in byte 0.
        data[0] = (byte) (flag ? 1 : 0);
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_NIGHT_VISION, IOTControlAPI.BRIRIRIO_APP_SET_NIGHT_VISION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.response(false, -1);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // The reply uses the same parser and sign rule as qryNightStartStatus.
                int effect = IOContolRef.SMsgAVIoctrlGetNightVisionResp.parseContent(data);
                callback.response(effect >= 0, effect);
                return -1;
            }
        });
    }

    /**
     * 设置通知
     *
     * @param month
     * @param version
     * @param notificationMap
     * @param callback
     */
    public void setNotifications(int month, int version, List<IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT> notificationMap, final IPlayStatusCallBack callback) {
        byte[] data = new byte[60];
        // Bytes 0 to 3 take month as laid out by ByteUtils.intToBytes; byte 4 takes the low byte
        // of version and byte 5 the event count.
        byte[] waringLen = ByteUtils.intToBytes(month);
        System.arraycopy(waringLen, 0, data, 0, 4);
        data[4] = new Integer(version).byteValue();
        data[5] = (byte) notificationMap.size();
        int index = 0;
        // 每个事件占4字节，从第16字节开始：开关、类型
        for (IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT bean : notificationMap) {
            // Bytes 18+4i and 19+4i stay zero. Within the 60-byte buffer, at most 11 events fit: a
            // 12th would write its enable flag at index 60 and throw.
            data[16 + index * 4] = (byte) bean.getEnable();
            data[17 + index * 4] = (byte) bean.getType();
            index++;
        }
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_NOTIFICATION, IOTControlAPI.BRIRIRIO_APP_SET_NOTIFICATION, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                } else {
                    callback.playResponse(true);
                    return -1;
                }
            }
        });
    }

    /**
     * 设置录像模式
     *
     * @param record
     * @param brecord
     * @param callback
     */
    public void setRecordMode(int record, int brecord, final IPlayStatusCallBack callback){
        byte[] data = new byte[12];
        // record goes in byte 0 and brecord in byte 1, each cut to a byte.
        data[0] = (byte) record;
        data[1] = (byte) brecord;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_SD_RECORD, IOTControlAPI.BRIRIRIO_APP_SET_SD_RECORD, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                }
                callback.playResponse(true);
                return -1;
            }
        });
    }

    /**
     * 设置rgb灯闪烁模式
     *
     * @param status
     * @param password
     * @param frontEndThingName
     * @param callback
     */
    public void setRgbAutoLight(final int status, String password, String frontEndThingName, final IPlayStatusCallBack callback){
        // Same payload layout as openCloaseLight: the status text is replaced in byte 0 by the raw
        // status, then come the password and the thing name.
        String psd = status + password + frontEndThingName;
        byte[] data = psd.getBytes();
        data[0] = (byte) status;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_SET, IOTControlAPI.BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_SET, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                ViseLog.e(data);
                // Zero in byte 0 means success; any other value is failure.
                if (data[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 设置警笛开关
     *
     * @param isOpen
     * @param channelId
     * @param callback
     */
    public void setSireneSwitch(int isOpen, String channelId, final IPlayStatusCallBack callback) {
        // Same layout as setEventNotification, with the on/off byte right after the channel ID
        // bytes; the command code is a literal.
        byte[] byte_0 = channelId.getBytes();
        byte[] byte_1 = new byte[]{(byte) isOpen};
        byte[] data = new byte[20];
        System.arraycopy(byte_0, 0, data, 0, byte_0.length);
        System.arraycopy(byte_1, 0, data, byte_0.length, byte_1.length);
        mCommands.sendCommand(channel, 45111, 45111, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                } else {
                    callback.playResponse(true);
                    return -1;
                }
            }
        });
    }

    /**
     * 设置录像周期
     *
     * @param timeHourScopeInfos
     * @param callback
     */
    public void setVideoSchedule(List<IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE> timeHourScopeInfos,final IPlayStatusCallBack callback) {
        // Byte 0 holds the entry count and byte 1 an overall effect flag; 20-byte entries start at
        // offset 4.
        byte[] data = new byte[205];
        int len = timeHourScopeInfos.size();
        data[0] = (byte) len;
        if(len == 0){
            // An empty list sends count 0 and effect 0, with every entry byte zero.
            data[1] = 0x00;
        } else {
            int effect = 0;
            // 每个时间段占20字节：开始时间、结束时间、星期、是否生效
            for (int i = 0; i < timeHourScopeInfos.size(); i++) {
                IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE bean = timeHourScopeInfos.get(i);
                // effect becomes 1 if any entry has ueffect 1, and stays 0 otherwise.
                if (bean.getUeffect() == 1) {
                    effect = 1;
                }
                byte[] byte_start = ByteUtils.intToBytes(bean.getUstarttime());
                // Entry i has its start at 4+20i, its end at 8+20i and its day bytes from 12+20i;
                // for example, i=1 puts the start at 24, the end at 28 and the days from 32.
                System.arraycopy(byte_start, 0, data, 4 + 20 * i, byte_start.length);
                byte[] byte_end = ByteUtils.intToBytes(bean.getUendtime());
                System.arraycopy(byte_end, 0, data, 8 + 20 * i, byte_end.length);
                for (int j = 0; j < bean.getUdayscope().size(); j++) {
                    data[12 + j + i * 20] = (byte) bean.getUdayscope().get(j).intValue();
                }
                // The effect flag sits at 19+20i, so the 205-byte buffer holds entries up to i=9;
                // an 11th entry runs past the end.
                data[19 + i * 20] = (byte) bean.getUeffect();
            }
            data[1] = (byte) effect;
        }

        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_VIDEO_SCHEDULE, IOTControlAPI.BRIRIRIO_APP_SET_VIDEO_SCHEDULE, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                } else {
                    callback.playResponse(true);
                    return -1;
                }
            }
        });
    }

    /**
     * 设置音量
     * @param v
     * @param callback
     */
    public void setVolume(int v, final IPlayStatusCallBack callback) {
        byte[] data = new byte[12];
        // The volume is cut to one byte; qryVolume reads a negative byte back as 0.
        data[0] = (byte) v;
        mCommands.sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_SET_DEVICE_VOLUME, IOTControlAPI.BRIRIRIO_APP_SET_DEVICE_VOLUME, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String did, int size, byte[] data) {
                // A negative first reply byte means failure; anything else is success.
                if (data[0] < 0) {
                    callback.playResponse(false);
                    return -1;
                } else {
                    callback.playResponse(true);
                    return -1;
                }
            }
        });
    }
}
