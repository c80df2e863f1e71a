/*
 * Lets the user pick a brand for a Tuya remote-control device, then opens the key-search screen
 * with that brand. onCreate needs a TYDatasModel extra, builds the list, side bar and filter box,
 * and asks the server for the whole brand list. The response fills two lists: allBrands keeps
 * everything, and displayList is what the adapter, letter headers and side bar work on. Every
 * change to displayList goes through sortAndRefresh, which sets section letters, sorts and redraws
 * the list. Typing in the filter box rebuilds displayList from allBrands on each keystroke.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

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
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.BrandListAdapter;
import com.melteren.watermeter.family.device.activity.product.remote_control.ClearEditText;
import com.melteren.watermeter.family.device.activity.product.remote_control.LetterHeaderDecoration;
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

/**
 * Both lists are filled only by the network callback, so the screen shows an empty list until
 * loadBrands gets a successful reply.
 */
public class TYBrandSelectActivity extends BaseActivity {
    private static final String TAG = "RCBrandSelectActivity";
    private static final String EXTRA_DATAS = "datas";

    private RecyclerView recyclerView;//list列表
    private WaveSideBar sideBar;
    private BrandListAdapter brandAdapter;
    private ClearEditText filterEdit;
    private LinearLayoutManager layoutManager;
    private LetterHeaderDecoration brandDecoration;
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * 品牌列表
     */
    private List<BrandListBean> displayList = new ArrayList<>();
    /**
     * 完整品牌列表
     */
    private List<BrandListBean> allBrands = new ArrayList<>();

    /**
     * Comes from the launching intent and supplies the device type and device id for the brand
     * request. A click on a brand writes that brand's id and name into this same object before it
     * is passed on.
     */
    private TYDatasModel datasModel;


    /**
     * A non-empty query keeps a non-main brand when its name contains the query, or when the
     * initials from PinyinUtils.getFirstSpell start with the query as typed, lowercased or
     * uppercased. For example, if the initials are "GL", then "gl", "GL" and "G" all match. An
     * empty query restores every entry from allBrands, including the main-brand copies.
     */
    private void filterBrands(String str) {
        // displayList is cleared and refilled in place, never reassigned, because it is the list
        // object that was handed to the adapter and the header decoration.
        displayList.clear();

        if (!TextUtils.isEmpty(str)) {
            for (BrandListBean brand : allBrands) {
                // Main-brand entries are the duplicated top brands, so while filtering each brand
                // can match only once, through its normal entry.
                if (brand.isMainBrand())
                    continue;
                String name = brand.getBrandName();
                if (name.indexOf(str.toString()) != -1
                        || PinyinUtils.getFirstSpell(name).startsWith(str.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase() //小写
                        .startsWith(str.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase() //大写
                        .startsWith(str.toString())) {
                    displayList.add(brand);
                }
            }
        } else {
            displayList.addAll(allBrands);
        }
        sortAndRefresh();
    }

    private void initViews() {
        pinyinComparator = new PinyinComparator();

        sideBar = (WaveSideBar) findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getPositionForSection returns -1 when no item has that letter. In that case the
                // list stays where it is.
                int position = brandAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the first item of the touched letter at the top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置adapter
        brandAdapter = new BrandListAdapter(this, displayList);
        recyclerView.setAdapter(brandAdapter);
        brandDecoration = new LetterHeaderDecoration(this, displayList);
        recyclerView.addItemDecoration(brandDecoration);
        // 设置item之间的分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);

        brandAdapter.setOnItemClickListener(new BrandListAdapter.BrandClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the current sorted and filtered displayList, so the clicked
                // entry is read from that list and not from allBrands.
                datasModel.setBrandId(displayList.get(position).getBrandId());
                datasModel.setBrandName(displayList.get(position).getBrandName());
                TYSearchByKeyActivity.start(mContext, datasModel);
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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
     * 为列表数据设置首字母
     */
    private void assignLetters() {
        for (int i = 0; i < displayList.size(); i++) {
            BrandListBean brand = displayList.get(i);
            // Only the first character of the pinyin is kept and then uppercased. For example,
            // "haier" gives "H", while a name whose pinyin starts with a digit or a symbol gives a
            // character outside A-Z.
            String pingYin = PinyinUtils.getPingYin(brand.getBrandName()).substring(0, 1);
            pingYin = pingYin.toUpperCase();
            // Main brands are always filed under "#", whatever their name, so the duplicated top
            // brands form one group of their own.
            if (brand.isMainBrand()) {
                brand.setLetters("#");
            } else {
                if (pingYin.matches("[A-Z]")) {// 首字母不是A-Z时设置为#。
                    brand.setLetters(pingYin.toUpperCase());
                } else {
                    brand.setLetters("#");
                }
            }
        }
    }

    private void loadBrands() {
        // Both lists are cleared first, so a reload cannot leave entries from an earlier reply
        // behind.
        displayList.clear();
        allBrands.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean requestBean = new GetBrandListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceType(datasModel.getDeviceType());
        requestBean.setPageNo(1);
        // Page 1 with a size of 10000 asks for the whole brand list in one reply. Nothing here
        // requests a second page.
        requestBean.setPageSize(10000);
        requestBean.setRefreshTime("0");
        requestBean.setDeviceId(datasModel.getDeviceId());
        requestBean.setAppType("tuyaRemote");
        HttpUtil.postJsonTyped(UrlConfig.getBrandListUrl, requestBean.toJsonString(), GetBrandListResultBean.class,
                new Callback2<GetBrandListResultBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_brand_failed));
                    }

                    @Override
                    public void onSuccess(GetBrandListResultBean resultBean) {
                        if ("0".equals(resultBean.getRetCode())) {
                            List<BrandListBean> brandList = resultBean.getBrandList();
                            if (brandList != null) {
                                for (int i = 0; i < brandList.size(); i++) {
                                    BrandListBean brandListBean = brandList.get(i);
                                    // The first ten brands in the server's order get an extra copy
                                    // marked as a main brand. For example, a reply with 25 brands
                                    // yields 35 entries: 10 copies plus the 25 originals.
                                    if (i < 10) {
                                        BrandListBean brandBean = new BrandListBean();
                                        brandBean.setBrandAdvert(brandListBean.getBrandAdvert());
                                        brandBean.setBrandCode(brandListBean.getBrandCode());
                                        brandBean.setBrandId(brandListBean.getBrandId());
                                        brandBean.setBrandLogoURL(brandListBean.getBrandLogoURL());
                                        brandBean.setBrandName(brandListBean.getBrandName());
                                        brandBean.setBrandWord(brandListBean.getBrandWord());
                                        // The copy gets the original's letters here, but
                                        // sortAndRefresh later replaces them with "#" because the
                                        // copy is marked as a main brand.
                                        brandBean.setLetters(brandListBean.getLetters());
                                        brandBean.setMainBrand(true);
                                        displayList.add(brandBean);
                                        allBrands.add(brandBean);
                                    }

                                }

                                // The original beans are added after the copies. The list is then
                                // sorted, so the order in the reply no longer decides where an
                                // entry appears.
                                displayList.addAll(brandList);
                                allBrands.addAll(brandList);
                                sortAndRefresh();
                            }
                        } else {
                            // A non-"0" retCode shows the server's message, and the list stays
                            // empty.
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_brand_failed));
                    }
                });
    }

    private void sortAndRefresh() {
        // Letters are set before sorting, so each entry carries its current section letter when
        // the list is ordered and redrawn.
        assignLetters();
        Collections.sort(displayList, pinyinComparator);
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_brand_select);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.select_brand), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Without this model the brand request has no device type or device id. The screen
        // therefore closes before it builds any views or sends a request.
        datasModel = (TYDatasModel) getIntent().getSerializableExtra(EXTRA_DATAS);
        if (datasModel == null) {
            finish();
            return;
        }

        // The views must exist before loadBrands, because its callback calls sortAndRefresh, which
        // uses brandAdapter.
        initViews();

        loadBrands();

    }

    /**
     * datas travels as a Serializable extra under EXTRA_DATAS.
     */
    public static void launch(Context context, TYDatasModel datas) {
        Intent intent = new Intent(context, TYBrandSelectActivity.class);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }

}
