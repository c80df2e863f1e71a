/*
 * Robolectric tests of the scene (smart task) screens, run against a BackendStub with a fresh
 * sign-in before each test. Some tests walk several screens: they tap views, then build the next
 * activity from the intent the previous screen recorded, which next finds. Others seed the stub
 * through post and open a single screen directly. Results are checked on the stub's stored task
 * entities or on the task held by the shared SmartTaskManager. The helpers find shown views by
 * exact text, climb to list rows and count shown views. tap and next run the main looper, so
 * posted work and debounced clicks complete before the test goes on.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import backend.stub.BackendStub;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scenes: a timing task built through the selection screens and saved; the list, switch, run and delete. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    /**
     * A new stub is started for each test and stopped in stop.
     */
    private BackendStub backend;
    private Application app;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000031", "pw");
        // Must run before any post, because post reads the signed-in user's token, user id and
        // home id.
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void timingTaskWithPhoneNotificationIsSaved() throws Exception {
        IntelligenceMainActivity scenes = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        assertTrue(scenes.findViewById(R.id.imgRight).isShown());   // the old home page's scene screen: Add
        tap(scenes.findViewById(R.id.imgRight));
        // Robolectric does not launch the next screen. next takes the intent the tap recorded, and
        // the test builds the activity from it.
        ConditionSelectionActivity conditions = Robolectric.buildActivity(ConditionSelectionActivity.class, next(ConditionSelectionActivity.class)).setup().get();
        waitUntil(() -> conditions.findViewById(R.id.llTiming) != null);
        tap(conditions.findViewById(R.id.llTiming));

        TimingTaskActivity timing = Robolectric.buildActivity(TimingTaskActivity.class, next(TimingTaskActivity.class)).setup().get();
        tap(timing.findViewById(R.id.llStart));
        tap(viewWithText(timing.getWindow().getDecorView(), "确定"));
        // The start time confirmed in the picker is kept so it can be compared with the saved
        // condition value.
        String at = ((TextView) timing.findViewById(R.id.tvStartTime)).getText().toString();
        tap(timing.findViewById(R.id.llRepeat));
        // The repeat choice is a row in the popup the Repeat tap opened.
        rowClick(viewWithText(shadowOf(app).getLatestPopupWindow().getContentView(), "Weekdays"));
        tap(timing.findViewById(R.id.tvRight));

        ExecuteSelectionActivity executes = Robolectric.buildActivity(ExecuteSelectionActivity.class, next(ExecuteSelectionActivity.class)).setup().get();
        waitUntil(() -> executes.findViewById(R.id.llSendNotify) != null);
        tap(executes.findViewById(R.id.llSendNotify));

        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class, next(CreateTaskActivity.class)).setup().get();
        assertEquals("Weekdays", ((TextView) create.findViewById(R.id.tv_repeat)).getText().toString());   // the repeat picked on Timing
        assertFalse(create.findViewById(R.id.btn_enable).isShown());   // a new scene: nothing to enable
        assertFalse(create.findViewById(R.id.tv_room_name).isShown());   // the timing row hides its room line, room text included
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(   // the editor screens
                new android.content.ComponentName(app, CreateTaskActivity.class), 0).launchMode);   // bring this one back, not a second
        ((androidx.recyclerview.widget.RecyclerView) create.findViewById(R.id.recyclerView)).scrollToPosition(3);   // down to an add link
        // Idling lets the RecyclerView lay out after the scroll, so the add link is attached and
        // shown before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewWithText(create.getWindow().getDecorView(), "+ Add") != null);
        tap(create.findViewById(R.id.tvRight));
        // The save tap opens a MaterialDialog asking for the scene name.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.edt_name)).setText("Morning");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        // The wait ends when the editor finishes after the positive action.
        waitUntil(create::isFinishing);

        // Exactly one task must be stored. It carries the typed name, the captured time as its
        // first condition value, executeObject 2 for the notification action, and the repeat code
        // the Weekdays choice produces.
        List<JsonObject> tasks = backend.entities("task");
        assertEquals(1, tasks.size());
        assertEquals("Morning", tasks.get(0).get("taskName").getAsString());
        assertEquals(1, tasks.get(0).get("executeMode").getAsInt());
        assertEquals(at, tasks.get(0).getAsJsonArray("conditionList").get(0).getAsJsonObject().get("conditionValue").getAsString());
        assertEquals(2, tasks.get(0).getAsJsonArray("executeList").get(0).getAsJsonObject().get("executeObject").getAsInt());
        assertEquals("0123450", tasks.get(0).get("repeatTimes").getAsString());
    }

    @Test
    public void rainInACityIsTakenAsTheScenesWeatherCondition() throws Exception {
        // The shared manager's task is replaced, so conditions left by other tests do not count.
        SmartTaskManager.getInstance().setTask(new AddSmartTask());
        WeatherChangeActivity weather = Robolectric.buildActivity(WeatherChangeActivity.class).setup().get();
        waitUntil(() -> viewWithText(weather.getWindow().getDecorView(), "Weather") != null);
        rowClick(viewWithText(weather.getWindow().getDecorView(), "Weather"));
        ConditionSelectActivity select = Robolectric.buildActivity(ConditionSelectActivity.class, next(ConditionSelectActivity.class)).setup().get();
        View decor = select.getWindow().getDecorView();
        rowClick(viewWithText(decor, "Rain"));   // a kind of weather: no value to pick
        tap(select.findViewById(R.id.tvRight));   // no city yet: the city picker
        // Confirms the city picker.
        tap(viewWithText(decor, "确定"));
        tap(select.findViewById(R.id.tvRight));
        // The returned intent is not used. The call checks that the flow reached the execute
        // selection and also runs the main looper.
        next(ExecuteSelectionActivity.class);
        // The condition name must end with the weather kind that was picked.
        assertTrue(SmartTaskManager.getInstance().getTask().getConditionList().get(0).getConditionName().endsWith("Rain"));
    }

    @Test
    public void delayTurnedToTwoMinutesOnItsWheelsIsTwoMinutes() throws Exception {
        SmartTaskManager.getInstance().setTask(new AddSmartTask());
        SelectDelayTimeActivity delay = Robolectric.buildActivity(SelectDelayTimeActivity.class).setup().get();
        assertEquals(3, shownCount(delay.getWindow().getDecorView(),   // one title bar and the picker's minute and second wheels
                v -> v.getId() == R.id.tvBaseTitle || v instanceof android.widget.NumberPicker));
        for (int[] wheel : new int[][] {{R.id.min, 2}, {R.id.second, 0}}) {   // the picker's minute and second wheels, turned as a drag does
            android.widget.NumberPicker w = delay.findViewById(wheel[0]);
            // Steps one value at a time toward the target. For example, going from 0 to 2 calls
            // setValueInternal with 1 and then 2. The true argument makes each step notify the
            // change listener.
            while (w.getValue() != wheel[1]) ReflectionHelpers.callInstanceMethod(w, "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, w.getValue() + Integer.signum(wheel[1] - w.getValue())),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        assertEquals("02 min ", ((android.widget.NumberPicker) delay.findViewById(R.id.min)).getDisplayedValues()[2]);   // its label a word apart
        tap(delay.findViewById(R.id.tvRight));
        assertEquals(120, SmartTaskManager.getInstance().getPendingDelay());   // seconds, for the next execute
    }

    @Test
    public void taskListSwitchesRunsAndDeletesTasks() throws Exception {
        // Two tasks are seeded. Wake is stored with status 1, so its switch starts checked.
        post("smartTask/addSmartTask", "{\"taskName\":\"Leave\",\"executeMode\":0}");
        post("smartTask/addSmartTask", "{\"taskName\":\"Wake\",\"executeMode\":1,\"status\":1}");
        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Wake") != null);

        CheckBox wakeSwitch = row(decor, "Wake").findViewById(R.id.checkbox);
        assertTrue(wakeSwitch.isChecked());
        tap(wakeSwitch);
        waitUntil(() -> "Operate successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The switch tap must reach the stub as status 0.
        assertEquals(0, task("Wake").get("status").getAsInt());
        assertFalse(((CheckBox) row(decor, "Wake").findViewById(R.id.checkbox)).isChecked());
        tap(row(decor, "Wake"));   // opened while off: its Enable turns it on, then hides
        CreateTaskActivity wake = Robolectric.buildActivity(CreateTaskActivity.class, next(CreateTaskActivity.class)).setup().get();
        waitUntil(() -> wake.findViewById(R.id.btn_enable).isShown());
        tap(wake.findViewById(R.id.btn_enable));
        waitUntil(() -> !wake.findViewById(R.id.btn_enable).isShown());
        assertEquals(1, task("Wake").get("status").getAsInt());

        // Reset so the wait below cannot be met by the earlier toast with the same text.
        ShadowToast.reset();
        tap(row(decor, "Leave").findViewById(R.id.btn_excute));
        waitUntil(() -> "Operate successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The run button must set the stored task's execute field to 1.
        assertEquals(1, task("Leave").get("execute").getAsInt());

        // A long click opens the popup that holds the delete action.
        row(decor, "Leave").performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tvDelete));
        waitUntil(() -> viewWithText(decor, "Leave") == null);
        // Only Wake remains stored after Leave is deleted.
        assertEquals(1, backend.entities("task").size());
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchTaskScreenTurnsTheTaskOff() throws Exception {
        post("smartTask/addSmartTask", "{\"taskName\":\"Wake\",\"executeMode\":1,\"status\":1}");
        SmartTaskList.SmartTask wake = new SmartTaskList.SmartTask();
        // The id must come from the stored task, so the close action changes that entity.
        wake.setTaskId(task("Wake").get("taskId").getAsLong());
        wake.setTaskName("Wake");
        Activity screen = Robolectric.buildActivity(SwitchTaskActivity.class, new Intent(app, SwitchTaskActivity.class)
                .putExtra("object", wake).putExtra("object2", new AddSmartTask())).setup().get();
        tap(screen.findViewById(R.id.tvTaskClose));
        // The close tap must store status 0 for the task.
        waitUntil(() -> task("Wake").get("status").getAsInt() == 0);
    }

    @Test
    public void plugOffersItsSwitchingAsASceneAction() throws Exception {
        // Device type 30 with action type 2, so the screen lists actions.
        View decor = openDeviceParams("Desk plug", 30, 2);
        waitUntil(() -> viewWithText(decor, " turn off") != null);   // the plug type's actions, not its conditions

        rowClick(viewWithText(decor, " turn off"));
        // The action's name joins the device name and the row label. "Desk plug" plus " turn off"
        // gives "Desk plug turn off".
        assertEquals("Desk plug turn off", SmartTaskManager.getInstance().getTask().getExecuteList().get(0).getExecuteName());
        assertEquals(1, SmartTaskManager.getInstance().getTask().getExecuteList().get(0).getParamList().get(0).getParamNo());
    }

    @Test
    public void temperatureRowPickedAfterAnotherWasCancelledKeepsItsOwnParam() throws Exception {
        // Device type 25 with action type 1, so the screen lists conditions.
        View decor = openDeviceParams("Meter", 25, 1);
        waitUntil(() -> viewWithText(decor, " temperature below") != null);

        rowClick(viewWithText(decor, " temperature above"));
        tap(viewWithText(decor, "取消"));   // changed their mind
        rowClick(viewWithText(decor, " temperature below"));
        tap(viewWithText(decor, "确定"));
        // The saved condition's first param number must be 1, the value expected for the below row
        // and not one left over from the cancelled above row.
        assertEquals(1, SmartTaskManager.getInstance().getTask().getConditionList().get(0).getParamList().get(0).getParamNo());
    }

    /** A tap on the list row holding the view. */
    private static void rowClick(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // The loop climbs until the parent is a RecyclerView, so the tap lands on the row item
        // itself. A view outside any RecyclerView climbs past the decor view, whose parent is not
        // a View, and the cast throws ClassCastException.
        tap(v);
    }

    /** The row (ll_rootview) that shows the task name. */
    private static View row(View decor, String taskName) {
        // Starts at the shown TextView with this exact name and climbs to ll_rootview. A name not
        // on screen yields null, and the loop then throws NullPointerException.
        View v = viewWithText(decor, taskName);
        while (v.getId() != R.id.ll_rootview) v = (View) v.getParent();
        return v;
    }

    private JsonObject task(String name) {
        // Returns the first stored task whose taskName matches. It returns null when none does, so
        // a caller's get then fails.
        for (JsonObject t : backend.entities("task")) if (name.equals(t.get("taskName").getAsString())) return t;
        return null;
    }

    /** Stores an entity as the app's own request would, with the signed-in user's session. */
    private void post(String path, String json) throws Exception {
        UserInfo user = MyApp.getInstance().getUserInfo();
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // Gson's addProperty replaces a field of the same name, so these session values override
        // any given in json.
        body.addProperty("token", user.getToken());
        body.addProperty("userId", user.getUserId());
        body.addProperty("homeId", user.getHomeId());
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test. The response stream is closed afterwards to
        // end the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private Intent next(Class<?> activity) throws InterruptedException {
        // Polls for up to 20 seconds. Every 20 ms pass advances the main looper by the wall time
        // since the last pass, so delayed posts come due. For example, a pass 35 ms after the
        // previous one idles the looper for 35 ms.
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Drains all recorded starts. Intents for other activities are consumed here, so a
            // later next cannot find them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        fail(activity.getSimpleName() + " was not started");
        // Never reached, because fail throws.
        return null;
    }


    /** A click, then the main-loop turn that ends ButterKnife's click debounce. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views in the tree that the test accepts. */
    static int shownCount(View root, java.util.function.Predicate<View> test) {
        // Counts the root when it is shown and accepted, then recurses into its children. isShown
        // is false for every view under a hidden ancestor.
        int n = root.isShown() && test.test(root) ? 1 : 0;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += shownCount(((ViewGroup) root).getChildAt(i), test);
        return n;
    }

    static View viewWithText(View root, String text) {
        // Depth-first, returning the first match in child order. The text must match exactly and
        // the view must be shown, so hidden copies of a label are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** The new device's parameters screen for a new scene: its conditions (action_type 1) or its actions (2). */
    private View openDeviceParams(String name, int type, int actionType) throws Exception {
        // The device is created on the stub first, so the id used below is one the stub stored.
        // get(0) takes the first device entity.
        post("smartHome/addSmartDevice", "{\"deviceName\":\"" + name + "\",\"deviceType\":" + type + "}");
        SmartDevice device = new SmartDevice();
        device.setDeviceId(backend.entities("device").get(0).get("deviceId").getAsLong());
        device.setDeviceType(type);
        device.setDeviceName(name);
        // A fresh task in the shared manager receives the condition or action picked on this
        // screen.
        SmartTaskManager.getInstance().setTask(new AddSmartTask());
        return Robolectric.buildActivity(DeviceParamsSelectActivity.class, new Intent(app, DeviceParamsSelectActivity.class)
                .putExtra("device", device).putExtra("action_type", actionType)).setup().get().getWindow().getDecorView();
    }
}
