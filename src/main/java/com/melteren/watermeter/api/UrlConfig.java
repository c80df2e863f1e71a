/*
 * Holds the app's server endpoint addresses as public static strings. Each address is built when
 * the class initializes, by appending a path to baseUrl. A static block then reads JVM system
 * properties. One of them can point every address at another server through replaceBaseUrl, which
 * walks the class's static String fields by reflection and swaps the old prefix for the new one.
 * Another can change the push host. All state is shared and mutable, so callers see rewritten
 * values only if they read a field after the rewrite, not a copy taken earlier.
 */
package com.melteren.watermeter.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Has only static members, so one set of addresses is shared by every caller in the same class
 * loader, and a rewrite through replaceBaseUrl affects all of them at once.
 */
public class UrlConfig {
    /**
     * Prefix that every address below starts with. replaceBaseUrl also rewrites this field, so
     * after a call it holds the new prefix, and a later call uses that as the old prefix to
     * replace.
     */
    public static String baseUrl = "http://api.service.example:8282/uis"; // 基础地址

    /**
     * Not derived from baseUrl, and replaceBaseUrl never matches it, because it lacks the scheme,
     * port and path of the full prefix. It changes only through the watermeter.pushHost property
     * in the static block.
     */
    public static String host = "api.service.example";//基础地址的域名

    /**
     * These initializers run once, in textual order, while the class initializes. Each
     * concatenation reads baseUrl at that moment, so later assigning baseUrl alone leaves every
     * derived address unchanged unless replaceBaseUrl is called.
     */
    public static String registUrl = UrlConfig.baseUrl + "/user/regist"; // 注册
    public static String queryPhoneRegisterUrl = UrlConfig.baseUrl + "/user/queryPhoneRegister"; // 手机号码注册检测
    public static String bindUrl = UrlConfig.baseUrl + "/user/bind"; // 绑定账户
    public static String loginUrl = UrlConfig.baseUrl + "/user/login"; // 登录
    public static String getBasicUserInfoUrl = UrlConfig.baseUrl + "/user/getBasicUserInfo"; // 获取用户基本信息
    public static String queryIfBindUrl = UrlConfig.baseUrl + "/user/queryIfBind"; // 查询绑定信息
    public static String updatePwdUrl = UrlConfig.baseUrl + "/user/updatePwd"; // 修改/忘记密码
    /**
     * The smartHome controller segment is shared by many fields further down. Editing a path here
     * changes only this one field, since each address is an independent string.
     */
    public static String getHomeDeviceListUrl = UrlConfig.baseUrl + "/smartHome/getHomeDeviceList"; // 获取所有智能设备
    public static String getSmartHomeListUrl = UrlConfig.baseUrl + "/smartHome/getSmartHomeList"; // 获取用户的智能家庭
    /**
     * User-side meter calls go to the smartWaterMeter segment, while getMeterOptionCmdUrl and the
     * operator calls below go to smartWaterManage. The segment in the path, not the field's
     * position in the list, selects the server controller.
     */
    public static String addSmartWaterMeterUrl = UrlConfig.baseUrl + "/smartWaterMeter/addSmartWaterMeter"; // 添加表号
    public static String updateWaterMeterInfoUrl = UrlConfig.baseUrl + "/smartWaterMeter/updateWaterMeterInfo"; // 更新表信息
    public static String getMeterOptionCmdUrl = UrlConfig.baseUrl + "/smartWaterManage/getMeterOptionCmd"; // 管理员下发关阀和开阀命令
    public static String queryWaterMeterInfoUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryWaterMeterInfo"; // 查询水气用户表信息
    public static String queryWaterMeterPayStatInfoUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryWaterMeterPayStatInfo"; // 查询水气表月度消费统计
    public static String queryConsumeRecordUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryConsumeRecord"; // 查询水气表消费记录
    public static String uploadUserHeadImgUrl = UrlConfig.baseUrl + "/user/uploadUserHeadImg"; // 上传头像
    public static String getUserHomePageInfoUrl = UrlConfig.baseUrl + "/user/getUserHomePageInfo"; // 获取个人首页信息
    public static String uploadFileUrl = UrlConfig.baseUrl + "/common/uploadFile"; // 上传
    /**
     * Same comment text as updateSmartLockUserInfoUrl further down, but a different path under the
     * user segment. The two are separate endpoints.
     */
    public static String updateUserInfoUrl = UrlConfig.baseUrl + "/user/updateUserInfo"; // 修改用户信息
    public static String updateMobilePhoneUrl = UrlConfig.baseUrl + "/user/updateMobilePhone"; //换绑手机号码
    public static String feedbackUrl = UrlConfig.baseUrl + "/user/feedback"; // 反馈信息
    public static String getUserMoneyInfoUrl = UrlConfig.baseUrl + "/money/getUserMoneyInfo"; // 获取余额、积分信息
    /**
     * The payment addresses share the PingPPPay segment. That segment is written as it stands, so
     * copy it exactly when adding a sibling address.
     */
    public static String chargeUrl = UrlConfig.baseUrl + "/PingPPPay/charge"; // 充值
    public static String chargeBackForWealthUrl = UrlConfig.baseUrl + "/PingPPPay/chargeBackForWealth"; // 生成ping++的财富通二维码
    public static String queryChargeRecUrl = UrlConfig.baseUrl + "/PingPPPay/queryChargeRec"; // 充值记录
    public static String queryWaterPayInfoUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryWaterPayInfo"; // 水费记录
    public static String addPropertyDetailedUrl = UrlConfig.baseUrl + "/smartWaterMeter/addPropertyDetailed"; // 提交物业缴费记录
    public static String queryWaterPaySuccessUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryWaterPaySuccess"; // 查询缴费结果
    public static String queryMessageUrl = UrlConfig.baseUrl + "/smartWaterMeter/queryMessage"; // 查询消息
    public static String deleteSmartDeviceUrl = UrlConfig.baseUrl + "/smartHome/deleteSmartDevice"; // 删除设备

    /**
     * Both this field and the next end in getUpgradeInfo but sit under different segments (system
     * and upgrade), so they reach two distinct endpoints.
     */
    public static String getSystemUpgradeInfoUrl = UrlConfig.baseUrl + "/system/getUpgradeInfo"; // 获取APP/FIRMWARE升级信息
    public static String getUpgradeInfoUrl = UrlConfig.baseUrl + "/upgrade/getUpgradeInfo"; // 获取固件升级信息
    public static String startUpgradeUrl = UrlConfig.baseUrl + "/upgrade/startUpgrade"; // 开始升级

    /**
     * Operator and management addresses from here on all use the smartWaterManage segment, except
     * bindPushChannelIdUrl, which uses push.
     */
    public static String queryNewUsersUrl = UrlConfig.baseUrl + "/smartWaterManage/queryNewUsers"; // 查询近期绑定的新用户信息
    public static String queryOperatorUrl = UrlConfig.baseUrl + "/smartWaterManage/queryOperator"; // 查询运营商信息
    public static String createOperatorUrl = UrlConfig.baseUrl + "/smartWaterManage/createOperator"; // 新建一个运营商
    public static String getOperatorInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/getOperatorInfo"; // 获得运营商信息
    public static String getOperatorAreaUrl = UrlConfig.baseUrl + "/smartWaterManage/getOperatorArea"; // 根据运营商获取区域
    public static String getOperatorAreaTreeUrl = UrlConfig.baseUrl + "/smartWaterManage/getOperatorAreaTree"; // 根据运营商获取区域树
    public static String getAreaUsersUrl = UrlConfig.baseUrl + "/smartWaterManage/getAreaUsers"; // 获取区域用户列表
    public static String getMeterUserInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/getMeterUserInfo"; // 获取水表用户信息
    public static String getFeedBacksUrl = UrlConfig.baseUrl + "/smartWaterManage/getFeedBacks"; // 获取反馈信息
    public static String updateMeterUserInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/updateMeterUserInfo"; // 更新水表用户信息
    public static String getOperatorUsersUrl = UrlConfig.baseUrl + "/smartWaterManage/getOperatorUsers"; // 获取运营商用户列表
    public static String readWaterMeterInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/readWaterMeterInfo"; // 远程抄表
    public static String getMeterPayMoneyUrl = UrlConfig.baseUrl + "/smartWaterManage/getMeterPayMoney"; // 获取用户缴费信息
    /**
     * Under the push segment, unlike pushMessageUrl on the next line, which sends through
     * smartWaterManage.
     */
    public static String bindPushChannelIdUrl = UrlConfig.baseUrl + "/push/bindPushChannelId"; // 绑定推送的channelId
    public static String pushMessageUrl = UrlConfig.baseUrl + "/smartWaterManage/pushMessage"; // 推送消息
    public static String queryUserRegionAreasUrl = UrlConfig.baseUrl + "/smartWaterManage/queryUserRegionAreas"; // 获取当前用户和运营商有关的区域
    public static String handleFeedBacksUrl = UrlConfig.baseUrl + "/smartWaterManage/handleFeedBacks"; // 处理反馈信息
    public static String queryOperatorAuthsUrl = UrlConfig.baseUrl + "/smartWaterManage/queryOperatorAuths"; // 查询运营商的权限信息
    public static String addUserMeterUrl = UrlConfig.baseUrl + "/smartWaterManage/addUserMeter"; // 增加用户信息
    public static String getOperatorPricesUrl = UrlConfig.baseUrl + "/smartWaterManage/getOperatorPrices"; // 获取运营商的不同类型的价格方案
    public static String queryMeterInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/queryMeterInfo"; // 查询智能水表基本信息
    public static String queryChangeMeterInfoUrl = UrlConfig.baseUrl + "/smartWaterManage/queryChangeMeterInfo"; // 查询更改水表的结果

    /**
     * Same path as getSmartHomeListUrl. The two fields are separate strings, so a changed path
     * must be applied to both to keep them equal.
     */
    public static String getSmartHomeOverviewUrl = UrlConfig.baseUrl + "/smartHome/getSmartHomeList"; // 获取所有家庭信息
    public static String scanQrcodeLoginUrl = UrlConfig.baseUrl + "/user/scanQrcodeLogin"; // 扫描二维码登录
    public static String createSmartHomeUrl = UrlConfig.baseUrl + "/smartHome/createSmartHome"; // 创建家庭
    public static String updateSmartHomeUrl = UrlConfig.baseUrl + "/smartHome/updateSmartHome"; // 修改家庭信息
    public static String deleteSmartHomeUrl = UrlConfig.baseUrl + "/smartHome/deleteSmartHome"; // 删除家庭
    public static String getSmartRoomListUrl = UrlConfig.baseUrl + "/smartHome/getSmartRoomList"; // 获取房间列表
    public static String createSmartRoomUrl = UrlConfig.baseUrl + "/smartHome/createSmartRoom"; // 创建房间
    public static String getPositionAdvertUrl = UrlConfig.baseUrl + "/advert/getPositionAdvert"; //获取广告信息
    public static String getRoomDeviceListUrl = UrlConfig.baseUrl + "/smartHome/getRoomDeviceList"; // 获取房间设备列表
    public static String updateSmartRoomUrl = UrlConfig.baseUrl + "/smartHome/updateSmartRoom"; // 修改房间信息
    public static String getWeatherInfoListUrl = UrlConfig.baseUrl + "/smartHome/getWeatherInfoList"; // 获取当前天气信息
    public static String addHomeGatewayUrl = UrlConfig.baseUrl + "/smartHome/addHomeGateway"; // 添加网关
    public static String smartDeviceJoinNetRequestUrl = UrlConfig.baseUrl + "/smartHome/smartDeviceJoinNetRequest"; // 智能设备配网请求
    public static String addSmartDeviceUrl = UrlConfig.baseUrl + "/smartHome/addSmartDevice"; // 添加智能设备
    public static String addRemoteDeviceUrl = UrlConfig.baseUrl + "/smartRemoteControl/addRemoteDevice"; // 添加遥控设备
    /**
     * Same path as getWeatherInfoListUrl. The two fields must be kept in step by hand.
     */
    public static String getWeatherForecastUrl = UrlConfig.baseUrl + "/smartHome/getWeatherInfoList"; //获取天气预报
    public static String getSmartGatewayDeviceListUrl = UrlConfig.baseUrl + "/smartHome/getSmartGatewayDeviceList"; //获取网关下设备列表
    public static String deleteSmartRoomUrl = UrlConfig.baseUrl + "/smartHome/deleteSmartRoom"; // 删除房间
    public static String getHomeSmartGatewayListUrl = UrlConfig.baseUrl + "/smartHome/getHomeSmartGatewayList"; //获取家庭网关列表
    public static String getWleakAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getWleakAlarmInfoList"; //查询漏水报警列表
    public static String getMotionAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getMotionAlarmInfoList"; //查询移动报警列表
    public static String getMagnetAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getMagnetAlarmInfoList"; //获取门磁报警列表
    public static String getNatgasAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getNatgasAlarmInfoList"; //获取燃气报警列表
    public static String getSmokeAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getSmokeAlarmInfoList"; //获取烟雾报警列表
    /**
     * Most device actions here use smartHome, but updateSmartDeviceInfoUrl below uses the
     * smartDevice segment.
     */
    public static String setSmartDeviceFlagUrl = UrlConfig.baseUrl + "/smartHome/setSmartDeviceFlag"; // 设置智能设备标记
    public static String moveSmartDeviceUrl = UrlConfig.baseUrl + "/smartHome/moveSmartDevice"; // 移动设备
    public static String updateSmartDeviceInfoUrl = UrlConfig.baseUrl + "/smartDevice/updateSmartDeviceInfo"; // 修改设备信息
    /**
     * Same path as deleteSmartDeviceUrl, declared earlier. Both fields are rewritten independently
     * by replaceBaseUrl and stay equal only if edited together.
     */
    public static String deleteSmartHomeDeviceUrl = UrlConfig.baseUrl + "/smartHome/deleteSmartDevice"; // 删除智能家居设备
    public static String deleteRemoteDeviceUrl = UrlConfig.baseUrl + "/smartRemoteControl/deleteRemoteDevice"; // 删除遥控设备
    public static String devicePasswordValidateUrl = UrlConfig.baseUrl + "/smartHome/devicePasswordValidate"; // 验证门锁锁体密码
    /**
     * The lock addresses from here use the smartLock segment. devicePasswordValidateUrl, just
     * above, goes through smartHome instead.
     */
    public static String unlockUserAuthorizeUrl = UrlConfig.baseUrl + "/smartLock/unlockUserAuthorize"; // lock门锁授权校验
    public static String unlockRecordReportUrl = UrlConfig.baseUrl + "/smartLock/unlockRecordReport"; // 门锁开关记录上报
    public static String getSmartLockUnlockRecordUrl = UrlConfig.baseUrl + "/smartLock/getSmartLockUnlockRecord"; // 获取门锁开锁记录
    public static String getSmartLockUserListUrl = UrlConfig.baseUrl + "/smartLock/getSmartLockUserList"; // 获取门锁用户列表
    /**
     * Its comment matches updateUserInfoUrl, but the path is the lock user endpoint under
     * smartLock, not the account one under user.
     */
    public static String updateSmartLockUserInfoUrl = UrlConfig.baseUrl + "/smartLock/updateSmartLockUserInfo"; // 修改用户信息
    public static String lockAlarmReportUrl = UrlConfig.baseUrl + "/smartLock/lockAlarmReport"; //  上报门锁告警
    public static String getSmartLockAlarmInfoListUrl = UrlConfig.baseUrl + "/smartLock/getSmartLockAlarmInfoList"; //  获取门锁告警信息
    /**
     * The plug, switch and timer addresses split across the smartPlug, smartSwitch and smartDevice
     * segments. Curtain control stays under smartHome.
     */
    public static String querySmartPlugInfoUrl = UrlConfig.baseUrl + "/smartPlug/querySmartPlugInfo"; //  查询智能插座信息
    public static String updateSmartPlugInfoUrl = UrlConfig.baseUrl + "/smartPlug/updateSmartPlugInfo"; //  修改插座信息
    public static String getSmartPlugLogInfoUrl = UrlConfig.baseUrl + "/smartPlug/getSmartPlugLogInfo"; //  查询插座历史用电信息
    public static String getSmartDeviceStatusLogListUrl = UrlConfig.baseUrl + "/smartDevice/getSmartDeviceStatusLogList"; //  查询通用设备最近一次的日志
    public static String smartPlugControlUrl = UrlConfig.baseUrl + "/smartPlug/smartPlugControl"; //  智能插控制开关
    public static String getSmartDeviceTimerListUrl = UrlConfig.baseUrl + "/smartDevice/getSmartDeviceTimerList"; //  获取通用设备下的定时规则列表
    public static String querySwitchInfoUrl = UrlConfig.baseUrl + "/smartSwitch/querySwitchInfo"; //  查询智能开关信息
    public static String smartSwitchControlUrl = UrlConfig.baseUrl + "/smartSwitch/smartSwitchControl"; //  控制智能开关信息
    public static String getSwitchLogInfoListUrl = UrlConfig.baseUrl + "/smartSwitch/getSwitchLogInfoList"; //  查询智能开关日志
    public static String smartCurtainControlUrl = UrlConfig.baseUrl + "/smartHome/smartCurtainControl"; //  控制智能窗帘
    public static String querySmartCurtainInfoUrl = UrlConfig.baseUrl + "/smartHome/querySmartCurtainInfo"; //  查询智能窗帘信息
    public static String getCurtainAlarmInfoListUrl = UrlConfig.baseUrl + "/smartHome/getCurtainAlarmInfoList"; //  获取窗帘报警信息
    public static String addSmartDeviceTimerUrl = UrlConfig.baseUrl + "/smartDevice/addSmartDeviceTimer"; //  添加定时规则
    public static String updateSmartDeviceTimerUrl = UrlConfig.baseUrl + "/smartDevice/updateSmartDeviceTimer"; //  修改定时规则
    public static String deleteSmartDeviceTimerUrl = UrlConfig.baseUrl + "/smartDevice/deleteSmartDeviceTimer"; //  删除定时规则
    public static String addSmartDeviceCountdownUrl = UrlConfig.baseUrl + "/smartDevice/addSmartDeviceCountdown"; //  设备添加倒计时
    public static String deleteSmartDeviceCountdownUrl = UrlConfig.baseUrl + "/smartDevice/deleteSmartDeviceCountdown"; //  删除倒计时
    public static String getSmartDeviceCountdownUrl = UrlConfig.baseUrl + "/smartDevice/getSmartDeviceCountdown"; //  查询倒计时
    /**
     * Several later fields reuse paths from this group: getSmartTaskOverviewUrl equals this one,
     * querySmartTaskDetailUrl equals querySmartTaskUrl, and operateSmartTaskStatusUrl equals
     * operateSmartTaskUrl.
     */
    public static String getSmartTaskListUrl = UrlConfig.baseUrl + "/smartTask/getSmartTaskList"; //  查询智能联动规则
    public static String getExecuteDeviceListUrl = UrlConfig.baseUrl + "/smartTask/getExecuteDeviceList"; //  获取智能联动选择列表
    public static String getTriggerDeviceListUrl = UrlConfig.baseUrl + "/smartTask/getTriggerDeviceList"; //  获取智能联动设备列表
    public static String querySmartTaskUrl = UrlConfig.baseUrl + "/smartTask/querySmartTask"; //  智能联动详细信息
    public static String operateSmartTaskUrl = UrlConfig.baseUrl + "/smartTask/operateSmartTask"; //  编辑智能联动
    /**
     * queryDeviceAlarmListUrl, declared further down, holds this same path.
     */
    public static String queryDeviceAlarmInfoListUrl = UrlConfig.baseUrl + "/smartDevice/queryDeviceAlarmInfoList"; //  查询报警记录
    public static String getSmartLockKeyListUrl = UrlConfig.baseUrl + "/smartLock/getSmartLockKeyList"; //  查询门锁密钥
    public static String deleteSmartLockKeyUrl = UrlConfig.baseUrl + "/smartLock/deleteSmartLockKey"; //  删除门锁密钥
    public static String queryParamListUrl = UrlConfig.baseUrl + "/smartTask/queryParamList"; //  查询联动条件
    public static String addSmartTaskUrl = UrlConfig.baseUrl + "/smartTask/addSmartTask"; //  添加联动任务
    /**
     * Duplicates querySmartTaskUrl. Callers may use either name.
     */
    public static String querySmartTaskDetailUrl = UrlConfig.baseUrl + "/smartTask/querySmartTask"; //  查询智能联动详情
    /**
     * Duplicates getSmartTaskListUrl.
     */
    public static String getSmartTaskOverviewUrl = UrlConfig.baseUrl + "/smartTask/getSmartTaskList"; //  查询智能联动列表
    /**
     * Duplicates operateSmartTaskUrl.
     */
    public static String operateSmartTaskStatusUrl = UrlConfig.baseUrl + "/smartTask/operateSmartTask"; //  智能联动激活
    public static String deleteSmartTaskUrl = UrlConfig.baseUrl + "/smartTask/deleteSmartTask"; //  智能联动删除
    /**
     * Shares its comment with queryDeviceTypeListByCategoryUrl, but the paths differ, so the two
     * return whatever their own endpoints return.
     */
    public static String queryDeviceTypeListUrl = UrlConfig.baseUrl + "/smartDevice/queryDeviceTypeList"; //  智能设备列表
    public static String getRemoteDeviceListUrl = UrlConfig.baseUrl + "/smartRemoteControl/getRemoteDeviceList"; //  获取遥控设备列表
    public static String queryChangeMeterSuccessUrl = UrlConfig.baseUrl + "/smartWaterManage/queryChangeMeterSuccess"; //  查询更改水表信息是否成功
    /**
     * The SMS code addresses use the smsController segment, while the image captcha address two
     * lines down goes through user.
     */
    public static String getSMSCodeUrl = UrlConfig.baseUrl + "/smsController/getSMSCode"; //  获取验证码
    public static String sendSMSCodeUrl = UrlConfig.baseUrl + "/smsController/sendSMSCode"; //  发送验证码
    public static String getCaptchaUrl = UrlConfig.baseUrl + "/user/getCaptcha"; //  获取图形验证码
    public static String checkSMSCodeUrl = UrlConfig.baseUrl + "/smsController/checkSMSCode"; //  检测验证码
    /**
     * A different endpoint from queryDeviceTypeListUrl despite the matching comment. Only the path
     * decides which one a caller reaches.
     */
    public static String queryDeviceTypeListByCategoryUrl = UrlConfig.baseUrl + "/smartDevice/queryDeviceTypeListByCategory"; //  智能设备列表
    public static String querySmartDeviceInfoUrl = UrlConfig.baseUrl + "/smartDevice/querySmartDeviceInfo"; //  查询智能设备信息
    public static String shareDeviceUrl = UrlConfig.baseUrl + "/smartHome/shareDevice"; //  共享设备
    /**
     * The path segments JoinHomeApply and JoinHome begin with a capital letter, unlike
     * refuseJoinHome. They are copied as they stand.
     */
    public static String joinHomeApplyUrl = UrlConfig.baseUrl + "/smartHome/JoinHomeApply"; //  申请加入家庭
    public static String joinHomeUrl = UrlConfig.baseUrl + "/smartHome/JoinHome"; //  同意加入家庭
    public static String refuseJoinHomeUrl = UrlConfig.baseUrl + "/smartHome/refuseJoinHome"; //  拒绝加入家庭
    public static String logoutUrl = UrlConfig.baseUrl + "/user/logout"; //  注销
    public static String queryRechargeRecordUrl = UrlConfig.baseUrl + "/smartWaterManage/queryRechargeRecord"; //  查询充值记录
    public static String queryAdvertRecordUrl = UrlConfig.baseUrl + "/smartWaterManage/queryAdvertRecord"; //  查询广告费用-广告记录
    public static String queryNearChargingPileListUrl = UrlConfig.baseUrl + "/chargingPile/queryNearChargingPileList"; //  搜索范围内的充电桩
    public static String remoteControlerControlUrl = UrlConfig.baseUrl + "/smartControler/remoteControlerControl"; //  控制显示端
    public static String queryControlerInfoUrl = UrlConfig.baseUrl + "/smartControler/queryControlerInfo"; //  根据控制显示端的序列号或版本，查询控制显示端的信息
    public static String updateControlerUrl = UrlConfig.baseUrl + "/smartControler/updateControler"; //  修改控制显示端的信息
    /**
     * Same path as queryDeviceAlarmInfoListUrl.
     */
    public static String queryDeviceAlarmListUrl = UrlConfig.baseUrl + "/smartDevice/queryDeviceAlarmInfoList"; //  报警列表
    public static String checkMeterNoListUrl = UrlConfig.baseUrl + "/smartWaterManage/checkMeterNoList"; //  检查表号是否重复
    public static String getBrandListUrl = UrlConfig.baseUrl + "/smartHome/getBrandList"; //  获取品牌列表
    public static String queryModelNumberListUrl = UrlConfig.baseUrl + "/smartRemoteControl/queryModelNumberList"; //  获取品牌对应的设备的型号
    public static String fuzzyQueryModelNumberListUrl = UrlConfig.baseUrl + "/smartRemoteControl/fuzzyQueryModelNumberList"; //  智能匹配设备型号
    public static String queryKeyValueListUrl = UrlConfig.baseUrl + "/smartRemoteControl/queryKeyValueList"; //  获取键码列表
    /**
     * Shares its final segment with tuyaGetKeySearchCodeListUrl, but this one is under
     * smartRemoteControl and that one under tuyaSmart. They are distinct endpoints.
     */
    public static String getKeySearchCodeListUrl = UrlConfig.baseUrl + "/smartRemoteControl/getKeySearchCodeList"; //  扫描键码列表
    public static String smartMatchToGetKeyValueListUrl = UrlConfig.baseUrl + "/smartRemoteControl/smartMatchToGetKeyValueList"; //  智能匹配
    public static String saveKeyValueListUrl = UrlConfig.baseUrl + "/smartRemoteControl/saveKeyValueList"; //  保存键码列表
    public static String unknowRemoteControllerUrl = UrlConfig.baseUrl + "/smartRemoteControl/unknowRemoteController"; //  学习未知遥控器
    public static String uploadButtonDataUrl = UrlConfig.baseUrl + "/smartRemoteControl/uploadButtonData"; //  上传按钮信息
    public static String uploadMarketInfoUrl = UrlConfig.baseUrl + "/smartRemoteControl/uploadMarketInfo"; //  上传匹配遥控器的码库（键码标记）
    public static String uploadRemoteInfoUrl = UrlConfig.baseUrl + "/smartRemoteControl/uploadRemoteInfo"; //  上传未知遥控器的码库（键码标记）
    /**
     * The addresses from here through controlTuYaDeviceUrl use the tuyaSmart segment.
     */
    public static String getDeviceTokenUrl = UrlConfig.baseUrl + "/tuyaSmart/getDeviceToken"; //  获取涂鸦设备凭证
    public static String getTuyaDeviceListUrl = UrlConfig.baseUrl + "/tuyaSmart/getTuyaDeviceList"; //  获取家居设备列表
    /**
     * Named with a tuya prefix to avoid clashing with the field getKeySearchCodeListUrl, whose
     * final path segment is the same.
     */
    public static String tuyaGetKeySearchCodeListUrl = UrlConfig.baseUrl + "/tuyaSmart/getKeySearchCodeList"; //  获取扫码信息
    public static String sendKeyCodeUrl = UrlConfig.baseUrl + "/tuyaSmart/sendKeyCode"; //  发送键码
    public static String controlTuYaDeviceUrl = UrlConfig.baseUrl + "/tuyaSmart/controlTuYaDevice"; //  控制设备

    public static String sendKeyValueUrl = UrlConfig.baseUrl + "/smartRemoteControl/sendKeyValue"; //  发送控制码
    public static String keySearchCodeSuccessUrl = UrlConfig.baseUrl + "/smartRemoteControl/keySearchCodeSuccess"; //  上传扫码信息
    public static String studyRemoteKeyUrl = UrlConfig.baseUrl + "/smartRemoteControl/studyRemoteKey"; //  学习遥控按钮信息
    public static String queryRemoteAcInfoUrl = UrlConfig.baseUrl + "/smartRemoteControl/queryRemoteAcInfo"; //  空调工作状态信息
    /**
     * Base address plus a trailing slash, with no endpoint path. replaceBaseUrl rewrites it like
     * the rest, so for a new prefix P it becomes P followed by a slash.
     */
    public static String rootUrl = UrlConfig.baseUrl + "/";
    public static String getSmartLockListUrl = UrlConfig.baseUrl + "/smartLock/getSmartLockList"; //  获取智能门锁列表
    public static String querySmartLockInfoUrl = UrlConfig.baseUrl + "/smartLock/querySmartLockInfo"; //  查询智能门锁信息
    public static String smartLockControlUrl = UrlConfig.baseUrl + "/smartLock/smartLockControl"; //  智能门锁控制
    public static String bindSmartLockGatewayUrl = UrlConfig.baseUrl + "/smartLock/bindSmartLockGateway"; //  绑定智能门锁网关
    public static String queryWeatherByIpUrl = UrlConfig.baseUrl + "/commonResource/queryWeatherByIp"; //  根据IP查询天气
    /**
     * Uses the chinaMobile segment, unlike the device addresses around it.
     */
    public static String getDeviceRegCodeUrl = UrlConfig.baseUrl + "/chinaMobile/getDeviceRegCode"; //  获取注册码
    public static String controlSmartDeviceUrl = UrlConfig.baseUrl + "/smartDevice/controlSmartDevice"; //  控制设备
    public static String joinNetStatusQueryUrl = UrlConfig.baseUrl + "/smartDevice/joinNetStatusQuery"; //  添加设备结果
    public static String restoreHomeUrl = UrlConfig.baseUrl + "/smartHome/restoreHome"; //  恢复家庭
    /**
     * The camera addresses from here on use the smartCamera segment. The field name ends in Url,
     * and so does the path segment.
     */
    public static String getCameraLiveUrl = UrlConfig.baseUrl + "/smartCamera/getCameraLiveUrl"; //  获取摄像机地址
    public static String getCameraInfoUrl = UrlConfig.baseUrl + "/smartCamera/getCameraInfo"; //  获取摄像机信息
    public static String queryMessageRemindUrl = UrlConfig.baseUrl + "/smartDevice/queryMessageRemind"; //  查询消息提醒
    public static String setMessageRemindUrl = UrlConfig.baseUrl + "/smartDevice/setMessageRemind"; //  设置消息提醒
    public static String queryHardwareTimePlanUrl = UrlConfig.baseUrl + "/smartDevice/queryHardwareTimePlan"; //  查询设备定时任务
    public static String addHardwareTimePlanUrl = UrlConfig.baseUrl + "/smartDevice/addHardwareTimePlan"; //  添加设备定时任务
    public static String deleteHardwareTimePlanUrl = UrlConfig.baseUrl + "/smartDevice/deleteHardwareTimePlan"; //  删除设备定时任务
    public static String deviceCapacityQueryUrl = UrlConfig.baseUrl + "/smartCamera/deviceCapacityQuery"; //  封装了查询设备能力集接口
    public static String getCameraTokenUrl = UrlConfig.baseUrl + "/smartCamera/getCameraToken"; //  获取cloudtoken
    public static String cameraControlUrl = UrlConfig.baseUrl + "/smartCamera/cameraControl"; //  控制摄像头
    public static String setSwitchStatusUrl = UrlConfig.baseUrl + "/smartCamera/setSwitchStatus"; //  设置摄像机开关状态
    public static String setAlarmSoundModeUrl = UrlConfig.baseUrl + "/smartCamera/setAlarmSoundMode"; //  修改报警声音
    public static String queryDefencePlanUrl = UrlConfig.baseUrl + "/smartCamera/queryDefencePlan"; //  查询设备布防计划
    public static String setDefenceUrl = UrlConfig.baseUrl + "/smartCamera/setDefence"; //  设备布防
    public static String setNightModeUrl = UrlConfig.baseUrl + "/smartCamera/setNightMode"; //  修改全彩/红外夜视模式
    public static String getNightModeUrl = UrlConfig.baseUrl + "/smartCamera/getNightMode"; //  获取全彩/红外夜视模式
    public static String getDetectHumanCarUrl = UrlConfig.baseUrl + "/smartCamera/getDetectHumanCar"; //  获取人车检测状态
    public static String setDetectHumanCarUrl = UrlConfig.baseUrl + "/smartCamera/setDetectHumanCar"; //  设置人车检测状态
    public static String mirrorControlUrl = UrlConfig.baseUrl + "/smartCamera/mirrorControl"; //  水平垂直镜像控制
    public static String soundAlarmControlUrl = UrlConfig.baseUrl + "/smartCamera/soundAlarmControl"; //  修改声光报警状态
    public static String soundAlarmQueryUrl = UrlConfig.baseUrl + "/smartCamera/soundAlarmQuery"; //  查询声光报警状态
    public static String queryMotionDetectAreaUrl = UrlConfig.baseUrl + "/smartCamera/queryMotionDetectArea"; //  获取设备移动帧测区域
    public static String setMotionDetectAreaUrl = UrlConfig.baseUrl + "/smartCamera/setMotionDetectArea"; //  设置设备移动帧测区域
    /**
     * The sharing and member addresses below return to the smartHome segment.
     */
    public static String shareDeviceToUserUrl = UrlConfig.baseUrl + "/smartHome/shareDeviceToUser"; //  设备共享给家庭成员
    public static String getDeviceShareUserListUrl = UrlConfig.baseUrl + "/smartHome/getDeviceShareUserList"; //  设备共享用户列表
    public static String deleteDeviceShareUrl = UrlConfig.baseUrl + "/smartHome/deleteDeviceShare"; //  删除设备共享
    public static String getHomeMemberListUrl = UrlConfig.baseUrl + "/smartHome/getHomeMemberList"; //  获取家庭成员列表
    public static String inviteJoinHomeUrl = UrlConfig.baseUrl + "/smartHome/inviteJoinHome"; //  家庭邀请成员
    public static String deleteHomeMemberUrl = UrlConfig.baseUrl + "/smartHome/deleteHomeMember"; //  踢出成员
    public static String updateHomeMemberUrl = UrlConfig.baseUrl + "/smartHome/updateHomeMember"; //  修改家庭成员信息
    public static String getSubDeviceListUrl = UrlConfig.baseUrl + "/smartHome/getSubDeviceList"; //  获取子设备列表
    /**
     * Last address. Any static String added to this class, before or after it, is rewritten by
     * replaceBaseUrl with no further change, as long as it is not null and not final.
     */
    public static String permitGatewayDisoverSubDeviceUrl = UrlConfig.baseUrl + "/smartHome/permitGatewayDisoverSubDevice"; //  搜索子设备

    static { // a run or test points the app at another server (e.g. the backend stand-in) with -Dwatermeter.baseUrl
        // Runs once, after every field initializer above, because it is placed after them. The
        // defaults already exist when the rewrite happens. If this block sat above the fields,
        // their initializers would run afterwards and undo the rewrite. When the property is
        // absent, nothing changes. When it holds a prefix P, loginUrl becomes P followed by
        // /user/login.
        if (System.getProperty("watermeter.baseUrl") != null) replaceBaseUrl(System.getProperty("watermeter.baseUrl"));
        // getProperty with a default returns the current host when watermeter.pushHost is unset,
        // so host keeps its literal. Setting only the base URL property leaves host unchanged, so
        // moving both takes both properties.
        host = System.getProperty("watermeter.pushHost", host); // the push socket's host (port 8812)
    }

    // 通过反射把所有静态地址中的旧基础地址替换为新基础地址
    public static void replaceBaseUrl(String newBaseUrl) {
        // Captured before the loop because baseUrl is itself one of the static String fields it
        // visits, and getDeclaredFields returns them in no guaranteed order. If baseUrl were
        // rewritten first and read again, later fields would be matched against the new prefix and
        // left unchanged.
        String oldBaseUrl = baseUrl;
        // Lists this class's own fields of any visibility, not inherited ones. Reflection from
        // inside the class can read them all.
        Field[] fields = UrlConfig.class.getDeclaredFields();
        Field field = null;
        // Each field is handled on its own. A failure on one is caught inside the loop, so the
        // remaining fields are still processed.
        for (int i = 0; i < fields.length; i++) {
            field = fields[i];
            // Only static fields of exactly type String qualify. host qualifies but stays the
            // same, since it does not contain the full old prefix.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                try {
                    // replaceAll treats oldBaseUrl as a regular expression and newBaseUrl as a
                    // replacement string. The dots in the old prefix therefore match any
                    // character, and a dollar sign or backslash in the new prefix would be read as
                    // a group reference or escape. A null field value throws NullPointerException
                    // here, which is not caught. For example, loginUrl, the old prefix plus
                    // /user/login, becomes the new prefix plus /user/login, and baseUrl becomes
                    // exactly the new prefix.
                    field.set(null, ((String) field.get(null)).replaceAll(oldBaseUrl, newBaseUrl));
                } catch (IllegalArgumentException e) {
                    // Printed rather than rethrown, so this field keeps its old value while the
                    // loop continues with the rest.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    // Thrown when the field cannot be written, for instance a static final String.
                    // It is printed, that field keeps its old address, and the other fields are
                    // still rewritten.
                    e.printStackTrace();
                }
            }
        }
    }

}
