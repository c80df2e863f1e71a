/*
 * Loads a text file from the app's bundled assets and returns its contents as one string, reading
 * it line by line through a BufferedReader that is closed in the finally block.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {

    public String readAssetFile(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        AssetManager asset = context.getAssets();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(asset.open(fileName)));
            String str;
            while ((str = in.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator between
                // them. If an IOException occurs, the text read so far is returned, which may be
                // empty.
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buf.toString();
    }
}
