/*
 * Holds a voice accent's settings (speed, formant, tone, vibrato, sid) plus two names, and moves
 * them through Android parcels. Numeric fields are boxed so null can mean unset: the getters
 * report unset as 0, while the parcel keeps the null. An instance comes from the Builder, from the
 * no-arg constructor with setters, or from the parcel constructor, whose read order must match
 * writeToParcel.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

public class Accent extends BaseBean implements Parcelable {
    private Integer speed;
    private Integer formant;
    private Integer tone;
    private Integer vibrato;
    /**
     * No Builder method sets this, so only setSid or a parcel fills it.
     */
    private Integer sid;
    private String ttsName;
    private String name;

    public Accent() {}

    public static Builder newBuilder(){
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        // Two accents match when any non-empty name or ttsName of obj equals either name of this
        // one, so a tts name can stand in for a display name. Example: this {name "A", ttsName
        // "B"} and obj {name "B"} match in the first branch, because "B" equals this.ttsName.
        // Empty or null names on obj never produce a match here.
        if (obj instanceof Accent){
            Accent accent = (Accent) obj;
            if (!TextUtils.isEmpty(accent.getName())
                    && accent.getName().equals(this.getTtsName())){
                return true;
            }else if (!TextUtils.isEmpty(accent.getTtsName())
                    && accent.getTtsName().equals(this.getName())){
                return true;
            }else if (!TextUtils.isEmpty(accent.getName())
                    && accent.getName().equals(this.getName())){
                return true;
            }else if (!TextUtils.isEmpty(accent.getTtsName())
                    && accent.getTtsName().equals(this.getTtsName())){
                return true;
            }
        }
        // With no name match, the result is left to BaseBean's equals.
        return super.equals(obj);
    }

    /**
     * Names match across name and ttsName, so no per-field hash can agree with equals. A constant
     * keeps hashCode consistent with it.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public int getFormant() {
        // A null (unset) value reads as 0, so callers cannot tell an unset field from a real 0;
        // the other int getters behave the same way.
        return formant == null ? 0 : formant;
    }

    public String getName() {
        return name;
    }

    public int getSid() {
        return sid == null ? 0 : sid;
    }

    public int getSpeed() {
        return speed == null ? 0 : speed;
    }

    public int getTone() {
        return tone == null ? 0 : tone;
    }

    public String getTtsName() {
        return ttsName;
    }

    public int getVibrato() {
        return vibrato == null ? 0 : vibrato;
    }

    public void setFormant(int formant) {
        this.formant = formant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public void setTtsName(String ttsName) {
        this.ttsName = ttsName;
    }

    public void setVibrato(int vibrato) {
        this.vibrato = vibrato;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Accent(Parcel) constructor read for read, and writeValue
        // keeps a null Integer null instead of forcing 0.
        dest.writeValue(this.speed);
        dest.writeValue(this.formant);
        dest.writeValue(this.tone);
        dest.writeValue(this.vibrato);
        dest.writeValue(this.sid);
        dest.writeString(this.ttsName);
        dest.writeString(this.name);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, so swapping any two lines
     * would shift every later value.
     */
    protected Accent(Parcel in) {
        this.speed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.formant = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tone = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vibrato = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ttsName = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Accent> CREATOR = new AccentCreator();

    public static class Builder {
        /**
         * There is one Accent per Builder, and every builder method writes straight into it.
         */
        private Accent accent = new Accent();

        public Builder accentFormant(Integer formant){
            accent.formant = formant;
            return this;
        }

        public Builder accentName(String name){
            accent.name = name;
            return this;
        }

        public Builder accentSpeed(Integer speed){
            accent.speed = speed;
            return this;
        }

        public Builder accentTone(Integer tone){
            accent.tone = tone;
            return this;
        }

        public Builder accentTtsName(String name){
            accent.ttsName = name;
            return this;
        }

        public Builder accentVibrato(Integer vibrato){
            accent.vibrato = vibrato;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so calling builder methods after build still
         * changes the returned Accent.
         */
        public Accent build(){
            return accent;
        }
    }
}
