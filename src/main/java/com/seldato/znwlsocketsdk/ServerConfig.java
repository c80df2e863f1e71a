/*
 * Mutable server host and port; SocketClient reads them on each connect, and
 * PushServiceManager.start overwrites them.
 */
package com.seldato.znwlsocketsdk;

public class ServerConfig {
    public static String HOST = "push-server.example";         // 服务器地址
    public static int PORT = 8812;                           // 服务器端口
}
