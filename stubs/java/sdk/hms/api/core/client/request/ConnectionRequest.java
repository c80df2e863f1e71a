// Stand-in for the Huawei HMS SDK, renamed to sdk.hms.* in this code: the connection request that
// the vendored HMS callback ResultListener reports on (no members are used).
package sdk.hms.api.core.client.request;

public interface ConnectionRequest {
}
