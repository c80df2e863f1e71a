/*
 * Bridges the generic HTTP callback to IGetHomeBannerCallback for the banner request. A failure
 * passes its error code and message straight through, while success data is cast to a list of
 * HomeBannerBean before being handed to onGetSuccess.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;

import java.util.List;

/**
 * 获取设备Banner数据的结果回调
 */
final class HomeBannerCallback implements HttpCallback {

  final IGetHomeBannerCallback callback;

  HomeBannerCallback(IGetHomeBannerCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailed(String errorCode, String errorMsg) {
    callback.onGetFailed(errorCode, errorMsg);
  }

  @Override
  public final void onSucceed(Object data) {
    List<HomeBannerBean> homeBannerBean = (List<HomeBannerBean>) data;
    notifySuccess(homeBannerBean);
  }

  private void notifySuccess(List<HomeBannerBean> homeBannerBean) {
    callback.onGetSuccess(homeBannerBean);
  }

}
