/*
 * Stand-in for a Bluetooth prepaid water meter (there is no meter here). It advertises as
 * "JX" + its 14-digit meter number, the name the meter screens scan for, and speaks the CJ/T 188
 * frames of com.melteren.watermeter.ble and request/frame over its serial service (the third
 * service: notify characteristic first, write characteristic second, as BluetoothUtil and
 * BleChunkSender pick them). It answers from its own state:
 *   read address  (C 03, DI 810A) -> its address, 16 bytes from the 68;
 *   read data     (C 01, DI 901F) -> its totals, 59 bytes: used, balance, bought, purchase count,
 *                                    limits, clock, battery / valve / magnet / overdraft bits;
 *   purchase      (C 04, DI A013, data: purchase number, amount as 4 BCD bytes low first in 0.01
 *                  units; the backend's bluetoothInfo) -> adds the amount to its balance once per
 *                  purchase number and answers 59 bytes: [42..45] used, [46..49] balance, [50]
 *                  overdraft bit, [51] valve bit, [52] error (0 done, 7 purchase number already
 *                  used, 9 over the hoarding limit).
 * The operator's commands (the backend's optionCmd) change it and are answered as the purchase is:
 *   valve control (C 04, DI A017) -> turns its valve over, open to closed or closed to open;
 *   self check    (C 04, DI A030) -> nothing to change;
 *   meter clear   (C 04, DI A031) -> used, balance, bought and purchase count back to 0;
 *   meter timing  (C 04, DI A015, data: ss mm hh DD MM YY CC as BCD) -> its clock runs from then;
 *   new number    (C 15, DI A018, data: the new address) -> takes the number and advertises as it,
 *                  answering 16 bytes from the new address (C 95, the identifier as the app checks
 *                  it: A0 18).
 * Frames to another address are ignored, as a meter on a shared bus does.
 */
package devices.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WaterMeterStandIn extends BlePeripheral {

    private static final byte TYPE_WATER = 0x10;
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    private String meterNo;
    private byte[] meterAddress;
    private final List<BluetoothGattService> services;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** Hundredths of a cubic metre. */
    private long used;
    private long balance;
    private long bought;
    private int purchaseCount;
    private int lastPurchaseNumber = -1;
    /** Tenths: the most the balance may hold. */
    private long hoardingLimit = 99990;
    private boolean valveClosed;
    /** Milliseconds its clock is ahead of the host's. */
    private long clockOffset;

    /** A meter with its number (up to 14 digits), Bluetooth address and totals in hundredths. */
    public WaterMeterStandIn(String meterNo, String address, long used, long balance) {
        super("JX" + pad(meterNo, 14), address);
        this.meterNo = pad(meterNo, 14);
        this.meterAddress = bcd(this.meterNo);
        this.used = used;
        this.balance = balance;
        this.bought = used + balance;
        services = Arrays.asList(
                service("00001800-0000-1000-8000-00805f9b34fb", "00002a00-0000-1000-8000-00805f9b34fb",
                        BluetoothGattCharacteristic.PROPERTY_READ),
                service("00001801-0000-1000-8000-00805f9b34fb", "00002a05-0000-1000-8000-00805f9b34fb",
                        BluetoothGattCharacteristic.PROPERTY_INDICATE),
                service("0000fff0-0000-1000-8000-00805f9b34fb",
                        "0000fff1-0000-1000-8000-00805f9b34fb", NOTIFY,
                        "0000fff2-0000-1000-8000-00805f9b34fb", WRITE));
    }

    public synchronized String getMeterNo() {
        return meterNo;
    }

    @Override
    public synchronized String getName() {
        return "JX" + meterNo;
    }

    public synchronized long getBalance() {
        return balance;
    }

    public synchronized long getUsed() {
        return used;
    }

    /** Water runs through the meter: hundredths are used from the balance. */
    public synchronized void use(long hundredths) {
        used += hundredths;
        balance -= hundredths;
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    protected synchronized void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        received.write(value, 0, value.length);
        byte[] bytes = received.toByteArray();
        int start = 0;
        while (start < bytes.length && bytes[start] != 0x68) start++;
        if (start + 11 > bytes.length) {
            return; // header not complete yet
        }
        int end = start + 11 + (bytes[start + 10] & 0xFF) + 2;
        if (end > bytes.length) {
            return;
        }
        received.reset();
        byte[] frame = Arrays.copyOfRange(bytes, start, end);
        if (frame[frame.length - 1] != 0x16 || frame[frame.length - 2] != sum(frame, frame.length - 2)) {
            return;
        }
        byte[] address = Arrays.copyOfRange(frame, 2, 9);
        byte[] broadcast = new byte[7];
        Arrays.fill(broadcast, (byte) 0xAA);
        if (!Arrays.equals(address, meterAddress) && !Arrays.equals(address, broadcast)) {
            return;
        }
        int control = frame[9] & 0xFF;
        int identifier = (frame[11] & 0xFF) | (frame[12] & 0xFF) << 8;
        byte serial = frame[13];
        BluetoothGattCharacteristic out = services.get(2).getCharacteristics().get(0);
        if (control == 0x03 && identifier == 0x810A) {
            notify(out, reply(0x83, identifier, serial, new byte[0]));
        } else if (control == 0x01 && identifier == 0x901F) {
            notify(out, reply(0x81, identifier, serial, totals()));
        } else if (control == 0x04 && identifier == 0xA013 && frame.length >= 21) {
            int purchaseNumber = frame[14] & 0xFF;
            long amount = fromBcd(frame, 15, 4);
            int error = 0;
            if (purchaseNumber == lastPurchaseNumber) {
                error = 7;
            } else if ((balance + amount) / 10 > hoardingLimit) {
                error = 9;
            } else {
                lastPurchaseNumber = purchaseNumber;
                balance += amount;
                bought += amount;
                purchaseCount++;
                if (balance > 0) valveClosed = false;
            }
            notify(out, reply(0x84, identifier, serial, written(error)));
        } else if (control == 0x04 && (identifier == 0xA017 || identifier == 0xA030 || identifier == 0xA031)) {
            if (identifier == 0xA017) valveClosed = !valveClosed;
            if (identifier == 0xA031) used = balance = bought = purchaseCount = 0;
            notify(out, reply(0x84, identifier, serial, written(0)));
        } else if (control == 0x04 && identifier == 0xA015 && frame.length >= 23) {
            Calendar set = Calendar.getInstance();
            set.set((int) fromBcd(frame, 19, 2), (int) fromBcd(frame, 18, 1) - 1, (int) fromBcd(frame, 17, 1),
                    (int) fromBcd(frame, 16, 1), (int) fromBcd(frame, 15, 1), (int) fromBcd(frame, 14, 1));
            clockOffset = set.getTimeInMillis() - System.currentTimeMillis();
            notify(out, reply(0x84, identifier, serial, written(0)));
        } else if (control == 0x15 && identifier == 0xA018 && frame.length >= 23) {
            meterAddress = Arrays.copyOfRange(frame, 14, 21);
            meterNo = pad(String.valueOf(fromBcd(meterAddress, 0, 7)), 14);
            notify(out, reply(0x95, 0x18A0, serial, new byte[0]));
        }
    }

    /** The 43 data bytes answering a write: the totals with [42..45] used, [46..49] balance, [50..52] overdraft, valve, error. */
    private byte[] written(int error) {
        byte[] data = totals();
        putBcd(data, 42 - 14, used, 4);
        putBcd(data, 46 - 14, Math.abs(balance), 4);
        data[50 - 14] = (byte) (balance < 0 ? 0x80 : 0);
        data[51 - 14] = (byte) (valveClosed ? 0x02 : 0);
        data[52 - 14] = (byte) error;
        return data;
    }

    /** The 43 data bytes of a read-data answer (frame bytes 14..56). */
    private byte[] totals() {
        byte[] d = new byte[43];
        putBcd(d, 0, used, 4);
        putBcd(d, 4, Math.abs(balance), 4);
        putBcd(d, 8, bought, 4);
        putBcd(d, 12, Long.parseLong(meterNo.substring(6)), 4);   // user number
        putBcd(d, 16, 1, 2);                                      // system id
        putBcd(d, 18, hoardingLimit, 4);
        putBcd(d, 22, 50, 2);                                     // alarm at 5.0
        putBcd(d, 24, 0, 2);                                      // no overdraft allowed
        putBcd(d, 26, purchaseCount, 2);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis() + clockOffset);
        int[] clock = {now.get(Calendar.SECOND), now.get(Calendar.MINUTE), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100, now.get(Calendar.YEAR) / 100};
        for (int i = 0; i < clock.length; i++) putBcd(d, 34 + i, clock[i], 1);
        d[41] = (byte) (valveClosed ? 0x02 : 0);                  // battery fine, valve
        d[42] = (byte) (balance < 0 ? 0x80 : 0);                  // magnet fine, overdraft
        return d;
    }

    /** FE FE 68 10 A0..A6 C L DI0 DI1 SER data CS 16. */
    private byte[] reply(int control, int identifier, byte serial, byte[] data) {
        byte[] frame = new byte[2 + 14 + data.length + 2];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xFE;
        frame[2] = 0x68;
        frame[3] = TYPE_WATER;
        System.arraycopy(meterAddress, 0, frame, 4, 7);
        frame[11] = (byte) control;
        frame[12] = (byte) (3 + data.length);
        frame[13] = (byte) identifier;
        frame[14] = (byte) (identifier >> 8);
        frame[15] = serial;
        System.arraycopy(data, 0, frame, 16, data.length);
        byte[] fromStart = Arrays.copyOfRange(frame, 2, frame.length);
        frame[frame.length - 2] = sum(fromStart, fromStart.length - 2);
        frame[frame.length - 1] = 0x16;
        return frame;
    }

    private static byte sum(byte[] frame, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) sum += frame[i] & 0xFF;
        return (byte) sum;
    }

    /** The value as BCD, low byte first, in count bytes at offset. */
    private static void putBcd(byte[] into, int offset, long value, int count) {
        for (int i = 0; i < count; i++) {
            int twoDigits = (int) (value % 100);
            into[offset + i] = (byte) ((twoDigits / 10) << 4 | twoDigits % 10);
            value /= 100;
        }
    }

    private static long fromBcd(byte[] from, int offset, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--) {
            int b = from[offset + i] & 0xFF;
            value = value * 100 + (b >> 4) * 10 + (b & 0x0F);
        }
        return value;
    }

    /** The 14-digit number as its 7 address bytes, low byte first. */
    private static byte[] bcd(String digits) {
        byte[] address = new byte[7];
        putBcd(address, 0, Long.parseLong(digits), 7);
        return address;
    }

    private static String pad(String digits, int length) {
        StringBuilder b = new StringBuilder(digits);
        while (b.length() < length) b.insert(0, '0');
        return b.toString();
    }
}
