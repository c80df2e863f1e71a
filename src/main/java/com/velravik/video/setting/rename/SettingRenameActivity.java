/*
 * Screen for renaming one device: it reads the device id from the launching intent, shows the
 * current alias through the presenter on every resume, and sends the edited text to the presenter
 * on save. The presenter answers with onGetAlias, onRenameSucc or onRenameFail, and only success
 * closes the screen.
 */
package com.velravik.video.setting.rename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

public class SettingRenameActivity extends BaseActivity implements RenameView {

  public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

  private String mDeviceId;

  private RenamePresenter mPresenter;

  @BindView(R.id.velravik_setting_iot_rename_tv)
  EditText nameTv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_iot_rename);
    ButterKnife.bind(this);
    // loadIntent runs before onResume, so mDeviceId is already set when loadData first receives
    // it.
    loadIntent();
    mPresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on each resume, so coming back to this screen reloads the stored alias and replaces any
    // unsaved text in the field.
    mPresenter.loadData(mDeviceId);
  }

  private void loadIntent() {
    Intent intent = getIntent();
    if (null != intent) {
      mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
    } else {
      finish();
    }
  }

  public static void startActivity(Context context, String deviceId) {
    Intent intent = new Intent(context, SettingRenameActivity.class);
    intent.putExtra(KEY_DEVICE_ID, deviceId);
    context.startActivity(intent);
  }

  @OnClick(R.id.velravik_setting_iot_rename_clear_iv)
  void onClickClear() {
    nameTv.setText("");
  }

  @OnClick(R.id.velravik_setting_iot_rename_save_btn)
  void onClickSave() {
    // Sends the text exactly as typed; the screen stays open until the presenter reports the
    // outcome.
    mPresenter.reName(mDeviceId, nameTv.getText().toString());
  }

  @OnClick(R.id.velravik_socket_title_back)
  void onClickBack() {
    finish();
  }

  @Override public void onGetAlias(String alias) {
    nameTv.setText(alias);
    // Puts the cursor after the last character, so alias "Cam" gives selection 3.
    nameTv.setSelection(alias.length());
  }

  @Override public void onRenameFail() {

  }

  @Override public void onRenameSucc() {
    finish();
  }
}
