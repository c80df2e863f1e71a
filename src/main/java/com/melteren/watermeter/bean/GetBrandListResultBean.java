/*
 * Result of the brand list request. It holds the returned brands plus paging data: the current
 * page, the page count, the total count and a refresh time string. refreshTime and pageNo have the
 * same names and types as fields of GetBrandListRequestBean.
 */
package com.melteren.watermeter.bean;

import com.xp.wavesidebar.BrandListBean;

import java.util.List;

public class GetBrandListResultBean extends BaseResultBean {

    private String refreshTime;
    private int pageNo;
    private int pageCount;
    private int totalCount;
    /**
     * The element type BrandListBean comes from the com.xp.wavesidebar package. The list is null
     * until setBrandList is called.
     */
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setBrandList(List<BrandListBean> brandList) {
        this.brandList = brandList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
