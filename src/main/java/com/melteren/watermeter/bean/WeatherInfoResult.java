/*
 * Response holding the latest humidity, pressure and temperature readings, a refresh time, a
 * notice flag and paging counters. It also holds one page of past readings in weatherInfoList. The
 * outer class is not Parcelable, but each WeatherInfoListBean item is. Because the list is
 * declared as an ArrayList, it can be passed straight to Bundle.putParcelableArrayList. All
 * readings are kept as strings, so no unit or number conversion happens here.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WeatherInfoResult extends BaseResultBean{
    private String humidity;
    /**
     * noticeFlag is an int with no constants defined here, and an unset value reads as 0.
     */
    private int noticeFlag;
    /**
     * pageNo, pageCount and totalCount are stored exactly as received. Nothing here checks that
     * pageNo lies within pageCount or that the list size matches totalCount.
     */
    private int pageCount;
    private int pageNo;
    private String pressure;
    private String refreshTime;
    private String temperature;
    private int totalCount;

    /**
     * The list stays null until setWeatherInfoList is called, so callers must check for null
     * before iterating.
     */
    private ArrayList<WeatherInfoListBean> weatherInfoList;

    public String getHumidity() {
        return humidity;
    }

    public int getNoticeFlag() {
        return noticeFlag;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getPressure() {
        return pressure;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<WeatherInfoListBean> getWeatherInfoList() {
        return weatherInfoList;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWeatherInfoList(ArrayList<WeatherInfoListBean> weatherInfoList) {
        this.weatherInfoList = weatherInfoList;
    }

    /**
     * One past reading: temperature, humidity and pressure as strings, stamped with createTime. It
     * is Parcelable so that a whole ArrayList of these can travel in a Bundle.
     */
    public static class WeatherInfoListBean implements Parcelable{

        private String temperature;
        private String humidity;
        private String pressure;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the four string fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads fields in this same order: temperature, humidity,
            // pressure, createTime. All four are strings, so an order mismatch would not throw. It
            // would silently move values between fields, for example putting humidity into
            // temperature.
            dest.writeString(this.temperature);
            dest.writeString(this.humidity);
            dest.writeString(this.pressure);
            dest.writeString(this.createTime);
        }

        public WeatherInfoListBean() {
        }

        /**
         * Used by CREATOR to rebuild an item from a Parcel, mirroring the write order above.
         */
        protected WeatherInfoListBean(Parcel in) {
            this.temperature = in.readString();
            this.humidity = in.readString();
            this.pressure = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Android finds this static CREATOR by name when unparceling. newArray returns a
         * null-filled array of the given size.
         */
        public static final Parcelable.Creator<WeatherInfoListBean> CREATOR = new Parcelable.Creator<WeatherInfoListBean>() {
            @Override
            public WeatherInfoListBean createFromParcel(Parcel source) {
                return new WeatherInfoListBean(source);
            }

            @Override
            public WeatherInfoListBean[] newArray(int size) {
                return new WeatherInfoListBean[size];
            }
        };
    }
}
