/*
 * Holds a tip string and a list of MediaControlsBean entries for the more part of
 * MediaDetailListBean. Both are stored as given and may be null.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class MediaDetailMoreBean extends BaseBean {

	private List<MediaControlsBean> controls;

	private String         tip;

	public List<MediaControlsBean> getControls() {
		return this.controls;
	}

	public String getTip() {
		return this.tip;
	}

	public void setControls(List<MediaControlsBean> controls) {
		this.controls = controls;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
