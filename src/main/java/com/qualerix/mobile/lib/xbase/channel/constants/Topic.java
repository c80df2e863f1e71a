/*
 * String keys for each message topic sent over the channel, grouped by feature: login, custom
 * config, events, cards, forwarding, version and system update, battery, LED color and brightness,
 * volume, screensaver timer and type, language, factory reset and album screensaver. Most settings
 * come as a set_/get_ pair, and most values are the lowercase form of the constant's name.
 */
package com.qualerix.mobile.lib.xbase.channel.constants;

public interface Topic {
    String LOGIN = "login";
    String CUSTOM_CONFIG = "custom_config";
    String EVENT = "event";
    String CARD = "card";
    String FORWARD = "forward";
    String VERSION = "version";
    String SYS_UPDATE = "sys_update";
    String SYS_UPDATE_AVAILABLE = "sys_update_available";
    /**
     * The value "asr" does not follow the constant's name, so both ends of the channel must match
     * on this string value, not on the name.
     */
    String TRY_ACCENT = "asr";

    // 电量
    String GET_BATTERY = "get_battery";

    // 灯光
    String SET_LED_COLOR = "set_led_color";
    String GET_LED_COLOR = "get_led_color";

    String SET_LED_BRIGHTNESS = "set_led_brightness";
    String GET_LED_BRIGHTNESS = "get_led_brightness";

    // 音量
    String SET_VOLUME = "set_volume";
    String GET_VOLUME = "get_volume";

    // 屏保
    String SET_SCREENSAVER_TIMER = "set_screensaver_timer"; // 设置待机屏保
    String GET_SCREENSAVER_TIMER = "get_screensaver_timer"; // 获取待机屏保

    String SET_SCREENSAVER_TYPE = "set_screensaver_type"; // 设置屏保内容
    String GET_SCREENSAVER_TYPE = "get_screensaver_type"; // 获取屏保内容

    // 语言
    String SET_LANGUAGE = "set_language"; // 设置语言
    String GET_LANGUAGE = "get_language"; // 获取语言

    // 恢复出厂设置
    String RESET_SETTINGS = "reset_settings";

    // 相册屏保
    String SET_ALBUM_SCREENSAVER = "set_album_screensaver";
}
