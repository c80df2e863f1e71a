// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// names one HMS kit service (e.g. "HuaweiPay.API"). HMS is not on this machine.
package hms.sdk.base.client;

public class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
