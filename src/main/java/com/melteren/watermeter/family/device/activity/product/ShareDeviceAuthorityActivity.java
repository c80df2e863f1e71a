/*
 * Lets the user choose which permissions of a shared family device to grant, showing a check icon
 * for each permission and returning the chosen set to the caller. onCreate reads the device from
 * the intent, fills authorityMap from the device's stored authority data through loadAuthorities,
 * forces video on, then draws the icons with refreshIcons. Row clicks toggle one entry in
 * authorityMap and redraw the icons. The finish button returns the whole map as the result and
 * closes the screen, and authorityMap is the only state these steps share.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.ShareDeviceAllBean;
import com.melteren.watermeter.bean.ShareDeviceAuthorityItemBean;
import com.melteren.watermeter.util.DateUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import static com.melteren.watermeter.util.AppConstants.ShareAuthority.ALARMPUSH;
import static com.melteren.watermeter.util.AppConstants.ShareAuthority.PLAYBACK;
import static com.melteren.watermeter.util.AppConstants.ShareAuthority.PTZCONTROL;
import static com.melteren.watermeter.util.AppConstants.ShareAuthority.SPEAK;
import static com.melteren.watermeter.util.AppConstants.ShareAuthority.VIDEO;

public class ShareDeviceAuthorityActivity extends BaseActivity {
	/**
	 * Extra key under which the finished authority map is returned to the calling screen.
	 */
	public static final String ARG_AUTHORITY_KEY ="arg_authority";
	
	@BindView(R.id.diver)
	View diver;
	@BindView(R.id.iv_video)
	ImageView iv_video;
	@BindView(R.id.iv_playback)
	ImageView iv_playback;
	@BindView(R.id.iv_speak)
	ImageView iv_speak;
	@BindView(R.id.iv_alarm_push)
	ImageView iv_alarm_push;
	@BindView(R.id.iv_ptz)
	ImageView iv_ptz;
	
	/**
	 * Device passed in by the caller under the "object" extra; it is null when that extra is
	 * absent, and then no existing authorities are loaded.
	 */
	protected FamilyDeviceList.FamilyDevice device;
	
	/**
	 * Maps each permission key from the ShareAuthority constants to its item. Values may be null
	 * after loading, and every reader treats null as not granted.
	 */
	HashMap<String, ShareDeviceAuthorityItemBean> authorityMap = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_device_authority);
		unbinder = ButterKnife.bind(this);
		device = getIntent().getParcelableExtra("object");
		
		setNormalTitleView(R.id.title_natGas, getString(R.string.share_authority));
		ImmersionBar.with(this)
				.keyboardEnable(true)
				.statusBarColor(R.color.bf_bg_start_color)
				.fitsSystemWindows(true)
				.init();
		if (mTitleView != null) {
			mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
		}
		diver.setVisibility(View.GONE);
		
		if (mTitleName != null) {
			mTitleName.setTextColor(getResources().getColor(R.color.white));
		}
		if (tvRight != null) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText(getString(R.string.finished));
			tvRight.setTextColor(getResources().getColor(R.color.white));
		}
		
		// Loading must come before video is forced on, because loading replaces the video entry
		// with whatever the device holds, which may be null.
		loadAuthorities();
		//监控
		ShareDeviceAuthorityItemBean videoItem = authorityMap.get(VIDEO.getKey());
		// Video is always granted here: a missing entry is created with its id and name, and the
		// entry is selected either way.
		if(videoItem == null) {
			videoItem = new ShareDeviceAuthorityItemBean();
			videoItem.setId(VIDEO.getId());
			videoItem.setName(VIDEO.getName());
			authorityMap.put(VIDEO.getKey(),videoItem);
		}
		videoItem.setSelected(true);
		refreshIcons();
	}
	
	
	/**
	 * Copies the five known permissions from the device's decoded authority data into
	 * authorityMap. Each key is put even when its value is null, so a permission the device lacks
	 * overwrites any earlier entry with null. It does nothing if the device, the decoded bean or
	 * its map is null.
	 */
	private void loadAuthorities() {
		if(device != null) {
			ShareDeviceAllBean shareDeviceAllBean = DateUtil.toShareDeviceAllBean(device);
			if(shareDeviceAllBean != null) {
				Map<String , ShareDeviceAuthorityItemBean> shareDeviceAuthorityMap = shareDeviceAllBean.getAuthority();
				if(shareDeviceAuthorityMap != null) {
					ShareDeviceAuthorityItemBean videoItem = shareDeviceAuthorityMap.get(VIDEO.getKey());
					ShareDeviceAuthorityItemBean playbackItem = shareDeviceAuthorityMap.get(PLAYBACK.getKey());
					ShareDeviceAuthorityItemBean speakItem = shareDeviceAuthorityMap.get(SPEAK.getKey());
					ShareDeviceAuthorityItemBean alarmItem = shareDeviceAuthorityMap.get(ALARMPUSH.getKey());
					ShareDeviceAuthorityItemBean ptzItem = shareDeviceAuthorityMap.get(PTZCONTROL.getKey());
					
					authorityMap.put(VIDEO.getKey(),videoItem);
					authorityMap.put(PLAYBACK.getKey(),playbackItem);
					authorityMap.put(SPEAK.getKey(),speakItem);
					authorityMap.put(ALARMPUSH.getKey(),alarmItem);
					authorityMap.put(PTZCONTROL.getKey(),ptzItem);
				}
			}
		}
	}
	
	/**
	 * Mirrors authorityMap onto the check icons: an icon is visible only when its item exists and
	 * is selected, and gone otherwise. It must run after every change to the map, because the
	 * click handlers read icon visibility as the current state.
	 */
	private void refreshIcons() {
		ShareDeviceAuthorityItemBean videoItem = authorityMap.get(VIDEO.getKey());
		ShareDeviceAuthorityItemBean playbackItem =	authorityMap.get(PLAYBACK.getKey());
		ShareDeviceAuthorityItemBean speakItem = authorityMap.get(SPEAK.getKey());
		ShareDeviceAuthorityItemBean alarmItem = authorityMap.get(ALARMPUSH.getKey());
		ShareDeviceAuthorityItemBean ptzItem = authorityMap.get(PTZCONTROL.getKey());
		if(videoItem != null)
			iv_video.setVisibility(videoItem.isSelected() ? View.VISIBLE : View.GONE);
		else
			iv_video.setVisibility(View.GONE);
		if(playbackItem != null)
			iv_playback.setVisibility(playbackItem.isSelected() ? View.VISIBLE : View.GONE);
		else
			iv_playback.setVisibility(View.GONE);
		if(speakItem != null)
			iv_speak.setVisibility(speakItem.isSelected() ? View.VISIBLE : View.GONE);
		else
			iv_speak.setVisibility(View.GONE);
		if(alarmItem != null)
			iv_alarm_push.setVisibility(alarmItem.isSelected() ? View.VISIBLE : View.GONE);
		else
			iv_alarm_push.setVisibility(View.GONE);
		
		if(ptzItem != null)
			iv_ptz.setVisibility(ptzItem.isSelected() ? View.VISIBLE : View.GONE);
		else
			iv_ptz.setVisibility(View.GONE);
	}
	
	@OnClick({R.id.tvRight,R.id.ll_video, R.id.ll_playback, R.id.ll_speak, R.id.ll_alarm_push, R.id.ll_ptz })
	public void onClick(View view) {
		// No case handles ll_video, so clicking that row changes nothing and video stays selected
		// as set in onCreate.
		switch (view.getId()) {
			case R.id.tvRight:{
				Intent intent = new Intent();
				// HashMap is Serializable, so this uses the Serializable overload of putExtra, and
				// any null entries are sent along with it.
				intent.putExtra(ARG_AUTHORITY_KEY,authorityMap);
				setResult(RESULT_OK,intent);
				finish();
			}
			break;
			// Toggle: the id and name are set every time, so an item that was just created or was
			// loaded without them is complete. The current state is read from the icon; for
			// example, a null playback entry shows a gone icon, so the click creates the entry as
			// selected and refreshIcons then shows the icon.
			case R.id.ll_playback:{
				ShareDeviceAuthorityItemBean item =	authorityMap.get(PLAYBACK.getKey());
				if(item == null) {
					item = new ShareDeviceAuthorityItemBean();
					authorityMap.put(PLAYBACK.getKey(),item);
				}
				item.setId(PLAYBACK.getId());
				item.setName(PLAYBACK.getName());
				if(iv_playback.getVisibility() == View.VISIBLE) {
					item.setSelected(false);
				} else {
					item.setSelected(true);
				}
				refreshIcons();
			}
			break;
			// Same toggle as playback, applied to the speak permission and its icon.
			case R.id.ll_speak:{
				ShareDeviceAuthorityItemBean item =	authorityMap.get(SPEAK.getKey());
				if(item == null) {
					item = new ShareDeviceAuthorityItemBean();
					authorityMap.put(SPEAK.getKey(),item);
				}
				item.setId(SPEAK.getId());
				item.setName(SPEAK.getName());
				if(iv_speak.getVisibility() == View.VISIBLE) {
					item.setSelected(false);
				} else {
					item.setSelected(true);
				}
				refreshIcons();
			}
			break;
			// Same toggle as playback, applied to the alarm push permission and its icon.
			case R.id.ll_alarm_push:{
				ShareDeviceAuthorityItemBean item =	authorityMap.get(ALARMPUSH.getKey());
				if(item == null) {
					item = new ShareDeviceAuthorityItemBean();
					authorityMap.put(ALARMPUSH.getKey(),item);
				}
				item.setId(ALARMPUSH.getId());
				item.setName(ALARMPUSH.getName());
				if(iv_alarm_push.getVisibility() == View.VISIBLE) {
					item.setSelected(false);
				} else {
					item.setSelected(true);
				}
				refreshIcons();
			}
			break;
			// Same toggle as playback, applied to the PTZ control permission and its icon.
			case R.id.ll_ptz:{
				ShareDeviceAuthorityItemBean item =	authorityMap.get(PTZCONTROL.getKey());
				if(item == null) {
					item = new ShareDeviceAuthorityItemBean();
					authorityMap.put(PTZCONTROL.getKey(),item);
				}
				item.setId(PTZCONTROL.getId());
				item.setName(PTZCONTROL.getName());
				if(iv_ptz.getVisibility() == View.VISIBLE) {
					item.setSelected(false);
				} else {
					item.setSelected(true);
				}
				refreshIcons();
			}
			break;
		}
	}
}
