/*
 * Shows one user feedback entry passed in through the launching intent and, while it is still
 * unhandled, lets the signed-in manager send a reply. init fills the views from the parcelable and
 * uses the handle status to decide whether the reply box is editable and the complete button
 * shown. onClick checks the reply, builds a request with the user id and token plus the feedback
 * id, and posts it. A return code of "0" closes the screen; any other code shows the server
 * message.
 */
package com.melteren.watermeter.manager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FeedbackReply;
import com.melteren.watermeter.bean.UserFeedBackList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

public class UserFeedbackDetailsActivity extends BaseActivity {
	
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.etReplayContent)
	EditText etReplayContent;
	@BindView(R.id.btn_complete)
	Button   btnComplete;
	@BindView(R.id.tvState)
	TextView tvState;
	
	/**
	 * Feedback entry read from the "object" intent extra. When the extra is absent it stays null
	 * and the views keep their layout defaults.
	 */
	private UserFeedBackList.ReResultBean selectedFeedback;
	private UserInfo                      userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback_details);
		// Binding must follow setContentView so the annotated fields resolve against the inflated
		// layout, because init writes to them at once.
		ButterKnife.bind(this);
		setNormalTitleView(R.id.title_feedbackDetails, getString(R.string.feedBackDetials));
		init();
	}
	
	private void init() {
		userInfo = MyApp.getInstance().getUserInfo();
		selectedFeedback = getIntent().getParcelableExtra("object");
		if (null != selectedFeedback) {
			tvName.setText(selectedFeedback.getUserName());
			tvPhone.setText(selectedFeedback.getMobile());
			tvTime.setText(selectedFeedback.getCreateDate());
			tvContent.setText(selectedFeedback.getOpinion());
			// Status 0 means unhandled, so the reply box is editable and the button visible. Any
			// other value shows the stored reply read-only and hides the button, so a handled
			// entry offers no way to reply again.
			if (selectedFeedback.getHandleStatus() == 0) {
				tvState.setText(R.string.untreated);
				tvState.setTextColor(Color.RED);
				btnComplete.setVisibility(View.VISIBLE);
				etReplayContent.setEnabled(true);
			} else {
				tvState.setText(R.string.treated);
				tvState.setTextColor(Color.GREEN);
				btnComplete.setVisibility(View.GONE);
				etReplayContent.setText(selectedFeedback.getHandleRemark());
				etReplayContent.setEnabled(false);
			}
		}
	}
	
	@OnClick(R.id.btn_complete)
	public void onClick(View view) {
		String replayContent = etReplayContent.getText().toString();
		// The trim is used only for the emptiness check. A reply of only spaces is rejected, but a
		// valid reply is sent with its surrounding spaces intact.
		if (TextUtils.isEmpty(replayContent.trim())) {
			ToastUtils.showToast(getString(R.string.pleaseInputReplyContent));
			return;
		}
		
		FeedbackReply             feedbackReply = new FeedbackReply();
		FeedbackReply.ReParam reParam   = new FeedbackReply.ReParam();
		feedbackReply.setUserId(userInfo.getUserId());
		feedbackReply.setToken(userInfo.getToken());
		reParam.setFeedBackId(selectedFeedback.getId());
		reParam.setHandleRemark(replayContent);
		feedbackReply.setReParam(reParam);
		// The dialog is hidden in each of the three callbacks, so it closes whichever path the
		// response takes.
		showProgressDialog(getString(R.string.dataSubmit));
		HttpUtil.postJsonTyped(UrlConfig.handleFeedBacksUrl, feedbackReply.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
			@Override
			public void onFailure(String errorMsg) {
				hideProgressDialog();
			}
			
			@Override
			public void onSuccess(BaseResultBean result) {
				hideProgressDialog();
				// Comparing from the literal side means a missing retCode goes to the else branch,
				// which shows retMsg, instead of throwing.
				if ("0".equals(result.getRetCode())) {
					ToastUtils.showToast(getString(R.string.feedBackTreated));
					finish();
				} else {
					ToastUtils.showToast(result.getRetMsg());
				}
			}
			
			@Override
			public void onResponse(String jsonString) {
				hideProgressDialog();
			}
		});
	}
}
