// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// a model type the app's result classes carry (no members are used).
package hms.sdk.base.services.kit.entity.models;

public class Item {
}
