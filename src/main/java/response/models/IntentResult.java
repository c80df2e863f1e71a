/*
 * Result wrapping one Android Intent, stored by reference and null until setIntent runs.
 */
package response.models;

import android.content.Intent;

import hms.sdk.base.services.kit.common.Result;

public class IntentResult extends Result {
    private Intent intent;

    public void setIntent(Intent intent) { this.intent = intent; }

    public Intent getIntent() { return intent; }
}
