/*
 * Robolectric tests that drive the home, room, member and device-sharing screens against a
 * BackendStub, then check the entities the stub stored. Each test starts a fresh stub, points
 * UrlConfig at it and registers one account, and that account's session (token, userId, homeId) is
 * reused throughout the test. Data enters either through the screens or through post, which sends
 * a request carrying that session, and is read back with entity or backend.entities. Screens
 * opened by a tap are found with next, which runs the main looper until the wanted Intent is
 * started; the screen is then built from that Intent. tap and tapText idle the looper after each
 * click.
 */
package com.melteren.watermeter.family.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.family.device.activity.product.DeviceLocationManagerActivity;
import com.melteren.watermeter.family.device.activity.product.ShareDeviceAddUserActivity;
import com.melteren.watermeter.family.device.activity.product.ShareDeviceUserListActivity;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMainActivity;
import com.melteren.watermeter.family.room.activity.AddRoomActivity;
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.family.room.activity.RoomSelectActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;
import com.melteren.watermeter.personal.activity.PersonalJobsTest;

import backend.stub.BackendStub;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import run.StartApp;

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
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** Homes and rooms: the home tab, creating a home, adding a room, sharing a device. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Started anew for each test in signIn and stopped in stop. Its baseUrl is read back rather
     * than assumed, so the app's requests and post's requests both go to this one instance.
     */
    private BackendStub backend;
    private Application app;
    /**
     * The registration response of the test's account. post copies its token, userId and homeId
     * into every body, and tests compare stored userId and homeId values against it.
     */
    private JsonObject session;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        // Set before any screen is built, so every request a screen makes goes to this test's
        // stub.
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000041", "pw");
        // The session is handed over before any test builds a screen. The invite test later swaps
        // only the token and userId in MyApp's UserInfo.
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() throws InterruptedException {
        // Runs even when a test fails, so the next test starts its own stub.
        backend.stop();
        PersonalJobsTest.finishRequests();
    }

    @Test
    public void homeTabShowsTheUsersHomeRoomsDevicesAndWeatherOnceTheNetworkIsUp() throws Exception {
        // The room and device are stored before MainActivity is built, so its first load already
        // finds them.
        post("smartHome/createSmartRoom", "{\"roomName\":\"Kitchen\"}");
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Lamp\",\"deviceType\":1100,\"deviceFlag\":2}");
        // Permissions are granted before setup runs the activity through its lifecycle.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView homeName = main.findViewById(R.id.tvHomeName);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Callbacks are only registered during setup, so the network is announced after it. Each
        // registered callback gets onAvailable with a shadow network, and from then on the test
        // expects the home, its rooms and devices, and the weather.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks())
            c.onAvailable(ShadowNetwork.newInstance(1));
        // contentEquals compares the CharSequence from getText directly, so a styled text still
        // matches.
        waitUntil(() -> "我的家".contentEquals(homeName.getText()));
        View decor = main.getWindow().getDecorView();
        // Both names must be visible in the window, not merely present in a hidden view, because
        // viewWithText also checks isShown.
        waitUntil(() -> viewWithText(decor, "Kitchen") != null && viewWithText(decor, "Lamp") != null);
        TextView weather = main.findViewById(R.id.tv_weather);   // the place of this machine's address, from the IP lookup
        waitUntil(() -> "Sunny".contentEquals(weather.getText()));
    }

    @Test
    public void longPressMenuSetsTheShortcutAndOpensSharing() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Lamp\",\"deviceType\":1100,\"deviceFlag\":2}");
        View decor = homeScreen();
        waitUntil(() -> viewWithText(decor, "Lamp") != null);

        // Climbs from the name's TextView to the nearest ancestor that accepts long presses, which
        // is the row that opens the popup menu. The loop relies on such an ancestor existing.
        View row = viewWithText(decor, "Lamp");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // The popup is fetched again after each long press, so each menu entry is looked up in the
        // popup that press opened.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvShortcut));
        waitUntil(() -> app.getString(R.string.setSuccess).equals(ShadowToast.getTextOfLatestToast()));
        row.performLongClick();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvShare));
        // The share screen receives the device as the Parcelable extra object, and its name shows
        // it is the long-pressed device.
        FamilyDeviceList.FamilyDevice shared = next(ShareDeviceUserListActivity.class).getParcelableExtra("object");
        assertEquals("Lamp", shared.getDeviceName());
    }

    /** A Wi-Fi camera gateway (45) with no sub-devices, deleted from its long-press menu, leaves the home and the camera account. */
    @Test
    public void longPressDeleteRemovesAGatewayWithNoSubDevicesFromTheCameraAccountToo() throws Exception {
        // The camera account service has its own host. It goes into the RetrofitFactory system
        // property before the account is saved and the camera list is loaded. The finally block
        // stops the platform and clears the property, so no later test keeps this host.
        CameraCloudStandIn platform = new CameraCloudStandIn();
        try {
            System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
            AccountService.saveAccount(platform.createAccount("alice", "pw"), "alice", "pw", "u1", true, 1);
            platform.addCamera("alice", "cam-1", "IPC", null);
            new MainModelImpl().getDevices().toBlocking().first();   // the camera list, as the app loads it
            // The home's device refers to the platform camera through shortId cam-1, the same id
            // given to addCamera.
            post("smartHome/addSmartDevice", "{\"deviceName\":\"Camera\",\"deviceType\":45,\"deviceFlag\":2,\"shortId\":\"cam-1\"}");
            View decor = homeScreen();
            waitUntil(() -> viewWithText(decor, "Camera") != null);
            View row = viewWithText(decor, "Camera");
            while (!row.isLongClickable()) row = (View) row.getParent();
            row.performLongClick();
            tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete));
            // Waits on both sides: the home's device list must be empty, and the platform must
            // report no owner for cam-1.
            waitUntil(() -> backend.entities("device").isEmpty() && platform.ownerOf("cam-1") == null);
        } finally {
            platform.stop();
            System.clearProperty(RetrofitFactory.HOST_PROPERTY);
        }
    }

    @Test
    public void createdHomeIsStoredForTheUser() throws Exception {
        AddFamilyActivity add = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etFamilyName)).setText("Cottage");
        add.onCitySelected("Zhejiang", "Hangzhou");   // as the city picker reports the choice
        tap(add.findViewById(R.id.btnComplete));
        // The stored home is read only after the screen finishes, which gives the save time to
        // reach the stub.
        waitUntil(add::isFinishing);
        // entity fails the test if no home named Cottage exists.
        JsonObject home = entity("home", "homeName", "Cottage");
        assertEquals("Hangzhou", home.get("homeCity").getAsString());
        // creatorId must be the registered user's id, so the home belongs to this account.
        assertEquals(session.get("userId").getAsLong(), home.get("creatorId").getAsLong());
    }

    @Test
    public void homeFromTheHomeListIsRenamedThenDeleted() throws Exception {
        FamilyDetailsActivity details = homeDetails();
        ViewGroup members = details.findViewById(R.id.rvHomeMember);
        assertTrue(members.getChildAt(0).getBottom() <= members.getHeight());   // its member is listed in full
        // Tapping the name opens an input dialog. Its editInput and btn_sure are looked up in the
        // latest dialog's window.
        tap(details.findViewById(R.id.tvFamilyName));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editInput)).setText("Old house");
        tap(dialog.findViewById(R.id.btn_sure));
        waitUntil(() -> "Old house".contentEquals(((TextView) details.findViewById(R.id.tvFamilyName)).getText()));
        // homeId must equal the session's, so the rename changed the existing home instead of
        // creating another.
        assertEquals(session.get("homeId").getAsLong(), entity("home", "homeName", "Old house").get("homeId").getAsLong());

        tap(details.findViewById(R.id.tvDeleteFamily));
        // Deleting asks for confirmation in a second dialog, so btn_sure is taken from the newest
        // dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_sure));
        waitUntil(() -> backend.entities("home").isEmpty());
        // homeDetails waited for exactly one member row, the owner. This check shows that
        // membership was removed along with the home.
        assertEquals(0, backend.entities("member").size());
    }

    @Test
    public void ownersOwnMemberScreenOffersNoDelete() throws Exception {
        FamilyDetailsActivity details = homeDetails();
        ViewGroup members = details.findViewById(R.id.rvHomeMember);
        // Tapping the only member row starts the invite screen for that member. The screen is
        // rebuilt from the started Intent, so it gets the extras the details screen set.
        tap(members.getChildAt(0));
        AddHomeInviteActivity own = Robolectric.buildActivity(AddHomeInviteActivity.class, next(AddHomeInviteActivity.class)).setup().get();
        // The account field holds the owner's own login, which shows this is the owner's entry.
        assertEquals("13800000041", ((EditText) own.findViewById(R.id.edtAccount)).getText().toString());
        // isShown is false when a view or any of its ancestors is not visible, so all three
        // actions must be hidden for the owner. findViewById must still find each one.
        for (int id : new int[] {R.id.ll_delete_invite, R.id.ll_re_invite, R.id.ll_delete})
            assertFalse(own.findViewById(id).isShown());
    }

    /** The one home's Home detail, opened from the home list, its one member listed. */
    private FamilyDetailsActivity homeDetails() throws Exception {
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        ViewGroup homes = manager.findViewById(R.id.rvRoomList);
        // A newly registered account has exactly one home. Waiting for one row also waits for the
        // list request to return.
        waitUntil(() -> homes.getChildCount() == 1);
        tap(homes.getChildAt(0));
        // Built from the Intent the tap started, so the details screen receives the home's extras
        // as a real launch would.
        FamilyDetailsActivity details = Robolectric.buildActivity(FamilyDetailsActivity.class, next(FamilyDetailsActivity.class)).setup().get();
        ViewGroup members = details.findViewById(R.id.rvHomeMember);
        // Callers use member 0, so the member list is loaded before returning.
        waitUntil(() -> members.getChildCount() == 1);
        return details;
    }

    @Test
    public void addedRoomIsStoredInTheCurrentHome() throws Exception {
        AddRoomActivity add = Robolectric.buildActivity(AddRoomActivity.class).setup().get();
        // The room name is entered through the input dialog that the name field opens, not typed
        // on the screen itself.
        tap(add.findViewById(R.id.tvRoomName));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editInput)).setText("Kitchen");
        tap(dialog.findViewById(R.id.btn_sure));
        tap(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        // The room must belong to the session's home.
        assertEquals(session.get("homeId").getAsLong(), entity("room", "roomName", "Kitchen").get("homeId").getAsLong());
    }

    @Test
    public void balconyIsCreatedAsAPresetRoom() throws Exception {
        RoomSelectActivity select = Robolectric.buildActivity(RoomSelectActivity.class).setup().get();
        // Nothing is typed on the room screen afterwards, so the stored Balcony name is the one
        // the picker handed over in its Intent.
        tapText(select.getWindow().getDecorView(), "Balcony");
        AddRoomActivity add = Robolectric.buildActivity(AddRoomActivity.class, next(AddRoomActivity.class)).setup().get();
        tap(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        // Kept for its check: entity fails the test if no such room exists.
        entity("room", "roomName", "Balcony");
    }

    @Test
    public void roomOpensByItsNameFromTheRoomList() throws Exception {
        post("smartHome/createSmartRoom", "{\"roomName\":\"Attic\"}");
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        tapText(manager.getWindow().getDecorView(), "Attic");   // a tap on the name goes to the row holding it
        // getIntExtra returns 0 when operateType is missing, so a launch without a mode also fails
        // the assert.
        assertEquals(AddRoomActivity.operateTypeEdit, next(AddRoomActivity.class).getIntExtra("operateType", 0));
    }

    @Test
    public void deviceIsAddedIntoTheRoomWhoseBoxIsTapped() throws Exception {
        post("smartHome/createSmartRoom", "{\"roomName\":\"Attic\"}");
        AddSmartDeviceActivity add = Robolectric.buildActivity(AddSmartDeviceActivity.class,
                new Intent(app, AddSmartDeviceActivity.class).putExtra("deviceType", 30)).setup().get();
        ViewGroup rooms = add.findViewById(R.id.rvRoomList);
        waitUntil(() -> rooms.getChildCount() > 0);   // Attic, above the default room
        BluetoothRemoteJobsTest.tap(rooms.getChildAt(0).findViewById(R.id.cb));   // the box shows the row's choice, the row takes the tap
        tap(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        // Device 0 is the only device, the one this screen saved. Its roomId must be Attic's, not
        // the default room's.
        assertEquals(entity("room", "roomName", "Attic").get("roomId").getAsLong(), backend.entities("device").get(0).get("roomId").getAsLong());
    }

    @Test
    public void deletedRoomLeavesItsDevicesInTheDefaultRoom() throws Exception {
        post("smartHome/createSmartRoom", "{\"roomName\":\"Attic\"}");
        long roomId = entity("room", "roomName", "Attic").get("roomId").getAsLong();
        // Posted after the room exists, so the device body can name that roomId.
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Fan\",\"roomId\":" + roomId + "}");
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        ViewGroup rooms = manager.findViewById(R.id.rvRoom);
        waitUntil(() -> rooms.getChildCount() == 1);
        // Swiping reveals the row's delete item, which is tapped next.
        StartApp.swipeRow(rooms.getChildAt(0));
        tap(rooms.getChildAt(0).findViewById(R.id.tv_itemDelete));
        waitUntil(() -> backend.entities("room").isEmpty());
        // The device must still exist, because entity would fail otherwise, and its roomId must be
        // 0, the value the test expects for the default room.
        assertEquals(0, entity("device", "deviceName", "Fan").get("roomId").getAsLong());
    }

    @Test
    public void deviceLocationFinishedWithoutAnotherRoomLeavesTheDeviceInItsRoom() throws Exception {
        post("smartHome/createSmartRoom", "{\"roomName\":\"Attic\"}");
        long roomId = entity("room", "roomName", "Attic").get("roomId").getAsLong();
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Fan\",\"roomId\":" + roomId + "}");
        long deviceId = entity("device", "deviceName", "Fan").get("deviceId").getAsLong();
        DeviceLocationManagerActivity location = Robolectric.buildActivity(DeviceLocationManagerActivity.class,   // as the device's settings open it
                new Intent(app, DeviceLocationManagerActivity.class).putExtra("deviceId", deviceId).putExtra("roomId", roomId)).setup().get();
        ViewGroup rooms = location.findViewById(R.id.rvRoomList);
        waitUntil(() -> rooms.getChildCount() == 2);   // Attic, above the default room
        // Saved without picking another row.
        tap(location.findViewById(R.id.tvRight));
        waitUntil(location::isFinishing);
        assertEquals(roomId, entity("device", "deviceName", "Fan").get("roomId").getAsLong());
    }

    @Test
    public void roomManageShowsDeleteOnlyOnASwipedRowWhichDeletesTheRoom() throws Exception {
        post("smartHome/createSmartRoom", "{\"roomName\":\"Attic\"}");
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        ViewGroup rooms = manager.findViewById(R.id.rvRoom);
        waitUntil(() -> rooms.getChildCount() == 1);
        View delete = rooms.getChildAt(0).findViewById(R.id.tv_itemDelete);
        assertFalse(delete.getGlobalVisibleRect(new Rect()));   // off the screen, beside the row
        StartApp.swipeRow(rooms.getChildAt(0));
        // The same view, fetched before the swipe, is now on screen.
        assertTrue(delete.getGlobalVisibleRect(new Rect()));
        tap(delete);
        // Both the stub and the list must drop the room. The child count reaching 0 shows the
        // screen refreshed.
        waitUntil(() -> backend.entities("room").isEmpty() && rooms.getChildCount() == 0);
    }

    @Test
    public void invitedAccountJoinsTheHomeWithTheInviteCode() throws Exception {
        JsonObject other = backend.register("13800000043", "pw");
        // homeid goes in as an int and self_role as a String, and the screen is built straight
        // from this Intent.
        AddHomeInviteActivity invite = Robolectric.buildActivity(AddHomeInviteActivity.class,
                new Intent(app, AddHomeInviteActivity.class).putExtra("homeid", session.get("homeId").getAsInt())
                        .putExtra("self_role", "0")).setup().get();
        ((EditText) invite.findViewById(R.id.etName)).setText("Grandma");
        ((EditText) invite.findViewById(R.id.edtAccount)).setText("13800000043");
        tap(invite.findViewById(R.id.tvRight));
        waitUntil(invite::isFinishing);
        // The invite code exists only in the stub's member entity, so it is read from there.
        String code = entity("member", "memberName", "Grandma").get("inviteCode").getAsString();

        UserInfo user = MyApp.getInstance().getUserInfo();   // the invitee signs in and enters the code
        user.setToken(other.get("token").getAsString());
        // Only the token and userId are swapped; the homeId in UserInfo stays the inviter's.
        user.setUserId(other.get("userId").getAsInt());
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        // imgRight opens a popup menu, and its join-by-code entry opens the input dialog.
        tap(manager.findViewById(R.id.imgRight));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_join_for_code));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editInput)).setText(code);
        tap(dialog.findViewById(R.id.btn_sure));
        // status reaching 1 is what the test waits for; after that, the member must also carry the
        // invitee's userId.
        waitUntil(() -> entity("member", "memberName", "Grandma").get("status").getAsInt() == 1);
        assertEquals(other.get("userId").getAsLong(), entity("member", "memberName", "Grandma").get("userId").getAsLong());
    }

    @Test
    public void deviceTickedInTheDeviceManagerBecomesFrequentlyUsed() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Heater\",\"deviceFlag\":1}");
        CommonDeviceManagerActivity manager = Robolectric.buildActivity(CommonDeviceManagerActivity.class).setup().get();
        View decor = manager.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Heater") != null);
        View row = viewWithText(decor, "Heater");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        tap(row);
        // The device was posted with flag 1, so reaching 2 shows the tap changed it.
        waitUntil(() -> entity("device", "deviceName", "Heater").get("deviceFlag").getAsInt() == 2);
    }

    @Test
    public void deviceIsSharedWithAnotherAccount() throws Exception {
        backend.register("13800000042", "pw");
        // The device exists only in the Intent; id 77 is never stored. The share entity's deviceId
        // can therefore only come from this extra.
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(77);
        device.setDeviceName("Plug");
        ShareDeviceAddUserActivity share = Robolectric.buildActivity(ShareDeviceAddUserActivity.class,
                new Intent(app, ShareDeviceAddUserActivity.class).putExtra("object", device)).setup().get();
        ((EditText) share.findViewById(R.id.edt_username)).setText("13800000042");
        tap(share.findViewById(R.id.tvRight));
        waitUntil(share::isFinishing);
        // The share is looked up by the target login, and its deviceId must be the 77 from the
        // extra.
        assertEquals(77, entity("share", "loginName", "13800000042").get("deviceId").getAsLong());
        assertEquals(app.getString(R.string.operate_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToAnAccountNobodyHasIsRefusedAndNotListed() throws Exception {
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(79);
        ShareDeviceAddUserActivity share = Robolectric.buildActivity(ShareDeviceAddUserActivity.class,
                new Intent(app, ShareDeviceAddUserActivity.class).putExtra("object", device)).setup().get();
        ((EditText) share.findViewById(R.id.edt_username)).setText("13800000049");
        tap(share.findViewById(R.id.tvRight));
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, the screen must still be open.
        assertFalse(share.isFinishing());
        ShareDeviceUserListActivity list = Robolectric.buildActivity(ShareDeviceUserListActivity.class,
                new Intent(app, ShareDeviceUserListActivity.class).putExtra("object", device)).setup().get();
        waitUntil(() -> list.findViewById(R.id.ll_list).getVisibility() == View.GONE);   // the list came back empty
        // The refusal stored nothing.
        assertTrue(backend.entities("share").isEmpty());
    }

    /** Stores an entity as the app's own request would, with the signed-in user's session. */
    private void post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // JsonObject.add replaces a key that is already present, so the session's token, userId
        // and homeId always override the same keys in json.
        for (String k : new String[] {"token", "userId", "homeId"}) body.add(k, session.get(k));
        // Nothing is sent when the connection opens. setDoOutput makes writing the body a POST,
        // and getResponseCode then sends it and waits for the reply.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // A status other than 200 fails the test at once, so a rejected setup request is not later
        // mistaken for a screen problem.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * Depth-first pre-order search for the first TextView whose text equals text and which
     * isShown; it returns null when nothing matches. A parent is checked before its children, and
     * earlier children before later ones. With two visible matches, the one higher in the tree or
     * earlier in its group wins.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    @Test
    public void sharedUserIsListedAndRemoved() throws Exception {
        backend.register("13800000044", "pw");
        // The share is stored directly, so the list screen has exactly one user to show.
        post("smartHome/shareDeviceToUser", "{\"deviceId\":78,\"loginName\":\"13800000044\"}");
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(78);
        ShareDeviceUserListActivity list = Robolectric.buildActivity(ShareDeviceUserListActivity.class,
                new Intent(app, ShareDeviceUserListActivity.class).putExtra("object", device)).setup().get();
        View decor = list.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "13800000044") != null);
        StartApp.swipeRow(viewWithText(decor, "13800000044"));
        // decor.findViewById returns the first tv_itemDelete in the tree. With one shared user
        // there is only one row.
        tap(decor.findViewById(R.id.tv_itemDelete));
        // The removal must show in two places: the stub's share entities and the screen.
        waitUntil(() -> backend.entities("share").isEmpty() && viewWithText(decor, "13800000044") == null);
    }

    @Test
    public void deviceSharedToAUserIsInThatUsersDefaultRoomAndOpens() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Desk plug\",\"deviceType\":30}");
        JsonObject sharee = backend.register("13800000046", "pw");   // the sharee signs in on the phone
        // deviceId is the stored device's JsonElement, concatenated as its JSON text.
        post("smartHome/shareDeviceToUser", "{\"deviceId\":" + backend.entities("device").get(0).get("deviceId") + ",\"loginName\":\"13800000046\"}");
        // From here the app runs as the sharee, so the home screen built next is the sharee's.
        BluetoothRemoteJobsTest.signIn(sharee);
        View decor = homeScreen();
        // The default room is opened before its device row is looked for.
        tapText(decor, app.getString(R.string.default_room));
        tapText(decor, "Desk plug");
        // The socket screen receives the row's device as the extra object. shareStatus 1 is the
        // value expected for a device shared to this user.
        FamilyDeviceList.FamilyDevice opened = next(SmartSocketMainActivity.class).getParcelableExtra("object");
        assertEquals(1, opened.getShareStatus());
    }

    @Test
    public void rowsReadOnlineAndAnIrGatewayWhoseKeyGoesUnansweredReadsOfflineAndOpensTheOfflineDialog() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Desk plug\",\"deviceType\":30}");
        post("smartHome/addSmartDevice", "{\"deviceName\":\"IR hub\",\"deviceType\":194,\"hardwareId\":\"GW0000000194\"}");
        post("smartRemoteControl/sendKeyValue", "{\"deviceId\":" + entity("device", "deviceName", "IR hub").get("deviceId") + "}");   // no gateway answers
        View decor = homeScreen();
        tapText(decor, app.getString(R.string.default_room));
        // Both status texts must appear: the plug's row and the hub's row must read differently.
        waitUntil(() -> viewWithText(decor, "设备在线") != null && viewWithText(decor, "设备离线") != null);
        tapText(decor, "IR hub");
        // Tapping the hub opens a dialog, and the latest dialog's window must hold the
        // smart_rc_device_offline text.
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.smart_rc_device_offline)) != null);
    }

    /** The home screen opened with its permissions granted and the network up; its window's views. */
    private View homeScreen() {
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks())
            c.onAvailable(ShadowNetwork.newInstance(1));
        return main.getWindow().getDecorView();
    }

    /** Waits for the text on screen, then taps the row holding it, as a finger on the text does. */
    private static void tapText(View root, String text) throws InterruptedException {
        waitUntil(() -> viewWithText(root, text) != null);
        // Stops at the first clickable ancestor. If there is none, it stops at the topmost view
        // whose parent is not a View, and that view is tapped.
        View row = viewWithText(root, text);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        tap(row);
    }

    /**
     * Linear search through the stub's entities of kind for the first one whose key, read as a
     * string, equals value. Numbers match their string form, so a roomId 5 matches "5". fail
     * throws, so the return null after it is never reached.
     */
    private JsonObject entity(String kind, String key, String value) {
        List<JsonObject> all = backend.entities(kind);
        for (JsonObject e : all) if (e.has(key) && value.equals(e.get(key).getAsString())) return e;
        fail("no " + kind + " with " + key + "=" + value + " in " + all);
        return null;
    }

    private Intent next(Class<?> activity) throws InterruptedException {
        long last = System.currentTimeMillis();
        // Polls for up to 20 seconds of wall time, sleeping 20 ms between rounds.
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            // Idles the main looper by the real time since the last round, so delayed tasks come
            // due as they would on a device. For example, if 35 ms passed, tasks due within 35 ms
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Drains every started Intent. Intents for other activities are consumed here and no
            // later call sees them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        fail(activity.getSimpleName() + " was not started");
        return null;
    }


    /** A click, then the main-loop turn that ends ButterKnife's click debounce. */
    private static void tap(View view) {
        view.performClick();
        // Runs every task already due on the main looper, including any that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
