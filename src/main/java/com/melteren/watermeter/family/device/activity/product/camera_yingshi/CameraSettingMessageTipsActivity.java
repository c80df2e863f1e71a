/*
 * Shows and edits the message reminder settings of one camera device passed in the launch intent.
 * On each resume, loadMessageInfo fetches the reminder mode, interval and time plan into three
 * fields, and initView redraws the switch, mode icons, interval text and plan label from them.
 * Taps on the switch, the two mode rows or the interval sheet go through setMessageInfo. It sends
 * one changed value and, when the server answers with code "0", copies that value into its field
 * before redrawing. The time plan is edited on another screen and refreshed here only by the next
 * resume reload.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetMessageInfoRequestBean;
import com.melteren.watermeter.bean.GetMessageInfoResultBean;
import com.melteren.watermeter.bean.SetMessageInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

public class CameraSettingMessageTipsActivity extends BaseActivity {

    @BindView(R.id.checkbox_message)
    public CheckBox checkbox_message;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.iv_one)
    public ImageView iv_one;
    @BindView(R.id.iv_two)
    public ImageView iv_two;
    @BindView(R.id.tv_offset)
    public TextView tv_offset;
    @BindView(R.id.tv_tips_plan)
    public TextView tv_tips_plan;

    /**
     * Read from the "object" extra in onCreate; its id goes into every load and save request, and
     * when it is null no load is started.
     */
    private FamilyDeviceList.FamilyDevice device;
    private int messageRemind;//0 不提醒，1/2 提醒方式
    private int remindInterval;//提醒间隔，单位分钟; 1/5/10/30
    private int timePlan;//时间计划, 0关闭 1开启

    /**
     * Redraws the screen from messageRemind, remindInterval and timePlan. It runs after every
     * successful load and after every save reply.
     */
    private void initView(){
        if (messageRemind == 0){//不提醒
            checkbox_message.setChecked(false);
            ll_content.setVisibility(View.GONE);
        } else {
            checkbox_message.setChecked(true);
            ll_content.setVisibility(View.VISIBLE);
        }
        // When messageRemind is 0 neither branch runs, so both icons keep whatever visibility they
        // had before.
        if (messageRemind == 1){
            iv_one.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.GONE);
        } else if (messageRemind == 2){
            iv_one.setVisibility(View.GONE);
            iv_two.setVisibility(View.VISIBLE);
        }

        // A zero interval leaves the label untouched; a value of 5, for example, is shown as "5"
        // followed by the minutes string.
        if (remindInterval > 0){
            tv_offset.setText(remindInterval + getString(R.string.minutes));
        }

        if(timePlan == 0){//关闭
            tv_tips_plan.setText(getString(R.string.already_closed));
        } else {
            tv_tips_plan.setText(getString(R.string.already_opened));
        }

        //消息提醒 开关
        checkbox_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    // Switching on always requests mode 1 and switching off sends 0; the interval
                    // argument is null, so its field is not overwritten on success.
                    if (isChecked){//开启
                        setMessageInfo(1, null);
                    } else {//关闭
                        setMessageInfo(0, null);
                    }
                }
            }
        });
    }

    private void loadMessageInfo() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetMessageInfoRequestBean requestBean = new GetMessageInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        // Posts to the query endpoint and parses the reply as GetMessageInfoResultBean; retCode
        // "0" means success, and anything else shows retMsg and leaves the old field values in
        // place.
        HttpUtil.postJsonTyped(UrlConfig.queryMessageRemindUrl, requestBean.toJsonString(), GetMessageInfoResultBean.class, new Callback2<GetMessageInfoResultBean>() {
            @Override
            public void onSuccess(GetMessageInfoResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // All three fields are replaced from the reply before the redraw, including
                    // timePlan, which no save on this screen changes.
                    messageRemind = result.getMessageRemind();
                    remindInterval = result.getRemindInterval();
                    timePlan = result.getTimePlan();
                    initView();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Every callback path hides the progress dialog shown at the start of the request.
                hideProgressDialog();
                ToastUtils.showToast(error + "");
            }

            @Override
            public void onResponse(String string) {
                hideProgressDialog();
                ToastUtils.showToast(string + "");
            }
        });
    }

    /**
     * Each of the four options closes the sheet first and then saves only an interval, passing
     * null for the mode so the reminder mode is left unchanged.
     */
    private void showOffsetDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_message_offset, null);

        TextView tv_one_mini = dialogView.findViewById(R.id.tv_one_mini);
        TextView tv_five_mini = dialogView.findViewById(R.id.tv_five_mini);
        TextView tv_ten_mini = dialogView.findViewById(R.id.tv_ten_mini);
        TextView tv_thirty_mini = dialogView.findViewById(R.id.tv_thirty_mini);

        tv_one_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setMessageInfo(null, 1);
            }
        });
        tv_five_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setMessageInfo(null, 5);
            }
        });
        tv_ten_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setMessageInfo(null, 10);
            }
        });
        tv_thirty_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setMessageInfo(null, 30);
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_setting_message_tips);
        unbinder = ButterKnife.bind(this);

        // The key must match the one launch writes.
        device = getIntent().getParcelableExtra("object");
        if(null != device){
            setTitleView(R.id.title_add_smart_device, getString(R.string.message_tips_setting), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the values back fresh whenever the user returns, for
        // example from the time plan screen opened in onViewClick.
        if (null != device){
            loadMessageInfo();
        }
    }

    /**
     * ll_one and ll_two save mode 1 or 2 with no interval, ll_offset opens the interval sheet, and
     * ll_tips_plan opens the plan screen for the same device.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_tips_plan, R.id.ll_offset})
    public void onViewClick( View view){
        switch (view.getId()) {
            case R.id.ll_offset: //提醒间隔
                showOffsetDialog();
                break;
            case R.id.ll_one:
                setMessageInfo(1, null);
                break;
            case R.id.ll_two:
                setMessageInfo(2, null);
                break;
            case R.id.ll_tips_plan://时间计划
                CameraMessageTipsPlanActivity.start(mContext, device);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the device under "object", the key onCreate reads back.
     */
    public static void launch(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CameraSettingMessageTipsActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    /**
     * A null argument means that setting is not being changed, and every caller passes exactly one
     * non-null value. The parameters shadow the fields, which is why the writes below use the
     * qualified this.
     */
    private void setMessageInfo(final Integer messageRemind, final Integer remindInterval) {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SetMessageInfoRequestBean requestBean = new SetMessageInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setMessageRemind(messageRemind);
        requestBean.setRemindInterval(remindInterval);
        HttpUtil.postJsonTyped(UrlConfig.setMessageRemindUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // Only the value that was sent is stored; after setMessageInfo(null, 30)
                    // succeeds, remindInterval becomes 30 and messageRemind keeps its old value.
                    if (null != messageRemind){
                        CameraSettingMessageTipsActivity.this.messageRemind = messageRemind;
                    }
                    if (null != remindInterval){
                        CameraSettingMessageTipsActivity.this.remindInterval = remindInterval;
                    }
                    initView();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                    // Redrawing after a rejected save restores the widgets from the unchanged
                    // fields; for example, a switch the user turned off springs back to checked
                    // while messageRemind is still 2.
                    initView();
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.showToast(error + "");
                // A transport failure restores the widgets the same way, so the screen never shows
                // a setting the server did not accept.
                initView();
            }

            @Override
            public void onResponse(String string) {
                hideProgressDialog();
                ToastUtils.showToast(string + "");
                // This path also redraws from the stored fields after showing the raw response
                // text.
                initView();
            }
        });
    }
}
