/*
 * Response bean listing adverts. Each Advert has an id, an image URL, a target URL and a
 * description, and BaseResultBean supplies the return code.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AdvertList extends BaseResultBean {



    /**
     * Null when the response has no advertList key.
     */
    private List<Advert> advertList;

    public List<Advert> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<Advert> advertList) {
        this.advertList = advertList;
    }

    /**
     * Plain value holder; no field is validated or defaulted apart from advertId, which is 0 when
     * it is not set.
     */
    public static class Advert {

        private int advertId;
        /**
         * Image to display, kept apart from advertURL, which is the link target.
         */
        private String advertImgURL;
        private String advertURL;
        private String description;

        public int getAdvertId() {
            return advertId;
        }

        public void setAdvertId(int advertId) {
            this.advertId = advertId;
        }

        public String getAdvertImgURL() {
            return advertImgURL;
        }

        public void setAdvertImgURL(String advertImgURL) {
            this.advertImgURL = advertImgURL;
        }

        public String getAdvertURL() {
            return advertURL;
        }

        public void setAdvertURL(String advertURL) {
            this.advertURL = advertURL;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
