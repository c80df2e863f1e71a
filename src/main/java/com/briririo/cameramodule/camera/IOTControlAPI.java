/*
 * Holds constants only, and the class cannot be instantiated. There are byte values for turning
 * and playback actions, int IO control type codes exchanged with the camera, PTZ status and
 * buffer-clean selectors, and response codes. IPCamera compares an incoming IO control type
 * against BRIRIRIO_APP_HEARTBEAT_PACKETS to refresh its connection state.
 */
package com.briririo.cameramodule.camera;

/**
 * Device related IOCtrl ID
 */
public class IOTControlAPI {

	/**
	 * Turn actions use 0 to 4, then jump to 8 and 9 for the long turns; 5 to 7 are not defined
	 * here.
	 */
	public static final byte TURN_STOP = 0;

	public static final byte TURN_LEFT = 1;

	public static final byte TURN_RIGHT = 2;

	public static final byte TURN_AROUND_START = 3;

	public static final byte TURN_AROUND_STOP = 4;

	public static final byte LONG_TURN_LEFT = 8;

	public static final byte LONG_TURN_RIGHT = 9;

	/**
	 * These playback bytes reuse the values 1 to 4 that the turn constants also use. A raw byte
	 * cannot say which set it belongs to unless the command type is known as well.
	 */
	public static final byte AVIOCTRL_RECORD_PLAY_STOP = 1;

	public static final byte AVIOCTRL_RECORD_PLAY_START = 2;

	public static final byte AVIOCTRL_BRIRIRIO_RECORD_PLAY_PAUSE =3;

	public static final byte AVIOCTRL_BRIRIRIO_RECORD_PLAY_END=4;

/**
	 * IO Control Data Response Protocol
	 */
	public static final int IOTYPE_USER_IPCAM_START = 0xB023;
	
	/**
	 * SDToF Play event list
	 */
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 0xB020;// 查询一段时间内的录像事件
	
	/**
	 * get / set audooutformat
	 */
	public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 0x032A;
	/**
	 * This request/response pair differs by one, 0x032A and 0x032B. It sits outside the 0xB0xx
	 * range that most other codes here use.
	 */
	public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP = 0x032B;
	public static final int IOTYPE_USER_IPCAM_AUDIOSTART = 0xB005;  //illusory code
	public static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 0xB005;	//illusory code
	
	
	/**
	 * Briririo IO Control Data Response Protocol
	 */
	public static final int BRIRIRIO_APP_SET_STREAMQUALITY = 0xB002;
	/**
	 * Set/get pairs do not follow one numbering rule: stream quality is set 0xB002 and get 0xB003,
	 * while image effect, time zone and OTA mode put get first. Copy each code exactly rather than
	 * deriving one from its partner.
	 */
	public static final int BRIRIRIO_APP_GET_STREAMQUALITY = 0xB003;
	public static final int BRIRIRIO_APP_PTZ_CONTROL = 0xB004;
	public static final int BRIRIRIO_APP_GET_IMAGE_EFFECT = 0xB007;
	public static final int BRIRIRIO_APP_SET_IMAGE_EFFECT = 0xB006;
	public static final int BRIRIRIO_APP_SET_NIGHT_VISION = 0xB00D;
	public static final int BRIRIRIO_APP_GET_NIGHT_VISION = 0xB00E;
	public static final int BRIRIRIO_APP_SET_VIDEO_STANDARD = 0xB00F;
	public static final int BRIRIRIO_APP_GET_VIDEO_STANDARD = 0xB010;
	public static final int BRIRIRIO_APP_SET_VIDEO_SCHEDULE = 0xB011;
	public static final int BRIRIRIO_APP_SET_NOTIFICATION = 0xB012;
	public static final int BRIRIRIO_APP_GET_NOTIFICATION = 0xB013;
	public static final int BRIRIRIO_APP_SET_WIFI_INFORMATION = 0xB016;
	public static final int BRIRIRIO_APP_GET_SD_INFORMATION = 0xB014;
	public static final int BRIRIRIO_APP_SD_FROMAT = 0xB015;
	public static final int BRIRIRIO_APP_SET_IMAGE_ROTATE = 0xB00B;
	public static final int BRIRIRIO_APP_GET_IMAGE_ROTATE = 0xB00C;
	public static final int BRIRIRIO_APP_GET_OTA_MODE = 0xB01A;
	public static final int BRIRIRIO_APP_GET_WIFI_INFORMATION = 0xB017;
	public static final int BRIRIRIO_APP_SET_OTA_MODE = 0xB01B;
	public static final int BRIRIRIO_APP_GET_DEVICE_INFO = 0xB008;
	public static final int BRIRIRIO_APP_SET_SD_RECORD = 0xB009;
	public static final int BRIRIRIO_APP_GET_SD_RECORD = 0xB00A;
	public static final int BRIRIRIO_APP_GET_TIMEZONE = 0xB018;
	public static final int BRIRIRIO_APP_SET_TIMEZONE = 0xB019;
	public static final int BRIRIRIO_APP_GET_POWER_SWITCH = 0xB02E;
	public static final int BRIRIRIO_APP_GET_VIDEO_SCHEDULE = 0xB02F;
	public static final int BRIRIRIO_APP_PLAYBACK_CONTROL = 0xB021;
	public static final int BRIRIRIO_APP_LIVWVIEW_STOP = 0xB024;
	
	public static final int BRIRIRIO_APP_SET_DEVICE_VOLUME = 0xB032;
	public static final int BRIRIRIO_APP_GET_DEVICE_VOLUME = 0xB033;
	public static final int BRIRIRIO_APP_SET_ACCESSORY_NOTIFICATION = 0xB036;
	public static final int BRIRIRIO_APP_PTZ_CONTROL_STATUS = 0xB034;
	public static final int BRIRIRIO_APP_GET_ACCESSORY_STATUS = 0xB035;
	public static final int BRIRIRIO_APP_TEST_ACCESSORY = 0xB046;///配件测试协议
	public static final int BRIRIRIO_APP_GET_ACCESSORY_SIRENS = 0xB037;
	public static final int BRIRIRIO_APP_PLAY_VOICE_OPERATION = 0xB038;
	
	/**
	 * The firmware download start, cancel and progress codes run consecutively from 0xB01C to
	 * 0xB01E. The upgrade confirm code follows at 0xB01F.
	 */
	public static final int BRIRIRIO_APP_DOWNLOAD_FW_START = 0xB01C;//开始下载固件
	public static final int BRIRIRIO_APP_DOWNLOAD_FW_CANCEL = 0xB01D;//取消下载固件
	public static final int BRIRIRIO_APP_DOWNLOAD_FW_PROGRESS = 0xB01E;//下载进度
	
	public static final int BRIRIRIO_APP_UPGRAGE_FW_CONFIRM = 0xB01F;//升级确认
	public static final int BRIRIRIO_APP_SET_WDR_SWITCH = 0xB039;//设置高宽容
	public static final int BRIRIRIO_APP_GET_WDR_SWITCH = 0xB03A;//获取高宽容
	public static final int BRIRIRIO_APP_CLEAN_BUFFER = 0xB03B;
	public static final int BRIRIRIO_APP_IPC_DEVICE_STATUS = 0xB03C;//设备状态上报
	
	public static final int BRIRIRIO_APP_RGB_SWITCH_SET = 0xB03D;//小夜灯开关设置
	public static final int BRIRIRIO_APP_RGB_SWITCH_GET = 0xB03E;
	
	public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_SET = 0xB03F;//亮度自动设置接口
	public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_GET = 0xB040;
	
	public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_SET = 0xB041;//亮度手动设置
	public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_GET = 0xB042;
	
	public static final int BRIRIRIO_APP_RGB_PARAM_GET = 0xB045;//参数获取
	
	
	public static final int BRIRIRIO_APP_GET_USER_ALARM_DURATION = 0xB04D;
	
	public static final int BRIRIRIO_APP_HUMITURE_PUSH = 0xB04E;//主动推送数据
	public static final int APP_TEMPERATURE_PUSH = 0xB04F;//温度上报单独一条
	public static final int BRIRIRIO_APP_CTRL_SMART_LOCK = 0xB050;//智能锁电机
	
	
	/**
	 * PTZ status values run 1 to 4. Tour stop is declared both as a byte and as an int with the
	 * same value 3, so it can be written into a byte payload or compared with an int status.
	 */
	public static final int BRIRIRIO_AVIOCTRL_PTZ_LEFT_STATUS = 1;
	public static final int BRIRIRIO_AVIOCTRL_PTZ_RIGHT_STATUS = 2;
	public static final byte BRIRIRIO_AVIOCTRL_PTZ_TOUR_STOP = 3;
	public static final int BRIRIRIO_AVIOCTRL_PTZ_TOUR_STOP_STATUS = 3;
	
	public static final int BRIRIRIO_AVIOCTRL_PTZ_TOUR_START_STATUS = 4;
	
	/**
	 * Buffer-clean selectors continue the numbering at 0x05 to 0x07, after the PTZ values that end
	 * at 4.
	 */
	public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_ALL = 0x05;
	public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_VIDEO = 0x06;
	public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_AUDIO = 0x07;
	//主动上报心跳包
	public static final int BRIRIRIO_APP_HEARTBEAT_PACKETS = 0xB02A;
	
	public static final int BRIRIRIO_APP_GET_DOOR_SENSOR = 0xB026;
	public static final int BRIRIRIO_APP_SET_DOOR_SENSOR = 0xB025;
	public static final int BRIRIRIO_APP_SET_DOOR_SENSOR_POSITION = 0xB027;
	
	
	
	
	
	/**
	 * response code, 
	 */
	public static final int CODE_SUCCESS = 0;

	/**
	 * Open shares the value 0 with CODE_SUCCESS, so a zero result reads as both success and open;
	 * close is -1.
	 */
	public static final int IOTC_RESPONSE_OPEN = 0;
	public static final int IOTC_RESPONSE_CLOSE = -1;
	
	
	
	/**
	 * A private constructor keeps this a pure constant holder with no instances.
	 */
	private IOTControlAPI() { }

	
	/**
	 * Written as final public static, which means the same as public static final; 0xB001 is the
	 * lowest 0xB0xx code in the class.
	 */
	final public static int BRIRIRIO_APP_ADDACCESSORIES = 0xB001;//增加配件
	final public static int BRIRIRIO_APP_UPDATEACCESSORIES = 0xB02C;//更新配件
	final public static int BRIRIRIO_APP_GETACCESSORIESDEVICEINFO = 0xB02D;//获取配件设备信息
	
}
