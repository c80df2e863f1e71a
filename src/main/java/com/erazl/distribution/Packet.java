/*
 * Frames typed, numbered messages as byte arrays and parses them back. A frame is two marker
 * bytes, a type byte, a big-endian 4-byte sequence, a big-endian 2-byte content length, a flags
 * byte and then UTF-8 content, so the header is always 10 bytes. parse returns the shared INVALID
 * instance for anything whose size does not match its length field, and callers test for it by
 * identity.
 */
package com.erazl.distribution;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class Packet
{
    protected int type;
    protected int sequence;
    protected String content;
    protected int flags;

    /**
     * Shared by all packets; nextSequence is synchronized so concurrent callers never get the same
     * number from one increment.
     */
    private static int sequenceCounter = 1;
    public static final Packet INVALID = new Packet(0, 0, "INVALID PACKET");

    protected Packet() { }

    protected Packet(int type, int sequence, String content)
    {
        this(type, sequence, 0, content);
    }

    protected Packet(int type, int sequence, int flags, String content)
    {
        this.type = type;
        this.sequence = sequence;
        this.flags = flags;
        this.content = content;
    }

    public static synchronized int nextSequence()
    {
        return sequenceCounter++;
    }

    public String getContent()
    {
        return content;
    }

    public byte[] toBytes()
    {
        return encode(type, sequence, flags, content);
    }

    @Override
    public String toString()
    {
        return "Packet [type=" + type + ", sequence=" + sequence + "" + flags + ", content=" + content
                + "]";
    }

    // Layout: 2 marker bytes, type, 4-byte sequence, 2-byte content length, flags, content.
    public static Packet parse(byte[] data)
    {
        // The header is checked first; the length field is then accepted only when the total size
        // is 10 + length, e.g. a 25-byte frame must declare 15.
        if (data == null || data.length < 10) {
            return Packet.INVALID;
        }
        byte[] lengthBytes = new byte[2];
        System.arraycopy(data, 7, lengthBytes, 0, 2);
        // readShort yields a signed short, so a declared length of 0x8000 or more is negative and
        // can never match.
        short length = readShort(lengthBytes);

        if (data.length != 10 + length) {
            return Packet.INVALID;
        }

        Packet packet = new Packet();
        // type and flags are sign-extended bytes, so a wire value 0xb1 is stored as -79, which is
        // why callers compare with (byte) 0xb1.
        packet.type = data[2];

        byte[] sequenceBytes = new byte[4];
        System.arraycopy(data, 3, sequenceBytes, 0, 4);
        packet.sequence = readInt(sequenceBytes);

        packet.flags = data[9];

        // With zero length the content stays null rather than empty.
        if (length > 0)
        {
            byte[] contentBytes = new byte[length];
            System.arraycopy(data, 10, contentBytes, 0, length);

            String content = "";
            try
            {
                content = new String(contentBytes, "utf-8");
            }
            catch (UnsupportedEncodingException e) { }

            packet.content = content;
        }

        return packet;
    }

    public static short readShort(byte[] data)
    {
        int high = (data[0] & 0xFF) << 8;
        int low = (data[1] & 0xFF) << 0;
        return (short) (high | low);
    }

    private static int readInt(byte[] data)
    {
        int v1 = (data[0] & 0xFF) << 24;
        int v2 = (data[1] & 0xFF) << 16;
        int v3 = (data[2] & 0xFF) << 8;
        int v4 = (data[3] & 0xFF) << 0;
        return v1 | v2 | v3 | v4;
    }

    public static byte[] encode(int type, int sequence, int flags, String content)
    {
        // Null or empty content becomes a header-only 10-byte frame.
        if (TextUtils.isEmpty(content))
        {
            return encode(type, sequence, flags, new byte[0]);
        }

        byte[] bytes = new byte[0];
        try
        {
            bytes = content.getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e) { }

        return encode(type, sequence, flags, bytes);
    }

    public static byte[] encode(int type, int sequence, int flags, byte[] content)
    {
        int length = (content != null) ? content.length : 0;

        byte[] data = new byte[10 + length];

        // parse does not check these two marker bytes.
        data[0] = -6;
        data[1] = 1;
        data[2] = (byte) type;

        byte[] sequenceBytes = intToBytes(sequence);
        System.arraycopy(sequenceBytes, 0, data, 3, 4);

        // The cast means content longer than 32767 bytes writes a length field that parse rejects.
        byte[] lengthBytes = shortToBytes((short) length);
        System.arraycopy(lengthBytes, 0, data, 7, 2);

        data[9] = (byte) flags;

        if (length > 0)
        {
            System.arraycopy(content, 0, data, 10, length);
        }
        return data;
    }

    private static byte[] intToBytes(int value) {
        byte[] data = new byte[4];
        // Big-endian: 0x01020304 becomes bytes 1, 2, 3, 4, the order readInt expects.
        data[0] = (byte) (value >> 24);
        data[1] = (byte) (value >> 16);
        data[2] = (byte) (value >> 8);
        data[3] = (byte) (value >> 0);
        return data;
    }

    private static byte[] shortToBytes(short value) {
        byte[] data = new byte[2];
        data[0] = (byte) (value >> 8);
        data[1] = (byte) (value >> 0);
        return data;
    }
}
