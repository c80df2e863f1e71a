/*
 * Response wrapper for a list of user feedback records, and the list stays null until setReResult
 * is called. Each ReResultBean holds one record: submitter name and mobile, the opinion text,
 * creation date, and the handling user, status, remark and date. Records implement Parcelable so
 * they can be put into Android Bundles or Intents. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserFeedBackList extends BaseResultBean{
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * writeToParcel below writes only the nine fields declared in this class and does not touch
     * anything inherited from BaseLoadMoreBean.
     */
    public static class ReResultBean extends BaseLoadMoreBean implements Parcelable {

        private int id;
        private int handleUser;
        private String userName;
        private String opinion;
        private String createDate;
        private String handleRemark;
        /**
         * handleStatus and handleUser are ints with no constants defined here, and an unset value
         * reads as 0.
         */
        private int handleStatus;
        private String mobile;
        private String handleDate;

        public String getCreateDate() {
            return createDate;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public String getHandleRemark() {
            return handleRemark;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public int getHandleUser() {
            return handleUser;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }

        public void setHandleRemark(String handleRemark) {
            this.handleRemark = handleRemark;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public void setHandleUser(int handleUser) {
            this.handleUser = handleUser;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, handleUser, userName, opinion, createDate, handleRemark,
            // handleStatus, mobile, handleDate. A Parcel stores values by position, so the
            // constructor below must read in exactly this order. If two strings were swapped, no
            // error would occur, but for example opinion and createDate would swap contents after
            // a round trip.
            dest.writeInt(this.id);
            dest.writeInt(this.handleUser);
            dest.writeString(this.userName);
            dest.writeString(this.opinion);
            dest.writeString(this.createDate);
            dest.writeString(this.handleRemark);
            dest.writeInt(this.handleStatus);
            dest.writeString(this.mobile);
            dest.writeString(this.handleDate);
        }

        /**
         * The no-argument constructor creates an empty record that is filled through the setters.
         */
        public ReResultBean() {
        }

        /**
         * CREATOR calls this constructor to rebuild a record from a Parcel. It is protected so
         * that ordinary code uses the public constructor.
         */
        protected ReResultBean(Parcel in) {
            this.id = in.readInt();
            this.handleUser = in.readInt();
            this.userName = in.readString();
            this.opinion = in.readString();
            this.createDate = in.readString();
            this.handleRemark = in.readString();
            this.handleStatus = in.readInt();
            this.mobile = in.readString();
            this.handleDate = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to unparcel records. createFromParcel
         * delegates to the Parcel constructor, and newArray returns an array of the requested size
         * filled with nulls.
         */
        public static final Parcelable.Creator<ReResultBean> CREATOR = new Parcelable.Creator<ReResultBean>() {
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
