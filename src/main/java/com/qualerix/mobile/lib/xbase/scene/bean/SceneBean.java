/*
 * Models one scene and makes it Parcelable: its id, owning device, enabled and conflict flags,
 * trigger phrases, ordered ExecutionsBean steps, extension data and an icon resource.
 * LegacySceneManager reads its triggers and executions to build lookup maps. That manager sets
 * isConflict and conflictTriggers when two scenes share a trigger, and sends triggers, executions
 * and ext to the server when saving. The parcel layout is fixed by writeToParcel and must be read
 * back in the same order by the protected Parcel constructor.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * 场景信息
 */

public class SceneBean extends BaseBean implements Parcelable {

    // ===================== Instance fields =====================
    /**
     * 场景 id
     */
    private String rid;
    /**
     * 场景是否生效
     */
    private boolean enable;

    /**
     * 触发冲突
     */
    private boolean isConflict;

    /**
     * 所属设备 id
     */
    private String deviceId;
    /**
     * 操作列表
     */
    private List<ExecutionsBean> executions;
    /**
     * 触发列表
     */
    private List<String> triggers;
    /**
     * 扩展数据
     */
    private SceneExtendBean ext;

    /**
     * 发生冲突的触发执行列表
     */
    private List<String> conflictTriggers;

    /**
     * 场景图标
     */
    @DrawableRes
    private int icon;


    public SceneBean() {
    }

    // ===================== Getter & Setter =====================

    public String getRid() {
        return rid;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<ExecutionsBean> getExecutions() {
        return executions;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public SceneExtendBean getExt() {
        return ext;
    }


    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExecutions(List<ExecutionsBean> executions) {
        this.executions = executions;
    }

    public void setTriggers(List<String> triggers) {
        this.triggers = triggers;
    }

    public void setExt(SceneExtendBean ext) {
        this.ext = ext;
    }


    public boolean isConflict() {
        return this.isConflict;
    }

    public void setConflict(boolean conflict) {
        isConflict = conflict;
    }

    public List<String> getConflictTriggers() {
        return conflictTriggers;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public void setConflictTriggers(List<String> conflictTriggers) {
        this.conflictTriggers = conflictTriggers;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    // ===================== Parcelable =====================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rid);
        // Booleans go out as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isConflict ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceId);
        // A null list is written as a length of -1 and comes back as null rather than an empty
        // list, so readers of a restored bean still need null checks.
        dest.writeTypedList(this.executions);
        dest.writeStringList(this.triggers);
        dest.writeStringList(this.conflictTriggers);
        // ext must itself be Parcelable; it is read back with SceneExtendBean's class loader.
        dest.writeParcelable(this.ext, flags);
        dest.writeInt(this.icon);
    }

    /**
     * Field order here mirrors writeToParcel step for step: rid, enable, isConflict, deviceId,
     * executions, triggers, conflictTriggers, ext, icon; any mismatch shifts every later read.
     */
    protected SceneBean(Parcel in) {
        this.rid = in.readString();
        this.enable = in.readByte() != 0;
        this.isConflict = in.readByte() != 0;
        this.deviceId = in.readString();
        this.executions = in.createTypedArrayList(ExecutionsBean.CREATOR);
        this.triggers = in.createStringArrayList();
        this.conflictTriggers = in.createStringArrayList();
        this.ext = in.readParcelable(SceneExtendBean.class.getClassLoader());
        this.icon = in.readInt();
    }

    public static final Parcelable.Creator<SceneBean> CREATOR = new SceneBeanCreator();
}
