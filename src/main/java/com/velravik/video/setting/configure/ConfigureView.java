package com.velravik.video.setting.configure;

import com.velravik.video.base.mvp.IBaseView;

/** The device configuration menu; its rows only open other screens. */
public interface ConfigureView extends IBaseView {
}
