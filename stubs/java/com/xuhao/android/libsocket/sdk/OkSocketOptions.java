// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.OkSocketOptions (not served): settings of a connection.
package com.xuhao.android.libsocket.sdk;

import com.xuhao.android.libsocket.sdk.connection.AbsReconnectionManager;
import com.xuhao.android.libsocket.sdk.connection.NoneReconnect;
import com.xuhao.android.libsocket.sdk.protocol.IHeaderProtocol;
import com.xuhao.android.libsocket.utils.BytesUtils;

import java.nio.ByteOrder;

public class OkSocketOptions {
    private AbsReconnectionManager reconnectionManager = new NoneReconnect();
    private int writePackageBytes = 100;
    private int connectTimeoutSecond = 3;
    private int maxReadDataMB = 5;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    /** A 4-byte header holding the body length, as the library's DefaultNormalHeaderProtocol reads it. */
    private IHeaderProtocol headerProtocol = new IHeaderProtocol() {
        @Override
        public int getHeaderLength() {
            return 4;
        }

        @Override
        public int getBodyLength(byte[] header, ByteOrder byteOrder) {
            if (header == null || header.length < 4) {
                return 0;
            }
            return ByteOrder.BIG_ENDIAN.equals(byteOrder) ? BytesUtils.bytesToInt2(header, 0) : BytesUtils.bytesToInt(header, 0);
        }
    };

    private OkSocketOptions() {
    }

    public AbsReconnectionManager getReconnectionManager() {
        return reconnectionManager;
    }

    /** Bytes written per write call; larger packets go out in several writes. */
    public int getWritePackageBytes() {
        return writePackageBytes;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    /** Bodies announced larger than this are taken as a broken stream and end the connection. */
    public int getMaxReadDataMB() {
        return maxReadDataMB;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public IHeaderProtocol getHeaderProtocol() {
        return headerProtocol;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setReconnectionManager(AbsReconnectionManager manager) {
            options.reconnectionManager = manager == null ? new NoneReconnect() : manager;
            return this;
        }

        public Builder setWritePackageBytes(int bytes) {
            options.writePackageBytes = Math.max(1, bytes);
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
