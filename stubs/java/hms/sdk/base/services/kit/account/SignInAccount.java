// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the signed-in Huawei ID account, built only from the values a sign-in reply carries.
package hms.sdk.base.services.kit.account;

import hms.sdk.base.services.kit.entity.auth.Scope;

import java.util.Set;

public class SignInAccount {
    private String openId;
    private String uid;
    private String displayName;
    private String photoUrl;
    private String accessToken;
    private int status;
    private int gender;
    private Set<Scope> scopes;

    public static SignInAccount create(String openId, String uid, String displayName, String photoUrl,
                                       String accessToken, int status, int gender, Set<Scope> scopes) {
        SignInAccount account = new SignInAccount();
        account.openId = openId;
        account.uid = uid;
        account.displayName = displayName;
        account.photoUrl = photoUrl;
        account.accessToken = accessToken;
        account.status = status;
        account.gender = gender;
        account.scopes = scopes;
        return account;
    }
}
