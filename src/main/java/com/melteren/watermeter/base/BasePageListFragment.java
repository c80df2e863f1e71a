package com.melteren.watermeter.base;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * A paged list screen (see BaseRefreshListFragment) whose subclasses name the rows and the page
 * count of a response through extractItems and extractPageCount.
 */
public abstract class BasePageListFragment<M extends BaseResultBean, T> extends BaseRefreshListFragment<M, T> {

    protected abstract List<T> extractItems(M body);

    protected abstract int extractPageCount(M body);

    @Override
    protected List<T> parseList(M returnBean) {
        return extractItems(returnBean);
    }

    @Override
    protected int parseTotalPages(M returnBean) {
        return extractPageCount(returnBean);
    }

    protected void hideLoading() {
        dismissLoading();
    }
}
