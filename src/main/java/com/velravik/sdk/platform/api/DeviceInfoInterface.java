package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * 此接口是有关于设备信息模块的提供的服务 如获得设备特征信息函数,检测设备固件
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    /**
     * 获取设备基本信息，设备在线状态
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@a DeviceBaseInfoRequestV4 deviceBaseInfoRequest);

    /**
     * 获取设备详细信息，如上次添加时间等等
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@a DeviceDetailInfoRequestV4 deviceDetailInfoRequest);

    /**
     * 获取设备特征属性
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<DeviceFeatureResponseV4> getDeviceFeature(@a DeviceFeatureRequestV4 deviceFeatureRequest);

    /**
     * 设备被添加在线状态
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@a DeviceAddedOnlineRequestV4 deviceAddedOnlineRequest);

    /**
     * 固件检测
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<DeviceRomCheckResponseV4> checkDeviceRom(@a DeviceRomCheckRequestV4 deviceRomCheckRequest);

}
