/*
 * Holds the build details that XBase reads, each with a fallback where one exists: application id,
 * version code and name, build type, flavor and a debug flag. Fields start as null, 0 or false.
 * The nested Builder fills one instance, and build returns that same instance, so later Builder
 * calls still change it. The debug setter is private, so only openDebug can turn debug on, and
 * nothing turns it off.
 */
package com.qualerix.mobile.lib.xbase;

public final class XBaseConfig {

    private String applicationId;
    private int versionCode;
    private String buildType;
    private String flavor;
    private String versionName;
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    /**
     * A null or empty name makes XBase use the BuildConfig version name instead.
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * A value of 0 or below, including the unset default of 0, makes XBase use the BuildConfig
     * version code instead.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public static class Builder {

        private XBaseConfig mConfig;

        public Builder() {
            mConfig = new XBaseConfig();
        }

        public Builder versionName(String versionName) {
            mConfig.setVersionName(versionName);
            return this;
        }

        public Builder applicationId(String applicationId) {
            mConfig.setApplicationId(applicationId);
            return this;
        }

        public Builder versionCode(int versionCode) {
            mConfig.setVersionCode(versionCode);
            return this;
        }

        public Builder buildType(String buildType) {
            mConfig.setBuildType(buildType);
            return this;
        }

        public Builder flavor(String flavor) {
            mConfig.setFlavor(flavor);
            return this;
        }

        public Builder openDebug() {
            mConfig.setDebug(true);
            return this;
        }

        public XBaseConfig build() {
            return mConfig;
        }
    }
}
