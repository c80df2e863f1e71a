/*
 * Describes one binder entry: the device type ids it applies to, its title, link, icon and tips,
 * and the request url, domain, intent and version used with it. Values arrive through the setters
 * or from a Parcel, and isValid then decides whether the entry is complete enough to use.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order, because
 * a Parcel is read back by position, not by name.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class BinderConfig extends BaseBean implements Parcelable {

    private List<String> deviceTypeIds; // 适用设备类型
    private String title;
    private String linkUrl;
    private String iconUrl; // 图标
    private List<String> tips;
    private String requestUrl;
    private String requestDomain;
    private String requestIntent;
    private String requestVersion;


    public List<String> getDeviceTypeIds() {
        return deviceTypeIds;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRequestDomain() {
        return requestDomain;
    }

    public String getRequestIntent() {
        return requestIntent;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestVersion() {
        return requestVersion;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true only when linkUrl, title and the four request fields are non-empty and
     * deviceTypeIds passes CollectionUtils.isNotEmpty. iconUrl and tips are not checked, so an
     * entry without them still counts as valid. For example, an otherwise full entry whose
     * requestVersion is "" returns false.
     */
    public boolean isValid() {
        // Link and device types are tested first, so a missing link returns false before any
        // request field is looked at.
        if (TextUtils.isEmpty(linkUrl) || !CollectionUtils.isNotEmpty(deviceTypeIds)) {
            return false;
        }
        if (TextUtils.isEmpty(title)
                || TextUtils.isEmpty(requestUrl)
                || TextUtils.isEmpty(requestDomain)
                || TextUtils.isEmpty(requestIntent)
                || TextUtils.isEmpty(requestVersion)) {
            return false;
        }
        return true;
    }

    public void setDeviceTypeIds(List<String> deviceTypeIds) {
        this.deviceTypeIds = deviceTypeIds;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRequestDomain(String requestDomain) {
        this.requestDomain = requestDomain;
    }

    public void setRequestIntent(String requestIntent) {
        this.requestIntent = requestIntent;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the protected constructor reads back, so
        // adding, removing or reordering a field here needs the same change there.
        dest.writeStringList(this.deviceTypeIds);
        dest.writeString(this.title);
        dest.writeString(this.linkUrl);
        dest.writeString(this.iconUrl);
        dest.writeStringList(this.tips);
        dest.writeString(this.requestUrl);
        dest.writeString(this.requestDomain);
        dest.writeString(this.requestIntent);
        dest.writeString(this.requestVersion);
    }

    public BinderConfig() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; reading one out of place would shift
     * every later value into the wrong field.
     */
    protected BinderConfig(Parcel in) {
        this.deviceTypeIds = in.createStringArrayList();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.iconUrl = in.readString();
        this.tips = in.createStringArrayList();
        this.requestUrl = in.readString();
        this.requestDomain = in.readString();
        this.requestIntent = in.readString();
        this.requestVersion = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, and it delegates to
     * BinderConfigCreator.
     */
    public static final Parcelable.Creator<BinderConfig> CREATOR = new BinderConfigCreator();
}
