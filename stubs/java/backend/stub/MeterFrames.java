/*
 * Part of the backend stand-in (BackendStub): the commands the backend issues for the app to pass on
 * to a Bluetooth water meter (a purchase's bluetoothInfo, an operator's optionCmd). They are CJ/T 188
 * meter-bus frames in the form of the app's own frames (com.melteren.watermeter.ble.CommandFrame):
 *
 *   FE FE FE 68 10 A0..A6 C L DATA CS 16
 *
 * A0..A6 the meter number as 14 BCD digits, low byte first; L the length of DATA; CS the sum of the
 * bytes from the 68 up to the byte before CS, modulo 256. DATA starts with the data identifier (low
 * byte first) and a serial byte 00. The text is the bytes as two-digit hex joined by commas, which
 * the app splits and parses ("FE,FE,FE,68,10,...").
 */
package backend.stub;

import java.util.Calendar;

final class MeterFrames {

    /** Control codes: write data, write address. */
    static final int WRITE_DATA = 0x04;
    static final int WRITE_ADDRESS = 0x15;

    private MeterFrames() {
    }

    /**
     * Purchase (DI A013): DATA = 13 A0 00 N M0 M1 M2 M3, N the meter's purchase number (1, 2, ... a
     * meter takes each number once), M the amount in 0.01 yuan as 8 BCD digits, low byte first.
     */
    static String purchase(String meterNo, int purchaseNumber, long cents) {
        byte[] amount = bcd(String.valueOf(cents), 4);
        return frame(meterNo, WRITE_DATA, 0x13, 0xA0, 0x00, purchaseNumber & 0xFF,
                amount[0], amount[1], amount[2], amount[3]);
    }

    /**
     * An operator's command by its type: 1001 new meter number (C 15, DI A018, the new number's seven
     * BCD bytes), 1002 valve control (DI A017, 55: the meter turns its valve over), 1003 self check
     * (DI A030), 1004 clear the meter (DI A031), 1005 set the clock (DI A015, YYYYMMDDhhmmss as 7 BCD
     * bytes low byte first); null for another type.
     */
    static String option(String meterNo, int type, String newMeterNo, Calendar now) {
        switch (type) {
            case 1001:
                byte[] address = bcd(digits(newMeterNo), 7);
                int[] data = new int[10];
                data[0] = 0x18;
                data[1] = 0xA0;
                for (int i = 0; i < 7; i++) data[3 + i] = address[i];
                return frame(meterNo, WRITE_ADDRESS, data);
            case 1002:
                return frame(meterNo, WRITE_DATA, 0x17, 0xA0, 0x00, 0x55);
            case 1003:
                return frame(meterNo, WRITE_DATA, 0x30, 0xA0, 0x00);
            case 1004:
                return frame(meterNo, WRITE_DATA, 0x31, 0xA0, 0x00);
            case 1005:
                byte[] time = bcd(String.format("%04d%02d%02d%02d%02d%02d", now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE), now.get(Calendar.SECOND)), 7);
                int[] clock = new int[10];
                clock[0] = 0x15;
                clock[1] = 0xA0;
                for (int i = 0; i < 7; i++) clock[3 + i] = time[i];
                return frame(meterNo, WRITE_DATA, clock);
            default:
                return null;
        }
    }

    /** A meter number as the digits it is made of ("JX00000020240005", "20240005" -> "20240005"). */
    static String digits(String meterNo) {
        String d = meterNo == null ? "" : meterNo.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return d.isEmpty() ? "0" : d;
    }

    private static String frame(String meterNo, int control, int... data) {
        byte[] address = bcd(digits(meterNo), 7);
        int[] f = new int[3 + 1 + 1 + 7 + 2 + data.length + 2];
        int i = 0;
        f[i++] = 0xFE;
        f[i++] = 0xFE;
        f[i++] = 0xFE;
        f[i++] = 0x68;
        f[i++] = 0x10;
        for (byte b : address) f[i++] = b & 0xFF;
        f[i++] = control;
        f[i++] = data.length;
        for (int b : data) f[i++] = b & 0xFF;
        int sum = 0;
        for (int k = 3; k < i; k++) sum += f[k];
        f[i++] = sum & 0xFF;
        f[i] = 0x16;
        StringBuilder text = new StringBuilder();
        for (int b : f) text.append(text.length() == 0 ? "" : ",").append(String.format("%02X", b));
        return text.toString();
    }

    /** Decimal digits as BCD bytes, low byte first, left-padded with zeros to the given size. */
    private static byte[] bcd(String digits, int size) {
        StringBuilder d = new StringBuilder(digits);
        while (d.length() < size * 2) d.insert(0, '0');
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            int at = d.length() - 2 * (i + 1);
            out[i] = (byte) Integer.parseInt(d.substring(at, at + 2), 16);
        }
        return out;
    }
}
