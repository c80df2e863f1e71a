package com.briririo.cameramodule.camera;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Byte layouts of the IO control commands (little-endian, as ByteUtils): parseContent / parseConent
 * build a request's payload or read a reply's. The layouts mirror the ones CmdManager writes for the
 * matching set commands.
 */
public class IOContolRef {

    /**
     * Text of a zero-padded byte field, up to its first zero byte.
     */
    public static String getStringValue(byte[] data) throws UnsupportedEncodingException {
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, "UTF-8");
    }

    private static void putInt(byte[] data, int offset, int value) {
        System.arraycopy(ByteUtils.intToBytes(value), 0, data, offset, 4);
    }

    /**
     * Stream quality: channel (4 bytes) then the quality byte.
     */
    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            byte[] data = new byte[8];
            putInt(data, 0, channel);
            data[4] = quality;
            return data;
        }
    }

    /**
     * Pan/tilt: the turn command then its speed.
     */
    public static class APP_PTZ_REQ {
        public static byte[] parseConent(byte turn, byte speed) {
            byte[] data = new byte[8];
            data[0] = turn;
            data[1] = speed;
            return data;
        }
    }

    /**
     * Event list query: start and end in epoch seconds (given in milliseconds), then the zone's
     * offset in minutes (2 bytes), the same form the reply packets carry.
     */
    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseConent(long startMillis, long endMillis, TimeZone zone) {
            byte[] data = new byte[12];
            putInt(data, 0, (int) (startMillis / 1000));
            putInt(data, 4, (int) (endMillis / 1000));
            System.arraycopy(ByteUtils.shortToBytes((short) (zone.getRawOffset() / 60000)), 0, data, 8, 2);
            return data;
        }
    }

    /**
     * Talk/listen control: open (1) or close (0), the command code and the speak channel.
     */
    public static class SMsgAVIoctrlAudioCtrlReq {
        public static byte[] parseContent(byte open, byte command, byte speakChannel) {
            byte[] data = new byte[8];
            data[0] = open;
            data[1] = command;
            data[2] = speakChannel;
            return data;
        }
    }

    /**
     * The 16-byte frame header sent before each talk audio frame: codec (2 bytes), flags, camera
     * index, online count (4 bytes), timestamp (4 bytes), then one more byte.
     */
    public static class APP_AUDIO_FRAME_HEADER {
        public static byte[] parseConent(short codecId, byte flags, byte camIndex, int onlineNum, int timestamp, byte extra) {
            byte[] data = new byte[16];
            System.arraycopy(ByteUtils.shortToBytes(codecId), 0, data, 0, 2);
            data[2] = flags;
            data[3] = camIndex;
            putInt(data, 4, onlineNum);
            putInt(data, 8, timestamp);
            data[12] = extra;
            return data;
        }
    }

    /**
     * Playback control: time in epoch seconds then the command (IOTControlAPI.AVIOCTRL_*RECORD_PLAY_*).
     * The reply carries the command at byte 4 and the status at byte 5.
     */
    public static class APP_PLAYBACK_CONTROL {
        public static byte[] parseConent(long timeSeconds, byte command) {
            byte[] data = new byte[8];
            putInt(data, 0, (int) timeSeconds);
            data[4] = command;
            return data;
        }
    }

    /**
     * Image rotation: byte 0 of the reply.
     */
    public static class SMsgAVIoctrlGetImageRotateResp {
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    /**
     * Night vision: byte 0 of the reply; negative means the device refused.
     */
    public static class SMsgAVIoctrlGetNightVisionResp {
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    /**
     * Notification settings: month (4 bytes), version, event count, and from byte 16 four bytes per
     * event (switch, type).
     */
    public static class SMsgAVIoctrlGetNotificationResp {
        public static APP_NOTIFICATION_RESP parseContent(byte[] data) {
            APP_NOTIFICATION_RESP resp = new APP_NOTIFICATION_RESP();
            resp.month = ByteUtils.bytesToInt(data, 0);
            resp.version = data[4] & 0xFF;
            int count = data[5] & 0xFF;
            for (int i = 0; i < count && 17 + i * 4 < data.length; i++) {
                APP_NOTIFICATION_RESP.NOTIFICATION_EVENT event = new APP_NOTIFICATION_RESP.NOTIFICATION_EVENT();
                event.setEnable(data[16 + i * 4]);
                event.setType(data[17 + i * 4]);
                resp.events.add(event);
            }
            return resp;
        }
    }

    public static class APP_NOTIFICATION_RESP {
        public static final int EVENT_PROPERTY_MOTIOM = 1;
        public static final int EVENT_PROPERTY_PIR = 2;
        public static final int EVENT_PROPERTY_SOUND = 3;
        public static final int EVENT_PROPERTY_DOOR = 4;
        public static final int EVENT_PROPERTY_FULL = 5;

        private int month;
        private int version;
        private List<NOTIFICATION_EVENT> events = new ArrayList<>();

        public int getMonth() {
            return month;
        }

        public int getVersion() {
            return version;
        }

        public List<NOTIFICATION_EVENT> getEvents() {
            return events;
        }

        public static class NOTIFICATION_EVENT {
            private int enable;
            private int type;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Recording mode: bytes 0 and 1 of the reply, as setRecordMode sends them.
     */
    public static class SMsgAVIoctrlGetSDRecordResp {
        public static SD_RECORD parseContent(byte[] data) {
            SD_RECORD record = new SD_RECORD();
            record.record = data[0];
            record.brecord = data[1];
            return record;
        }
    }

    public static class SD_RECORD {
        private int record;
        private int brecord;

        public int getRecord() {
            return record;
        }

        public int getBrecord() {
            return brecord;
        }
    }

    /**
     * SD card: status byte, then total and free size (4 bytes each, from bytes 4 and 8).
     */
    public static class SMsgAVIoctrlGetSDINFormationResp {
        public static APP_SD_INFORMATION_RESP parseContent(byte[] data) {
            APP_SD_INFORMATION_RESP info = new APP_SD_INFORMATION_RESP();
            info.status = data[0];
            info.totalSize = ByteUtils.bytesToInt(data, 4);
            info.freeSize = ByteUtils.bytesToInt(data, 8);
            return info;
        }
    }

    public static class APP_SD_INFORMATION_RESP {
        private int status;
        private int totalSize;
        private int freeSize;

        public int getStatus() {
            return status;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public int getFreeSize() {
            return freeSize;
        }
    }

    /**
     * Recording schedule: count at byte 0, then 20 bytes per entry from byte 4 (start, end, seven day
     * bytes, effect at 19), as setVideoSchedule writes it.
     */
    public static class SMsgAVIoctrlGetVideoScheduleResp {
        public static APP_TIME_HOUR_SCOPE parseContent(byte[] data) {
            APP_TIME_HOUR_SCOPE scope = new APP_TIME_HOUR_SCOPE();
            int count = data[0] & 0xFF;
            for (int i = 0; i < count && 23 + i * 20 < data.length; i++) {
                APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE entry = new APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE();
                entry.setUstarttime(ByteUtils.bytesToInt(data, 4 + 20 * i));
                entry.setUendtime(ByteUtils.bytesToInt(data, 8 + 20 * i));
                List<Integer> days = new ArrayList<>();
                for (int j = 0; j < 7; j++) {
                    days.add((int) data[12 + j + 20 * i]);
                }
                entry.setUdayscope(days);
                entry.setUeffect(data[19 + 20 * i]);
                scope.appHourScope.add(entry);
            }
            return scope;
        }
    }

    public static class APP_TIME_HOUR_SCOPE {
        private List<APP_HOUR_SCOPE> appHourScope = new ArrayList<>();

        public List<APP_HOUR_SCOPE> getAppHourScope() {
            return appHourScope;
        }

        public static class APP_HOUR_SCOPE {
            private int ustarttime;
            private int uendtime;
            private List<Integer> udayscope = new ArrayList<>();
            private int ueffect;

            public int getUstarttime() {
                return ustarttime;
            }

            public void setUstarttime(int ustarttime) {
                this.ustarttime = ustarttime;
            }

            public int getUendtime() {
                return uendtime;
            }

            public void setUendtime(int uendtime) {
                this.uendtime = uendtime;
            }

            public List<Integer> getUdayscope() {
                return udayscope;
            }

            public void setUdayscope(List<Integer> udayscope) {
                this.udayscope = udayscope;
            }

            public int getUeffect() {
                return ueffect;
            }

            public void setUeffect(int ueffect) {
                this.ueffect = ueffect;
            }
        }
    }
}
