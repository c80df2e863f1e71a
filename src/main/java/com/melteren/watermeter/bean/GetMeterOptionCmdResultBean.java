/*
 * Holds the result of a meter option command request, with the returned optionCmd string nested
 * inside a ReResult object.
 */
package com.melteren.watermeter.bean;

public class GetMeterOptionCmdResultBean extends BaseResultBean {

    /**
     * Null until set, so callers must check getReResult for null before calling getOptionCmd.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {

        private String optionCmd;

        public String getOptionCmd() {
            return optionCmd;
        }

        public void setOptionCmd(String optionCmd) {
            this.optionCmd = optionCmd;
        }
    }
}
