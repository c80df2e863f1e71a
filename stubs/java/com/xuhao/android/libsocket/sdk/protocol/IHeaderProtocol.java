// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.protocol.IHeaderProtocol (not served): how a received packet's
// header gives the length of the body that follows it.
package com.xuhao.android.libsocket.sdk.protocol;

import java.nio.ByteOrder;

public interface IHeaderProtocol {
    /** Bytes in each packet header. */
    int getHeaderLength();

    /** Body bytes announced by a header read in the given byte order. */
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
