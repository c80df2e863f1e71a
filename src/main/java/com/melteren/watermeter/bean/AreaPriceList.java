/*
 * Response bean listing price areas as id and name pairs, with ReResult items that can be shown
 * directly in a picker list.
 */
package com.melteren.watermeter.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreaPriceList extends BaseResultBean {


    private List<ReResult> reResult;

    public List<ReResult> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResult> reResult) {
        this.reResult = reResult;
    }

    /**
     * Implementing IPickerViewData lets the picker library ask each item for its label text.
     */
    public static class ReResult implements IPickerViewData {

        private int P_Id;
        private String P_Name;

        public int getP_Id() {
            return P_Id;
        }

        public void setP_Id(int P_Id) {
            this.P_Id = P_Id;
        }


        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String P_Name) {
            this.P_Name = P_Name;
        }
        @Override
        public String getPickerViewText() {
            // The picker shows the area name, so a null P_Name appears as a null label.
            return getP_Name();
        }
    }
}
