/*
 * Turns an SSID and password into a flat list of small integers that BroadcastSender sends as
 * datagram lengths. The constructor fills the list in five rounds, each a preamble of repeated
 * 1,2,3,4 values, a header carrying a length and CRC-8, then fifteen repetitions of a size header
 * followed by the joined credential string cut into 4-byte chunks. The high bits of each value tag
 * its role: 0x00–0x3F header, 0x40–0x7F size header, 0x80–0xFF chunk CRC and index, and 0x100 plus
 * a byte for data. getData returns a copy trimmed to what was written.
 */
package com.erazl.distribution;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Random;

// Encodes the SSID and password as a sequence of values that are sent as packet lengths.
public class PacketEncoder
{
    private int[] buffer;
    private int size = 0;

    private char separator;

    /**
     * Bit-serial CRC-8 taking each byte least-significant bit first with the constant 0x8C; an
     * empty array gives 0.
     */
    private int crc8(byte[] data)
    {
        int crc = 0x00;
        int len = data.length;
        int i = 0;
        while (len-- > 0)
        {
            byte extract = data[i++];
            for (byte tempI = 8; tempI != 0; tempI--)
            {
                byte sum = (byte) ((crc & 0xFF) ^ (extract & 0xFF));
                sum = (byte) ((sum & 0xFF) & 0x01);
                crc = (byte) ((crc & 0xFF) >>> 1);
                if (sum != 0)
                {
                    crc = (byte) ((crc & 0xFF) ^ 0x8C);
                }
                extract = (byte) ((extract & 0xFF) >>> 1);
            }
        }
        return crc & 0xFF;
    }

    private int crc8(String s)
    {
        return crc8(s.getBytes());
    }

    public PacketEncoder(String ssid, String password)
    {
        // Fixed room for 32768 values; write does no bounds check, so all five rounds must fit.
        buffer = new int[256 * 128];
        Random random = new Random();
        // A random char in 0..126 placed between password and SSID; it is picked once, so every
        // round uses the same one.
        separator = (char)(random.nextInt(127));

        int i = 5;
        while (i-- > 0)
        {
            writePreamble();
            writeHeader(ssid, password);
            int j = 0;
            while (j++ < 15)
            {
                writeSizeHeader(password);
                // Chunk boundaries come from getBytes of the joined string in the platform default
                // charset.
                String veri = password + separator + ssid;
                try
                {
                    veri = new String(veri.getBytes(), "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                byte[] in = new byte[4];
                int counter;
                // Full 4-byte chunks first, then one shorter tail: 10 bytes give chunks 0 and 1 of
                // 4 bytes and chunk 2 of 2 bytes.
                for (counter = 0; counter < veri.getBytes().length / in.length; counter++)
                {
                    System.arraycopy(veri.getBytes(), counter * in.length, in, 0, in.length);
                    writeChunk(counter, in);
                }
                if (veri.getBytes().length % in.length != 0)
                {
                    byte[] out = new byte[veri.getBytes().length % in.length];
                    System.arraycopy(veri.getBytes(), counter * in.length, out, 0, out.length);
                    writeChunk(counter, out);
                }
            }
        }
    }

    private void writePreamble() {
        for (int i = 0; i < 50; i++) {
            write(1);
            write(2);
            write(3);
            write(4);
        }
    }

    public int[] getData() {
        return Arrays.copyOf(buffer, size);
    }

    private void write(int b) {
        buffer[size++] = b;
    }

    private void writeHeader(String password, String ssid) {
        byte[] byteArray = password.getBytes();
        String utf8Str = null;
        try {
            utf8Str = new String(byteArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Counts the first argument's bytes, the second argument's chars and one separator; e.g. 8
        // and 5 give 14, sent as 8 (the zero high nibble replaced so this value is never 0) and
        // 0x1E.
        int length = utf8Str.getBytes().length + ssid.length() + 1;
        int[] header = new int[4];
        header[0] = 0x0 | ((length >>> 4) & 0xf);
        if (header[0] == 0) header[0] = 8;
        header[1] = 0x10 | (length & 0xf);
        int crc = crc8(utf8Str);
        header[2] = 0x20 | ((crc >>> 4) & 0xf);
        header[3] = 0x30 | (crc & 0xf);

        // The four header values repeat 20 times, 80 values per round.
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < header.length; j++) {
                write(header[j]);
            }
        }
    }

    private void writeSizeHeader(String password) {
        // Counts password chars, not bytes; the CRC is taken over an empty array, so it is 0 and
        // the last two values are always 0x60 and 0x70.
        int length = password.length();

        int[] header = new int[4];
        header[0] = 0x40 | ((length >>> 4) & 0xf);
        header[1] = 0x50 | (length & 0xf);
        byte[] tmp = {};
        int crc = crc8(tmp);
        header[2] = 0x60 | ((crc >>> 4) & 0xf);
        header[3] = 0x70 | (crc & 0xf);

        for (int j = 0; j < header.length; j++) write(header[j]);
    }

    private void writeChunk(int index, byte[] data) {
        byte[] crcBuffer = new byte[data.length + 1];
        // The CRC covers the index byte followed by the data, so the same bytes at another index
        // give a different CRC.
        crcBuffer[0] = (byte) (index & 0xff);
        System.arraycopy(data, 0, crcBuffer, 1, data.length);
        int crc = crc8(crcBuffer);
        write(0x80 | crc);
        write(0x80 | index);
        for (byte b : data) {
            // Bytes are masked to 0..255 and offset by 0x100, giving values 256..511.
            write(0x100 | (b & 0xff));
        }
    }
}
