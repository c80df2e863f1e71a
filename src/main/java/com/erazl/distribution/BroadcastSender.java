/*
 * Runs on its own thread, turning an SSID and password into a list of values through PacketEncoder
 * and sending one broadcast UDP datagram per value to port 10000, with the value used as the
 * datagram length. The whole list repeats until stopSending clears the volatile running flag,
 * which is checked before each datagram and after each pass.
 */
package com.erazl.distribution;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BroadcastSender extends Thread
{
    private volatile boolean running = true;
    private String ssid;
    private String password;


    public BroadcastSender(String _ssid, String _password)
    {
        ssid = _ssid;
        password = _password;
    }

    public void stopSending()
    {
        running = false;
    }

    @Override
    public void run()
    {
        super.run();
        sendPackets(new PacketEncoder(ssid, password));
    }

    // Each encoded value is sent as the length of a broadcast packet.
    private void sendPackets(PacketEncoder pe)
    {
        DatagramSocket s = null;
        // One zero-filled buffer is reused for every datagram and only its first i bytes are sent;
        // a value above 1500 would make the DatagramPacket constructor throw and end sending.
        byte[] buf = new byte[1500];

        try
        {
            s = new DatagramSocket();
            s.setBroadcast(true);

            int[] data = pe.getData();

            do
            {
                for (int i : data)
                {
                    if (!running) break;
                    DatagramPacket p = new DatagramPacket(buf, i, InetAddress.getByName(System.getProperty("watermeter.deviceHost", "")), 10000);
                    s.send(p);
                    // The 4 ms pause spaces datagrams out, so one pass over n values takes at
                    // least 4n ms.
                    Thread.sleep(4);
                }
            }
            while (running);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (s != null)
            {
                s.close();
                s.disconnect();
            }
        }
    }
}
