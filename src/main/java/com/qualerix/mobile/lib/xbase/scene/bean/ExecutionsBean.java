/*
 * Holds one step of a scene's action list, a voice command plus a delay, and makes it Parcelable
 * so it can travel inside a SceneBean parcel. Fields are written in a fixed order, voice then
 * delay. The static CREATOR hands parcels to ExecutionsBeanCreator, which calls the protected
 * Parcel constructor.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 操作列表数据
 */

public class ExecutionsBean extends BaseBean implements Parcelable {

    // ===================== Instance fields =====================
    /**
     * 延时时间
     */
    private int delay;
    /**
     * 操作的指令
     */
    private String voice;

    public ExecutionsBean() {
    }

    // ===================== Getter & Setter =====================

    public int getDelay() {
        return delay;
    }

    public String getVoice() {
        return voice;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    // ===================== Parcelable =====================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voice);
        dest.writeInt(this.delay);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so adding a field means changing both
     * methods together.
     */
    protected ExecutionsBean(Parcel in) {
        this.voice = in.readString();
        this.delay = in.readInt();
    }

    public static final Creator<ExecutionsBean> CREATOR = new ExecutionsBeanCreator();
}
