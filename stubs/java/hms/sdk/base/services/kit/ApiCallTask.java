// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// one call to an HMS kit service (e.g. "hwid.signin"); the subclass turns the service's reply into
// a Result. HMS is not here, so no reply ever arrives.
package hms.sdk.base.services.kit;

import com.huawei.hms.core.aidl.IMessageEntity;

import hms.sdk.base.services.kit.common.ConnectionRequest;
import hms.sdk.base.services.kit.common.PendingResult;
import hms.sdk.base.services.kit.common.Result;

public abstract class ApiCallTask<R extends Result> implements PendingResult<R> {
    protected final ConnectionRequest connectionRequest;
    protected final String uri;
    protected final IMessageEntity request;

    public ApiCallTask(ConnectionRequest connectionRequest, String uri, IMessageEntity request) {
        this.connectionRequest = connectionRequest;
        this.uri = uri;
        this.request = request;
    }

    public abstract R convertResult(IMessageEntity response);
}
