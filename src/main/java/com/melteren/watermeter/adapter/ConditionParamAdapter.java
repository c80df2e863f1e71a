package com.melteren.watermeter.adapter;

import java.util.List;

/**
 * The parameter names of a weather condition with the chosen one checked: the condition list of
 * ConditionAdapter.
 */
public class ConditionParamAdapter extends ConditionAdapter {

    public ConditionParamAdapter(List<String> paramNames) {
        super(paramNames);
    }
}
