/*
 * Declares the account service calls. Each one takes an ApiClient and returns a PendingResult
 * typed by one of this package's result classes. Calls without a specific payload, namely
 * setEnabled, setAutoSignIn, syncScope, getStatusAt, getStatus and signOut, share IntentResult.
 * Numeric arguments are passed through as given, and the interface sets no ranges on them.
 */
package response.models;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.services.kit.common.PendingResult;
import hms.sdk.base.services.kit.entity.models.ScopeAccount;

public interface AccountService2 {
    PendingResult<InfoResult> getInfo(ApiClient client);
    PendingResult<IndexResult> getItem(ApiClient client, long userid);
    PendingResult<StatusResult> getItems(ApiClient client);
    PendingResult<DetailResult> getDetail(ApiClient client, long packageId);
    PendingResult<IntentResult> setEnabled(ApiClient client, boolean subScribe);

    PendingResult<RecordListResult> getCount(ApiClient client, int groupId);
    PendingResult<ItemListResult> getSettings(ApiClient client);
    PendingResult<IntentResult> setAutoSignIn(ApiClient client, boolean checkmode);
    PendingResult<TimeResult> getProfile(ApiClient client, String corpID);
    /**
     * The only call here that also takes a ScopeAccount along with its int and boolean arguments.
     */
    PendingResult<IntentResult> syncScope(ApiClient client, ScopeAccount account, int profileid, boolean scope);
    PendingResult<CodeResult> getRecordsFor(ApiClient client, long entryId, String limit);

    PendingResult<EntryListResult> getRecords(ApiClient client, long groupId);

    PendingResult<IntentResult> getStatusAt(ApiClient client, int recordId, long count);

    PendingResult<IntentResult> getStatus(ApiClient client, int recordId);

    PendingResult<IntentResult> signOut(ApiClient client);
}
