/*
 * Plain message entity holding the account fields that PayApiProvider.parsePayResult returns from
 * an Intent. Every string field starts as null and code starts as 0 until a setter runs.
 */
package pay.api;

import com.huawei.hms.core.aidl.IMessageEntity;

public class AccountInfo2 implements IMessageEntity {
    private String openId;
    private String accessToken;
    private String photoUrl;
    private String displayName;
    /**
     * Kept as a single string; nothing in this class splits it into separate scopes.
     */
    private String scope;
    private String userId;
    /**
     * Result code; it stays 0 unless setCode is called, so a fresh instance reads as code 0.
     */
    private int code;
    /**
     * Held as a String, separate from the numeric code, and set only through setServerCode.
     */
    private String serverCode;

    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    public void setCode(int code) { this.code = code; }

    public AccountInfo2() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Obtains the user ID in current result.
     *
     * @return String userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the user ID in the result.
     *
     * @param userId String userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Obtains result code.
     *
     * @return int code
     */
    public int getCode() {
        return code;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setScope(String scope) { this.scope = scope; }
    public String getScope() { return scope; }
}
