/*
 * Shows one lock user's name, user type and key type and saves each change to the server right
 * away. start sends the user bean and device id; initData reads them back and maps the bean's
 * 1-based type codes to entries of string arrays. Tapping a type opens a picker preselected on the
 * current value, and picking writes the 1-based code into the bean and calls updateUser. Tapping
 * the name opens an input screen with request code 102; onActivityResult writes the returned
 * content into the view and bean before saving. updateUser sends all editable values and, on
 * success, posts LockUserUpdateSuccessEvent so the user list reloads.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean.UserListBean;
import com.melteren.watermeter.bean.LockUserEditRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.LockUserUpdateSuccessEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockUserEditActivity extends BaseActivity {
    private static final String EXTRA_DATAS = "datas";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private long deviceId;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_user_type)
    TextView mUserTypeView;
    @BindView(R.id.tv_key_type)
    TextView mKeyTypeView;
    /**
     * User being edited; each change is written here first, so updateUser always sends the latest
     * name and both types together.
     */
    private UserListBean userListBean;
    public static void start(Context context, UserListBean userListBean,long deviceId) {
        Intent intent = new Intent(context, LockUserEditActivity.class);
        intent.putExtra(EXTRA_DATAS, userListBean);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private void initData() {
        // Reads back what start put in; the bean is used right away below, so this screen must be
        // opened through start.
        userListBean = (UserListBean) getIntent().getSerializableExtra(EXTRA_DATAS);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID,0);
        List<String> userTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_user_type)));
        // Type codes are 1-based: userType 2 shows entry index 1. A code of 0, or one past the
        // array's length, fails this check, and the view keeps its layout text.
        if(userListBean.getUserType() - 1 >= 0 && userListBean.getUserType() - 1 < userTypes.size()){
            mUserTypeView.setText(userTypes.get(userListBean.getUserType() - 1));
        }

        List<String> keyTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_key_type)));
        if(userListBean.getKeyType() - 1 >= 0 && userListBean.getKeyType() - 1 < keyTypes.size()){
            mKeyTypeView.setText(keyTypes.get(userListBean.getKeyType() - 1));
        }
        // A null name is shown as empty text.
        mNameView.setText(userListBean.getUserName() == null?"":userListBean.getUserName());
    }
    

    @OnClick({R.id.tv_key_type, R.id.tv_name, R.id.tv_user_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_key_type:
                // The array is reloaded on each tap and made final so the picker callback can map
                // the chosen index back to a label.
                final List<String> keyTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_key_type)));

                com.bigkoo.pickerview.OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,View view) {
                        mKeyTypeView.setText(keyTypes.get(options1));
                        // The picker index is 0-based and the stored code 1-based: picking the
                        // first entry (options1 0) stores key type 1, the inverse of the mapping
                        // in initData.
                        userListBean.setKeyType(options1+1);
                        updateUser();
                    }
                }).setTitleText(getString(R.string.key_type)).build();
                pvOptions2.setPicker(keyTypes);

                // Preselects the current key type only when its code maps into the array;
                // otherwise the picker opens at its default position.
                if(userListBean.getKeyType() - 1 >= 0 && userListBean.getKeyType() - 1 < keyTypes.size()){
                    pvOptions2.setSelectOptions(userListBean.getKeyType() - 1);
                }
                pvOptions2.show();


                break;
            case R.id.tv_name:
                // 102 is the request code that onActivityResult matches in order to treat the
                // returned content as the new name.
                goResultActivity(getString(R.string.name),102);
                break;
            case R.id.tv_user_type:
                final List<String> userTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_user_type)));

                com.bigkoo.pickerview.OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,View view) {
                        mUserTypeView.setText(userTypes.get(options1));
                        // Same 0-to-1-based shift as for the key type: the third entry (options1
                        // 2) stores user type 3.
                        userListBean.setUserType(options1+1);
                        updateUser();
                    }
                }).setTitleText(getString(R.string.user_type)).build();
                pvOptions.setPicker(userTypes);

                if(userListBean.getUserType() - 1 >= 0 && userListBean.getUserType() - 1 < userTypes.size()){
                    pvOptions.setSelectOptions(userListBean.getUserType() - 1);
                }

                pvOptions.show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_edit);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userInfo, getString(R.string.user_info));
        initData();
    }

    private void updateUser() {

        // Token and user id are read from the app's current login on each save, not once when the
        // screen starts.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        LockUserEditRequestBean bean = new LockUserEditRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(deviceId);
        bean.setKeyType(userListBean.getKeyType());
        // The lock user's own id comes from the bean's getUserId, which is separate from the
        // logged-in user's id set above.
        bean.setLockUserId(userListBean.getUserId());
        bean.setLockUserName(userListBean.getUserName());
        // All three editable values are sent each time, so a change to one field resends the other
        // two as they stand in the bean.
        bean.setLockUserType(userListBean.getUserType());

        HttpUtil.postJsonTyped(UrlConfig.updateSmartLockUserInfoUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(getString(R.string.update_failed));
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                if("0".equals(result.getRetCode())){
                    ToastUtils.showToast(getString(R.string.update_successfully));
                    // The event is posted only on retCode "0"; BluetoothLockUserManageActivity
                    // reloads its list when it receives it.
                    EventBus.getDefault().post(new LockUserUpdateSuccessEvent());
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                ToastUtils.showToast(getString(R.string.update_failed));
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data or no extras leaves the name and the bean unchanged.
        if (data != null && data.getExtras() != null) {
            String mContent = data.getExtras().getString("content");
            switch (requestCode) {
                case 102://姓名
                    // The view and bean are updated before the save, so the screen shows the new
                    // name even if the server rejects it.
                    mNameView.setText(mContent);
                    userListBean.setUserName(mContent);
                    updateUser();
                    break;

            }
        }
    }
}
