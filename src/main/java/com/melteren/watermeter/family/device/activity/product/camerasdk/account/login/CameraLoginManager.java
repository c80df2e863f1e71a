package com.melteren.watermeter.family.device.activity.product.camerasdk.account.login;

import android.content.Context;

import com.melteren.watermeter.family.device.activity.product.camera.account.manager.AccountManager;

/**
 * The camera account's login state for the add-device screens; it is kept by the camera
 * AccountManager, which logs the account in when the main screen opens.
 */
public class CameraLoginManager {

    private final AccountManager accountManager;

    private CameraLoginManager(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public static CameraLoginManager getInstance(Context context) {
        return new CameraLoginManager(AccountManager.getInstance(context));
    }

    public boolean isLoginSuccess() {
        return accountManager.isLoginSuccess();
    }

    /**
     * False only when the last login said the account does not exist.
     */
    public boolean isRegistered() {
        return accountManager.isRegisted();
    }

    public int getLoginErrorCode() {
        return accountManager.getLoginErrorCode();
    }

    /**
     * Toasts the message for a camera account error code.
     */
    public void showErrorMessage(int errorCode) {
        accountManager.showErrorMessage(errorCode);
    }
}
