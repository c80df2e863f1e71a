/*
 * Confirmation screen shown before a remote-control code download. The caller picks one of three
 * starters and passes an action type. The screen shows the brand and either the type or a code
 * number, and OK opens the downloading screen that matches the action type. The action type
 * decides both how the datas extra is read and where OK leads, so it must match the starter used.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;

import java.util.ArrayList;

public class RCDownloadDeviceDatasActivity extends BaseActivity {

    /**
     * Action-type strings, compared with the constant as receiver, so a null action type matches
     * none of them.
     */
    public static final String SEARCH_BY_KEY = "search_by_key";
    public static final String SEARCH_BY_TYPE = "search_by_type";
    public static final String AUTO_MAPPING = "auto_mapping";
    private static final String TAG = "RCDownloadDeviceDatasActivity";
    private static final String LIBRARY_ID_KEY = "library_id";
    private static final String BRAND_KEY = "brand";
    private static final String TYPE_KEY = "type";
    private static final String CATEGORY_CODE_KEY = "category_code";
    private static final String DATAS_KEY = "datas";
    private static final String ACTION_TYPE_KEY = "action_type";
    private String libraryId;
    private String brand;
    private String type;
    private String actionType = "";
    private String categoryCode = "";
    /**
     * Only one of datas and mappingRequest gets filled, depending on the action type. Both come
     * from the same datas extra.
     */
    private ArrayList<KeyValueListBean> datas;
    private QueryMappingKeyValueListRequestBean mappingRequest;

    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_ok)
    Button mOkButton;

    /**
     * The only starter that supplies the library id and category code. The search-by-type branch
     * of onViewClicked reads those two values.
     */
    public static void startWithLibrary(Context context, String libraryId, String brand, String type, String categoryCode, String actionType) {
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(LIBRARY_ID_KEY, libraryId);
        intent.putExtra(BRAND_KEY, brand);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(CATEGORY_CODE_KEY, categoryCode);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        context.startActivity(intent);
    }

    /**
     * Shares the datas key with startWithMappingRequest. onCreate reads it as a key-value list
     * only when actionType is SEARCH_BY_KEY.
     */
    public static void startWithKeyList(Context context, String brand, ArrayList<KeyValueListBean> datas, String actionType) {
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(BRAND_KEY, brand);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        intent.putExtra(DATAS_KEY, datas);
        context.startActivity(intent);
    }

    public static void startWithMappingRequest(Context context, String brand, QueryMappingKeyValueListRequestBean requestBean, String actionType) {
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(BRAND_KEY, brand);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        intent.putExtra(DATAS_KEY, requestBean);
        context.startActivity(intent);
    }


    private void initViews() {
        mTvBrand.setText(brand);

        // Search by type fills the type line. Auto mapping relabels the brand title as code number
        // and shows the session's library id in place of the brand passed in. Other action types
        // show only the brand.
        if (SEARCH_BY_TYPE.equals(actionType)) {
            mTvType.setText(type);
        } else if (AUTO_MAPPING.equals(actionType)) {
            mTvBrandTitle.setText(getString(R.string.code_num));
            mTvBrand.setText(
                    RemoteControlSession.getInstance(RCDownloadDeviceDatasActivity.this).getLibraryId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_rc_download_device_datas);

        unbinder = ButterKnife.bind(this);
        // A missing action type reads as null. That gives the default title, and OK then does
        // nothing.
        actionType = getIntent().getStringExtra(ACTION_TYPE_KEY);
        if (SEARCH_BY_KEY.equals(actionType)) {
            // An unchecked cast: a caller that pairs SEARCH_BY_KEY with a request bean fails here
            // with ClassCastException.
            datas = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(DATAS_KEY);
            setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        } else if (AUTO_MAPPING.equals(actionType)) {
            mappingRequest = (QueryMappingKeyValueListRequestBean) getIntent().getSerializableExtra(DATAS_KEY);
            setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        } else {
            setTitleView(R.id.title_config_network, getString(R.string.serch_by_device_type), false, 0);
        }
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Read after the title setup but before initViews, which needs brand and type.
        libraryId = getIntent().getStringExtra(LIBRARY_ID_KEY);
        brand = getIntent().getStringExtra(BRAND_KEY);
        type = getIntent().getStringExtra(TYPE_KEY);
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_KEY);

        initViews();
    }


    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        // Each branch passes on only the data its own starter supplied. An action type that
        // matches none of the three leaves the click without effect.
        switch (view.getId()) {
            case R.id.btn_ok: {
                if (SEARCH_BY_TYPE.equals(actionType)) {
                    RCDownloadingActivity.start(mContext, libraryId, categoryCode);
                } else if (SEARCH_BY_KEY.equals(actionType)) {
                    RCDownloadingForSearchByKeyActivity.start(mContext, datas);
                } else if (AUTO_MAPPING.equals(actionType)) {
                    RCDownloadingForAutoMappingActivity.start(mContext, mappingRequest);
                }
                break;
            }
        }
    }
}
