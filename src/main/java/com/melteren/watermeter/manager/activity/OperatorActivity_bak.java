/*
 * An activity with no members of its own; all behaviour comes from BaseActivity.
 */
package com.melteren.watermeter.manager.activity;

import com.melteren.watermeter.base.BaseActivity;

public class OperatorActivity_bak extends BaseActivity {

}
