/*
 * Holds one action's name, type, icon and link addresses, plus flags for whether the device must
 * be online and whether to show a dot. Instances come from the package-private all-fields
 * constructor, or from the nested builder, which gathers the same six values and passes them to
 * that constructor in one call.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 设备卡片动作Bean
 */
public class DeviceCardAction extends BaseBean{
   private String name;
   private String type;
   private String iconUrl;
   private String linkedUrl;
   private boolean needOnline;
   private boolean showDot;

    /**
     * Assigns each argument straight to its field with no null or format checks, so any value,
     * including a null URL, is kept as given.
     */
    DeviceCardAction(String name, String type, String iconUrl, String linkedUrl, boolean needOnline, boolean showDot) {
        this.name = name;
        this.type = type;
        this.iconUrl = iconUrl;
        this.linkedUrl = linkedUrl;
        this.needOnline = needOnline;
        this.showDot = showDot;
    }

    /**
     * Each call returns a new, empty builder; its booleans start false and its strings null.
     */
    public static DeviceCardActionBuilder builder() {
        return new DeviceCardActionBuilder();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isNeedOnline() {
        return needOnline;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedOnline(boolean needOnline) {
        this.needOnline = needOnline;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Its chaining methods and build are private, so only code inside DeviceCardAction can fill a
     * builder or finish a build. Other code can create one and print it, but cannot set its
     * values.
     */
    public static final class DeviceCardActionBuilder {
        private String name;
        private String type;
        private String iconUrl;
        private String linkedUrl;
        private boolean needOnline;
        private boolean showDot;

        DeviceCardActionBuilder() {
        }

        private DeviceCardActionBuilder name(String name) {
            this.name = name;
            return this;
        }

        private DeviceCardActionBuilder type(String type) {
            this.type = type;
            return this;
        }

        private DeviceCardActionBuilder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        private DeviceCardActionBuilder linkedUrl(String linkedUrl) {
            this.linkedUrl = linkedUrl;
            return this;
        }

        @Override
        public final String toString() {
            return "DeviceCardAction.DeviceCardActionBuilder(name=" + this.name + ", type=" + this.type + ", iconUrl=" + this.iconUrl + ", linkedUrl=" + this.linkedUrl + ", needOnline=" + this.needOnline + ", showDot=" + this.showDot + ")";
        }

        private DeviceCardActionBuilder needOnline(boolean needOnline) {
            this.needOnline = needOnline;
            return this;
        }

        private DeviceCardActionBuilder showDot(boolean showDot) {
            this.showDot = showDot;
            return this;
        }

        /**
         * Each call makes a new object, so builder changes made afterwards do not affect earlier
         * results.
         */
        private DeviceCardAction build() {
            return new DeviceCardAction(this.name, this.type, this.iconUrl,
                    this.linkedUrl, this.needOnline, this.showDot);
        }
    }
}
