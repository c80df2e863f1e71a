/*
 * Describes one page component by type, style, template and an int seq, and orders components by
 * seq. The nested interfaces list type and style names as string constants, but the fields are
 * plain strings and accept any value.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.BaseBean;

public class MediaComponentItem extends BaseBean implements Comparable<MediaComponentItem> {

    private String type;
    private String style;
    private int seq;
    private String template;

    public int getSeq() {
        return seq;
    }

    public String getStyle() {
        return style;
    }

    public String getTemplate() {
        return template;
    }

    public String getType() {
        return type;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MediaComponentItem{" +
                "type='" + type + '\'' +
                ", style='" + style + '\'' +
                ", seq=" + seq +
                ", template='" + template + '\'' +
                '}';
    }

    /**
     * Orders items by ascending seq. Seq 2 compared with seq 5 gives -3, so the item with 2 comes
     * first. Equal seq values give 0, and a stable sort such as Collections.sort keeps those items
     * in their existing order.
     */
    @Override
    public int compareTo(@NonNull MediaComponentItem itemBean) {
        return this.seq - itemBean.getSeq();
    }

    /**
     * 组件类型
     */
    public interface ComponentType {
        /**
         * Plain String constants that the type field can be compared against. Nothing in this
         * class limits the field to them.
         */
        String BANNER = "banner";
        String BAR = "bar";
        String LIST = "list";
        String CATEGORY = "category";
        String SEARCH = "search";
        String COPYRIGHT = "copyright";
        String ROW = "row";
    }

    /**
     * 组件样式
     */
    public interface ComponentStyle {
        String APPLE = "apple";
        String DEFAULT = "default";
        String SCROLL_APPLE = "scroll_apple";
        String SCROLL_BANANA = "scroll_banana";
    }
}
