/*
 * Models one internal app entry: its category, ids, grouping, display title, link, icon, order,
 * request settings and data type. Most String getters turn null into "", so callers can use the
 * result without null checks, while getDescriptor, getGroupId, getGroupTitle and getTips return
 * the raw field. getAppId picks one id from the cloud and native ids. writeToParcel and the
 * protected Parcel constructor share one field order, which is what lets the bean be sent between
 * Android components.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class InternalAppBean extends BaseBean implements Parcelable {

    private String category; // 设备类型
    private String nativeAppId; // 原生appId，可能为空
    private String cloudAppId; // 云端appId， 可能为空
    private String groupId; // 显示分组id
    private String groupTitle; // 显示分组名称
    private String title; // 设备展示名称
    private String linkUrl; // 跳转链接
    private String iconUrl; // 图标地址
    private int sequence; // 设备展示顺序
    private String requestUrl; // 请求地址
    private String requestDomain; // 请求domain
    private String requestVersion; // 请求版本号
    private String rcDomain;
    private String descriptor;
    private String dataType; // 数据类型
    private boolean defaultSource;
    private List<String> tips; // 提示文案

    /**
     * Prefers the cloud id, falls back to the native id, and returns "" if both are null or empty.
     * For example, cloudAppId "" and nativeAppId "n1" gives "n1".
     */
    public String getAppId() {
        if (!TextUtils.isEmpty(cloudAppId)) {
            return cloudAppId;
        } else if (!TextUtils.isEmpty(nativeAppId)) {
            return nativeAppId;
        } else {
            return "";
        }
    }

    /**
     * Normalises the category for comparison by lower-casing and then trimming it, so " TV "
     * becomes "tv". The stored field is left unchanged, and null gives "".
     */
    public @NonNull String getCategory() {
        return category != null ? category.toLowerCase().trim() : "";
    }

    public String getCloudAppId() {
        return cloudAppId != null ? cloudAppId : "";
    }

    public String getDataType() {
        return dataType != null ? dataType : "";
    }

    /**
     * Returns the raw field, so unlike the getters above the result can be null; the same holds
     * for getGroupId and getGroupTitle.
     */
    public String getDescriptor() {
        return descriptor;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public @NonNull String getIconUrl() {
        return iconUrl != null ? iconUrl : "";
    }

    public @NonNull String getLinkUrl() {
        return linkUrl != null ? linkUrl : "";
    }

    public @NonNull String getNativeAppId() {
        return nativeAppId != null ? nativeAppId : "";
    }

    public @NonNull String getRcDomain() {
        return rcDomain != null ? rcDomain : "";
    }

    public @NonNull String getRequestDomain() {
        return requestDomain != null ? requestDomain : "";
    }

    public @NonNull String getRequestUrl() {
        return requestUrl != null ? requestUrl : "";
    }

    /**
     * Both empty and null map to "", which matches the null-to-empty pattern of the other getters.
     */
    public String getRequestVersion() {
        return TextUtils.isEmpty(requestVersion) ? "" : requestVersion;
    }

    /**
     * Sequence is a plain int, so an unset value reads as 0.
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getTips() {
        return tips;
    }

    public @NonNull String getTitle() {
        return title != null ? title : "";
    }

    public boolean isDefaultSource() {
        return defaultSource;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCloudAppId(String cloudAppId) {
        this.cloudAppId = cloudAppId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDefaultSource(boolean defaultSource) {
        this.defaultSource = defaultSource;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNativeAppId(String nativeAppId) {
        this.nativeAppId = nativeAppId;
    }

    public void setRcDomain(String rcDomain) {
        this.rcDomain = rcDomain;
    }

    public void setRequestDomain(String requestDomain) {
        this.requestDomain = requestDomain;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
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
        // Fields are written in a fixed order that the Parcel constructor reads back position by
        // position, so any change here needs the matching change there.
        dest.writeString(this.category);
        dest.writeString(this.nativeAppId);
        dest.writeString(this.cloudAppId);
        dest.writeString(this.groupId);
        dest.writeString(this.groupTitle);
        dest.writeString(this.title);
        dest.writeString(this.linkUrl);
        dest.writeString(this.iconUrl);
        // sequence is written with writeInt and must be read with readInt at the same position.
        dest.writeInt(this.sequence);
        dest.writeString(this.requestUrl);
        dest.writeString(this.requestDomain);
        dest.writeString(this.requestVersion);
        dest.writeString(this.rcDomain);
        dest.writeString(this.descriptor);
        dest.writeString(this.dataType);
        // The flag is stored as one byte, 1 for true and 0 for false, and is read back as the last
        // value in the constructor.
        dest.writeByte((byte) (this.defaultSource ? 1 : 0));
    }

    /**
     * Restores the fields in the order writeToParcel wrote them; a field read out of place would
     * shift all later values.
     */
    protected InternalAppBean(Parcel in) {
        this.category = in.readString();
        this.nativeAppId = in.readString();
        this.cloudAppId = in.readString();
        this.groupId = in.readString();
        this.groupTitle = in.readString();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.iconUrl = in.readString();
        this.sequence = in.readInt();
        this.requestUrl = in.readString();
        this.requestDomain = in.readString();
        this.requestVersion = in.readString();
        this.rcDomain = in.readString();
        this.descriptor = in.readString();
        this.dataType = in.readString();
        // Any non-zero byte reads as true, which mirrors the 1 or 0 written by writeToParcel.
        this.defaultSource = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, and it delegates to
     * InternalAppBeanCreator, which calls the protected constructor.
     */
    public static final Parcelable.Creator<InternalAppBean> CREATOR = new InternalAppBeanCreator();
}
