/*
 * Lets the user pick when a device share applies, either full time or custom time sections on
 * chosen weekdays, and returns a ShareDeviceTimeBean to the calling screen. The full and custom
 * rows set timeBean's type (1 or 2) and show or hide the section panel. tv_add appends an empty
 * TimeSection to sections, which a MultiTypeAdapter displays; the adapter reports swipe deletions
 * back through onDelete. Weekday rows toggle their icon and their slot in dayFlags. Finished joins
 * dayFlags into the repeat string, copies sections into timeBean and closes, except when custom
 * time has no sections.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.ShareDeviceTimeBean;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.adapter2.ShareDeviceTimeAdapter;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ShareDeviceSharetimeActivity extends BaseActivity implements ShareDeviceTimeAdapter.OnTimeSectionDeleteListener{
	/**
	 * Extra key under which the caller reads the ShareDeviceTimeBean back from the result Intent.
	 */
	public static final String ARG_TIME_SECTION_KEY = "arg_time_section";
	
	@BindView(R.id.diver)
	View diver;
	@BindView(R.id.iv_full)
	ImageView iv_full;
	@BindView(R.id.iv_custom)
	ImageView iv_custom;
	/**
	 * Made visible by the custom-time row and hidden by the full-time row.
	 */
	@BindView(R.id.ll_bottom)
	LinearLayout ll_bottom;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	
	@BindView(R.id.iv_one)
	ImageView iv_one;
	@BindView(R.id.iv_two)
	ImageView iv_two;
	@BindView(R.id.iv_three)
	ImageView iv_three;
	@BindView(R.id.iv_four)
	ImageView iv_four;
	@BindView(R.id.iv_five)
	ImageView iv_five;
	@BindView(R.id.iv_six)
	ImageView iv_six;
	@BindView(R.id.iv_seven)
	ImageView iv_seven;
	
	protected MultiTypeAdapter adapter;
	/**
	 * Type and repeat are written as the user acts; sections are added only when Finished is
	 * pressed.
	 */
	ShareDeviceTimeBean timeBean = new ShareDeviceTimeBean();
	/**
	 * Items list given to the adapter in init. tv_add and onDelete change it and then call
	 * notifyDataSetChanged.
	 */
	protected Items sections = new Items();
	// one entry per weekday: the day's number when selected, "0" when not
	private String[] dayFlags = {"1","2","3","4","5","6","7"};
	
	protected FamilyDeviceList.FamilyDevice device;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_device_timesection);
		unbinder = ButterKnife.bind(this);
		device = getIntent().getParcelableExtra("object");
		
		setNormalTitleView(R.id.title_natGas, getString(R.string.share_time));
		ImmersionBar.with(this)
				.keyboardEnable(true)
				.statusBarColor(R.color.bf_bg_start_color)
				.fitsSystemWindows(true)
				.init();
		if (mTitleView != null) {
			mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
		}
		diver.setVisibility(View.GONE);
		
		if (mTitleName != null) {
			mTitleName.setTextColor(getResources().getColor(R.color.white));
		}
		if (tvRight != null) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText(getString(R.string.finished));
			tvRight.setTextColor(getResources().getColor(R.color.white));
		}
		init();
		prepareData();
	}
	
	private void prepareData() {
	}
	
	/**
	 * Registers ShareDeviceTimeAdapter for TimeSection rows, with this activity as its delete
	 * listener. It then sets the layout, divider and animator, and attaches the adapter to the
	 * RecyclerView last, after the items are set.
	 */
	private void init() {
		adapter = new MultiTypeAdapter();
		adapter.register(ShareDeviceTimeBean.TimeSection.class,new ShareDeviceTimeAdapter(mContext,this));
		recyclerview.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		// A transparent 4dp divider acts only as spacing between rows.
		RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.transparent))
				.size(DisplayUtils.dpToPx(mContext, 4)).build().addTo(recyclerview);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		
		adapter.setItems(sections);
		
		recyclerview.setAdapter(adapter);
	}
	
	@Override
	public void onDelete(ShareDeviceTimeBean.TimeSection timeSections) {
		sections.remove(timeSections);
		adapter.notifyDataSetChanged();
	}
	@OnClick({R.id.tvRight,R.id.ll_fulltime, R.id.ll_custom_time, R.id.tv_add, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.ll_seven })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvRight:
				// Joins the seven flags in weekday order. For example, if all days start selected
				// and days two and four are then deselected, repeat becomes "1030567".
				StringBuilder repeat = new StringBuilder();
				for (String s : dayFlags) {
					repeat.append(s);
				}
				timeBean.setRepeat(repeat.toString());
				// Only custom time with no sections is refused: a toast appears and the screen
				// stays open, though repeat has already been written.
				if(timeBean.getType() ==2 && sections.size() == 0) {
					ToastUtils.showToast("请添加时间段");
				} else {
					// Sections go into timeBean's own list on every accepted press, including full
					// time. Sections added before switching to full time are therefore still
					// returned.
					for (Object timeSection : sections) {
						timeBean.getTimeSections().add((ShareDeviceTimeBean.TimeSection)timeSection);
					}
					Intent intent = new Intent();
					intent.putExtra(ARG_TIME_SECTION_KEY,timeBean);
					setResult(RESULT_OK,intent);
					finish();
				}
				break;
			case R.id.ll_fulltime:{
				// Type 1 hides the section panel but keeps any sections already in the list.
				timeBean.setType(1);
				iv_full.setVisibility(View.VISIBLE);
				iv_custom.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.GONE);
			}
			break;
			case R.id.ll_custom_time:{
				timeBean.setType(2);
				iv_full.setVisibility(View.GONE);
				iv_custom.setVisibility(View.VISIBLE);
				ll_bottom.setVisibility(View.VISIBLE);
			}
			break;
			case R.id.tv_add:{
				ShareDeviceTimeBean.TimeSection section = new 	ShareDeviceTimeBean.TimeSection();
				// The new section has the default values of TimeSection's no-argument constructor.
				sections.add(section);
				adapter.notifyDataSetChanged();
			}
			break;
			case R.id.ll_one:{
				// In every weekday case the icon's visibility is the selection state. Selecting
				// day n stores its number at index n-1, and deselecting stores "0". For example,
				// deselecting the first row sets dayFlags[0] to "0", and selecting it again
				// restores "1".
				if(iv_one.getVisibility() == View.VISIBLE) {
					iv_one.setVisibility(View.GONE);
					dayFlags[0] = "0";
				} else {
					iv_one.setVisibility(View.VISIBLE);
					dayFlags[0] = "1";
				}
			}
			break;
			case R.id.ll_two:{
				if(iv_two.getVisibility() == View.VISIBLE) {
					iv_two.setVisibility(View.GONE);
					dayFlags[1] = "0";
				} else {
					iv_two.setVisibility(View.VISIBLE);
					dayFlags[1] = "2";
				}
			}
			break;
			case R.id.ll_three:{
				if(iv_three.getVisibility() == View.VISIBLE) {
					iv_three.setVisibility(View.GONE);
					dayFlags[2] = "0";
				} else {
					iv_three.setVisibility(View.VISIBLE);
					dayFlags[2] = "3";
				}
			}
			break;
			case R.id.ll_four:{
				if(iv_four.getVisibility() == View.VISIBLE) {
					iv_four.setVisibility(View.GONE);
					dayFlags[3] = "0";
				} else {
					iv_four.setVisibility(View.VISIBLE);
					dayFlags[3] = "4";
				}
			}
			break;
			case R.id.ll_five:{
				if(iv_five.getVisibility() == View.VISIBLE) {
					iv_five.setVisibility(View.GONE);
					dayFlags[4] = "0";
				} else {
					iv_five.setVisibility(View.VISIBLE);
					dayFlags[4] = "5";
				}
			}
			break;
			case R.id.ll_six:{
				if(iv_six.getVisibility() == View.VISIBLE) {
					iv_six.setVisibility(View.GONE);
					dayFlags[5] = "0";
				} else {
					iv_six.setVisibility(View.VISIBLE);
					dayFlags[5] = "6";
				}
			}
			break;
			case R.id.ll_seven:{
				if(iv_seven.getVisibility() == View.VISIBLE) {
					iv_seven.setVisibility(View.GONE);
					dayFlags[6] = "0";
				} else {
					iv_seven.setVisibility(View.VISIBLE);
					dayFlags[6] = "7";
				}
			}
			break;
		}
	}
}
