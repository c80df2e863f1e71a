/*
 * Reads a fixed 4-byte packet header and turns it into the body length, choosing the byte
 * converter by the given byte order.
 */
package com.xuhao.android.libsocket.sdk.protocol;

import com.xuhao.android.libsocket.utils.BytesUtils;

import java.nio.ByteOrder;

public class DefaultNormalHeaderProtocol implements IHeaderProtocol {
    /**
     * 获取包头的长度
     */
    @Override
    public int getHeaderLength() {
        // 4个字节=4*8=32位
        // 返回4则表示取前4个字节作为包头
        return 4;
    }

    /**
     * 获取包中去头部后 数据体的长度
     * 默认的使用就是将包中的长度字节转换成int 然后返回
     */
    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        // A null or empty header gives a body length of 0.
        if (header == null || header.length == 0) {
            return 0;
        }
        // 按字节序将包头转为int，即数据体的长度
        if (ByteOrder.BIG_ENDIAN.toString().equals(byteOrder.toString())) {
            // Byte orders are compared by their names, BIG_ENDIAN or LITTLE_ENDIAN; a null
            // byteOrder throws NullPointerException here.
            return BytesUtils.bytesToInt2(header, 0);
        } else {
            return BytesUtils.bytesToInt(header, 0);
        }
    }
}
