/*
 * Describes a nested result made of a result code and a list of commodity entries. Each commodity
 * entry carries an attribute block, day, hour and minute counts, one shop entry and a list of
 * image entries. The nested static classes model that tree one level each, so leaf values are
 * reached through Test → CommoditylistBean → AttrsBeanX, ShoplistBean.AttrsBean or
 * ImageslistBean.AttrsBeanXX. Every level is a mutable holder with unchecked accessors, and no
 * list or child object is created here, so each one is null until set.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class Test {

    /**
     * The result code is a String, so it is compared as text, not as a number.
     */
    private String resultcode;
    /**
     * Not initialised, so getCommoditylist returns null rather than an empty list until
     * setCommoditylist runs, and code that iterates it needs a null check.
     */
    private List<CommoditylistBean> commoditylist;

    public List<CommoditylistBean> getCommoditylist() {
        return commoditylist;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setCommoditylist(List<CommoditylistBean> commoditylist) {
        this.commoditylist = commoditylist;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * A single commodity entry. Each of its child types wraps its own attrs object, and the three
     * attrs classes (AttrsBeanX, ShoplistBean.AttrsBean and ImageslistBean.AttrsBeanXX) are
     * distinct types with different fields, so they cannot be swapped for one another.
     */
    public static class CommoditylistBean {

        private AttrsBeanX attrs;
        /**
         * day, hour and min are separate primitive ints that default to 0. Nothing here normalises
         * them: for example 0 day, 25 hour and 70 min is stored exactly as given rather than
         * carried over into 1 day, 2 hour and 10 min.
         */
        private int day;
        private int hour;
        private int min;
        private ShoplistBean shoplist;
        /**
         * Null until set. Each element wraps one AttrsBeanXX holding a single carouselimages
         * string.
         */
        private List<ImageslistBean> imageslist;

        public AttrsBeanX getAttrs() {
            return attrs;
        }

        public int getDay() {
            return day;
        }

        public int getHour() {
            return hour;
        }

        public List<ImageslistBean> getImageslist() {
            return imageslist;
        }

        public int getMin() {
            return min;
        }

        public ShoplistBean getShoplist() {
            return shoplist;
        }

        public void setAttrs(AttrsBeanX attrs) {
            this.attrs = attrs;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setImageslist(List<ImageslistBean> imageslist) {
            this.imageslist = imageslist;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setShoplist(ShoplistBean shoplist) {
            this.shoplist = shoplist;
        }

        /**
         * Attribute block of a commodity, with several id strings, a creation-time string, a name
         * and a description, two prices, postage as text and a stock count.
         */
        public static class AttrsBeanX {

            private String activityids;
            /**
             * creattime is held as a raw string, and no date parsing happens here.
             */
            private String creattime;
            private String describe;
            /**
             * ids and the other id fields in this block are single strings, not lists or numbers.
             */
            private String ids;
            private String name;
            /**
             * Both prices are double, so they carry binary rounding: adding 0.1 and 0.2 gives
             * 0.30000000000000004. originalprice and presentprice are stored independently, and
             * nothing compares one with the other.
             */
            private double originalprice;
            /**
             * postage is text, unlike the two numeric prices.
             */
            private String postage;
            private double presentprice;
            private String roottypeids;
            /**
             * Primitive int that defaults to 0, so an unset stock and a stock of zero read the
             * same.
             */
            private int stock;
            private String userids;

            public String getActivityids() {
                return activityids;
            }

            public String getCreattime() {
                return creattime;
            }

            public String getDescribe() {
                return describe;
            }

            public String getIds() {
                return ids;
            }

            public String getName() {
                return name;
            }

            public double getOriginalprice() {
                return originalprice;
            }

            public String getPostage() {
                return postage;
            }

            public double getPresentprice() {
                return presentprice;
            }

            public String getRoottypeids() {
                return roottypeids;
            }

            public int getStock() {
                return stock;
            }

            public String getUserids() {
                return userids;
            }

            public void setActivityids(String activityids) {
                this.activityids = activityids;
            }

            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginalprice(double originalprice) {
                this.originalprice = originalprice;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public void setPresentprice(double presentprice) {
                this.presentprice = presentprice;
            }

            public void setRoottypeids(String roottypeids) {
                this.roottypeids = roottypeids;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setUserids(String userids) {
                this.userids = userids;
            }
        }

        /**
         * Shop entry of a commodity. It adds one level of nesting, and its only content is an
         * AttrsBean holding ids, names and userinfoids strings.
         */
        public static class ShoplistBean {

            private AttrsBean attrs;

            public AttrsBean getAttrs() {
                return attrs;
            }

            public void setAttrs(AttrsBean attrs) {
                this.attrs = attrs;
            }

            public static class AttrsBean {

                private String ids;
                private String names;
                private String userinfoids;

                public String getIds() {
                    return ids;
                }

                public String getNames() {
                    return names;
                }

                public String getUserinfoids() {
                    return userinfoids;
                }

                public void setIds(String ids) {
                    this.ids = ids;
                }

                public void setNames(String names) {
                    this.names = names;
                }

                public void setUserinfoids(String userinfoids) {
                    this.userinfoids = userinfoids;
                }
            }
        }

        /**
         * Image entry. Like ShoplistBean, it only wraps an attrs object, here an AttrsBeanXX with
         * a single carouselimages string.
         */
        public static class ImageslistBean {

            private AttrsBeanXX attrs;

            public AttrsBeanXX getAttrs() {
                return attrs;
            }

            public void setAttrs(AttrsBeanXX attrs) {
                this.attrs = attrs;
            }

            public static class AttrsBeanXX {

                private String carouselimages;

                public String getCarouselimages() {
                    return carouselimages;
                }

                public void setCarouselimages(String carouselimages) {
                    this.carouselimages = carouselimages;
                }
            }
        }
    }
}
