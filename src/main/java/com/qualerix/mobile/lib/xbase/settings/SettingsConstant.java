/*
 * Groups the settings module's shared constants into nested interfaces: preference and extra keys,
 * paired request and result codes, update states, routing URIs and reset status codes. All fields
 * are implicitly public, static and final, so callers read them as plain constants such as
 * SettingsConstant.Uri.FEEDBACK.
 */
package com.qualerix.mobile.lib.xbase.settings;

public interface SettingsConstant {

    interface Key {
        /**
         * This is a positional format pattern with the device id first:
         * String.format(ACTION_CLICKED, "d1", "t2") gives "deviceId_d1_deviceType_t2".
         */
        String ACTION_CLICKED = "deviceId_%1$s_deviceType_%2$s";
        String CONTACTS = "contacts";

        String INDEX = "index";
        String KEY_DEVICEID = "deviceId";
        String KEY_DEVICE_NAME = "deviceName";
        String KEY_VT_WORD = "vtWord";
        String NICK = "nick";
    }

    /**
     * Each code here has a partner in ResultCode equal to the code plus one. For example,
     * NICK_REQUEST_CODE 1000 pairs with UPDATE_NICK_SUCCESS_RESULT_CODE 1001, and
     * REQUEST_DISCONNECT_BLE 3000 pairs with DISCONNECT_BLE_RESULT_CODE 3001. Every pair sits in
     * its own thousand, so no two codes collide.
     */
    interface RequestCode {
        int ADD_CONTACTS_REQUEST_CODE = 5000;
        int CONTACTS_NICK_REQUEST_CODE = 4000;
        int NICK_REQUEST_CODE = 1000;
        int REQUEST_DISCONNECT_BLE = 3000;
        int VT_WORD_REQUEST_CODE = 2000;
    }

    interface ResultCode {
        int ADD_CONTACTS_RESULT_CODE = 5001;
        int CONTACTS_NICK_RESULT_CODE = 4001;
        int DISCONNECT_BLE_RESULT_CODE = 3001;
        int UPDATE_NICK_SUCCESS_RESULT_CODE = 1001;
        int VT_WORD_RESULT_CODE = 2001;
    }

    /**
     * These are integer flags 0 and 1, unlike UpdateStateKey below, whose states are strings; the
     * two sets are not interchangeable.
     */
    interface UpdateStatusKey {
        int UPDATE_STATUS_INVALID = 0;
        int UPDATE_STATUS_VALID = 1;
    }

    interface UpdateStateKey {
        String UPDATE_STATUS_DOWNLOADING = "downloading";
        String UPDATE_STATUS_UPDATING = "updating";
        String UPDATE_STATUS_WAIT = "waiting";
    }

    /**
     * The values are Chinese-language skill names, not identifiers.
     */
    interface SkillNameKey {
        String ALARM = "闹钟";
        String REMIND = "提醒";
    }

    /**
     * These are routing strings under the app's own scheme. Most use the settings host, while
     * MY_COLLECTION points at a media path.
     */
    interface Uri {
        String ACCOUNT = "qualerix://settings/account";
        String ACCOUNT_NICK = "qualerix://settings/account/userNick";
        String APP_INFO = "qualerix://settings/app/info";
        String CONNECT_US = "qualerix://settings/connectUs";
        String DEVICE_ABOUT = "qualerix://settings/device/about";
        String DEVICE_ACCENT = "qualerix://settings/device/accent";
        String DEVICE_ACCENT_CUSTOM = "qualerix://settings/device/accentCustom";
        String DEVICE_ALIEN_SETTINGS = "qualerix://settings/device/alien/settings";
        String DEVICE_BLE_STATUS = "qualerix://settings/device/bluetooth/speaker";
        String DEVICE_BT_SPEAKERS = "qualerix://settings/device/btSpeakers";
        String DEVICE_INDEX = "qualerix://settings/device/index";
        String DEVICE_LOCATION = "qualerix://settings/device/location";
        String DEVICE_MANAGE = "qualerix://settings/device/manage";
        String DEVICE_NICK = "qualerix://settings/device/nickName";
        String DEVICE_NIGHT_MODE = "qualerix://settings/device/nightMode";
        String DEVICE_PHOTO = "qualerix://settings/device/photo";
        String DEVICE_SCREENSAVER = "qualerix://settings/device/screensaver";
        String DEVICE_SELECTION = "qualerix://settings/device/selection";
        String DEVICE_VT_WORD = "qualerix://settings/device/vtWord";
        String FEEDBACK = "qualerix://settings/feedback";
        String INDEX = "qualerix://settings/index";
        String KEY_ADD = "qualerix://settings/contacts/add";
        String KEY_CONNNECT_LIST = "qualerix://settings/contacts/index";
        String KEY_PICK_NICK = "qualerix://settings/pick_nick";
        String MY_COLLECTION = "qualerix://media/v3/collection";
        String PASSWORD_CHANGE = "qualerix://settings/changePassword";
        String SETTING_DEFAULT_SOURCE = "qualerix://settings/defaultsource";
        String SYSTEM_UPDATE = "qualerix://settings/device/update";
        String SYSTEM_UPDATE_ALL = "qualerix://settings/device/updateall";
        String SYSTEM_UPDATE_INFO = "qualerix://settings/device/sysinfo";
    }

    interface SysInfoKey {
        String DEVICE_ID = "deviceId";
        String DEVICE_TYPE = "deviceType";
        String IS_NEED_SEND_RC = "sendRC";
    }

    /**
     * Each value equals its constant's name, so the name and the string read the same.
     */
    interface UpdateFailErrorKey {
        String AC_DISCONNECTED = "AC_DISCONNECTED";
        String BATTERY_INSUFFICIENT = "BATTERY_INSUFFICIENT";
    }

    interface UriParam {
        String KEY_MSISDN = "msisdn";
        String KEY_NAME = "name";
        String KEY_PERSONS_LIST = "persons";
        String KEY_PHONE = "phone";
    }

    interface Domain {
        String COMMON = "com.qualerix.cas.ctcc-cloudphone";
    }


    interface Intent {
        String QUERY_CONTACTS = "query_contacts";
        String UPLOAD_CONTACTS = "upload_contacts";
    }

    interface RAPIService {
        String CHECK_ACTIVE_WORD = "com.qualerix.service.phone.checkActiveWord";
    }

    /**
     * These codes are strings, not ints: "0" means success, "1" to "4" are failure reasons, and
     * "-1" is the unknown case. Declaration order is not numeric, since SYS_SLEEP is "3" and
     * SYS_OFF is "4".
     */
    interface RestDeviceStatusCode {
        String RESET_FAILED_NOPOWER = "1";
        String RESET_FAILED_SYS_LAUNCHING = "2";
        String RESET_FAILED_SYS_OFF = "4";
        String RESET_FAILED_SYS_SLEEP = "3";
        String RESET_FAILED_SYS_UNKNOWN = "-1";
        String RESET_OK = "0";
    }
}
