/*
 * Screen for switching message push on or off, with two check images marking the current choice.
 * Each time the screen resumes it asks the presenter for the current status, and the result
 * arrives through onGetPushStatus. Tapping a row sends the new status through the presenter and
 * moves the check mark at once, while the outcome arrives through onSetPushStatus. The presenter
 * is created in onCreate, so it exists before onResume first queries it.
 */
package com.velravik.video.setting.msgswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.msgswitch.presenter.MessagePushPresenterImpl;
import com.velravik.video.setting.msgswitch.view.MessagePushView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class MessagePushActivity extends BaseActivity implements MessagePushView{
    private MessagePushPresenterImpl messagePushPresenter;

    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.img_openselect)
    ImageView imgOpen;
    @BindView(R.id.img_offselect)
    ImageView imgOff;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessagePushActivity.class));

    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @OnClick(R.id.openLayout)
    void onClickOpen() {
        // The images change before any result arrives, and a failed set only shows a toast, so the
        // mark stays moved until onGetPushStatus next runs.
        messagePushPresenter.setMsgPushStatus(PushStatus.OPEN);
        imgOpen.setVisibility(View.VISIBLE);
        imgOff.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.offLayout)
    void onClickOff() {
        messagePushPresenter.setMsgPushStatus(PushStatus.CLOSE);
        imgOpen.setVisibility(View.INVISIBLE);
        imgOff.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        // Binding must come before tvTitle or the images are used, or those fields are still null.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.message);
        messagePushPresenter=new MessagePushPresenterImpl(this);
    }

    @Override
    public void onGetPushStatus(PushStatus status) {
        // Any status other than CLOSE, null included, shows the open mark.
        if (status==PushStatus.CLOSE) {
            imgOpen.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.VISIBLE);
        }else{
            imgOpen.setVisibility(View.VISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate re-reads the status whenever the user returns to
        // this screen.
        messagePushPresenter.getMsgPushStatus();
    }

    @Override
    public void onSetPushStatus(String msg) {
        // A null msg fails this check and falls to the else branch, which shows msg as the toast
        // text.
        if ("success".equals(msg)) {
            ToastUtil.showToast(getApplicationContext(),R.string.set_success);
        }else{
            ToastUtil.showToast(getApplicationContext(), msg);
        }

    }
}
