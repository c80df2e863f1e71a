/*
 * Two-level price list in which title rows hold a charge type and expand or collapse to show its
 * detail rows beneath. Each item reports TYPE_TITLE or TYPE_DETAILS, which picks both the layout
 * registered in the constructor and the branch taken in convert. Titles switch arrow icon and
 * background with their expanded state. Detail rows get a rounded left label, plus a divider and
 * plain background, except two rows matched by exact name, which get a rounded right side and no
 * divider.
 */
package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.PriceDetails;
import com.melteren.watermeter.bean.PriceTitleName;
import com.melteren.watermeter.util.LogUtils;

import java.util.List;

/**
 * 价格二级列表适配器
 */
public class PriceExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	//标题-收费类型
	public static final int TYPE_TITLE = 0;
	//具体的收费明细
	public static final int TYPE_DETAILS = 1;


	public PriceExpandableAdapter(List<MultiItemEntity> data) {
		super(data);

		// Items of type 0 must be PriceTitleName and items of type 1 PriceDetails, because convert
		// casts on that basis.
		addItemType(TYPE_TITLE, R.layout.item_expandable_price_name);
		addItemType(TYPE_DETAILS, R.layout.item_expandable_price_detials);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case TYPE_TITLE://标题-收费类型
				final PriceTitleName titleName = (PriceTitleName) item;
				helper.setText(R.id.tvPriceTitle, titleName.getPriceName());
				//按展开状态切换图标和背景
				if (titleName.isExpanded()) {
					helper.setImageResource(R.id.img, R.drawable.ver_arrow);
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_expand_bg);
				} else {
					helper.setImageResource(R.id.img, R.mipmap.my_icon_pgdn);
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_corner_bg);
				}

				// The listener captures this row's titleName and reads the position only when
				// clicked, so it acts on the row's current place in the list.
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = helper.getAdapterPosition();
						if (titleName.isExpanded()) {
							// collapse and expand are BaseQuickAdapter methods that remove or
							// insert the child rows below pos; the background of the clicked row
							// is updated right here as well.
							collapse(pos);
							helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_corner_bg);
						} else {
							expand(pos);
							helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_expand_bg);
						}
					}
				});

				break;
			case TYPE_DETAILS://具体的收费明细
				PriceDetails priceDetails = (PriceDetails) item;
				String detailsName = priceDetails.getDetailsName();
				LogUtils.logInfo("detailsName = " + detailsName);

				helper.setText(R.id.tvDetailsName, detailsName);
				helper.setVisible(R.id.v1, false);

				// Set on every detail row, so a recycled row always starts from the rounded left
				// label.
				helper.setBackgroundRes(R.id.tvDetailsName, R.drawable.price_details_corner_bg);//左侧圆角

				//根据详情项做分割线和背景色处理
				if ("最低消费结算时间".equals(detailsName) || "第三阶合计价格".equals(detailsName)) {
					//"最低消费结算时间","第三阶合计价格"不显示分割线，右侧背景色圆角
					helper.setVisible(R.id.v1, false);
					// Matching is on the exact detail name text, so a row whose name differs even
					// slightly takes the divider branch.
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_details_corner_bg);
				} else {
					//其它项都显示分割线，右侧背景色
					helper.setVisible(R.id.v1, true);
					// All other detail rows get the divider and a flat grayFA background.
					helper.setBackgroundRes(R.id.rlRoot, R.color.grayFA);
				}

				helper.setText(R.id.tvDetailsValue, priceDetails.getDetailsValue());
				break;
		}
	}
}
