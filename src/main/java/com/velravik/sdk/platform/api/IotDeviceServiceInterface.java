/*
 * Declares Retrofit calls for IoT devices on the V5 API: data statistics, device commands,
 * reported data, running a command, and listing, editing, adding and deleting infrared
 * sub-devices. The methods fall into three URL groups: the device endpoint, the iot_user_device
 * endpoint and the hyphenated iot-user-device-v2 endpoint. Within a group only the request body
 * differs. Each method returns an rx Observable typed to its response class, which Retrofit uses
 * to convert the reply.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tags all eight methods as CMS V5 on the platform host. That includes the infrared calls, whose
 * paths carry an /api/app prefix like the blob calls on the storage host.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface IotDeviceServiceInterface {
    /**
     * The first three methods share this device endpoint and its fixed query text. No parameter
     * supplies client_id or token, so any value for them comes from this literal or from code
     * outside this interface.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    /**
     * This call uses the iot_user_device endpoint, written with underscores. It is a different
     * path from the hyphenated v2 endpoint that the infrared methods below use.
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest request);

  /**
   * 获取红外子设备列表
   */
  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(@Body InfraredHubListDevicesRequest request);

  /**
   * 编辑红外子设备
   */
  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<EditInfraredDeviceResponse> editInfraredSubDevice(@Body EditInfraredDeviceRequest request);

    /**
     * 添加红外子设备
     */
  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(@Body InfraredHubAddDeviceRequest request);

    /**
     * 删除红外子设备 /api/app/v5/iot-user-device-v2?client_id=%1s&token=
     */
  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(@Body InfraredHubDelDeviceRequest request);
}
