/*
 * Holds one page of a media detail list: title, item style, order, a total item count, an
 * end-of-page flag, the MediaItem list and a MediaDetailMoreBean. Getters return the stored
 * references, so a null items list stays null and changes made to a returned list show in this
 * bean.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class MediaDetailListBean extends BaseBean {

	private String    itemStyle;
	/**
	 * Kept apart from items.size(), and nothing here keeps the two values equal.
	 */
	private int       itemTotalCount;
	private List<MediaItem>   items;
	private MediaDetailMoreBean more;
	private String    order;
	private boolean   pageEnd;
	private String    title;

	public String getItemStyle() {
		return this.itemStyle;
	}

	public int getItemTotalCount() {
		return this.itemTotalCount;
	}

	public List<MediaItem> getItems() {
		return this.items;
	}

	public MediaDetailMoreBean getMore() {
		return this.more;
	}

	public String getOrder() {
		return this.order;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean isPageEnd() {
		return this.pageEnd;
	}

	public void setItemStyle(String itemStyle) {
		this.itemStyle = itemStyle;
	}

	public void setItemTotalCount(int itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}

	public void setItems(List<MediaItem> items) {
        this.items = items;
    }

	public void setMore(MediaDetailMoreBean more) {
		this.more = more;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPageEnd(boolean pageEnd) {
		this.pageEnd = pageEnd;
	}

	public void setTitle(String title) {
        this.title = title;
    }

	@Override
	public String toString() {
        // Builds its text through the getters. items and more print through their own toString
        // methods.
        return "MediaDetailListBean(pageEnd=" + this.isPageEnd() + ", title=" + this.getTitle() + ", itemStyle=" + this.getItemStyle() + ", items=" + this.getItems() + ", more=" + this.getMore() + ", order=" + this.getOrder() + ", itemTotalCount=" + this.getItemTotalCount() + ")";
    }
}
