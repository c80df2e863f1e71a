// Stands in for com.chad.library.adapter.base.entity.SectionEntity of BaseRecyclerViewAdapterHelper
// 2.x (not served by the registries): a row that is either a section header (header text) or an
// item wrapping t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
