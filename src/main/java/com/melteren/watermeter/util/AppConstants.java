package com.melteren.watermeter.util;

/**
 * Constants shared by several screens.
 */
public class AppConstants {

    private AppConstants() {
    }

    /**
     * Prefs key of the index of the chosen home wallpaper (in R.array.wallpapers).
     */
    public static final String wallpaperResId = "wallpaperResId";

    /**
     * The authorities a shared camera can be given. The key names the entry in the authority map
     * that travels as the device's operationAuthority JSON; the keys are those of
     * ShareDeviceAuthorityBean's fields.
     */
    public enum ShareAuthority {
        VIDEO(1, "视频预览", "video_preview"),
        PLAYBACK(2, "视频回放", "video_playback"),
        SPEAK(3, "语音对讲", "video_speak"),
        ALARMPUSH(4, "报警推送", "alarm_push"),
        PTZCONTROL(5, "云台控制", "ptz_control");

        private final int id;
        private final String name;
        private final String key;

        ShareAuthority(int id, String name, String key) {
            this.id = id;
            this.name = name;
            this.key = key;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The camera functions a shared user may be granted, under the same keys as ShareAuthority
     * (the video screen reads what the authority screen wrote).
     */
    public enum VideoFunction {
        VIDEO(ShareAuthority.VIDEO),
        PLAYBACK(ShareAuthority.PLAYBACK),
        SPEAK(ShareAuthority.SPEAK),
        ALARMPUSH(ShareAuthority.ALARMPUSH),
        PTZCONTROL(ShareAuthority.PTZCONTROL);

        private final ShareAuthority authority;

        VideoFunction(ShareAuthority authority) {
            this.authority = authority;
        }

        public String getKey() {
            return authority.getKey();
        }
    }
}
