/*
 * A form screen for creating a family (home) record. Tapping the portrait opens an image choice,
 * and the chosen bitmap triggers an upload whose returned URL is kept in homeLogoUrl. Tapping the
 * location opens a province/city picker, but only after the parsing started in onCreate has set
 * parseDone. The complete button checks the name and location, then posts them with the logo URL
 * and user credentials. On success it broadcasts an update, notifies the React Native module if
 * there is one, and closes the screen.
 */
package com.melteren.watermeter.family.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateFamily;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddFamilyActivity extends BaseProvinceCityActivity {
    @BindView(R.id.imgFamilyPortrait)
    CircleImageView imgFamilyPortrait;
    @BindView(R.id.etFamilyName)
    EditText etFamilyName;
    @BindView(R.id.tvFamilyLocation)
    TextView tvFamilyLocation;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * These start as empty strings, so the TextUtils.isEmpty check in onClick rejects the form
     * until onCitySelected stores a pick.
     */
    private String province = "";
    private String city = "";
    private UserInfo userInfo;
    /**
     * This stays null until an upload reply with retCode "0" arrives, and createFamily sends
     * whatever it holds at that moment.
     */
    private String homeLogoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_familyManager, getString(R.string.create_home));

        // The user info is read once here, and both requests take their token and userId from this
        // same object.
        userInfo = MyApp.getInstance().getUserInfo();
        // This starts the region-data parsing, and the location tap opens the picker only once
        // parseDone is true.
        handler.sendEmptyMessage(MSG_BEGIN_PARSE);
    }

    /**
     * The request is built from the current field state, so the province, city and logo URL are
     * whatever was last stored when the button was pressed.
     */
    private void createFamily(String homeName) {
        CreateFamily family = new CreateFamily();
        family.setUserId(userInfo.getUserId());
        family.setToken(userInfo.getToken());
        family.setHomeLogoURL(homeLogoUrl);
        family.setHomeName(homeName);
        family.setHomeProvince(province);
        family.setHomeCity(city);
        family.setHomeStyle(userInfo.getHomeStyle());
        HttpUtil.postJsonTyped(UrlConfig.createSmartHomeUrl, family.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                // Only retCode "0" counts as success; any other code shows the server's message
                // and keeps the form open for another try.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show(getString(R.string.add_home_successfully));
                    // Any subscribers get an UpdateEvent carrying code 700.
                    EventBus.getDefault().post(new UpdateEvent(700));

                    // Both the package and its commModule are checked for null, so the call is
                    // skipped when either one is absent.
                    if (MyApp.getInstance().reactNativePackage!= null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                    }
                    finish();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            // Network failures reach onResponse and are ignored there. A reply that cannot be read
            // shows its message and leaves the screen open.
            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, imgFamilyPortrait);
        // The upload sends the file head_icon.jpg from the app's files directory, not the bitmap
        // argument, which only updates the on-screen preview.
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, map, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    // A later successful upload replaces the stored URL, while a non-zero code
                    // leaves the earlier value in place.
                    homeLogoUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onCitySelected(String province, String city) {
        this.province = province;
        this.city = city;
        // For example, province "A" and city "B" give the label "A - B".
        tvFamilyLocation.setText(province + " - " + city);
    }

    @OnClick({R.id.imgFamilyPortrait, R.id.tvFamilyLocation, R.id.btnComplete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgFamilyPortrait:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvFamilyLocation:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard from the name field is hidden before either the picker or the
                // wait message appears.
                imm.hideSoftInputFromWindow(etFamilyName.getWindowToken(), 0);
                if (parseDone) {
                    showPicker();
                } else {
                    ToastUtils.show(getString(R.string.data_parsing));
                }
                break;
            case R.id.btnComplete:
                String familyName = etFamilyName.getText().toString();
                // The checks run in order, name first and then location, and the first failure
                // shows one message and returns without any request.
                if (TextUtils.isEmpty(familyName)) {
                    ToastUtils.show(getString(R.string.input_home_name));
                    return;
                }
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtils.show(getString(R.string.input_home_location));
                    return;
                }
                createFamily(familyName);
                break;
        }
    }
}
