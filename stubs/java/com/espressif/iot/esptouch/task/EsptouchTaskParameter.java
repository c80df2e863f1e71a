/*
 * Replacement for one class of the esptouch library (the jar inside the served react-native-esptouch package, unpacked
 * by the build): the parameters of an Esptouch provisioning run, with the library's timings, ports and lengths. Its
 * broadcast (255.255.255.255) and multicast (234.n.n.n) targets follow the setting watermeter.deviceHost when it is
 * set, as the app's other device addresses do, so that runs and tests send to this machine only. Compiled after the
 * jar is unpacked, so this class takes the jar's place in target/classes.
 */
package com.espressif.iot.esptouch.task;

public class EsptouchTaskParameter implements IEsptouchTaskParameter {
    private static int datagramCount = 0;
    private long intervalGuideCodeMillisecond = 8;
    private long intervalDataCodeMillisecond = 8;
    private long timeoutGuideCodeMillisecond = 2000;
    private long timeoutDataCodeMillisecond = 4000;
    private int totalRepeatTime = 1;
    private int esptouchResultOneLen = 1;
    private int esptouchResultMacLen = 6;
    private int esptouchResultIpLen = 4;
    private int esptouchResultTotalLen = 11;
    private int portListening = 18266;
    private int targetPort = 7001;
    private int waitUdpReceivingMillisecond = 15000;
    private int waitUdpSendingMillisecond = 45000;
    private int thresholdSucBroadcastCount = 1;
    private int expectTaskResultCount = 1;
    private boolean broadcast = true;

    /** 1 to 100, one more for each multicast datagram group. */
    private static int nextDatagramCount() {
        return 1 + (datagramCount++) % 100;
    }

    @Override
    public long getIntervalGuideCodeMillisecond() {
        return intervalGuideCodeMillisecond;
    }

    @Override
    public long getIntervalDataCodeMillisecond() {
        return intervalDataCodeMillisecond;
    }

    @Override
    public long getTimeoutGuideCodeMillisecond() {
        return timeoutGuideCodeMillisecond;
    }

    @Override
    public long getTimeoutDataCodeMillisecond() {
        return timeoutDataCodeMillisecond;
    }

    @Override
    public long getTimeoutTotalCodeMillisecond() {
        return timeoutGuideCodeMillisecond + timeoutDataCodeMillisecond;
    }

    @Override
    public int getTotalRepeatTime() {
        return totalRepeatTime;
    }

    @Override
    public int getEsptouchResultOneLen() {
        return esptouchResultOneLen;
    }

    @Override
    public int getEsptouchResultMacLen() {
        return esptouchResultMacLen;
    }

    @Override
    public int getEsptouchResultIpLen() {
        return esptouchResultIpLen;
    }

    @Override
    public int getEsptouchResultTotalLen() {
        return esptouchResultTotalLen;
    }

    @Override
    public int getPortListening() {
        return portListening;
    }

    @Override
    public String getTargetHostname() {
        String host = System.getProperty("watermeter.deviceHost");
        if (host != null) return host;
        if (broadcast) return "255.255.255.255";
        int count = nextDatagramCount();
        return "234." + count + "." + count + "." + count;
    }

    @Override
    public int getTargetPort() {
        return targetPort;
    }

    @Override
    public int getWaitUdpReceivingMillisecond() {
        return waitUdpReceivingMillisecond;
    }

    @Override
    public int getWaitUdpSendingMillisecond() {
        return waitUdpSendingMillisecond;
    }

    @Override
    public int getWaitUdpTotalMillisecond() {
        return waitUdpReceivingMillisecond + waitUdpSendingMillisecond;
    }

    @Override
    public void setWaitUdpTotalMillisecond(int waitUdpTotalMillisecond) {
        if (waitUdpTotalMillisecond < waitUdpReceivingMillisecond + getTimeoutTotalCodeMillisecond()) {
            throw new IllegalArgumentException("waitUdpTotalMillisecond is less than the receiving wait and the code timeouts");
        }
        waitUdpSendingMillisecond = waitUdpTotalMillisecond - waitUdpReceivingMillisecond;
    }

    @Override
    public int getThresholdSucBroadcastCount() {
        return thresholdSucBroadcastCount;
    }

    @Override
    public int getExpectTaskResultCount() {
        return expectTaskResultCount;
    }

    @Override
    public void setExpectTaskResultCount(int expectTaskResultCount) {
        this.expectTaskResultCount = expectTaskResultCount;
    }

    @Override
    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }
}
