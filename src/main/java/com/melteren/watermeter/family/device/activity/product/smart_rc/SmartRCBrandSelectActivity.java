/*
 * Shows the brands for one remote control device type and lets the user open feature selection for
 * the brand they tap. The screen fetches the full list from the server and sorts it by pinyin
 * initial. A side bar jumps to a letter and a text box filters the list. The field allBrands is
 * the master copy. The field brandList is the displayed list and is shared by the adapter and the
 * letter header decoration. It is only cleared and refilled in place, so both always see the same
 * entries. Each change runs refreshList, which assigns letters, sorts and redraws. An event
 * reporting that a sub-device was added closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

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
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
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

public class SmartRCBrandSelectActivity extends BaseActivity {
	private static final String LOG_TAG =  "RCBrandSelectActivity";


	/**
	 * Extra keys written by start and read back in onCreate.
	 */
	private static final String EXTRA_DEVICE_TYPE = "device_type";
	private static final String EXTRA_CATEGORY_CODE = "category_code";
	private String deviceType;


	private BrandListAdapter adapter;
	/**
	 * The adapter and the header decoration receive this same instance, so it must never be
	 * reassigned, only mutated.
	 */
	private List<BrandListBean> brandList = new ArrayList<>();
	private List<BrandListBean> allBrands = new ArrayList<>();
	private LinearLayoutManager layoutManager;
	private LetterHeaderDecoration itemDecoration;
	private PinyinComparator pinyinComparator;
	private RecyclerView recyclerView;
	private WaveSideBar sideBar;
	private ClearEditText filterEdit;
	/**
	 * Replaced in onCreate by the intent extra. That value is null if the caller did not supply
	 * the extra.
	 */
	private String categoryCode = "";



	/**
	 * Must run before loadBrands, because the response callback calls refreshList, which uses the
	 * adapter and the comparator created here.
	 */
	private void initViews() {
		//解析汉子时使用
		pinyinComparator = new PinyinComparator();

		sideBar = (WaveSideBar)findViewById(R.id.sideBar);
		sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
			@Override
			public void onLetterChange(String letter) {
				// Only the first character of the touched letter is used. A result of -1 leaves
				// the scroll position unchanged.
				int position = adapter.getPositionForLetter(letter.charAt(0));
				if (position != -1) {
					// An offset of 0 puts the first brand with that letter at the top of the list.
					layoutManager.scrollToPositionWithOffset(position, 0);
				}
			}
		});

		recyclerView = (RecyclerView)findViewById(R.id.rv);

		//线性布局
		layoutManager = new LinearLayoutManager(this);
		//设置RecyclerView 布局
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		//设置adapter
		adapter = new BrandListAdapter(this, brandList);
		recyclerView.setAdapter(adapter);
		//设置Item的分割线
		itemDecoration = new LetterHeaderDecoration(this, brandList);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		//点击品牌后保存品牌信息并进入功能选择
		adapter.setOnItemClickListener(new BrandListAdapter.BrandClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// The position indexes the current, possibly filtered and sorted brandList, not
				// the server order. The chosen brand is stored in the session before the next
				// screen opens.
				RemoteControlSession.getInstance(SmartRCBrandSelectActivity.this).setBrandId(brandList.get(position).getBrandId());
				RemoteControlSession.getInstance(SmartRCBrandSelectActivity.this).setBrandName(brandList.get(position).getBrandName());

				// For the appended "other" entry, the brand id passed on is the empty string.
				SmartRCFeatureSelectActivity.start(mContext, deviceType, brandList.get(position).getBrandId(),
						brandList.get(position).getBrandName(), categoryCode);

			}
		});

		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Refilters on every text change, including when the text is cleared, which
				// restores the full list.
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
	 * Main (hot) brands always get "#". Other brands get the uppercase first letter of their
	 * pinyin if it is A to Z, and "#" otherwise. For example, a name whose pinyin starts with "g"
	 * gets "G", and one starting with "3" gets "#".
	 */
	private void assignLetters() {
		for(int i = 0; i < brandList.size(); i++) {
			BrandListBean bean = brandList.get(i);
			String pinyin = PinyinUtils.getPingYin(bean.getBrandName());
			String str= pinyin.substring(0, 1).toUpperCase();// 将大写的字母赋予
			if (bean.isMainBrand()) {
				bean.setLetters("#");
			} else if(str.matches("[A-Z]")) { // 正则表达式，判断首字母是否是英文字母
				bean.setLetters(str.toUpperCase());
			} else {
				bean.setLetters("#");
			}
		}
	}

	/**
	 * Both lists are emptied before the request. Until a successful response calls refreshList,
	 * the adapter still shows its previous rendering.
	 */
	private void loadBrands() {
		brandList.clear();
		allBrands.clear();
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		GetBrandListRequestBean getBrandListRequestBean = new GetBrandListRequestBean();
		getBrandListRequestBean.setToken(userInfo.getToken());
		getBrandListRequestBean.setUserId(userInfo.getUserId());
		getBrandListRequestBean.setDeviceType(deviceType);
		getBrandListRequestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
		getBrandListRequestBean.setPageNo(1);
		// Page 1 with a size of 10000 fetches the whole brand list in one request. That is why
		// filtering can work locally on allBrands.
		getBrandListRequestBean.setPageSize(10000);
		getBrandListRequestBean.setRefreshTime("0");
		getBrandListRequestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
		HttpUtil.postJsonTyped(UrlConfig.getBrandListUrl, getBrandListRequestBean.toJsonString(), GetBrandListResultBean.class, new Callback2<GetBrandListResultBean>() {
			@Override
			public void onFailure(String msg) {
				ToastUtils.showToast(getString(R.string.get_brand_failed));
			}

			@Override
			public void onSuccess(GetBrandListResultBean result) {

				if("0".equals(result.getRetCode())){
					List<BrandListBean> brandList1 = result.getBrandList();
					// A null list returns without calling refreshList.
					if(brandList1==null)
						return;
					//添加热门品牌
					for (int i = 0; i < brandList1.size() && i < 10; i++) {
						BrandListBean brandListBean = brandList1.get(i);
						BrandListBean brandListBean1 = new BrandListBean();
						brandListBean1.setBrandAdvert(brandListBean.getBrandAdvert());
						brandListBean1.setBrandCode(brandListBean.getBrandCode());
						brandListBean1.setBrandId(brandListBean.getBrandId());
						brandListBean1.setBrandLogoURL(brandListBean.getBrandLogoURL());
						brandListBean1.setBrandName(brandListBean.getBrandName());
						brandListBean1.setBrandWord(brandListBean.getBrandWord());
						brandListBean1.setLetters(brandListBean.getLetters());
						brandListBean1.setMainBrand(true);
						brandList.add(brandListBean1);
						allBrands.add(brandListBean1);
					}
					brandList.addAll(brandList1);
					allBrands.addAll(brandList1);
					//添加其他
					BrandListBean other = new BrandListBean();
					other.setBrandAdvert("");
					other.setBrandCode("");
					other.setBrandId("");
					other.setBrandLogoURL("");
					other.setBrandName(getString(R.string.other_brand));
					other.setBrandWord("");
					// This empty letter is overwritten by assignLetters from the pinyin of the
					// localized "other" name.
					other.setLetters("");
					other.setMainBrand((false));
					brandList.add(other);
					allBrands.add(other);
					refreshList();
				}else{
					ToastUtils.showToast(result.getRetMsg());
				}
			}

			@Override
			public void onResponse(String result) {
				// Shows the same failure toast as onFailure.
				ToastUtils.showToast(getString(R.string.get_brand_failed));
			}
		});
	}

	/**
	 * Both callers refill brandList first. This step then recomputes each entry's letter, sorts
	 * the list in place with the pinyin comparator, and redraws the whole list.
	 */
	private void refreshList() {
		//根据a-z进行排序源数据
		assignLetters();
		Collections.sort(brandList, pinyinComparator);

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rc_brand_select);
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.select_brand), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);

		// Read before loadBrands, which sends deviceType in the request.
		deviceType = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
		categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
		initViews();
		loadBrands();

		// The guard avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Runs on the main thread. Once a sub-device has been added, this selection screen finishes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
		finish();
	}

	/**
	 * An empty key restores every entry, including the main-brand copies. A non-empty key skips
	 * main brands, so each brand appears only once. It keeps brands whose name contains the key,
	 * or whose pinyin first-letter string starts with the key as is, in lower case or in upper
	 * case. For example, the key "g" matches a first-letter string "GL" through the lower-case
	 * check.
	 */
	private void filterBrands(String key) {
		brandList.clear();
		if(!TextUtils.isEmpty(key)) {
			for (BrandListBean brand : allBrands) {
				if(!brand.isMainBrand() && ((brand.getBrandName().indexOf(key.toString()) != -1) ||
						PinyinUtils.getFirstSpell(brand.getBrandName()).startsWith(key.toString()) ||
						PinyinUtils.getFirstSpell(brand.getBrandName()).toLowerCase().startsWith(key.toString()) ||
						PinyinUtils.getFirstSpell(brand.getBrandName()).toUpperCase().startsWith(key.toString()))) {
					brandList.add(brand);
				}
			}
		} else {
			brandList.addAll(allBrands);
		}
		refreshList();
	}

	/**
	 * Opens this screen with the device type and category code that onCreate reads back as extras.
	 */
	public static void start(Context context, String deviceType, String categoryCode) {
		Intent intent = new Intent(context, SmartRCBrandSelectActivity.class);
		intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
		intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
		context.startActivity(intent);
	}
}
