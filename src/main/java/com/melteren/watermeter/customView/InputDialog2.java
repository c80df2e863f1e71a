/*
 * Shows a titleless dialog with a title, a message or a text field, and cancel and confirm
 * buttons, and routes button taps to caller-supplied callbacks. Views are looked up in onCreate,
 * which runs when the dialog is first created or shown. Some setters fall back to their own lookup
 * when a view field is still null, while others use the field directly and so need onCreate to
 * have run. Setting a sure or cancel listener switches the body to message mode, and setting an
 * input listener switches it to input mode, so the last of these calls decides what is shown.
 */
package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.R;

public class InputDialog2 extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private Button cancelButton;
    private Button sureButton;
    private TextView messageView;
    /**
     * Public so callers can read or edit the field directly; it stays null until onCreate or one
     * of the input config setters assigns it.
     */
    public EditText inputEditText;
    private boolean enabled = true;
    private CancelListener cancelListener;
    private SureListener sureListener;
    private InputListener inputListener;
    private Context context;

    public InputDialog2(Context context) {
        super(context, R.style.add_dialog);
        this.context = context;
    }

    public void setButtonTexts(String leftText, String rightText) {
        // Does nothing while either button is still null, so text set before onCreate is dropped.
        if (cancelButton != null && sureButton != null) {
            cancelButton.setText(leftText);
            sureButton.setText(rightText);
        }
    }

    public void setInputType(int inputType) {
        if (inputEditText != null) {
            inputEditText.setInputType(inputType);
        }
    }

    public void showCancelButton() {
        if (cancelButton == null) {
            cancelButton = findViewById(R.id.btn_cancel);
        }
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void setTitleText(String text) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(view);
                } else {
                    dismiss();
                }
                break;

            case R.id.btn_sure:
                // Confirm calls the sure listener, then the input listener with the field's
                // current text, and then always dismisses.
                if (sureListener != null) {
                    sureListener.onSure(view);
                }
                if (inputListener != null) {
                    String inputString = inputEditText.getText().toString();
                    inputListener.onInput(view, inputString);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_dialog);

        titleView = findViewById(R.id.title);
        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        messageView = findViewById(R.id.dialog_message);
        inputEditText = findViewById(R.id.editInput);

        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // view id.
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * 设置输入框内容
     */
    public void setInputText(String content) {
        inputEditText.setText(content);
    }

    public interface SureListener {
        void onSure(View v);
    }

    public interface CancelListener {
        void onCancel(View v);
    }

    public interface InputListener {
        void onInput(View v, String inputString);
    }

    public InputDialog2(Context context, boolean cancelable) {
        super(context, R.style.add_dialog);
        // Decides whether the back key can cancel the dialog.
        setCancelable(cancelable);
        this.context = context;
    }

    /**
     * 设置提示文字的对齐方式
     */
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * 隐藏提示信息
     */
    public void hideMessage() {
        if (messageView == null) {
            messageView = findViewById(R.id.dialog_message);
        }
        messageView.setVisibility(View.GONE);
    }

    public void setMessageText(String text) {
        if (messageView == null) {
            messageView = findViewById(R.id.dialog_message);
        }
        messageView.setText(text);
    }

    /**
     * set the confirm button listener and show the message instead of the input
     *
     * @param listener the confirm button listener
     */
    public void setSureListener(SureListener listener) {
        // Puts the dialog in confirmation form; an input listener set earlier still fires on
        // confirm but reads the now hidden field.
        this.sureListener = listener;
        inputEditText.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageTextSize(int size) {
        if (messageView == null) {
            messageView = findViewById(R.id.dialog_message);
        }
        // The size is in density-independent pixels, so 16 gives 16dp and does not follow the
        // system font scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }


    public InputDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * set the cancel button listener and show the message instead of the input
     *
     * @param listener
     */
    public void setCancelListener(CancelListener listener) {
        // Same switch to message mode as setSureListener, so either listener puts the dialog in
        // confirmation form.
        this.cancelListener = listener;
        inputEditText.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * set the input dialog confirm button listener
     *
     * @param listener
     */
    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
        //显示EditText
        inputEditText.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * set the input config
     *
     * @param inputType
     * @param maxLines
     */
    public void setInputConfig(int inputType, int maxLines) {
        if (inputEditText == null) {
            inputEditText = findViewById(R.id.editInput);
        }
        inputEditText.setInputType(inputType);
        inputEditText.setMaxLines(maxLines);
    }

    /**
     * set the input config
     *
     * @param inputType
     * @param maxLines
     * @param inputLength
     */
    public void setInputConfigWithLength(int inputType, int maxLines, int inputLength) {
        if (inputEditText == null) {
            inputEditText = findViewById(R.id.editInput);
        }
        inputEditText.setInputType(inputType);
        inputEditText.setMaxLines(maxLines);
        // Replaces any filters already on the field with this single length cap, so with
        // inputLength 10, typing or pasting stops at 10 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(inputLength)};
        inputEditText.setFilters(filters);
    }

    /**
     * 影藏确定按钮
     */
    public void hideSureButton() {
        if (sureButton != null) {
            sureButton.setVisibility(View.GONE);
        }
    }

    public void setInputHint(String hint) {
        inputEditText.setHint(hint);
    }
}
