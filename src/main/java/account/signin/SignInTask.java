/*
 * Sign-in call that turns the service's SignInResponse into a SignInResult by passing the
 * response's Intent to HwidAuthApi.parseSignInResult.
 */
package account.signin;

import android.content.Intent;

import com.huawei.hms.core.aidl.IMessageEntity;

import hms.sdk.base.services.kit.ApiCallTask;
import hms.sdk.base.services.kit.account.SignInResult;
import hms.sdk.base.services.kit.common.ConnectionRequest;
import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.hwid.SignInResponse;

class SignInTask extends ApiCallTask {
    final HwidAuthApi authApi;

    SignInTask(HwidAuthApi authApi,ConnectionRequest connectionRequest, String param, IMessageEntity resolveResult) {
        super(connectionRequest, param, resolveResult);

        this.authApi = authApi;
    }

    @Override
    public Result convertResult(IMessageEntity response) {
        return handleResult((SignInResponse) response);
    }

    public SignInResult handleResult(SignInResponse response) {
        Intent data = response.getData();

        // Writing the response's code into the Intent lets the shared parser read it as RET_CODE,
        // replacing any RET_CODE already there. The added extra also makes getExtras non-null, so
        // the parser never takes its no-extras branch here.
        data.putExtra("RET_CODE", response.getRetCode());

        return authApi.parseSignInResult(data);
    }
}
