/*
 * Carries a media push event: app id, version, event name, template text and a parsed template
 * object, with a type of "Media" unless changed. It extends RCBaseBean, whose to and from fields
 * the nested Builder writes directly. The Builder creates one instance in its constructor, and
 * each chained call sets a field on that instance. build returns that same instance, so calls made
 * on the Builder after build still change the returned event.
 */
package com.qualerix.mobile.lib.entity.event.media;

import com.google.gson.annotations.Expose;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

/**
 * <p>Description: 多媒体的主动推送事件</p>
 */
public class EventMediaV3 extends RCBaseBean {

    private String appid;
    private String version;
    private String event;
    private String template;
    /**
     * Starts as "Media"; the Builder never sets it, so built events keep this value unless setType
     * is called.
     */
    private String type = "Media";
    @Expose
    private MediaEventTemplate templateBean;

    public String getAppid() {
        return appid;
    }

    public String getVersion() {
        return version;
    }

    public String getEvent() {
        return event;
    }

    public String getTemplate() {
        return template;
    }

    public MediaEventTemplate getTemplateBean() {
        return templateBean;
    }

    public String getType() {
        return type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTemplateBean(MediaEventTemplate templateBean) {
        this.templateBean = templateBean;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class Builder {

        /**
         * The single event this Builder fills; it is created once, never replaced, and is what
         * build hands out.
         */
        private EventMediaV3 mediaEventV3;

        public Builder() {
            this.mediaEventV3 = new EventMediaV3();
        }

        public Builder appid(String appid) {
            mediaEventV3.setAppid(appid);
            return this;
        }

        public Builder version(String version) {
            mediaEventV3.setVersion(version);
            return this;
        }

        public Builder event(String event) {
            mediaEventV3.setEvent(event);
            return this;
        }

        /**
         * Sets templateBean, not the template string, which stays null on a built event unless
         * setTemplate is called afterwards.
         */
        public Builder template(MediaEventTemplate template) {
            mediaEventV3.setTemplateBean(template);
            return this;
        }

        public EventMediaV3 build() {
            return mediaEventV3;
        }

        /**
         * Writes the to field inherited from RCBaseBean directly rather than through a setter.
         */
        public Builder to(String to) {
            mediaEventV3.to = to;
            return this;
        }

        public Builder from(String from) {
            mediaEventV3.from = from;
            return this;
        }
    }

    @Override
    public String toString() {
        // Prints the template string but leaves out templateBean and the inherited to and from
        // fields.
        return "EventMediaV3{" +
                "type='" + type + '\'' +
                ", appid='" + appid + '\'' +
                ", version='" + version + '\'' +
                ", event='" + event + '\'' +
                ", template='" + template + '\'' +
                '}';
    }
}
