/*
 * Wraps the list of keys returned for a device, and each SmartKey entry holds one key's
 * authorization details and validity window. getAuthorizationModeStr turns the numeric mode into a
 * localised label through the app's string resources. The isCheck flag is state held on the entry
 * itself: it is not among the documented fields and is changed only through setCheck.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class SmartKeyList extends BaseResultBean {
    /**
     * Null until setKeyList is called; the getter returns this same list object, so changes made
     * by a caller show up in the bean.
     */
    private List<SmartKey> keyList;

    public List<SmartKey> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<SmartKey> keyList) {
        this.keyList = keyList;
    }

    /**
     * One key entry. authorizationId is a String even though the field notes show a number for it.
     */
    public static class SmartKey {


        /**
         * authorizationId : 0
         * authorizationKey : string
         * authorizationMode : 0
         * authorizationType : 0
         * endTime : string
         * keyId : 0
         * startTime : string
         */

        private String authorizationId;
        private String authorizationKey;
        private int authorizationMode;
        private int authorizationType;
        private String endTime;
        private int keyId;
        private String startTime;
        /**
         * Defaults to false and is changed only through setCheck.
         */
        private boolean isCheck;

        public String getAuthorizationId() {
            return authorizationId;
        }

        public String getAuthorizationKey() {
            return authorizationKey;
        }

        public int getAuthorizationMode() {
            return authorizationMode;
        }

        /**
         * Maps mode 1 to R.string.single, 2 to for_ever, 3 to limit_time and 4 to empty. Any other
         * value, including the default 0, falls through the switch and returns the empty string.
         * For example, mode 3 yields the limit_time text. Context is used only for modes 1 to 4,
         * so for any other mode the method returns "" without touching it.
         */
        public String getAuthorizationModeStr(Context context) {
            String result = "";
            switch (authorizationMode) {
                case 1:
                    result = context.getString(R.string.single);
                    break;
                case 2:
                    result = context.getString(R.string.for_ever);
                    break;
                case 3:
                    result = context.getString(R.string.limit_time);
                    break;
                case 4:
                    result = context.getString(R.string.empty);
                    break;
            }
            return result;
        }

        public int getAuthorizationType() {
            return authorizationType;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getKeyId() {
            return keyId;
        }

        public String getStartTime() {
            return startTime;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAuthorizationId(String authorizationId) {
            this.authorizationId = authorizationId;
        }

        public void setAuthorizationKey(String authorizationKey) {
            this.authorizationKey = authorizationKey;
        }

        public void setAuthorizationMode(int authorizationMode) {
            this.authorizationMode = authorizationMode;
        }

        public void setAuthorizationType(int authorizationType) {
            this.authorizationType = authorizationType;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
