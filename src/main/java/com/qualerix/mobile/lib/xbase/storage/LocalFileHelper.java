/*
 * Reads and writes UTF-8 text in app-private files through openFileInput/openFileOutput, and reads
 * bundled assets, all through the application from XBase. readStream drains a stream into a string
 * and closes it. readConfig prefers the private file and falls back to the asset of the same name.
 * Read failures are logged or printed and return an empty string, not an exception.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地文件 写入与读取工具
 */
final class LocalFileHelper {

    private static final String charsetName = "UTF-8";

    /**
     * 将内容写入文件
     *
     * @param fileName 文件名字
     * @param content  文件内容
     */
    private static void writeFile(@NonNull String fileName, @NonNull String content) {
        Logger.d("Start to save :" + fileName + " data: " + content);
        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name with the new content.
            outputStream = XBase.getInstance().getApplication().openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(content.getBytes(charsetName));
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after a failed write.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static String readDefaultAsset(@NonNull String fileName) {
        Logger.d("Start to read default: " + fileName);
        try {
            return readStream(XBase.getInstance().getApplication().getAssets().open(fileName));
        } catch (IOException e) {
            Logger.w("Not have save the default config file.");
            return "";
        }
    }

    /**
     * 获取配置文件里的内容
     *
     * @param fileName 配置文件的名字
     * @return 配置文件中的内容
     */
    private static String readConfig(@NonNull String fileName) {

        Logger.d("Start to get: " + fileName);

        String localData = readLocalFile(fileName);

        // An empty private file counts the same as a missing one, so either case falls back to the
        // bundled asset.
        if (TextUtils.isEmpty(localData)) {
            localData = readDefaultAsset(fileName);
        }
        Logger.d(localData);
        return localData;
    }

    /**
     * 读取本地文件配置数据
     *
     * @param fileName 文件名字
     * @return 文件的内容
     */
    static String readLocalFile(@NonNull String fileName) {
        Logger.d("Start to read Local: " + fileName);
        try {
            // Only FileNotFoundException is caught here; other read errors are handled inside
            // readStream.
            return readStream(XBase.getInstance().getApplication().openFileInput(fileName));
        } catch (FileNotFoundException e) {
            Logger.w("Not have save the config file.");
            return "";
        }
    }

    /**
     * 读取文件数据
     *
     * @param inStream 文件流
     * @return 返回文件中的字符串
     */
    private static String readStream(InputStream inStream) {
        Logger.d("Start to read inputStream.");
        String result = "";
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1. Decoding happens once at the end,
            // so a multibyte UTF-8 character split across two chunks stays intact.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            result = outStream.toString(charsetName);
            outStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream passed in is always closed here, so callers must not use it again.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
