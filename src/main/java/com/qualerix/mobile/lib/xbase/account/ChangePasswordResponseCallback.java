/*
 * Handles the server reply to a change-password request. Errors and negative results are reported
 * as failures, while a success first stores the new password on the locally saved current user.
 * Each outcome is handed to TaskExecutor's main thread as one of three notifier Runnables, which
 * read this object's callback field. The caller's callback therefore runs on the main thread in
 * every path.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

/**
 * 修改密码请求的回调
 *
 */

final class ChangePasswordResponseCallback implements RKRapiResponseCallback {

    final IChangePasswordResultCallback callback;
    /**
     * The new password sent in the request, kept so it is written to the local user record only
     * after the server confirms the change.
     */
    final String password;

    ChangePasswordResponseCallback(IChangePasswordResultCallback callback, String password) {
        this.callback = callback;
        this.password = password;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e(String.format("change password failed. errorCode:%1$s ; errorMsg:%2$s", errorCode,
                errorMsg));
        TaskExecutor.getInstance()
                .postToMain(new ChangePasswordErrorNotifier(this, errorCode, errorMsg));
    }

    @Override
    public final void onSucceed(RKRapiResponse rkRapiResponse) {
        // The reply counts as failed if it is null, is not successful, or has result type 1 with a
        // false boolean result; for example, isSuccess true with type 1 and false still fails.
        if (rkRapiResponse == null || !rkRapiResponse.isSuccess()
                || (rkRapiResponse.getResultType() == 1 && !rkRapiResponse.getBoolResult())) {
            TaskExecutor.getInstance().postToMain(new ChangePasswordFailureNotifier(this));
            return;
        }
        Logger.d("Change password succeed.");
        //0. 在修改密码成功的情况下, 更新当前本地数据库的密码数据.
        User user = LocalDataManager.getInstance().getCurrentUser();
        // The local record is replaced before the success notice is posted, so the stored password
        // has already changed when the caller is told.
        user.setPassWord(password);
        LocalDataManager.getInstance().replaceUser(user);
        TaskExecutor.getInstance().postToMain(new ChangePasswordSuccessNotifier(this));
    }

}
