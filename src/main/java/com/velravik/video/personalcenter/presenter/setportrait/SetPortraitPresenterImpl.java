package com.velravik.video.personalcenter.presenter.setportrait;

import android.content.Context;
import android.hardware.Camera;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.view.setportrait.ISetPortraitView;

import rx.android.schedulers.AndroidSchedulers;

/** Uploads a new portrait, and tells whether the camera may be used to take one. */
public class SetPortraitPresenterImpl extends BaseService {
    private ISetPortraitView view;

    public SetPortraitPresenterImpl(ISetPortraitView view) {
        this.view = view;
    }

    /** The picture as Base64 text. */
    public void setPortrait(String photo) {
        checked(RetrofitFactory.create(AccountServiceInterface.class)
                .setAccountPortrait(new UserSetPhotoRequest(1, photo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.notifySetPortraitState("SUCCESS"),
                        throwable -> view.notifySetPortraitState(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription()
                                : String.valueOf(throwable.getMessage())));
    }

    /** Whether a process of the given pid and uid holds the permission. */
    public int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName) {
        return context.checkPermission(permission, pid, uid);
    }

    /** Whether the camera opens now; a refused permission or a camera in use gives false. */
    public boolean checkCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
