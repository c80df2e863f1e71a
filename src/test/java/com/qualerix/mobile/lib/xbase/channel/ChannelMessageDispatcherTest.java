/*
 * Checks that ChannelMessageDispatcher turns a parsed channel message into the event for its topic
 * on the default EventBus, with the sender and receiver taken from the message. The test instance
 * itself is the subscriber: it registers before each test and unregisters after, so its handlers
 * fill the two lists, which JUnit creates fresh for each test.
 */
package com.qualerix.mobile.lib.xbase.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceReset;
import com.qualerix.mobile.sdk.event.SDKChannelMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChannelMessageDispatcherTest {

    /**
     * Filled synchronously by the two topic handlers, in post order; the first test reads
     * positions 0 and 1.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventDeviceReset event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(EventDevicePong event) {
        events.add(event);
    }

    /**
     * Copy-on-write because the relayed message can arrive on another thread while the test is
     * polling the list.
     */
    private final List<SDKChannelMessage> relayed = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(SDKChannelMessage message) {
        relayed.add(message);
    }

    @Before
    public void register() {
        // Without this the dispatcher's posts reach no handler here and both lists stay empty.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Leaves no old test instance on the shared default bus to collect events from later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    private static ChannelMessageBean message(String topic, String text) {
        // Topic and text are spliced into the JSON without escaping, so callers pass plain values;
        // the sender comes from sourceDevice.deviceId and the receiver from
        // reviceDevice.accountId.
        return JsonUtils.fromJson("{\"topic\":\"" + topic + "\",\"text\":\"" + text + "\",\"messageId\":\"m1\","
                + "\"sourceDevice\":{\"deviceId\":\"dev-1\"},\"reviceDevice\":{\"accountId\":\"user-1\"}}",
                ChannelMessageBean.class);
    }

    @Test
    public void eachTopicReachesItsListenerWithSenderAndReceiver() {
        ChannelMessageDispatcher.dispatchMessage(message("Reset_Settings", "done"));
        ChannelMessageDispatcher.dispatchMessage(message("version", "1.2.3"));
        // An unknown topic posts nothing, so three dispatches give two events.
        ChannelMessageDispatcher.dispatchMessage(message("unknown", "x"));

        assertEquals(2, events.size());
        EventDeviceReset reset = (EventDeviceReset) events.get(0);
        assertEquals("dev-1", reset.getFrom());
        assertEquals("user-1", reset.getTo());
        assertEquals("done", reset.getStatus());
        assertTrue(events.get(1) instanceof EventDevicePong);
        assertEquals("1.2.3", ((EventDevicePong) events.get(1)).getText());
    }

    /** The app started the hub SDK: a hub's channel message also reaches the SDK's user as its own message. */
    @Test
    public void hubMessageReachesTheSdkUser() throws Exception {
        ChannelMessageDispatcher.dispatchMessage(message("version", "1.2.3"));
        // Polls every 50 ms until something is relayed or 5 s pass; if nothing arrives, the
        // assertion below fails.
        for (long end = System.currentTimeMillis() + 5000; relayed.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(50);
        assertTrue(relayed.size() > 0 && "1.2.3".equals(relayed.get(0).getText()));
    }
}
