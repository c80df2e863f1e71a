/*
 * Shows a searchable brand list for the current remote-control device and lets the user pick one.
 * loadBrands fetches every brand in one request and fills two lists: allBrands keeps the
 * unfiltered copy, and brandList holds what is shown. The adapter and the letter-header decoration
 * both hold the same brandList object, so every change clears and refills it in place and then
 * goes through sortAndRefresh, which assigns index letters, sorts and redraws. Typing in the
 * filter box rebuilds brandList from allBrands. Touching a side-bar letter scrolls to that
 * section. Tapping a brand saves its id and name in RemoteControlSession and opens the next step.
 * A BeamDownloadDoneEvent closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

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
import com.melteren.watermeter.bean.GetBrandListRequestBean;
import com.melteren.watermeter.bean.GetBrandListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.BrandListAdapter;
import com.melteren.watermeter.family.device.activity.product.remote_control.ClearEditText;
import com.melteren.watermeter.family.device.activity.product.remote_control.LetterHeaderDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamBrandSelectActivity extends BeamBaseNavigationActivity {

    private static final String TAG = "BeamBrandSelectActivity";


    private static final String DEVICE_TYPE_EXTRA = "device_type";
    private static final String CATEGORY_CODE_EXTRA = "category_code";
    private RecyclerView rv;
    private WaveSideBar sideBar;
    private BrandListAdapter brandAdapter;
    private ClearEditText filterEdit;
    private LinearLayoutManager mManager;
    private LetterHeaderDecoration sectionDecoration;
    private PinyinComparator pinyinComparator;
    private String deviceType;
    private List<BrandListBean> brandList = new ArrayList<>();
    /**
     * Never changed by filtering; filterBrands rebuilds brandList from it on each keystroke, so it
     * must hold the full server result.
     */
    private List<BrandListBean> allBrands = new ArrayList<>();//未筛选数据
    private String categoryCode = "";

    /**
     * An empty filter restores every brand. Otherwise a brand is kept if its name contains the
     * text, or if its pinyin initials start with the text as returned, lowercased or uppercased.
     * Typing "a" or "A" therefore both match a brand whose initials begin with "A".
     */
    private void filterBrands(String filterStr) {
        brandList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            brandList.addAll(allBrands);
        } else {
            for (BrandListBean brandBean : allBrands) {
                // Main brands are skipped whenever a filter is set, so they show only in the
                // unfiltered list.
                if (brandBean.isMainBrand()) continue;
                String name = brandBean.getBrandName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    brandList.add(brandBean);
                }
            }
        }

        // The rebuilt list follows allBrands order and may lack letters, so it must be lettered
        // and sorted again before the adapter is told.
        sortAndRefresh();
    }

    private void initViews() {

        pinyinComparator = new PinyinComparator();

        sideBar = findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // A result of -1 means no shown brand has that letter, and the list is left where
                // it is.
                int position = brandAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        rv = findViewById(R.id.rv);
        //设置RecyclerView管理器
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mManager);
        //设置Adapter
        brandAdapter = new BrandListAdapter(this, brandList);
        rv.setAdapter(brandAdapter);
        //添加分割线
        sectionDecoration = new LetterHeaderDecoration(this, brandList);
        rv.addItemDecoration(sectionDecoration);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        brandAdapter.setOnItemClickListener(new BrandListAdapter.BrandClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the current filtered and sorted brandList, not allBrands.
                RemoteControlSession.getInstance(BeamBrandSelectActivity.this).setBrandId(brandList.get(position).getBrandId());
                RemoteControlSession.getInstance(BeamBrandSelectActivity.this).setBrandName(brandList.get(position).getBrandName());
                BeamSearchBykeyPreActivity.startActivity(BeamBrandSelectActivity.this);
            }
        });

        filterEdit = findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框输入值的改变来过滤搜索
                filterBrands(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Sets each shown brand's section letter. Main brands always get "#". Other brands get the
     * uppercased first letter of their pinyin if it is A–Z, and "#" otherwise; a name whose pinyin
     * starts with "8" falls under "#".
     */
    private void assignLetters() {
        for (int i = 0; i < brandList.size(); i++) {
            BrandListBean sortModel = brandList.get(i);

            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(sortModel.getBrandName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortModel.isMainBrand()) {
                sortModel.setLetters("#");
            } else {
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
            }

        }
    }


    /**
     * Clears both lists before the request so a reload never appends to old data. The progress
     * dialog is hidden on each of the three callbacks.
     */
    private void loadBrands() {

        showProgressDialog("Loading...");
        brandList.clear();
        allBrands.clear();

        UserInfo loginInof = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean requestBean = new GetBrandListRequestBean();
        requestBean.setToken(loginInof.getToken());
        requestBean.setUserId(loginInof.getUserId());
        requestBean.setDeviceType(deviceType);
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setPageNo(1);
        // Page 1 with a page size of 10000 asks for all brands at once; no later page is ever
        // requested.
        requestBean.setPageSize(10000);
        requestBean.setRefreshTime("0");
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setRemoteType("ZFX");
        HttpUtil.postJsonTyped(UrlConfig.getBrandListUrl, requestBean.toJsonString(), GetBrandListResultBean.class, new Callback2<GetBrandListResultBean>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.showToast("Get brand data failed");
            }

            @Override
            public void onSuccess(GetBrandListResultBean resultBean) {
                hideProgressDialog();
                // Only retCode "0" counts as success. Any other code shows the server's retMsg and
                // leaves the lists empty.
                if ("0".equals(resultBean.getRetCode())) {
                    List<BrandListBean> resultBrandList = resultBean.getBrandList();
                    // A null brand list on success adds nothing and skips the refresh.
                    if (resultBrandList != null) {
                        brandList.addAll(resultBrandList);
                        allBrands.addAll(resultBrandList);
                        sortAndRefresh();
                    }
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            // A raw response reaching this callback is handled the same as a failure.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast("Get brand data failed");
            }
        });
    }

    /**
     * Letters must be assigned before sorting, since the sort and the section headers depend on
     * them.
     */
    private void sortAndRefresh() {
        // 根据a-z进行排序源数据
        assignLetters();
        Collections.sort(brandList, pinyinComparator);

        brandAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_brand_select);
        // The base class keeps the unbinder, presumably to release the bindings later.
        unbinder = ButterKnife.bind(this);

        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlSession.getInstance(this).getCategoryName() + ")");

        deviceType = getIntent().getStringExtra(DEVICE_TYPE_EXTRA);
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_EXTRA);
        // Views must exist first, because loadBrands' success path calls sortAndRefresh, which
        // uses brandAdapter.
        initViews();
        loadBrands();

        // The isRegistered check stops a double registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread whenever the beam download
     * completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent beamDownloadDoneEvent) {

        finish();
    }


    /**
     * 启动页面到此页面可指定 deviceType 设备类型
     *
     * @param deviceType 设备类型
     * @param categoryCode
     */
    public static void start(Context context, String deviceType, String categoryCode) {
        Intent intent = new Intent(context, BeamBrandSelectActivity.class);
        intent.putExtra(DEVICE_TYPE_EXTRA, deviceType);
        intent.putExtra(CATEGORY_CODE_EXTRA, categoryCode);
        context.startActivity(intent);
    }
}
