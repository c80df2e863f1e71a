/*
 * Models a result that carries a list of records, each a ReResultBean that Android can pass
 * between components as a Parcelable. LifeBanner adds only the reResult list to what
 * BaseResultBean holds. Each record flattens its eighteen fields into a Parcel in writeToParcel
 * and rebuilds them in the protected Parcel constructor, which CREATOR calls. Both methods must
 * handle the same fields in the same order with the same types, because a Parcel keeps no field
 * names, only a sequence of values.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LifeBanner extends BaseResultBean {

    /**
     * Null until setReResult is called, so callers should check it before iterating.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * A single record; the public no-argument constructor lets it be built empty and filled
     * through its setters, apart from the Parcel path.
     */
    public static class ReResultBean implements Parcelable {

        private int createUserId;
        /**
         * Time values such as validStartTime, validEndTime and createTime are kept as raw strings;
         * this class does no parsing or range check on them.
         */
        private String validStartTime;
        private String putPlatformName;
        private String putTimes;
        private String resourceDescribe;
        private String advertTypeName;
        private String createUserName;
        private String advertType;
        private String resourceUrl;
        private String validEndTime;
        private String createTime;
        private String putTargetId;
        private int id;
        private String resourceLink;
        private String putPlatform;
        private String resourceTypeName;
        private int resourceType;
        private String putTargetName;

        public String getAdvertType() {
            return advertType;
        }

        public String getAdvertTypeName() {
            return advertTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public int getId() {
            return id;
        }

        public String getPutPlatform() {
            return putPlatform;
        }

        public String getPutPlatformName() {
            return putPlatformName;
        }

        public String getPutTargetId() {
            return putTargetId;
        }

        public String getPutTargetName() {
            return putTargetName;
        }

        public String getPutTimes() {
            return putTimes;
        }

        public String getResourceDescribe() {
            return resourceDescribe;
        }

        public String getResourceLink() {
            return resourceLink;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }

        public void setAdvertTypeName(String advertTypeName) {
            this.advertTypeName = advertTypeName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPutPlatform(String putPlatform) {
            this.putPlatform = putPlatform;
        }

        public void setPutPlatformName(String putPlatformName) {
            this.putPlatformName = putPlatformName;
        }

        public void setPutTargetId(String putTargetId) {
            this.putTargetId = putTargetId;
        }

        public void setPutTargetName(String putTargetName) {
            this.putTargetName = putTargetName;
        }

        public void setPutTimes(String putTimes) {
            this.putTimes = putTimes;
        }

        public void setResourceDescribe(String resourceDescribe) {
            this.resourceDescribe = resourceDescribe;
        }

        public void setResourceLink(String resourceLink) {
            this.resourceLink = resourceLink;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }


        /**
         * Returns 0 because no field holds a file descriptor, and that is the only content flag
         * Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three ints (createUserId, id, resourceType) and fifteen strings in a fixed order,
         * starting with createUserId as an int and ending with putTargetName as a string. The
         * flags argument is not used. writeString accepts null, so an unset string comes back as
         * null after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.createUserId);
            dest.writeString(this.validStartTime);
            dest.writeString(this.putPlatformName);
            dest.writeString(this.putTimes);
            dest.writeString(this.resourceDescribe);
            dest.writeString(this.advertTypeName);
            dest.writeString(this.createUserName);
            dest.writeString(this.advertType);
            dest.writeString(this.resourceUrl);
            dest.writeString(this.validEndTime);
            dest.writeString(this.createTime);
            dest.writeString(this.putTargetId);
            dest.writeInt(this.id);
            dest.writeString(this.resourceLink);
            dest.writeString(this.putPlatform);
            dest.writeString(this.resourceTypeName);
            dest.writeInt(this.resourceType);
            dest.writeString(this.putTargetName);
        }

        public ReResultBean() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. If a field were added
         * to only one of the two methods, every later value would be read from the wrong slot, for
         * example a string read where an int was written.
         */
        protected ReResultBean(Parcel in) {
            this.createUserId = in.readInt();
            this.validStartTime = in.readString();
            this.putPlatformName = in.readString();
            this.putTimes = in.readString();
            this.resourceDescribe = in.readString();
            this.advertTypeName = in.readString();
            this.createUserName = in.readString();
            this.advertType = in.readString();
            this.resourceUrl = in.readString();
            this.validEndTime = in.readString();
            this.createTime = in.readString();
            this.putTargetId = in.readString();
            this.id = in.readInt();
            this.resourceLink = in.readString();
            this.putPlatform = in.readString();
            this.resourceTypeName = in.readString();
            this.resourceType = in.readInt();
            this.putTargetName = in.readString();
        }

        /**
         * Android finds this field by name when unparceling, so it must stay public static final
         * and be named CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
         * only allocates an empty array of the requested size.
         */
        public static final Creator<ReResultBean> CREATOR = new Creator<ReResultBean>() {
            @Override
            public ReResultBean createFromParcel(Parcel source) {
                return new ReResultBean(source);
            }

            @Override
            public ReResultBean[] newArray(int size) {
                return new ReResultBean[size];
            }
        };
    }
}
