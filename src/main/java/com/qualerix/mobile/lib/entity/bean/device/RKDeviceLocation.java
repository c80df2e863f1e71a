/*
 * Holds a device's location as eleven nullable strings (province, city, district, street, postal
 * code, country, latitude, longitude, IP, route and where the location came from) and carries them
 * across process boundaries as a Parcelable. Values are set through the setters, through the
 * nested Builder, or read back from a Parcel by RKDeviceLocationCreator through the protected
 * Parcel constructor. writeToParcel and that constructor must keep the same field order, because a
 * Parcel stores the strings by position with no names. Only getProvince changes its value on the
 * way out; each other getter returns its field as stored.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

public class RKDeviceLocation extends BaseBean implements Parcelable {

    /**
     * Android finds this field by name when it unparcels the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<RKDeviceLocation> CREATOR = new RKDeviceLocationCreator();
    private String province;
    private String city;
    private String locationFrom;
    private String district;
    private String ip;
    private String longitude;
    private String street;
    private String country;
    private String latitude;
    private String route;
    private String postalCode;

    public RKDeviceLocation() {

    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them; reordering either
     * side shifts values into the wrong fields without any error.
     */
    protected RKDeviceLocation(Parcel in) {
        province = in.readString();
        city = in.readString();
        locationFrom = in.readString();
        district = in.readString();
        ip = in.readString();
        longitude = in.readString();
        street = in.readString();
        country = in.readString();
        latitude = in.readString();
        route = in.readString();
        postalCode = in.readString();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationFrom() {
        return locationFrom;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        // Returns null for a null or empty province. If the value contains 省 anywhere, its last
        // character is dropped, so 广东省 becomes 广东; the check does not require 省 to be the final
        // character.
        if (TextUtils.isEmpty(province)) {
            return null;
        }
        if (province.contains("省")) {
            return province.substring(0, province.length() - 1);
        } else {
            return province;
        }
    }

    public String getRoute() {
        return route;
    }

    public String getStreet() {
        return street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationFrom(String locationFrom) {
        this.locationFrom = locationFrom;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // Shows the raw province field, not the shortened value that getProvince returns.
        return "RKDeviceLocation{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", locationFrom='" + locationFrom + '\'' +
                ", district='" + district + '\'' +
                ", ip='" + ip + '\'' +
                ", longitude='" + longitude + '\'' +
                ", street='" + street + '\'' +
                ", country='" + country + '\'' +
                ", latitude='" + latitude + '\'' +
                ", route='" + route + '\'' +
                ", postalCode='" + postalCode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the layout that the Parcel constructor reads back, one
        // string per field.
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(locationFrom);
        parcel.writeString(district);
        parcel.writeString(ip);
        parcel.writeString(longitude);
        parcel.writeString(street);
        parcel.writeString(country);
        parcel.writeString(latitude);
        parcel.writeString(route);
        parcel.writeString(postalCode);
    }

    /**
     * Fills one RKDeviceLocation that is created together with the builder. Each setter assigns
     * the field directly and returns the builder for chaining. build returns that same instance
     * every time, so setter calls made after build also change any object already returned.
     */
    public static class Builder {

        private RKDeviceLocation location = new RKDeviceLocation();

        public RKDeviceLocation build() {
            return location;
        }

        public Builder city(String city) {
            location.city = city;
            return this;
        }

        public Builder country(String country) {
            location.country = country;
            return this;
        }

        public Builder district(String district) {
            location.district = district;
            return this;
        }

        public Builder ip(String ip) {
            location.ip = ip;
            return this;
        }

        public Builder latitude(String latitude) {
            location.latitude = latitude;
            return this;
        }

        public Builder locationFrom(String from) {
            location.locationFrom = from;
            return this;
        }

        public Builder longitude(String longitude) {
            location.longitude = longitude;
            return this;
        }

        public Builder postalCode(String postalCode) {
            location.postalCode = postalCode;
            return this;
        }

        public Builder province(String province) {
            location.province = province;
            return this;
        }

        public Builder street(String street) {
            location.street = street;
            return this;
        }

    }
}
