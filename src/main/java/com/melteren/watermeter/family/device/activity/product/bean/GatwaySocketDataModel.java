/*
 * Frames a text message for the socket library: parse returns a 4-byte big-endian length header
 * followed by the message bytes.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class GatwaySocketDataModel implements ISendable {

    // 需要发送的内容;
    private String content = "";

    public GatwaySocketDataModel(String content){
        this.content = content;
    }

    @Override
    public byte[] parse() {
        // Uses the platform default charset; in UTF-8 the text "abc" gives 3 body bytes and the
        // 7-byte frame 00 00 00 03 61 62 63.
        byte[] body = content.getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(body.length + 4);
        // 设置字节序
        bb.order(ByteOrder.BIG_ENDIAN);
        // 写入头部的 4 个 byte, 存的是 body.length, 即去除头部的 bodyLength
        bb.putInt(body.length);
        // 写入消息体
        bb.put(body);
        return bb.array();
    }
}
