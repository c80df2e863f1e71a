/*
 * Carries a BluetoothEventTemplate and an event string between from and to strings as a mutable
 * bean. It extends no base class, unlike BatteryEvent, which otherwise has the same shape.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.BluetoothEventTemplate;

public class BluetoothEvent {

    private String from;
    private String to;
    /**
     * Only a reference is held, so later changes to the template object show through this event
     * and its toString.
     */
    private BluetoothEventTemplate template;
    private String event;

    public String getEvent() {
        return event;
    }

    public String getFrom() {
        return from;
    }

    public BluetoothEventTemplate getTemplate() {
        return template;
    }

    public String getTo() {
        return to;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTemplate(BluetoothEventTemplate template) {
        this.template = template;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Null fields print as the text null, and template prints through its own toString.
     */
    @Override
    public String toString() {
        return "BluetoothEvent{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", template=" + template +
                ", event='" + event + '\'' +
                '}';
    }

}
