/*
 * Callback contract for a connection request: onSuccess or onFailure receives the request and a
 * StatusListener, whose onResult takes a request code and a message entity.
 */
package com.huawei.hms.support.api.callback;

import com.huawei.hms.core.aidl.IMessageEntity;
import sdk.hms.api.core.client.request.ConnectionRequest;

public interface ResultListener {
    void onFailure(ConnectionRequest request, StatusListener listener);

    void onSuccess(ConnectionRequest request, StatusListener listener);

    interface StatusListener {
        void onResult(int requestCode, IMessageEntity result);
    }
}
