/*
 * Base for single-layout RecyclerView adapters. It inflates the same layout for every row, tags
 * each row with its position at bind time, and sends whole-row clicks to an OnAdapterClickListener
 * with that position. Subclasses fill rows in convert, and itemClickListener is held for them to
 * use.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.customView.recycleView.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
	protected Context context;
	private int layoutResId;
	private List<T> data;
	private OnAdapterClickListener adapterClickListener;
	protected OnItemClickListener itemClickListener;

	BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
		this.context = context;
		this.data = data;
		this.layoutResId = layoutResId;
	}

	protected abstract void convert(BaseViewHolder holder, T data, int position);

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// onClick reads this tag back, so it must be set before any click; it holds the position
		// from the last bind.
		holder.itemView.setTag(position);
		convert(holder, data.get(position), position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onClick(View view) {
		if (adapterClickListener != null) {
			// The clicked view must carry an Integer tag; row views get one in onBindViewHolder.
			adapterClickListener.onAdapterClick(this, view, (Integer) view.getTag());
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(layoutResId, viewGroup, false);
		// The adapter itself handles clicks for every row, so one listener serves the whole list.
		itemView.setOnClickListener(this);
		return new BaseViewHolder(itemView);
	}

	/**
	 * 列表Item内部控件点击监听
	 */
	public interface OnAdapterClickListener {
		void onAdapterClick(RecyclerView.Adapter adapter, View view, int position);
	}


	public void setOnAdapterClickListener(OnAdapterClickListener adapterClickListener) {
		this.adapterClickListener = adapterClickListener;
	}

	/**
	 * 列表条目点击
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


	/**
	 * Replaces the list reference and rebinds everything; data must not be null because
	 * getItemCount calls size().
	 */
	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
