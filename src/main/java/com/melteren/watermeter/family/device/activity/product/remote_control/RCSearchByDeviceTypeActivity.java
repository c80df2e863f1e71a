/*
 * Lets the user look up remote-control model numbers by typing a model string, for a device
 * category and brand passed in through the launching intent. onCreate reads those intent values
 * and sets up the list, and the search button sends a fuzzy model query to the server. Results are
 * appended to one shared Items list that the adapter displays. A per-search sequence number makes
 * sure that only the newest request's successful reply fills the list.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryModelNumberListRequestBean;
import com.melteren.watermeter.bean.QueryModelNumberListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @desc: 遥控器根据设备型号搜索。
 */
public class RCSearchByDeviceTypeActivity extends BaseActivity {
    private static final String TAG = RCSearchByDeviceTypeActivity.class.getSimpleName();
    /**
     * These keys are used both by start when writing extras and by onCreate when reading them, so
     * both sides must use the same constants.
     */
    private static final String CATEGORY_ID_KEY = "categoryid";
    private static final String VENDOR_CODE_KEY = "vendorcode";
    private static final String VENDOR_NAME_KEY = "vendorname";
    private static final String CATEGORY_CODE_KEY = "category_code";

    @BindView(R.id.edt_search)
    EditText mSearchView;
    @BindView(R.id.btn_search)
    Button mSearchButton;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_not_found_tips)
    TextView mTipsView;

    protected MultiTypeAdapter adapter;

    /**
     * These defaults only apply until onCreate, which replaces them with the intent extras; a
     * value is null if the caller did not supply that extra.
     */
    private String categoryId = "0";// 设备类型
    private String brandId = "0";// 品牌
    private String brandName = "";
    private String categoryCode = "";// 设备类型代码

    /**
     * The adapter is backed by this same instance, so searches clear it or addAll to it in place
     * and then call notifyDataSetChanged instead of creating a new list.
     */
    protected Items modelNumberItems = new Items();

    // 最近一次搜索请求的序号，用于丢弃过期的响应
    private int searchSeq = 0;

    /**
     * The vendorCode argument becomes brandId, which is the brand id sent with every search.
     */
    public static void start(final Context context, final String categoryId, final String vendorCode,
                             final String vendorName, final String categoryCode) {
        Intent intent = new Intent(context, RCSearchByDeviceTypeActivity.class);
        intent.putExtra(CATEGORY_ID_KEY, categoryId);
        intent.putExtra(VENDOR_CODE_KEY, vendorCode);
        intent.putExtra(VENDOR_NAME_KEY, vendorName);
        intent.putExtra(CATEGORY_CODE_KEY, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_search_by_device_type);
        // Binding must happen first, because setTitleView and initViews use the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.serch_by_device_type), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        brandId = getIntent().getStringExtra(VENDOR_CODE_KEY);
        brandName = getIntent().getStringExtra(VENDOR_NAME_KEY);
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_KEY);

        // initViews runs after the extras are read, because the row adapter is built with
        // brandName and categoryCode.
        initViews();
    }

    /**
     * 初始化view。
     */
    private void initViews() {
        adapter = new MultiTypeAdapter();
        adapter.register(QueryModelNumberListResultBean.ModelNumberListBean.class, new ModelNumberAdapter(this, brandName, categoryCode));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Draws a 1-unit divider in the remote-control line colour between rows, with no divider
        // under the last row.
        RecyclerViewDivider.with(mContext)
                .color(this.getResources().getColor(R.color.color_line_remote_control))
                .size(1).hideLastDivider().build().addTo(mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setItems(modelNumberItems);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 按型号搜索遥控器型号列表
     */
    private void searchModelNumber(String model) {
        // When the session still needs network setup, the method returns early: the previous
        // results stay on screen and searchSeq is not advanced.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        // Clearing before the request means stale rows disappear at once, even if the reply later
        // fails or comes back empty.
        modelNumberItems.clear();
        adapter.notifyDataSetChanged();
        // Each search takes the next number. For example, search A gets 1 and search B gets 2.
        // When A's success reply arrives, 1 does not equal searchSeq (2), so it is ignored and
        // cannot mix with B's rows.
        final int requestSeq = ++searchSeq;

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryModelNumberListRequestBean requestBean = new QueryModelNumberListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setCategoryId(categoryId + "");
        requestBean.setBrandId(brandId);
        // Brand name, roll code and device id come from the session singleton, not from the
        // intent; the intent's brandName is only given to the row adapter.
        requestBean.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setModelNum(model);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());

        requestBean.setRemoteType("ANGUANG");


        HttpUtil.postJsonTyped(UrlConfig.fuzzyQueryModelNumberListUrl, requestBean.toJsonString(), QueryModelNumberListResultBean.class,
                new Callback2<QueryModelNumberListResultBean>() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(getString(R.string.data_search_failed));
                    }

                    @Override
                    public void onResponse(String result) {
                        ToastUtils.showToast(getString(R.string.data_search_failed));
                    }

                    @Override
                    public void onSuccess(QueryModelNumberListResultBean result) {
                        if (requestSeq != searchSeq) {
                            return;
                        }
                        // Only a retCode of exactly "0" counts as success; any other code shows
                        // the server's retMsg and leaves the list empty.
                        if (!"0".equals(result.getRetCode())) {
                            ToastUtils.showToast(result.getRetMsg());
                            return;
                        }

                        List<QueryModelNumberListResultBean.ModelNumberListBean> adaptersInfoList = result.getModelNumberList();
                        // A null or empty list shows a "no data" toast; the list is already empty
                        // from the clear at the start of the search.
                        if (adaptersInfoList != null && adaptersInfoList.size() > 0) {
                            modelNumberItems.addAll(adaptersInfoList);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(getString(R.string.no_data_for_search));
                        }
                    }
                });
    }

    @OnClick({
            R.id.btn_search
    })
    public void onSearchClicked(View v) {
        // Only a zero-length entry is rejected with a hint; text made only of spaces passes this
        // check and is sent as the model string.
        if (TextUtils.isEmpty(mSearchView.getText().toString())) {
            ToastUtils.showToast(getString(R.string.rc_search_by_device_type_tips));
        } else {
            searchModelNumber(mSearchView.getText().toString());
        }
    }
}
