/*
 * Checks the device command path through the SDK instance built before each test. One test sends a
 * SetFlip and then a GetFlip on the same camera and channel, and expects to read back the flip it
 * sent. The other sends a SetFlip with nothing set, and expects the Observable to end with an
 * error carrying code 1.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {
    /**
     * Shared by both tests, so both address the same camera id, "cam-flip".
     */
    private final CmdDeviceInfo camera = new CmdDeviceInfo("cam-flip", false);

    @Before
    public void setUp() {
        // The tests reach the SDK only through Velravik.get(), so the builder has to run before
        // each test.
        new Velravik.Builder(RuntimeEnvironment.getApplication()).build();
    }

    /** RxHelper pairs GetFlipRequest with GetFlipResponse, which carries what the last SetFlip sent. */
    @Test
    public void getFlipAnswersTheFlipLastSet() {
        SetFlipRequest set = new SetFlipRequest();
        set.setCh_no(1);
        set.setFlip_type(FlipType.TURN180);
        // single() blocks until the set emits its one response, so the get below can't overtake
        // it.
        Velravik.get().getDeviceSdk().command().setFlip(camera, set).toBlocking().single();

        GetFlipRequest get = new GetFlipRequest();
        get.setCh_no(1);
        assertEquals(FlipType.TURN180,
                Velravik.get().getDeviceSdk().command().getFlip(camera, get).toBlocking().single().getFlip_type());
    }

    /** A refused command ends the Observable with the response, which carries the device's code. */
    @Test
    public void refusedCommandEndsWithItsCode() {
        // The request keeps its defaults: no channel and no flip type.
        SetFlipRequest set = new SetFlipRequest();
        // materialize turns the error into a notification, so last() returns it instead of
        // throwing; a normal completion would give a null throwable and fail the instanceof check.
        Throwable error = Velravik.get().getDeviceSdk().command().setFlip(camera, set)
                .materialize().toBlocking().last().getThrowable();

        assertTrue(error instanceof BaseCmdResponse);
        assertEquals(1, ((BaseCmdResponse) error).getCode());
    }
}
