package run;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * An activity's phone. Back as a phone does it: Robolectric's ShadowActivity.onBackPressed only marks the activity
 * finished, while a phone's Activity.onBackPressed ends it through its own finish() (onBackInvoked ->
 * finishAfterTransition -> finish()), so a screen that hands its result over in an overridden finish() does so on back too.
 * The phone turns as an activity asks (setRequestedOrientation to a landscape or portrait orientation): once the asking
 * code has run, the configuration turns (orientation, screen width and height, the display) and the activity is re-created,
 * or gets onConfigurationChanged when its manifest's configChanges cover the change (its ActivityController's
 * configurationChange). Registered in robolectric.properties (shadows=), for the start command and the tests alike.
 */
@Implements(Activity.class)
public class PhoneActivityShadow extends ShadowActivity {
    @RealObject private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }

    @Implementation
    @Override
    protected void setRequestedOrientation(int requested) {
        super.setRequestedOrientation(requested);
        int to = switch (requested) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> Configuration.ORIENTATION_LANDSCAPE;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> Configuration.ORIENTATION_PORTRAIT;
            default -> Configuration.ORIENTATION_UNDEFINED; // the phone stays as it is held
        };
        if (to != Configuration.ORIENTATION_UNDEFINED) new Handler(Looper.getMainLooper()).post(() -> turn(activity, to));
    }

    /** The phone turns to the orientation (Configuration.ORIENTATION_*) under the activity (managed by an ActivityController). */
    public static void turn(Activity activity, int to) {
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(activity), "controller");
        if (controller == null || activity.isDestroyed() || activity.getResources().getConfiguration().orientation == to) return;
        System.out.println("(the phone turns to " + (to == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait") + ")");
        RuntimeEnvironment.setQualifiers(to == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        controller.configurationChange();
        if (controller.get() == activity) return;
        controller.visible(); // re-created: its window shows, as the first one's did, and it keeps the orientation asked
        ReflectionHelpers.setField(Shadow.extract(controller.get()), "requestedOrientation", activity.getRequestedOrientation());
    }
}
