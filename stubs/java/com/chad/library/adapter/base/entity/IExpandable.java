// Stands in for com.chad.library.adapter.base.entity.IExpandable of BaseRecyclerViewAdapterHelper
// 2.x (not served by the registries): a row whose sub items the adapter can show and hide.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Nesting depth of the row (top rows are 0). */
    int getLevel();
}
