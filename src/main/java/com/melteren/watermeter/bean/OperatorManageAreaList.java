/*
 * Result object holding a list of area entries, each with a name, address, user name, paying-user
 * and total-user counts, an area id and an isChild value. Only the entry class is Parcelable, so
 * single entries can be passed between Android components but the outer object cannot be parcelled
 * itself. The entry's writeToParcel and Parcel constructor share one field order: three strings,
 * then four ints.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OperatorManageAreaList extends BaseResultBean{

    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean implements Parcelable {

        private String areaName;
        private String address;
        private String userName;
        /**
         * The two counts are separate ints, and nothing here checks that the paying count is at
         * most the total.
         */
        private int areaPayUsersNum;
        private int areaUsersNum;
        private int areaId;
        /**
         * An int rather than a boolean, and nothing here limits it to 0 or 1.
         */
        private int isChild;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaName);
            dest.writeString(this.address);
            dest.writeString(this.userName);
            dest.writeInt(this.areaPayUsersNum);
            dest.writeInt(this.areaUsersNum);
            dest.writeInt(this.areaId);
            dest.writeInt(this.isChild);
        }

        /**
         * Empty constructor for building entries through setters; counts and ids start at 0 and
         * strings at null.
         */
        public ReResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them.
         */
        protected ReResultBean(Parcel in) {
            this.areaName = in.readString();
            this.address = in.readString();
            this.userName = in.readString();
            this.areaPayUsersNum = in.readInt();
            this.areaUsersNum = in.readInt();
            this.areaId = in.readInt();
            this.isChild = in.readInt();
        }

        /**
         * The platform finds this public static field by name to recreate entries from a Parcel.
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

        public String getAddress() {
            return address;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getAreaPayUsersNum() {
            return areaPayUsersNum;
        }

        public int getAreaUsersNum() {
            return areaUsersNum;
        }

        public int getIsChild() {
            return isChild;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPayUsersNum(int areaPayUsersNum) {
            this.areaPayUsersNum = areaPayUsersNum;
        }

        public void setAreaUsersNum(int areaUsersNum) {
            this.areaUsersNum = areaUsersNum;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
