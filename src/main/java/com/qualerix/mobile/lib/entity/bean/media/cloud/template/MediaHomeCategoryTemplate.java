/*
 * Describes a category section: a title, tip text, the MediaItem entries and a CategoryBtn that
 * holds a link URL and a title. All fields use plain getters and setters.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;

import java.util.List;

/**
 * MediaHomeCategoryTemplate::分类 Template
 */
public class MediaHomeCategoryTemplate extends BaseBean {

    private String title;
    private String tip;
    private List<MediaItem> items;
    /**
     * Null until setButton is called; its type is the inner class declared below.
     */
    private CategoryBtn button;

    /**
     * This inner class is not declared static, so creating a CategoryBtn needs an enclosing
     * MediaHomeCategoryTemplate instance, as in outer.new CategoryBtn().
     */
    public class CategoryBtn extends BaseBean {
        private String linkUrl;
        private String title;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }


    public CategoryBtn getButton() {
        return button;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(CategoryBtn button) {
        this.button = button;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
