package cn.quarovia.nativelibs.util

import android.app.Activity
import android.graphics.Bitmap
import cn.quarovia.nativelibs.rx.RxSchedulerHelper
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.reactivex.Observable

/**
 * Makes images for the device screens.
 */
object QrCodeUtils {

    /**
     * A QR code of the content, two thirds of the screen width square.
     */
    fun createQrImage(activity: Activity, content: String): Observable<Bitmap> {
        val size = activity.resources.displayMetrics.widthPixels * 2 / 3
        return Observable.create<Bitmap> { e ->
            e.onNext(BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size))
            e.onComplete()
        }.compose(RxSchedulerHelper.newThreadToMain())
    }
}
