/*
 * BaseFragment variant that turns immersion off by returning false from isImmersionEnabled.
 */
package com.melteren.watermeter.base;

public abstract class BaseSimpleActivity extends BaseFragment {

    @Override
    protected boolean isImmersionEnabled() {return false;}


}
