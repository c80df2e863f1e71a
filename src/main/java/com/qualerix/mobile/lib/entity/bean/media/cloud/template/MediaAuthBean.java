/*
 * Describes an authorization prompt: a style, an image URL, a title, content text and an
 * AuthButtonBean. It has plain accessors and a toString that shows every field.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.AuthButtonBean;

/**
 * MediaAuthBean::授权 Template
 */
public class MediaAuthBean extends BaseBean{
    private String style;
    private String imageUrl;
    private String title;
    private String content;
    /**
     * May stay null; toString then prints button=null.
     */
    private AuthButtonBean button;

    public AuthButtonBean getButton() {
        return button;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(AuthButtonBean button) {
        this.button = button;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and button uses its own toString. For
        // example, with only style set to card, this gives MediaAuthBean{style='card',
        // imageUrl='null', title='null', content='null', button=null}.
        return "MediaAuthBean{" +
                "style='" + style + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", button=" + button +
                '}';
    }
}
