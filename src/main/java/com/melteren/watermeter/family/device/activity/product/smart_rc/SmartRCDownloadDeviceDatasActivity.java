/*
 * Shows a confirmation screen for a remote-control code library found by device type, by key
 * search or by auto mapping. In key-search mode the OK button asks the server to download the
 * library codes to the current device. The mode string from the launching intent picks the title,
 * what the brand and type labels show, and which object type the shared data extra holds; three
 * static start methods build those intents. The download request takes its library, category,
 * brand and device ids from the RemoteControlSession singleton, and a success opens the inherited
 * save dialog. A local broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DownloadLibraryCodesToDeviceRequestBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.RCkeyDownloadSuccessResultPushBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;

public class SmartRCDownloadDeviceDatasActivity extends SmartRCDownloadingBaseActivity {

    /**
     * Mode values sent as the action-type extra; every comparison puts the constant first, so a
     * null or unknown mode matches none of them and falls to the default branches.
     */
    public static final String ACTION_SEARCH_BY_KEY = "search_by_key";
    public static final String ACTION_SEARCH_BY_TYPE = "search_by_type";
    public static final String ACTION_AUTO_MAPPING = "auto_mapping";
    private static final String TAG = "RCDownloadDeviceDatasActivity";
    /**
     * Extra keys shared by the start methods and onCreate; EXTRA_DATAS holds a key list in
     * search-by-key mode and a mapping request in auto-mapping mode.
     */
    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_BRAND = "brand";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private static final String EXTRA_ACTION_TYPE = "action_type";
    private static final String EXTRA_DATAS = "datas";
    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;//如果是通过keyCode 自动匹配，显示为码库id
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_ok)
    Button mOkButton;
    @BindView(R.id.iv_device_logo)
    ImageView mDeviceLogo;

    /**
     * Replaced in onCreate by getStringExtra, which yields null when the extra is absent.
     */
    private String actionType = "";
    private String libraryId;
    private String brand;
    private String deviceType;
    private String categoryCode = "";
    private DownloadSuccessReceiver downloadReceiver;
    /**
     * Filled only in search-by-key mode, from the serialized EXTRA_DATAS extra.
     */
    private ArrayList<KeyValueListBean> keyValueList2;
    /**
     * Filled only in auto-mapping mode, from the serialized EXTRA_DATAS extra.
     */
    private QueryMappingKeyValueListRequestBean mappingRequest;

    /**
     * Needs bound views and read extras, so onCreate calls it after both. The brand label is
     * always set first; in auto-mapping mode it is overwritten with the session library id and its
     * title becomes the code-number string. The type label is filled only in search-by-type mode.
     * The logo loads from the session's category logo URL and falls back to the TV mipmap.
     */
    private void initViews() {
        mTvBrand.setText(brand);
        if (ACTION_SEARCH_BY_TYPE.equals(actionType)) {
            mTvType.setText(deviceType);
        } else if (ACTION_AUTO_MAPPING.equals(actionType)) {
            mTvBrandTitle.setText(getString(R.string.code_num));
            mTvBrand.setText(RemoteControlSession.getInstance(SmartRCDownloadDeviceDatasActivity.this).getLibraryId());
        }
        ImageLoader.loadImageWithFallback(mContext, RemoteControlSession.getInstance(this).getCategoryLogoUrl(), R.mipmap.ic_rc_tv, mDeviceLogo);

    }

    /**
     * Builds the request from the logged-in user and the session ids. Every callback hides the
     * progress dialog first. A retCode of "0" opens the save dialog; any other code shows the
     * server's message; onFailure and onResponse both show the generic download-failed toast.
     */
    private void downloadDeviceDatas() {
        showProgressDialog();
        // The user info is dereferenced without a check, so a logged-in user is a precondition.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        DownloadLibraryCodesToDeviceRequestBean body = new DownloadLibraryCodesToDeviceRequestBean();
        body.setToken(userInfo.getToken());
        body.setUserId(userInfo.getUserId());
        body.setLanguage(MyApp.getInstance().getLanguage());
        body.setLibraryId(RemoteControlSession.getInstance(SmartRCDownloadDeviceDatasActivity.this).getLibraryId());
        body.setCategoryId(RemoteControlSession.getInstance(SmartRCDownloadDeviceDatasActivity.this).getCategoryId());
        body.setBrandId(RemoteControlSession.getInstance(SmartRCDownloadDeviceDatasActivity.this).getBrandId());
        body.setDeviceId(RemoteControlSession.getInstance(SmartRCDownloadDeviceDatasActivity.this).getCurrentDeviceId());

        HttpUtil.postJsonTyped(UrlConfig.keySearchCodeSuccessUrl, body.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(BaseResultBean data) {
                hideProgressDialog();
                // Comparing with the literal first makes a null retCode count as failure rather
                // than throw.
                if ("0".equals(data.getRetCode())) {
                    showSaveDialog();
                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_download_device_datas);
        // Binding must come before initViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this);
        // The mode is read before the data extra because it decides which type EXTRA_DATAS is cast
        // to; a mismatched type makes the cast throw ClassCastException.
        actionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);
        if (ACTION_SEARCH_BY_KEY.equals(actionType)) {
            keyValueList2 = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(EXTRA_DATAS);
            setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        } else if (ACTION_AUTO_MAPPING.equals(actionType)) {
            mappingRequest = (QueryMappingKeyValueListRequestBean) getIntent().getSerializableExtra(EXTRA_DATAS);
            setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        } else {
            setTitleView(R.id.title_config_network, getString(R.string.serch_by_device_type), false, 0);
        }
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        libraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        brand = getIntent().getStringExtra(EXTRA_BRAND);
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        initViews();
        // Registered last; onDestroy unregisters it only if the field was set.
        registerDownloadReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null only if creating the receiver threw inside
        // registerDownloadReceiver's try block.
        if (null != downloadReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Only search-by-key mode starts a download; in the other two modes the click has no effect.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            if (ACTION_SEARCH_BY_TYPE.equals(actionType)) {
                // nothing to do in this mode
            } else if (ACTION_SEARCH_BY_KEY.equals(actionType)) {
                downloadDeviceDatas();
            } else if (ACTION_AUTO_MAPPING.equals(actionType)) {
                // nothing to do in this mode
            }
        }
    }

    /**
     * Uses the in-process LocalBroadcastManager, so only broadcasts sent through that same manager
     * arrive. Any exception is printed and swallowed, and onDestroy's null check covers that case.
     */
    public void registerDownloadReceiver() {
        try {
            downloadReceiver = new DownloadSuccessReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("com.melteren.watermeter.REMOTEDOWNLOADSUCCESS");
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the action again and reads the push result as a Parcelable from the "object" extra.
     */
    private class DownloadSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melteren.watermeter.REMOTEDOWNLOADSUCCESS".equals(action)) {
                RCkeyDownloadSuccessResultPushBean downloadSuccessResultPushBean = intent.getParcelableExtra("object");
            }
        }
    }

    /**
     * Carries library id, brand, type and category code along with the mode; onCreate reads all
     * four whatever the mode.
     */
    public static void startByDevice(Context context, String libraryId, String brand, String type, String categoryCode, String actionType) {
        Intent intent = new Intent(context, SmartRCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable, and onCreate reads it back only when actionType is
     * ACTION_SEARCH_BY_KEY.
     */
    public static void startWithKeyList(Context context, String brand, ArrayList<KeyValueListBean> datas, String actionType) {
        Intent intent = new Intent(context, SmartRCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }

    /**
     * The request is read back with getSerializableExtra, and only when actionType is
     * ACTION_AUTO_MAPPING.
     */
    public static void startWithMapping(Context context, String brand, QueryMappingKeyValueListRequestBean request, String actionType) {
        Intent intent = new Intent(context, SmartRCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, request);
        context.startActivity(intent);
    }
}
