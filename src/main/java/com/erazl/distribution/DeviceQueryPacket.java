/*
 * Builds the query that the discovery Pinger broadcasts: type 0x31, the next shared sequence
 * number, and a JSON body carrying the device type under cmd_content.dev_type.
 */
package com.erazl.distribution;

import org.json.JSONObject;

public class DeviceQueryPacket extends Packet
{
    public DeviceQueryPacket(int dev_type)
    {
        type = 0x31;
        sequence = Packet.nextSequence();
        content = "";
        JSONObject root = new JSONObject();

        try{
            root.put("cmd_type", "");
            root.put("cmd", "");
            JSONObject params = new JSONObject();
            params.put("dev_type", dev_type);
            root.put("cmd_content", params);
            content = root.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
