package run;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back on an activity as a phone does it: Robolectric's ShadowActivity.onBackPressed only marks the activity finished,
 * while a phone's Activity.onBackPressed ends it through its own finish() (onBackInvoked -> finishAfterTransition ->
 * finish()), so a screen that hands its result over in an overridden finish() does so on back too.
 * Registered in robolectric.properties (shadows=), for the start command and the tests alike.
 */
@Implements(Activity.class)
public class PhoneBackShadow extends ShadowActivity {
    @RealObject private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }
}
