/*
 * Lets the user edit one profile field and returns the text to the caller as an activity result.
 * onCreate reads the "title" extra to choose the behaviour for that field: a hint, a phone-number
 * check or a key filter. It also pre-fills the "content" extra. onClick checks the text against
 * the same title and returns it under "content" before finishing. Both ways out of the screen hide
 * the soft keyboard first.
 */
package com.melteren.watermeter.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

/**
 * 个人信息修改
 */
public class InfoModifyActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Set in onCreate only when the title equals the contact string. When set, onClick demands a
     * valid 11-character phone number.
     */
    private boolean phoneRequired;

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen. Any exception
        // from the system service is printed and ignored, so back still works.
        try {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.pleaseInputModifyContent));
            return;
        }

        // The length test runs first. For example, a 10-digit entry fails on length, and
        // DateUtil.isPhoneNumber is never called for it.
        if (phoneRequired && (content.length() != 11 || !DateUtil.isPhoneNumber(content))) {
            ToastUtils.show(getString(R.string.pleaseInputPhoneValidNumber));
            return;
        }

        String title = getIntent().getStringExtra("title");
        if (getString(R.string.nickName).equals(title)) {
            // Nicknames are capped at 10 characters: 10 is accepted and 11 is rejected.
            if (content.length() > 10) {
                ToastUtils.show(getString(R.string.nickname_length_error_tips));
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("content", content);
        // The result code is 200 rather than RESULT_OK, so callers must compare against 200 before
        // reading the "content" extra.
        setResult(200, intent);

        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_set);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (getString(R.string.meterIdCard2).equals(title)) {
            etContent.setHint(getString(R.string.firstBindCardId));
        } else if (getString(R.string.meterUserName2).equals(title)) {
            etContent.setHint(getString(R.string.firstBindUserName));
        } else if (getString(R.string.contact).equals(title)) {
            phoneRequired = true;
        } else if (getString(R.string.userMeterNum).equals(title)) {
            String numberAndLetter = getString(R.string.numberAndLetter);
            // Limits typed characters to those listed in the numberAndLetter string resource.
            etContent.setKeyListener(DigitsKeyListener.getInstance(numberAndLetter));
        }

        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // Places the cursor after the pre-filled text.
            etContent.setSelection(content.length());
        }

        etContent.requestFocus();

        setNormalTitleView(R.id.title_set, title);
    }
}
