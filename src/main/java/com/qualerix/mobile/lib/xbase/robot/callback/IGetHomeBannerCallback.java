/*
 * Receives a list of HomeBannerBean through onGetSuccess, or an error code and message through
 * onGetFailed.
 */
package com.qualerix.mobile.lib.xbase.robot.callback;

import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import java.util.List;

public interface IGetHomeBannerCallback {
    void onGetFailed(String errorCode, String errorMsg);

    void onGetSuccess(List<HomeBannerBean> bannerList);
}
