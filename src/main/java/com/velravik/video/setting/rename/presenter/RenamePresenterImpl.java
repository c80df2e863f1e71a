/*
 * Links the rename view to its data: loadData pulls the device from the model and hands its alias
 * to the view, and reName sends the new alias through the platform device service and reports
 * success or failure back. The view reference is checked for null before each callback.
 */
package com.velravik.video.setting.rename.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModel;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

public class RenamePresenterImpl implements RenamePresenter {

  RenameModel model;
  RenameView view;

  public RenamePresenterImpl(RenameModel model, RenameView view) {
    this.model = model;
    this.view = view;
  }

  @Override public void loadData(String deviceId) {
    // No scheduler is applied, so the alias is delivered on the thread that calls loadData.
    model.getDevice(deviceId).subscribe(new Subscriber<Device>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(Device device) {
        if (view != null) {
          view.onGetAlias(device.getAlias());
        }
      }
    });
  }

  @Override public void reName(String deviceId , String alias) {
    Velravik.get()
        .getPlatformDeviceService()
        .setDeviceAlias(8912,deviceId,alias)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<SetDeviceAliasResult>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (view != null) {
              view.onRenameFail();
            }
          }

          @Override public void onNext(SetDeviceAliasResult setDeviceAliasResult) {
            if (view != null) {
              // A result that arrives but does not report success is handled the same way as a
              // stream error.
              if (setDeviceAliasResult.success()) {
                view.onRenameSucc();
              } else {
                view.onRenameFail();
              }
            }
          }
        });
  }
}
