package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Answer of the operator functions query: one entry per function the operator may use.
 */
public class OperatorAuthResult extends BaseResultBean {

    private List<ReResult> reResult;

    public List<ReResult> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResult> reResult) {
        this.reResult = reResult;
    }

    /**
     * One function: type chooses the screen, typeName is shown.
     */
    public static class ReResult {

        private int type;
        private String typeName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
