/*
 * Connection and sizing settings. ScanWorker treats the retry count as the number of hosts to
 * find, the window size as its time budget, and the header size and length as reply offsets.
 */
package network.scanner;

public interface ConnectionInfo2 {

    int getRetryCount();
    void setRetryCount(int value);

    int getPort();
    void setPort(int value);

    long getStartTime();

    long getEndTime();

    String getHost();

    long getTimestamp();

    int getSize();

    int getOffset();

    int getLength();

    int getFlags();

    long getDelay();

    long getTimeoutMillis();

    int getMaxSize();

    int getMinSize();

    int getCount();

    int getWindowSize();

    int getHeaderSize();

    int getBodySize();

}
