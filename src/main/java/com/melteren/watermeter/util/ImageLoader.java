/*
 * Thin wrappers around Glide that load an image URL or a Bitmap into an ImageView. Each wrapper
 * catches and prints any Exception thrown while the request is set up. loadDefaultImage and
 * loadImageWithFallback both delegate to loadImageWithPlaceholder, the only variant that sets a
 * placeholder, an error image and fitCenter scaling. The two Bitmap variants encode the bitmap
 * into PNG bytes and give those bytes to Glide; the second posts the Glide call to the activity's
 * UI thread.
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melteren.watermeter.R;

import java.io.ByteArrayOutputStream;

/**
 * @Description:图片加载工具类
 */
public class ImageLoader {
  /**
   * @Description:将url里的图片加载到imageview
   * @param  context:上下文
   * @param  url:需要加载图片的绝对路径
   * @param  imageView:承载图片的view
   */
  public static void loadImage(Context context, String url, ImageView imageView){
      try {
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
  /**
   * @Description:将url里的图片加载到imageview,加载失败时使用默认图片
   * @param  context:上下文
   * @param  url:需要加载图片的绝对路径
   * @param  imageView:承载图片的view
   */
  public static void loadDefaultImage(Context context, String url, ImageView imageView){
      try {
          // The same bundled resource serves as both the placeholder while loading and the image
          // shown on failure.
          loadImageWithPlaceholder(context, url, R.mipmap.my_normall_photo, R.mipmap.my_normall_photo, imageView);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
  /**
   * @Description:将url里的图片加载到imageview,加载失败时使用默认图片
   * @param  context:上下文
   * @param  url:需要加载图片的绝对路径
   * @param  placeholderId:加载过程中使用的占位图片
   * @param  errorId:加载失败时使用的图片
   * @param  imageView:承载图片的view
   */
  public static void loadImageWithPlaceholder(Context context, String url, int placeholderId, int errorId, ImageView imageView){
    try {
      com.bumptech.glide.Glide.with(context).load(url).placeholder(placeholderId).fitCenter().error(errorId).into(imageView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * @Description:将url里的图片加载到imageview,加载失败时使用默认图片
   * @param  context:上下文
   * @param  url:需要加载图片的绝对路径
   * @param  defaultDrawableId:默认的占位图片,会在加载过程以及加载失败时使用
   * @param  imageView:承载图片的view
   */
  public static void loadImageWithFallback(Context context, String url, int defaultDrawableId, ImageView imageView){
      try {
          // Passing one id twice means the view shows the same drawable while loading and when
          // loading fails.
          loadImageWithPlaceholder(context, url, defaultDrawableId,defaultDrawableId, imageView);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * @Description:将bitmap加载到imageview
   * @param  context:上下文
   * @param  bitmap:需要显示的bitmap
   * @param  iv:承载图片的view
   */
  public static void loadBitmap(Context context,Bitmap bitmap, ImageView iv) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 has no effect. asBitmap makes Glide decode
      // the byte array back into a Bitmap instead of treating it as a generic drawable source.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] imageByte = baos.toByteArray();
      com.bumptech.glide.Glide.with(context).load(imageByte).asBitmap().into(iv);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @Description:在UI线程中将bitmap加载到imageview
   * @param  activity:所在的Activity
   * @param  bitmap:需要显示的bitmap
   * @param  iv:承载图片的view
   */
  public static void loadBitmapOnUiThread(final Activity activity,Bitmap bitmap, final ImageView iv) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      // Compression runs on the calling thread and only the Glide request is posted, which is why
      // imageByte and iv are final so the anonymous Runnable can use them.
      final byte[] imageByte = baos.toByteArray();
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          com.bumptech.glide.Glide.with(activity).load(imageByte).asBitmap().into(iv);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
