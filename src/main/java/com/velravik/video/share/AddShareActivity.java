/*
 * Lets the user share a device with another account. startActivity packs the device id and the
 * current sharers into the launch intent, and onCreate reads them back. The share button sends the
 * typed account and the existing sharer accounts to the presenter. The presenter reports the
 * result through the view callbacks. Only onUserIsNewSharer goes on to ask the presenter to share
 * the device, and every callback except that one only shows a toast.
 */
package com.velravik.video.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.share.model.FriendInfo;
import com.velravik.video.share.presenter.AddSharePresenter;
import com.velravik.video.share.presenter.AddSharerPresenterImpl;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class AddShareActivity extends BaseActivity implements AddSharerViewInterface {
	/**
	 * 本次分享已经添加到分享列表中的分享账号
	 */
	private ArrayList<FriendInfo>     mOldSharers;
	/**
	 * 当前分享的设备id
	 */
	private String                  mDeviceId;
	public static final String INTENT_ACTION_SCAN_TYPE = "scan_type";
	@BindView(R.id.edt_share_acc) EditText  edtShareAcc;
	@BindView(R.id.btn_share)     Button    btnShare;

	private AddSharePresenter addSharePresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_share);
		// Binding must come after setContentView so that the @BindView fields find their views in
		// the inflated layout.
		ButterKnife.bind(this);
		initAddUser();
	}

	private void initAddUser() {
		// These extra keys must match the ones startActivity writes, or the fields stay empty.
		mOldSharers = (ArrayList<FriendInfo>)getIntent().getSerializableExtra("Old_Sharers");
		mDeviceId = getIntent().getStringExtra("device_id");
		// The presenter holds this activity as its view and answers through the callback methods
		// below.
		addSharePresenter = new AddSharerPresenterImpl(AddShareActivity.this);
	}

	@OnClick(R.id.btn_share)
	void onClickShare() {
		// The text is used exactly as typed, with no trimming, so "a " and "a" are different
		// accounts.
		String account = edtShareAcc.getText().toString();
		checkUser(account);
	}

	private void checkUser(String account) {
		// Reduces each FriendInfo to its account string, which is what the presenter's checkUser
		// takes alongside the typed account.
		List<String> oldSharers = new ArrayList<>();
		for (FriendInfo friendInfo : mOldSharers) {
			oldSharers.add(friendInfo.getAccount());
		}
		addSharePresenter.checkUser(account,oldSharers);
	}

	@Override
	public void onShareDevSuccess(String account) {
		Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShareDevFailed(String errMsg) {
		Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShowUserIsYourself(String account) {
		Toast.makeText(this, R.string.not_share_for_yourself, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShowUserNotExisted(String account) {
		Toast.makeText(this, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUserIsYourSharer(String account) {
		Toast.makeText(this, R.string.already_share, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUserIsNewSharer(String account) {
		// Uses the device id read from the launch intent in initAddUser.
		addSharePresenter.shareDevice(mDeviceId, account);
	}

	/**
	 * Writes the same extra keys that initAddUser reads.
	 */
	public static void startActivity(Context context, String deviceId, @Nullable ArrayList<FriendInfo> oldSharers) {
		Intent i = new Intent(context, AddShareActivity.class);
		i.putExtra("Old_Sharers", oldSharers);
		i.putExtra("device_id", deviceId);
		context.startActivity(i);
	}

}
