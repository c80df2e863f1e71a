package com.melteren.watermeter.family.device.activity.product.door_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melteren.watermeter.bean.FamilyDeviceList;

import cn.quarovia.standin.DoorViewerCloudStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorViewerVideoActivityTest {

    /**
     * The cloud hands out the P2P init string and DID, the SDK starts, but the device is never
     * activated: the screen reports failure point (1) and never connects.
     */
    @Test
    public void deviceThatIsNotActivatedShowsFailureOne() throws Exception {
        DoorViewerCloudStandIn cloud = new DoorViewerCloudStandIn();
        cloud.addProduct(DoorViewerConfig.productName);
        DoorViewerConfig.serverAddress = cloud.host();
        try {
            DoorViewerVideoActivity activity = Robolectric.buildActivity(DoorViewerVideoActivity.class, frontDoor()).setup().get();

            String expected = activity.getString(com.melteren.watermeter.R.string.get_device_data_failed) + "（1）";
            for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            assertEquals(cloud.did("0123456789ABCDEF0001"), DoorViewerConfig.deviceDid);
            assertTrue(!activity.isFinishing());
        } finally {
            cloud.stop();
        }
    }

    /**
     * The user leaves the screen while the device's activation is still being checked: the answer that
     * comes afterwards no longer reaches the closed screen (no failure (1) shown on top of where the user went).
     */
    @Test
    public void leavingWhileTheActivationIsCheckedDropsItsAnswer() throws Exception {
        DoorViewerCloudStandIn cloud = new DoorViewerCloudStandIn();
        cloud.addProduct(DoorViewerConfig.productName);
        DoorViewerConfig.serverAddress = cloud.host();
        // The SDK's background steps (cloud config, P2P init, activation) run only when the test lets them.
        TestScheduler background = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> background);
        try {
            ActivityController<DoorViewerVideoActivity> screen = Robolectric.buildActivity(DoorViewerVideoActivity.class, frontDoor()).setup();
            String failure = screen.get().getString(com.melteren.watermeter.R.string.get_device_data_failed) + "（1）";

            background.triggerActions();   // the cloud config
            shadowOf(Looper.getMainLooper()).idle();
            background.triggerActions();   // the P2P init; its answer starts the activation check
            shadowOf(Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
            background.triggerActions();   // the activation answers "not activated"
            shadowOf(Looper.getMainLooper()).idle();

            assertNotEquals(failure, ShadowToast.getTextOfLatestToast());
        } finally {
            RxJavaPlugins.reset();
            cloud.stop();
        }
    }

    /** Opened with a device id but no device (its hardware id unknown), the screen says so and closes. */
    @Test
    public void deviceIdWithoutTheDeviceCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorViewerVideoActivity.class)
                .putExtra("device_id", "193001").putExtra("room_name", "Hall");
        DoorViewerVideoActivity activity = Robolectric.buildActivity(DoorViewerVideoActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.melteren.watermeter.R.string.get_device_data_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The screen opened for the front door viewer, hardware id 0123456789ABCDEF0001. */
    private static Intent frontDoor() {
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(193001);
        device.setDeviceName("Front door");
        device.setHardwareId("0123456789ABCDEF0001");
        return new Intent(RuntimeEnvironment.getApplication(), DoorViewerVideoActivity.class)
                .putExtra("device_id", "193001").putExtra("device", device);
    }
}
