package com.brinovio.lib;

import android.content.Context;

/**
 * Answer to a LicenseRequest: the request's tag and the response body (null when the request
 * failed).
 */
interface RequestCallback {

    void onResponse(String tag, String result, Context context);
}
