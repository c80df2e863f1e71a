/*
 * Describes one selectable device type: access mode, brand, model, library id, type code and name,
 * logo URLs and a category number. It is the item type of DeviceBean.TypeCategory lists and is
 * Serializable so it can travel inside them. Every accessor stores or returns its field unchanged.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class DeviceType implements Serializable{
    private int accessMode;
    private String bindStatement;
    private String brandName;
    private int deviceType;
    /**
     * libraryId is a String, the same type as the libraryId in
     * DownloadLibraryCodesToDeviceRequestBean.
     */
    private String libraryId;
    private String model;
    private String tvDeviceLogoURL;
    /**
     * typeCategory is an int while TypeCategory.categoryId is a String, so matching the two needs
     * a conversion.
     */
    private int typeCategory;
    private String typeCode;
    private String typeLogoURL;
    /**
     * An int held beside the String typeLogoURL, so a type can carry both a remote URL and a local
     * resource number; it reads 0 when unset.
     */
    private int typeLogoURLLocalRes;
    private String typeName;

    /**
     * Unlike the other ints, which default to 0, this one starts at -1. A value of -1 therefore
     * shows it was never set, and code that reads it must handle -1 on its own.
     */
    private int beamLocalType = -1;

    public int getAccessMode() {
        return accessMode;
    }

    public int getBeamLocalType() {
        return beamLocalType;
    }

    public String getBindStatement() {
        return bindStatement;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getModel() {
        return model;
    }

    public String getTvDeviceLogoURL() {
        return tvDeviceLogoURL;
    }

    public int getTypeCategory() {
        return typeCategory;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeLogoURL() {
        return typeLogoURL;
    }

    public int getTypeLogoURLLocalRes() {
        return typeLogoURLLocalRes;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }

    public void setBeamLocalType(int beamLocalType) {
        this.beamLocalType = beamLocalType;
    }

    public void setBindStatement(String bindStatement) {
        this.bindStatement = bindStatement;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTvDeviceLogoURL(String tvDeviceLogoURL) {
        this.tvDeviceLogoURL = tvDeviceLogoURL;
    }

    public void setTypeCategory(int typeCategory) {
        this.typeCategory = typeCategory;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeLogoURL(String typeLogoURL) {
        this.typeLogoURL = typeLogoURL;
    }

    public void setTypeLogoURLLocalRes(int typeLogoURLLocalRes) {
        this.typeLogoURLLocalRes = typeLogoURLLocalRes;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
