/*
 * Lets the user pick a brand for a device type from a list fetched from the server, with a letter
 * side bar and a text filter. onCreate reads the device type and category code extras, sets up the
 * views and requests the brands; the reply fills allBrands, headed by copies of its first ten
 * entries marked as main brands. brands is the list that both the adapter and the letter header
 * decoration read, so it is only ever changed in place and then passed through refreshList, which
 * assigns group letters, sorts and redraws. Choosing a row stores the brand in
 * RemoteControlSession and opens RCFeatureSelectActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetBrandListRequestBean;
import com.melteren.watermeter.bean.GetBrandListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.xp.wavesidebar.BrandListBean;
import com.xp.wavesidebar.PinyinComparator;
import com.xp.wavesidebar.PinyinUtils;
import com.xp.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RCBrandSelectActivity extends BaseActivity {

    private static final String TAG = "RCBrandSelectActivity";
    private static final String EXTRA_DEVICE_TYPE = "device_type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private WaveSideBar sideBar;
    private RecyclerView recyclerView;
    private BrandListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LetterHeaderDecoration decoration;
    private PinyinComparator comparator;
    private ClearEditText filterEdit;

    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_brand_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, this.getString(R.string.select_brand), false,
            0);
        this.mTitleName.setTextColor(this.getResources().getColor(R.color.white));
        this.imgBack.setImageResource(R.mipmap.ic_back_white);
        // Either extra is null if the caller did not supply it, and categoryCode then loses its
        // empty-string default.
        deviceType = this.getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        categoryCode = this.getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        initViews();
        // Views are set up first because the request callback ends in refreshList, which uses
        // comparator and adapter.
        loadBrands();
    }


    /**
     * Though declared after onCreate, these initializers run at construction, so both lists exist
     * before initViews hands brands to the adapter and decoration. allBrands holds the full reply;
     * brands holds what is currently shown.
     */
    private List<BrandListBean> brands = new ArrayList<>();
    private List<BrandListBean> allBrands = new ArrayList<>();
    private String categoryCode = "";
    
    private void initViews() {
        comparator = new PinyinComparator();

        sideBar = findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Finds the first row for the touched letter; -1 means no shown row has that
                // letter, so the list stays where it is.
                int pos = adapter.getPositionForLetter(letter.charAt(0));
                if (pos != -1) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });

        recyclerView = findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adapter and decoration receive the same list object, so replacing brands with a new list
        // instead of mutating it would leave them showing old data.
        adapter = new BrandListAdapter(this, brands);
        recyclerView.setAdapter(adapter);
        decoration = new LetterHeaderDecoration(this, brands);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter.setOnBrandClickListener(new BrandListAdapter.BrandClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the shown list, which may be filtered, so the brand is read from
                // brands rather than allBrands.
                RemoteControlSession.getInstance(RCBrandSelectActivity.this).setBrandId(brands.get(pos).getBrandId());
                RemoteControlSession.getInstance(RCBrandSelectActivity.this).setBrandName(brands.get(pos).getBrandName());
                RCFeatureSelectActivity.start(mContext,deviceType,brands.get(pos).getBrandId(),brands.get(pos).getBrandName(),categoryCode);
            }
        });

        filterEdit = findViewById(R.id.filter_edit);

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, rebuilding brands from allBrands each time.
                filterBrands(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

          
        });
    }

    /**
     * Main-brand copies always go under '#', keeping them together; other entries take the
     * upper-cased first letter of their pinyin. For example, a name whose pinyin starts with 's'
     * goes under 'S', while one starting with a digit goes under '#'.
     */
    private void assignLetters() {
        for (int i = 0; i < brands.size(); i++) {
            BrandListBean city = brands.get(i);

            String letter = PinyinUtils.getPingYin(city.getBrandName()).substring(0, 1).toUpperCase();

            if (city.isMainBrand()) {
                city.setLetters("#");
            } else if (letter.matches("[A-Z]")) {
                city.setLetters(letter.toUpperCase());
            } else {
                // When item's brandName doesn't start with A-Z, it is grouped under #.
                city.setLetters("#");
            }
        }
    }

    private void loadBrands() {
        // No request is made while the session reports that network setup is needed, leaving the
        // list empty.
        if(RemoteControlSession.getInstance(this).needsNetworkConfig()) return;
        // Both lists are emptied up front so a reload cannot append to an earlier result.
        brands.clear();
        allBrands.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean brandListRequestBean = new GetBrandListRequestBean();
        brandListRequestBean.setToken(userInfo.getToken());
        brandListRequestBean.setUserId(userInfo.getUserId());
        brandListRequestBean.setDeviceType(deviceType);
        brandListRequestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        brandListRequestBean.setPageNo(1);
        // A single page of up to 10000 entries is requested, so the whole list arrives in one
        // reply with no paging.
        brandListRequestBean.setPageSize(10000);
        brandListRequestBean.setRefreshTime("0");
        brandListRequestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getBrandListUrl, brandListRequestBean.toJsonString(), GetBrandListResultBean.class, new Callback2<GetBrandListResultBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getString(R.string.get_brand_failed)); 
            }

            @Override
            public void onSuccess(GetBrandListResultBean getBrandListResultBean) {
                // Only retCode "0" counts as success; any other code shows the server's message
                // and leaves the list empty.
                if("0".equals(getBrandListResultBean.getRetCode())){
                    List<BrandListBean> bs = getBrandListResultBean.getBrandList();
                    if(bs != null) {
                        // The first ten brands are repeated at the top as main brands.
                        for(int i = 0;i < bs.size() && i < 10; i ++){
                            BrandListBean gbf = bs.get(i);
                            // A fresh object is made so that setting the main flag, and later the
                            // '#' letter, does not alter the regular entry for the same brand,
                            // which is added again below. With a reply of 25 brands, brands ends
                            // up with 35 entries.
                            BrandListBean b = new BrandListBean();
                            b.setBrandAdvert(gbf.getBrandAdvert());
                            b.setBrandCode(gbf.getBrandCode());
                            b.setBrandId(gbf.getBrandId());
                            b.setBrandLogoURL(gbf.getBrandLogoURL());
                            b.setBrandName(gbf.getBrandName());
                            b.setBrandWord(gbf.getBrandWord());
                            // These copied letters are replaced with '#' by assignLetters during
                            // refreshList.
                            b.setLetters(gbf.getLetters());
                            b.setMainBrand(true);
                            brands.add(b);
                            allBrands.add(b);
                        }
                        brands.addAll(bs);
                        allBrands.addAll(bs);
                        // Only brands is sorted; allBrands keeps reply order, so filtering copies
                        // unsorted entries and refreshList sorts them again.
                        refreshList();
                    }
                }else{
                    ToastUtils.show(getBrandListResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String arg0) {
                ToastUtils.show(getString(R.string.get_brand_failed)); 
            }
        });


    }

    private void refreshList() {
        assignLetters();
        // Letters are assigned before the sort and the redraw, so both see each entry's current
        // group.
        Collections.sort(brands, comparator);
        adapter.notifyDataSetChanged();
    }

    private void filterBrands(String filterStr) {
        brands.clear();
        // An empty filter restores everything, main-brand copies included.
        if (TextUtils.isEmpty(filterStr)) {
            brands.addAll(allBrands);
        } else {
            for (BrandListBean city : allBrands) {
                // Main-brand copies are skipped while filtering, so a matching brand appears once
                // instead of twice.
                if (city.isMainBrand()){
                    continue;
                }
                String brandName = city.getBrandName();

                // A brand matches if the text occurs anywhere in its name, or begins its
                // first-spell string as given, lower-cased or upper-cased. For example, with
                // first-spell string 'SN', both 's' and 'S' match, while the name check stays
                // case-sensitive.
                if (brandName.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(brandName).startsWith(
                                filterStr.toString())
                        || PinyinUtils.getFirstSpell(brandName).toLowerCase().startsWith(
                        filterStr.toString())
                        || PinyinUtils.getFirstSpell(brandName).toUpperCase().startsWith(
                        filterStr.toString())
                        ) {
                    brands.add(city);
                }
            }
        }
        // Runs even when nothing matches, so the adapter redraws an empty list.
        refreshList();
    }

    /**
     * Puts the two values that onCreate reads back into the intent; a launch by any other route
     * leaves both null.
     */
    public static void start(Context mContext, String deviceType, String categoryCode) {
        Intent intent =new Intent(mContext, RCBrandSelectActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE,deviceType);    
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);    
        mContext.startActivity(intent);
    }
}
