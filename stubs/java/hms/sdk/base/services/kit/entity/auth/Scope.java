// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// one scope a sign-in asks for or was granted; equal when the scope strings are equal.
package hms.sdk.base.services.kit.entity.auth;

public class Scope {
    private final String value;

    public Scope(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Scope)) {
            return false;
        }
        return value == null ? ((Scope) o).value == null : value.equals(((Scope) o).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
