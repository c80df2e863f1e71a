/*
 * Row holder for a "load more" footer; the constructor binds the label and the root layout from
 * the item view by their resource ids.
 */
package com.velravik.video.device.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.danaleplusdemo.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by ButterKnife.bind in the constructor, which needs the field to be non-private.
     */
    @BindView(R.id.tv_footer_load_more)
    TextView tvLoadMore;
    @BindView(R.id.footer_load_more)
    RelativeLayout root;

    public FooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
