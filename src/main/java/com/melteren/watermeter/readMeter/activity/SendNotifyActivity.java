/*
 * Lets an operator write a text notice and push it to the residential areas they manage. onCreate
 * binds the views and calls init, which builds the area query from the logged-in user's token and
 * id and posts it. A successful reply with areas fills the RecyclerView, and clicks on a row or
 * its checkbox add or remove that area's id in selectedAreaIds. Tapping the title's right text
 * checks the content and that id list, posts the push request, and closes the screen when the
 * server answers "0". Every callback of both requests hides the progress dialog.
 */
package com.melteren.watermeter.readMeter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorManageAreaAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.PushMessageResult;
import com.melteren.watermeter.bean.QueryOperatorArea;
import com.melteren.watermeter.bean.RequestPushMessage;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息推送界面
 */
public class SendNotifyActivity extends BaseActivity {

	@BindView(R.id.etContent) EditText etContent;
	@BindView(R.id.rvSend) RecyclerView rvSend;
	private UserInfo userInfo;
	private QueryOperatorArea operatorQuery;
	/**
	 * Area ids currently ticked in the list; both click listeners update it and onClick sends it
	 * as the push targets, so init must create it before any click.
	 */
	private List<Integer> selectedAreaIds;
	private List<OperatorManageAreaList.ReResultBean> areaList;
	private int selectedPosition = -1;
	private OperatorManageAreaAdapter adapter;
	private QueryOperatorArea.ReParamBean reParam;

	private void init() {
		selectedAreaIds = new ArrayList<>();
		// Assumes a logged-in user, since the token and user id are read here and again when
		// sending.
		userInfo = MyApp.getInstance().getUserInfo();
		operatorQuery = new QueryOperatorArea();
		operatorQuery.setToken(userInfo.getToken());
		operatorQuery.setUserId(userInfo.getUserId());
		reParam = new QueryOperatorArea.ReParamBean();
		loadAreas();
	}

	/**
	 * 查询操作人员所负责的小区列表
	 */
	private void loadAreas() {
		showProgressDialog(getString(R.string.NotificationSending));
		HttpUtil.postJsonTyped(UrlConfig.getOperatorAreaUrl, operatorQuery.toJsonString(), OperatorManageAreaList.class, new Callback2<OperatorManageAreaList>() {
			@Override
			public void onFailure(String msg) {
				hideProgressDialog();
			}

			@Override
			public void onSuccess(OperatorManageAreaList response) {
				hideProgressDialog();
				// Only retCode "0" is treated as success; any other code leaves the list unset and
				// shows no message.
				if ("0".equals(response.getRetCode())) {
					areaList = response.getReResult();
					// A missing or empty list shows a toast instead of building the adapter, so
					// nothing can be ticked and sending stops at the selection check.
					if(areaList!=null && areaList.size()!=0){
						setupAreaList();
					}else{
						ToastUtils.show(getString(R.string.areasWithoutManagement));
					}
				}
			}
			@Override
			public void onResponse(String response) {
				hideProgressDialog();
			}
		});

	}


	/**
	 * 设置小区列表
	 */
	private void setupAreaList() {
		adapter = new OperatorManageAreaAdapter(areaList);
		rvSend.setLayoutManager(new LinearLayoutManager(this));
		rvSend.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// By the time this child click runs, the CheckBox has already toggled itself, so
				// isChecked gives the new state and the branch only mirrors it into
				// selectedAreaIds.
				CheckBox cb = (CheckBox) view;
				if (cb != null && cb.isChecked()) {
					cb.setChecked(true);
					selectedAreaIds.add(areaList.get(position).getAreaId());
					LogUtils.logInfo("选择了第"+position);
				} else {
					cb.setChecked(false);
					// The Object cast makes List.remove match by value; with a plain int argument
					// it would remove by index instead.
					selectedAreaIds.remove((Object)areaList.get(position).getAreaId());
				}
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A click on the row itself does not toggle the box, so this listener flips it and
				// updates the ids to match; for example, an unticked row becomes ticked and its
				// area id is appended.
				CheckBox cb = view.findViewById(R.id.cb);
				if (cb != null && cb.isChecked()) {
					cb.setChecked(false);
					selectedAreaIds.remove((Object)areaList.get(position).getAreaId());
				} else {
					cb.setChecked(true);
					selectedAreaIds.add(areaList.get(position).getAreaId());
					LogUtils.logInfo("选择了第"+position);
				}
			}
		});

	}

	@OnClick(R.id.tvRight)
	public void onClick(View view) {
		String sendContent = etContent.getText().toString();
		// Whitespace-only text is rejected, but the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(sendContent.trim())) {
			ToastUtils.show(getString(R.string.inputYourSendContent));
			return;
		}
		if (selectedAreaIds.size() == 0) {
			ToastUtils.show(getString(R.string.selectMessageReceiverObj));
			return;
		}

		RequestPushMessage request = new RequestPushMessage();
		request.setUserId(userInfo.getUserId());
		request.setToken(userInfo.getToken());
		RequestPushMessage.ReParam reParam =new RequestPushMessage.ReParam();
		reParam.setPushMessage(sendContent);
		reParam.setPushType(2);
		// The push targets are the ticked area ids, in the order they were ticked.
		reParam.setPushObject(selectedAreaIds);
		request.setReParam(reParam);
		showProgressDialog();
		HttpUtil.postJsonTyped(UrlConfig.pushMessageUrl, request.toJsonString(), PushMessageResult.class, new Callback2<PushMessageResult>() {
			@Override
			public void onFailure(String msg) {
				hideProgressDialog();
			}
			@Override
			public void onSuccess(PushMessageResult playVoiceResult) {
				hideProgressDialog();
				// On "0" the screen closes; otherwise the server's retMsg is shown and the typed
				// content stays in place for another try.
				if ("0".equals(playVoiceResult.getRetCode())) {
					ToastUtils.show(getString(R.string.messagePushSuccess));
					finish();
				} else {
					ToastUtils.show(playVoiceResult.getRetMsg());
				}
			}

			@Override
			public void onResponse(String response) {
				hideProgressDialog();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_notiy);
		// Binding must come before init, because setupAreaList uses rvSend and onClick reads
		// etContent.
		unbinder = ButterKnife.bind(this);
		setNormalTitleView(R.id.title_sendNotify, getString(R.string.sendNotify));
		setTitleRightText(getString(R.string.send));
		init();
	}
}
