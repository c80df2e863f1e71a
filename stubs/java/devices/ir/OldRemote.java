/*
 * Stand-in for the user's old remote control, held near a learning remote (there is none here).
 * A key pressed on it sends the IR signal of its brand's code library (reference.json "ir"); each
 * remote family that learns it (the IR gateway, the Bluetooth IR remote, the Beam) hears that
 * signal in its own encoding: the key of the same brand, category and keyCode in its family's
 * libraries ("libraries", "bluetoothLibraries", "beamLibraries"); a key that family has no code
 * for it hears all the same, as a code none of its libraries holds.
 */
package devices.ir;

import backend.stub.BackendStub;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class OldRemote {

    /** A key pressed on the old remote: its brand, its appliance category and the key. */
    public record Key(String brandId, String categoryId, String keyCode) {
        /** The signal as the family's libraries encode it (keyValue), or null when that family has no such key. */
        public String code(String family) {
            JsonObject lib = library(family, brandId, categoryId);
            if (lib != null) for (JsonElement k : lib.getAsJsonArray("keyValueList"))
                if (keyCode.equals(k.getAsJsonObject().get("keyCode").getAsString())) return k.getAsJsonObject().get("keyValue").getAsString();
            return null;
        }

        /** The signal as a remote of the family learns it: its code, else the key's code of another family stretched to the family's length. */
        public String heard(String family) {
            String code = code(family);
            if (code != null) return code;
            int length = BackendStub.reference("ir").getAsJsonObject().getAsJsonArray(family).get(0).getAsJsonObject()
                    .getAsJsonArray("keyValueList").get(0).getAsJsonObject().get("keyValue").getAsString().length();
            for (String other : new String[]{"libraries", "bluetoothLibraries", "beamLibraries"})
                if ((code = code(other)) != null) return code.repeat(length / code.length() + 1).substring(0, length);
            return null;
        }
    }

    private static final List<Consumer<Key>> listeners = new CopyOnWriteArrayList<>();

    private OldRemote() {
    }

    /** A remote that learns listens while it learns. */
    public static void listen(Consumer<Key> listener) {
        listeners.add(listener);
    }

    public static void stopListening(Consumer<Key> listener) {
        listeners.remove(listener);
    }

    /** The user presses KEYCODE on the old remote whose library LIBRARYID is (of any family). */
    public static void press(String libraryId, String keyCode) {
        for (String family : new String[]{"libraries", "bluetoothLibraries", "beamLibraries"})
            for (JsonElement e : BackendStub.reference("ir").getAsJsonObject().getAsJsonArray(family)) {
                JsonObject lib = e.getAsJsonObject();
                if (!libraryId.equals(lib.get("libraryId").getAsString())) continue;
                Key key = new Key(lib.get("brandId").getAsString(), lib.get("categoryId").getAsString(), keyCode);
                System.out.println("(old remote " + libraryId + ": key " + keyCode + " pressed, " + listeners.size() + " remote(s) learning)");
                for (Consumer<Key> l : listeners) l.accept(key);
                return;
            }
        throw new IllegalArgumentException("no code library " + libraryId + " in reference.json");
    }

    private static JsonObject library(String family, String brandId, String categoryId) {
        for (JsonElement e : BackendStub.reference("ir").getAsJsonObject().getAsJsonArray(family)) {
            JsonObject lib = e.getAsJsonObject();
            if (brandId.equals(lib.get("brandId").getAsString()) && categoryId.equals(lib.get("categoryId").getAsString())) return lib;
        }
        return null;
    }
}
