/*
 * Result of adding a gateway. It extends BaseJsonModel instead of BaseResultBean, so it has an int
 * code and a data object instead of retCode and retMsg.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseJsonModel;

public class AddZlsdGatwayResult extends BaseJsonModel {


    /**
     * An int, unlike the String retCode that BaseRefreshListFragment compares with "0".
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The snake_case field names match the response keys when the JSON library maps keys by field
     * name.
     */
    public static class DataBean {

        private String chip_id;
        private int product_code;

        public String getChip_id() {
            return chip_id;
        }

        public void setChip_id(String chip_id) {
            this.chip_id = chip_id;
        }

        public int getProduct_code() {
            return product_code;
        }

        public void setProduct_code(int product_code) {
            this.product_code = product_code;
        }
    }
}
