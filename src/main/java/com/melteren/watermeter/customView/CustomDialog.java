package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.R;

/**
 * Dialog of the meter operation screens: a title, a text and a confirm button, and with an input
 * listener also a text field under the text (on the same layout as InputDialog2). Callers show it
 * first and then set its texts. Confirm goes to the sure listener and closes the dialog; with an
 * input listener it hands over the typed text and leaves closing to the listener, so a wrong input
 * keeps the dialog open.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button sureButton;
    public EditText inputEditText;
    private SureListener sureListener;
    private InputListener inputListener;

    public CustomDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_dialog);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.dialog_message);
        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        inputEditText = findViewById(R.id.editInput);
        inputEditText.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    /**
     * Input type and the most characters the field takes.
     */
    public void setInputFormat(int inputType, int maxLength) {
        inputEditText.setInputType(inputType);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSureListener(SureListener listener) {
        this.sureListener = listener;
    }

    /**
     * Shows the text field.
     */
    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
        inputEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            if (inputListener != null) {
                inputListener.onInput(view, inputEditText.getText().toString());
                return;
            }
            if (sureListener != null) {
                sureListener.onSure(view);
            }
        }
        dismiss();
    }

    public interface SureListener {
        void onSure(View v);
    }

    public interface InputListener {
        void onInput(View v, String input);
    }
}
