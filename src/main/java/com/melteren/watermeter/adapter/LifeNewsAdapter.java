/*
 * Shows news entries in two row styles chosen by each NewsBean's item type. Type 0 uses the hot
 * layout and type 1 uses the other layout.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.NewsBean;

import java.util.List;

public class LifeNewsAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    public LifeNewsAdapter(List<NewsBean> data) {
        super(data);
        addItemType(0, R.layout.life_news_hot_item);
        addItemType(1, R.layout.life_news_other_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        // Both types bind an image resource and a name; only type 1 also fills tvDescribe. Any
        // other type has no registered layout and binds nothing here.
        switch (helper.getItemViewType()) {
            case 0:

                helper.setImageResource(R.id.img,item.getResId());
                helper.setText(R.id.tvName,item.getName());
                break;

            case 1:
                helper.setImageResource(R.id.img,item.getResId());
                helper.setText(R.id.tvName,item.getName());
                helper.setText(R.id.tvDescribe,item.getDescribe());
                break;

            default:
                break;
        }


    }
}
