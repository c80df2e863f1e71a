/*
 * Shows a custom-styled dialog with a title, a message, a text field and cancel and confirm
 * buttons, built from the layout set in onCreate. Callers create it and then call the setters. The
 * listener setters also switch between message mode and input mode by toggling which of the
 * message and the text field is visible. Both buttons route through onClick, which calls the
 * registered listener and, for confirm, reads the field and then dismisses. Setters that touch
 * views without a null-check need onCreate to have bound the fields, which happens once the dialog
 * is created or shown.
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

public class InputDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private Button sureButton;
    /**
     * Public so callers can read or change the field directly. It is bound in onCreate or, on
     * first use, by the configure methods.
     */
    public EditText inputView;
    private Context context;
    private SureListener sureListener;
    private CancelListener cancelListener;
    private InputListener inputListener;
    private boolean cancelable = true;
    private TextView messageView;
    private TextView titleView;

    public TextView getMessageView() {
        return messageView;
    }

    public InputDialog(Context context) {
        super(context, R.style.add_dialog);
        this.context = context;
    }

    /**
     * The flag goes to Dialog.setCancelable, which controls whether the back key and outside
     * touches dismiss the dialog.
     */
    public InputDialog(Context context, boolean cancelable) {
        super(context, R.style.add_dialog);
        setCancelable(cancelable);
        this.context = context;
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Replaces every existing input filter with a single length filter, so a maxLength of 11 stops
     * typing at the eleventh character. The field is looked up first if onCreate has not yet bound
     * it.
     */
    public void configureInputWithLength(int inputType, int maxLines, int maxLength){
        if (inputView == null)
            inputView = (EditText) findViewById(R.id.editInput);
        inputView.setInputType(inputType);
        inputView.setMaxLines(maxLines);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputView.setFilters(filters);
    }

    public void configureInput(int inputType, int maxLines){
        if (inputView == null)
            inputView = (EditText) findViewById(R.id.editInput);
        inputView.setInputType(inputType);
        inputView.setMaxLines(maxLines);
    }

    /**
     * Switches to input mode by showing the text field and cancel button and hiding the message.
     * It needs the views that onCreate binds.
     */
    public void setInputListener(InputListener inputListener){
        this.inputListener = inputListener;
        inputView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to message mode. The listener then replaces the default dismiss on cancel, so it
     * must dismiss the dialog itself if that is wanted.
     */
    public void setCancelListener(CancelListener cancelListener){
        this.cancelListener = cancelListener;
        inputView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Also switches to message mode, so calling it after setInputListener hides the text field
     * again. The last listener setter called decides the mode.
     */
    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
        inputView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while the buttons are unbound, unlike setSureText, which needs them bound.
     */
    public void setButtonTexts(String cancelText, String sureText) {
        if (cancelButton != null && sureButton != null) {
            cancelButton.setText(cancelText);
            sureButton.setText(sureText);
        }
    }

    public void setSureText(String sureText){
        sureButton.setText(sureText);
    }

    public void setTitleText(String titleText) {
        if (titleView == null)
            titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleText);
    }

    public void setMessageText(String messageText) {
        if (messageView == null)
            messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setText(messageText);
    }

    public void hideMessage(){
        if (messageView == null)
            messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setVisibility(View.GONE);
    }

    public void setMessageGravity(int gravity){
        messageView.setGravity(gravity);
    }

    public void showCancelButton(){
        if (cancelButton == null)
            cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * The size is applied in dp units, not sp, so the user's font scale does not affect it.
     */
    public void setMessageTextSize(int textSize) {
        if (messageView == null)
            messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setInputText(String text){
        inputView.setText(text);
    }

    public void setInputHint(String hint){
        inputView.setHint(hint);
    }

    public void setInputType(int clientTypeNumber){
        if (inputView != null) {
            inputView.setInputType(clientTypeNumber);
        }
    }

    public void hideSureButton() {
        if (sureButton != null) {
            sureButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, and clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (this.cancelListener != null) {
                    cancelListener.onCancel(v);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_sure:
                // The sure and input listeners can both be set: onSure runs first, then onInput
                // gets the field's current text. The dialog is dismissed afterwards in every case.
                if (sureListener != null) {
                    sureListener.onSure(v);
                }
                if (inputListener != null) {
                    String inputText = inputView.getText().toString();
                    inputListener.onInput(v, inputText);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_dialog_agreement);
        titleView = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        sureButton = (Button) findViewById(R.id.btn_sure);
        messageView = (TextView) findViewById(R.id.dialog_message);
        inputView = (EditText) findViewById(R.id.editInput);
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public interface SureListener {
        void onSure(View v);
    }

    public interface InputListener {
        void onInput(View v, String input);
    }

    public interface CancelListener {
        void onCancel(View v);
    }
}
