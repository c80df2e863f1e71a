package com.brinovio.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Uploads data as an ".elinfo" file to a device using a raw HTTP POST over a socket.
 * <p>
 * This class:
 * <ul>
 *   <li>Constructs a multipart HTTP POST body manually.</li>
 *   <li>Sends it to port 80 of the given host using a fixed boundary.</li>
 *   <li>Treats a response containing the string "200" as success.</li>
 * </ul>
 */
class LicenseUploader {

    static final String GATEWAY_TYPE = "CGI";

    /**
     * Builds the HTTP request for uploading the ".elinfo" file.
     *
     * @param data The file content as a string.
     * @param md5  The MD5 checksum of the content.
     * @return The complete HTTP POST request (headers and body) as a string.
     */
    private static String buildMultipartBody(String data, String md5) {
        final String BOUNDARY = "---------------------------7e128f71100a";
        final String separator = "\r\n--" + BOUNDARY + "\r\n";

        String body = BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"language\"\r\n\r\n"
                + "cn"
                + "\r\n-----------------------------7e128f71100a"
                + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n"
                + "elinfo2"
                + "\r\n-----------------------------7e128f71100a"
                + "\r\nContent-Disposition: form-data; name=\"reset\"\r\n\r\n"
                + "0"
                + "\r\n-----------------------------7e128f71100a"
                + "\r\nContent-Disposition: form-data; name=\"md5\"\r\n\r\n"
                + md5
                + "\r\n-----------------------------7e128f71100a"
                + "\r\nContent-Disposition: form-data; name=\"fileName\"; filename=elvisionInfo.elinfo\r\n"
                + "Content-Type: text/plain\r\n\r\n";

        String header = "POST /form/upload HTTP/1.1\r\n"
                + "Accept: text/html, application/xhtml+xml, */*\r\n"
                + "Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n"
                + "Content-Length: " + (body.length() + data.length() + separator.length()) + "\r\n"
                + "Connection: keep-alive\r\n"
                + "Authorization: Basic YWRtaW46\r\n\r\n";

        return header + body + data + separator;
    }

    /**
     * Sends the multipart POST data to the device and determines success
     * based on the response containing the string "200".
     *
     * @param ip   Device host address.
     * @param data File contents.
     * @return {@code true} if response contains "200", otherwise {@code false}.
     */
    private static boolean sendMultipart(String ip, String data) {
        Socket socket = null;
        OutputStream os = null;
        PrintWriter pw = null;
        InputStream is = null;
        BufferedReader br = null;
        InputStreamReader reader = null;

        try {
            String md5 = md5Hex(data);

            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, 80), 5_000);
            socket.setSoTimeout(5_000);

            os = socket.getOutputStream();
            pw = new PrintWriter(os);
            pw.print(buildMultipartBody(data, md5));
            pw.flush();
            socket.shutdownOutput();

            is = socket.getInputStream();
            reader = new InputStreamReader(is);
            br = new BufferedReader(reader);

            String line;
            String accumulator = "";

            while ((line = br.readLine()) != null) {
                accumulator += line;
                if (accumulator.contains("200")) {
                    return true;
                }
            }
            return false;

        } catch (Exception e) {
            return false;

        } finally {
            try { if (br != null) br.close(); } catch (IOException ignored) { }
            try { if (reader != null) reader.close(); } catch (IOException ignored) { }
            try { if (is != null) is.close(); } catch (IOException ignored) { }
            try { if (os != null) os.close(); } catch (IOException ignored) { }
            if (pw != null) pw.close();
            try { if (socket != null) socket.close(); } catch (IOException ignored) { }
        }
    }

    /**
     * Starts an asynchronous upload.
     *
     * @param context  Not used.
     * @param ip       Device host address.
     * @param data     File contents.
     * @param callback Callback receiving operation success.
     */
    public static void upload(final Context context, final String ip, final String data, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(sendMultipart(ip, data));
            }
        }).start();
    }

    /**
     * Computes an MD5 hex string for uploaded data.
     *
     * @param s Input string.
     * @return Hex-encoded MD5 string.
     * @throws NoSuchAlgorithmException If MD5 algorithm is unavailable.
     */
    private static String md5Hex(String s) throws NoSuchAlgorithmException {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int v = b & 255;
            if (v < 16) sb.append("0");
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    /**
     * Callback interface for upload success/failure.
     */
    interface UploadCallback {
        void onResult(boolean success);
    }
}
