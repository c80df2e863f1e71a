/*
 * Drives the main page. loadDevicesRemote shows a loading state, pulls devices from the model, and
 * keeps only those with at least one product type. On the Android main thread it then shows either
 * the list or an empty page, and when loading fails it uses DeviceCache to choose between an error
 * page and an error message. logout cancels all notifications, calls the model, and reports the
 * logout state to the view. The view is held weakly and every access goes through getView, whose
 * IllegalAccessException is caught and printed, so a released view skips the UI update.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.mainpage.main.model.MainModel;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.notifycation.NotificationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainPresenterImpl implements MainPresenter {

    /**
     * Held weakly so pending subscriptions do not keep the view alive; get() can return null at
     * any time.
     */
    WeakReference<MainView> view;
    MainModel model;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = new WeakReference<>(view);
        this.model = model;
    }

    /**
     * Turns a cleared reference into a checked exception, so each caller wraps its view calls in
     * try/catch instead of testing for null.
     */
    private MainView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        }
        return view.get();
    }

    @Override
    public void loadDevicesRemote() {
        // Checks only the fields themselves; a view that has already been released is caught later
        // by getView.
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Drops devices whose product type list is null or empty; for example, three devices where
        // one has no product types yield a list of two.
        model.getDevices().flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
            @Override
            public Observable<List<Device>> call(List<Device> devices) {
                List<Device> validDevice = new ArrayList<>();
                for (Device device : devices) {
                    if (device.getProductTypes() != null && !device.getProductTypes().isEmpty()) {
                        validDevice.add(device);
                    }
                }
                return Observable.just(validDevice);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> list) {
                        try {
                            getView().hideLoading();
                            // The filtered list is always a new ArrayList, so an empty page means
                            // either no devices came back or none had product types.
                            if (list == null || list.isEmpty()) {
                                getView().showEmptyPage();
                            } else {
                                getView().showDeviceListPage(list);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        try {
                            LogUtil.e(getClass().getSimpleName(), e.getMessage());
                            // The cache holds devices written by MainModelImpl on earlier
                            // successful loads; with nothing cached the whole page shows an error.
                            List<Device> devices = DeviceCache.getInstance().getAllDevices();
                            getView().hideLoading();
                            if (devices == null || devices.isEmpty()) {
                                getView().showErrorPage();
                            } else {
                                // With cached devices the current page stays as it is; only a
                                // PlatformApiError supplies a description to show, and other
                                // errors just hide the loading state.
                                if (e instanceof PlatformApiError) {
                                    getView().showError(((PlatformApiError) e).getErrorDescription());
                                }
                            }
                        } catch (IllegalAccessException e1) {
                            e1.printStackTrace();
                        }

                    }
                }
        );
    }

    @Override
    public void logout() {
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Notifications are cancelled before the request is made, so they are cleared whatever the
        // request's outcome.
        NotificationManager.getInstance().cancelAllNotifications();
        model.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<UserLogoutResult>() {
                    @Override
                    public void call(UserLogoutResult userLogoutResult) {
                        try {
                            // The view receives "SUCCESS" here and also in the error callback
                            // below, so it gets the same state whether or not the request
                            // succeeded.
                            getView().hideLoading();
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            // Mirrors the success callback exactly; the throwable is neither
                            // logged nor inspected.
                            getView().hideLoading();
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                    }
                }
        );

    }
}
