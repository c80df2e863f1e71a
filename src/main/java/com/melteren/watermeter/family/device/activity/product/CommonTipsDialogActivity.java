/*
 * Shows a one-button message dialog that cannot be cancelled, and can be launched from any
 * context. start stores the text and an action code in the intent. For ACTION_RELOGIN, onCreate
 * clears the stored preferences and the in-memory user before showing the dialog. Pressing the
 * button or dismissing the dialog then opens either the React Native container or MainActivity
 * with exist_login set, chosen by the use_rn resource. Both paths end with finish.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.util.PrefsUtils;

public class CommonTipsDialogActivity extends AppCompatActivity {

    /**
     * The only action code with special handling; any other value, including the -1 default read
     * when the extra is missing, just shows the text and closes.
     */
    public static final int ACTION_RELOGIN = 1;

    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_ACTION = "action";

    public static void start(Context context, String content, int action) {
        Intent intent = new Intent(context, CommonTipsDialogActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_ACTION, action);
        // The new-task flag lets callers pass a non-Activity context, for example from a network
        // callback holding the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Wipes every saved preference and the cached UserInfo, so later reads of the user from MyApp
     * return null.
     */
    private void clearLoginAndLogout() {
        PrefsUtils.clearAll(this);
        MyApp.getInstance().setUserInfo(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        int action = getIntent().getIntExtra(EXTRA_ACTION, -1);

        // A missing or empty message becomes an empty string, so the dialog always receives
        // non-null content.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // Logout happens at once in onCreate, before any tap, so the session is already cleared
        // even if the dialog is never acknowledged.
        if (action == ACTION_RELOGIN) {
            clearLoginAndLogout();
        }

        final int doAction = action;
        // Outside touches and the back key cannot close the dialog, so the negative button is the
        // user's only way out.
        new MaterialDialog.Builder(this)
                .content((CharSequence) content)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText(getResources().getString(R.string.common_know))
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Same routing as the button handler below; it covers dismissals that do
                        // not pass through that handler.
                        if (doAction == ACTION_RELOGIN) {
                            // The boolean resource use_rn chooses between the React Native
                            // activity and the native MainActivity as the target.
                            if (getResources().getBoolean(R.bool.use_rn)) {
                                Intent intent = new Intent(CommonTipsDialogActivity.this, MyReactActivityTwo.class);
                                intent.putExtra("exist_login", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CommonTipsDialogActivity.this, MainActivity.class);
                                intent.putExtra("exist_login", true);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                })
                .show().getActionButton(DialogAction.NEGATIVE)
                .setOnClickListener(new View.OnClickListener() {
                    // This replaces the listener MaterialDialog placed on the negative button, so
                    // a press runs this routing directly instead of the dialog's default handling.
                    @Override
                    public void onClick(View v) {
                        if (doAction == ACTION_RELOGIN) {
                            if (getResources().getBoolean(R.bool.use_rn)) {
                                Intent intent = new Intent(CommonTipsDialogActivity.this, MyReactActivityTwo.class);
                                intent.putExtra("exist_login", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CommonTipsDialogActivity.this, MainActivity.class);
                                intent.putExtra("exist_login", true);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                });
    }
}
