/*
 * Builds the account sign-in and sign-out calls for an ApiClient and turns the Intent that sign-in
 * returns into a SignInResult. newSignInTask reads the client's scopes and permission infos,
 * reduces them to sets of strings and hands a SignInRequest to SignInTask under the "hwid.signin"
 * name. newSignOutTask wraps an empty SignOutRequest in SignOutTask under "hwid.signout".
 * parseSignInResult reads only the Intent extras and needs neither task to have run.
 */
package account.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.core.aidl.IMessageEntity;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.client.internal.ApiClientImpl;
import hms.sdk.base.services.kit.ApiCallTask;
import hms.sdk.base.services.kit.account.HwidApi;
import hms.sdk.base.services.kit.account.SignInAccount;
import hms.sdk.base.services.kit.account.SignInResult;
import hms.sdk.base.services.kit.account.SignOutResult;
import hms.sdk.base.services.kit.common.Status;
import hms.sdk.base.services.kit.common.ConnectionRequest;
import hms.sdk.base.services.kit.common.PendingResult;
import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.auth.PermissionInfo;
import hms.sdk.base.services.kit.entity.auth.Scope;
import hms.sdk.base.services.kit.entity.hwid.SignInRequest;
import hms.sdk.base.services.kit.entity.hwid.SignOutRequest;
import hms.sdk.base.services.kit.entity.hwid.SignOutResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HwidAuthApi implements HwidApi {

    static class SignOutTask extends ApiCallTask {

        public SignOutTask(ConnectionRequest connectionRequest, String param, IMessageEntity resolveResult) {
            super(connectionRequest, param, resolveResult);
        }

        @Override
        public Result convertResult(IMessageEntity response) {
            return createResult((SignOutResponse) response);
        }

        /**
         * The response's contents are not read, so every converted sign-out reports status 0.
         */
        public SignOutResult createResult(SignOutResponse response) {
            SignOutResult result = new SignOutResult();
            result.setStatus(new Status(0));
            return result;
        }
    }

    @Override
    public PendingResult<SignOutResult> newSignOutTask(ApiClient apiClient) {
        return new SignOutTask(apiClient, "hwid.signout", new SignOutRequest());
    }

    @Override
    public SignInResult parseSignInResult(Intent intent) {
        SignInResult signInResult;

        // A null intent or one without extras gives status 2003 and no account.
        if (intent != null && intent.getExtras() != null) {
            int retCode = intent.getExtras().getInt("RET_CODE", 0);

            Status status = new Status(retCode);
            signInResult = new SignInResult(status);
            signInResult.setStatus(status);

            // RET_CODE defaults to 0 when absent, so extras lacking it are treated as success. Any
            // other code attaches the whole intent as data instead of an account.
            if (retCode == 0) {
                String accessToken = intent.getExtras().getString("ACCESSTOKEN", "");
                String displayName = intent.getExtras().getString("DISPLAY_NAME", "");
                String genderStr = intent.getExtras().getString("GENDER");
                // An absent or empty GENDER becomes 0; a value that is not an integer makes
                // parseInt throw NumberFormatException, as does STATUS below.
                int gender = Integer.parseInt(TextUtils.isEmpty(genderStr) ? "0" : genderStr);
                String name = intent.getExtras().getString("USER_ID", "");
                String openId = intent.getExtras().getString("OPEN_ID", "");
                String photoUrl = intent.getExtras().getString("PHOTO_URL");
                String statusStr = intent.getExtras().getString("STATUS");
                int st = Integer.parseInt(TextUtils.isEmpty(statusStr) ? "0" : statusStr);
                //Scopes
                String scope = intent.getExtras().getString("SCOPE");
                Set<Scope> setScopes = new HashSet<>();
                if (scope != null) {
                    // Each token split on a single space becomes one Scope; for example "openid
                    // profile" yields two entries. A null SCOPE leaves the set empty.
                    String[] scopes = scope.split(" ");

                    for (String item : scopes) {
                        Scope item2 = new Scope(item);
                        setScopes.add(item2);
                    }
                }
                SignInAccount account = SignInAccount.create(openId, name, displayName, photoUrl, accessToken, st, gender, setScopes);
                signInResult.setAccount(account);
            } else {
                signInResult.setData(intent);
            }
        } else {
            Status status = new Status(2003);
            signInResult = new SignInResult(status);
        }

        return signInResult;
    }

    @Override
    public PendingResult<SignInResult> newSignInTask(ApiClient apiClient) {
        // The cast requires an ApiClientImpl; any other ApiClient implementation throws
        // ClassCastException here.
        ApiClientImpl options = (ApiClientImpl) apiClient;

        List<Scope> scopes = options.getScopes();
        List<PermissionInfo> idTokens = options.getPermissionInfos();

        // Collecting into sets sends a repeated scope value or permission string only once.
        Set<String> strScops = new HashSet<>();
        for (Scope item : scopes) {
            strScops.add(item.getValue());
        }

        Set<String> strToken = new HashSet<>();
        for (PermissionInfo item : idTokens) {
            strToken.add(item.getPermission());
        }

        SignInRequest req = new SignInRequest(strScops, strToken);
        // This instance is passed to SignInTask along with the request.
        return new SignInTask(this, apiClient, "hwid.signin", req);
    }



}
