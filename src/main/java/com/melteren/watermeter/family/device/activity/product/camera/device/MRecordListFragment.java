/*
 * Lists one day's video records for a device, read from cloud storage or the SD card as the type
 * argument chooses. When lazyLoad runs it reads the arguments set by newInstance, builds the
 * presenter, sets up the list and starts a load, and a pull to refresh starts the same load again.
 * Each load first fixes the start of today in dayStartMillis, then asks the presenter for the
 * cloud or SD state. The state callbacks either request the record list for that start time or
 * stop the refresh spinner. Tapping a row opens MRecordActivity for that record.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.device.activity.product.camera.device.adapter.MRecordAdapter;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MRecordListFragment extends BaseSimpleActivity implements ICloudAndSdView, MRecordAdapter.ItemClickListener {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.pull_refresh)
	PullRefreshLayout pullRefresh;

	private static final String KEY_ACTION_TYPE = "action_type";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_ROOM_NAME = "room_name";

	MRecordAdapter adapter;

	/**
	 * Set from the arguments in lazyLoad, then passed to the presenter on each load and to
	 * MRecordActivity on a tap.
	 */
	String deviceId;
	VideoDataType dataType;
    /**
     * Holds the same list given to the adapter, so an adapter position indexes it directly in
     * onItemClick.
     */
    List<CloudRecordInfo> recordList;
    /**
     * Local midnight of the day of the latest load; the state callbacks request records for this
     * moment.
     */
    private long dayStartMillis;
    private int year;
    private int month;
    private int day;
    private String roomName;
    ICloudAndSDPresenter presenter;

    @Override
	protected int getLayoutId() {
		return R.layout.fragment_record_list;
	}

	@Override
	public void initData() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getActivity())
				.color(getResources().getColor(R.color.defaultContentBg))
				.size(DisplayUtils.dpToPx(getActivity(), 1))
				.hideLastDivider()
				.build()
				.addTo(recyclerView);
		// Pulling down reruns the whole load, so the start of day and the state check are both
		// redone each time.
		pullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadRecords();
			}
		});
	}

    // Records are queried from the start of the current day.
    private void tryLazyLoad() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        dayStartMillis = calendar.getTimeInMillis();

		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so adding one gives the calendar month; for example,
		// March reads 2 and is stored as 3.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void loadRecords() {
        // The day start is recomputed on every load, so a refresh after midnight asks for the new
        // day rather than the day first loaded.
        tryLazyLoad();
        // The device id is handed over before the state request, which uses it.
        presenter.setData(deviceId);
        if (dataType == VideoDataType.CLOUD) {
            presenter.getCloudState();
		} else if (dataType == VideoDataType.DISK) {
            LogUtils.logDebug("resumeData====getSDState=");
            presenter.getSDState();
        }
	}

	@Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            dataType = (VideoDataType) getArguments().getSerializable(KEY_ACTION_TYPE);
            deviceId = getArguments().getString(KEY_DEVICE_ID);
            roomName = getArguments().getString(KEY_ROOM_NAME);
        }

        // The presenter must exist before initData and loadRecords, since loadRecords and the
        // refresh listener both call it.
        presenter = new CloudAndSdPresenter(this, dataType);
        initData();
        loadRecords();
    }

    @Override
    public void onItemClick(int position) {
		MRecordActivity.startRecord(getActivity(), deviceId, dataType, recordList.get(position).getStartTime(), recordList.get(position).getTimeLen(), roomName);
	}

    @Override
    public void showCloudInfo(DeviceCloudInfo cloudInfo) {
        CloudDetailState detailState = cloudInfo.getCloudState();
        // Only NEAR_EXPIRE and OPENED_NORMAL go on to fetch records; the other listed states show
        // a message and end the refresh themselves, since no list result will arrive to end it.
        switch (detailState) {
            case NEAR_EXPIRE:
            case OPENED_NORMAL:
                presenter.getCloudRecordList(dayStartMillis, 1);
                break;
            case HAS_EXPIRED:
                ToastUtils.showToast(getString(R.string.server_expire));
                pullRefresh.setRefreshing(false);
                break;
            case NOT_OPEN:
                ToastUtils.showToast(getString(R.string.server_disenable));
                pullRefresh.setRefreshing(false);
                break;
            case NOT_SUPPORT:
                ToastUtils.showToast(getString(R.string.server_not_support));
                pullRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordInfoList) {
		if (recordInfoList!=null) {
			LogUtils.logDebug("showRecordList===recordInfoList.size=="+recordInfoList.size());
		}
		// A null or empty result keeps whatever adapter and list were set before.
		if (recordInfoList != null && recordInfoList.size() > 0) {
			recordList = recordInfoList;
			// A new adapter is built on each non-empty result and replaces the old one on the
			// list.
			adapter = new MRecordAdapter(getActivity(), recordList);
			adapter.setItemClickListener(this);
			pullRefresh.setColorSchemeColors(
					getResources().getColor(android.R.color.holo_blue_light),
					getResources().getColor(android.R.color.holo_orange_light),
					getResources().getColor(android.R.color.holo_green_light));
			recyclerView.setAdapter(adapter);
		}

		// Runs for every result, empty or not, so the spinner stops once a list request answers.
		pullRefresh.setRefreshing(false);
	}

	@Override
	public void showSDState(GetBaseInfoResponse getBaseInfoResponse) {
		LogUtils.logDebug("showSDState response.getSdc_size()====="+getBaseInfoResponse.getSdc_size());
        // A size of zero still requests records; only a negative size ends the load here without a
        // list request.
        if (getBaseInfoResponse.getSdc_size() >= 0) {
            presenter.getSDRecordList(dayStartMillis, 1);
        } else {
            pullRefresh.setRefreshing(false);
        }
    }

	@Override
	public void selectDateTime(long startTime) {
	}

    public static MRecordListFragment newInstance(VideoDataType dataType, String deviceId, String roomName) {
        MRecordListFragment fragment = new MRecordListFragment();
        Bundle bundle = new Bundle();
        // These keys match the ones lazyLoad reads back, so the type, device and room reach the
        // screen when it loads.
        bundle.putSerializable(KEY_ACTION_TYPE, dataType);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putString(KEY_ROOM_NAME, roomName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
