/*
 * Reads and writes the message push switch through the platform push status service, and hands
 * each result to the MessagePushView given to the constructor. Both calls pass 1 as the service's
 * first argument and deliver their outcome on the Android main thread, so the view callbacks can
 * touch widgets directly. A read passes the returned PushStatus to onGetPushStatus. A write
 * reports the literal "success" or the error's message through the same onSetPushStatus, so the
 * view tells the two outcomes apart only by that text.
 */
package com.velravik.video.setting.msgswitch.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.video.setting.msgswitch.view.MessagePushView;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class MessagePushPresenterImpl implements MessagePushPresenter {

    /**
     * Set once in the constructor and never cleared, so results that arrive late still reach this
     * view.
     */
    private MessagePushView messagePushView;

    public MessagePushPresenterImpl(MessagePushView view) {
        this.messagePushView = view;
    }

    @Override
    public void getMsgPushStatus() {
        Velravik.get().getPushStatusService()
                .getMsgPushStatus(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMsgPushStatusResult>() {
                    @Override
                    public void call(GetMsgPushStatusResult getMsgPushStatusResult) {
                        PushStatus pushStatus = getMsgPushStatusResult.getPushStatus();
                        messagePushView.onGetPushStatus(pushStatus);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void setMsgPushStatus(PushStatus pushStatus) {
        Velravik.get().getPushStatusService()
                .setMsgPushStatus(1, pushStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetMsgPushStatusResult>() {
                    @Override
                    public void call(SetMsgPushStatusResult setMsgPushStatusResult) {
                        // Sends the fixed text "success" whatever the result object holds.
                        messagePushView.onSetPushStatus("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Throwable.getMessage() can be null, so the view may receive null here.
                        messagePushView.onSetPushStatus(throwable.getMessage());

                    }
                });
    }
}
