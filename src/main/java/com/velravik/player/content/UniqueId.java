package com.velravik.player.content;

/** What a player window shows, told apart by an id. */
public abstract class UniqueId {
    private final String id;

    protected UniqueId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && id != null && id.equals(((UniqueId) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /** The live video of one device. */
    public static class DeviceId extends UniqueId {
        public DeviceId(String deviceId) {
            super(deviceId);
        }
    }
}
