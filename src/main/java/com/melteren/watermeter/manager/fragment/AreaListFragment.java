/*
 * Lists the areas under a given area and opens a second-level area screen when one is tapped.
 * newInstance packs the area id and child flag into the arguments. lazyLoad reads them, prepares
 * the empty-state view, and either builds the list at once or first fetches the area tree from the
 * server. showAreaList creates the adapter and reads the areaList field, which only a successful
 * fetch fills.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAreaAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.manager.activity.ManagerLevelTwoAreaActivity;

import java.util.HashMap;
import java.util.List;

public class AreaListFragment extends BaseSimpleActivity {

	Unbinder unbinder;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Child flag read from the arguments. A value of 0 skips the request and builds the list from
	 * areaList as it stands; any other value fetches first.
	 */
	private int  hasChild;
	private View emptyView;

	private UserInfo userInfo;
	private List<OperatorManageAreaList.ReResultBean> areaList;

	private OperatorAreaAdapter adapter;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_area_list;
	}


	@Override
	protected void lazyLoad() {
		userInfo = MyApp.getInstance().getUserInfo();
		int areaId = getArguments().getInt("areaId",0);
		hasChild = getArguments().getInt("hasChild",0);
		// Inflated without a parent because showAreaList hands it to the adapter through
		// setEmptyView.
		emptyView = LayoutInflater.from(mContext).inflate(R.layout.smart_list_empty_view, null);
		((TextView) emptyView.findViewById(R.id.tvContent)).setText(getString(R.string.noData));
		if (hasChild == 0) {
			showAreaList();
		} else {
			loadAreaList(areaId);
		}

	}

	/**
	 * Example: newInstance(12, 1) stores areaId=12 and hasChild=1, so lazyLoad fetches the
	 * children of area 12.
	 */
	public static AreaListFragment newInstance(int areaId,int hasChild) {
		AreaListFragment fragment = new AreaListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("areaId", areaId);
		bundle.putInt("hasChild", hasChild);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void showAreaList() {
		adapter = new OperatorAreaAdapter(areaList);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setAdapter(adapter);
		adapter.setEmptyView(emptyView);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				// The tapped position indexes areaList directly, so the adapter must be backed by
				// that same list. The chosen area travels as the "object" extra, with subArea set
				// to true.
				OperatorManageAreaList.ReResultBean selectedArea = areaList.get(i);
				Intent intent = new Intent(mContext, ManagerLevelTwoAreaActivity.class);
				intent.putExtra("object", selectedArea);
				intent.putExtra("subArea", true);
				startActivity(intent);
				com.gyf.barlibrary.ImmersionBar.with(getActivity()).destroy();
			}
		});

	}

	private void loadAreaList(int areaId) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", userInfo.getToken());
		params.put("userId", userInfo.getUserId());
		// areaId is sent twice, once at the top level and once inside reParam.
		params.put("version", "1.0.0");
		params.put("areaId", areaId);
		HashMap<String, Object> reParam = new HashMap<>();
		reParam.put("areaId", areaId);
		params.put("reParam", reParam);
		showLoading();
		HttpUtil.postMapTyped(UrlConfig.getOperatorAreaTreeUrl, params, OperatorManageAreaList.class, new Callback2<OperatorManageAreaList>() {
			@Override
			public void onFailure(String errorMsg) {
				// Loading is dismissed on every callback path, whatever the outcome.
				dismissLoading();
			}

			@Override
			public void onSuccess(OperatorManageAreaList result) {
				dismissLoading();
				// Only a "0" code stores the result and builds the list. Any other code leaves the
				// screen as it was.
				if ("0".equals(result.getRetCode())) {
					areaList = result.getReResult();
					showAreaList();
				}
			}

			@Override
			public void onResponse(String jsonString) {
				dismissLoading();
			}
		});
	}

}
