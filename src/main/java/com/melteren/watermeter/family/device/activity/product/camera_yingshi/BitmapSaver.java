package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.graphics.Bitmap;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a camera snapshot as a JPEG file; a failure is reported as the EZVIZ SDK's
 * InnerException, as the capture code expects.
 */
public class BitmapSaver {

    /** Error code of a snapshot that could not be written. */
    public static final int ERROR_SAVE_PICTURE = 400000;

    protected BitmapSaver() {
    }

    public static void save(String filePath, Bitmap bitmap) throws InnerException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new InnerException("cannot encode picture", ERROR_SAVE_PICTURE);
            }
        } catch (IOException e) {
            throw new InnerException("cannot save picture: " + e.getMessage(), ERROR_SAVE_PICTURE);
        }
    }
}
