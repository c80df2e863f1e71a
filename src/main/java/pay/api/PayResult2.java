/*
 * Result type for payment tasks; it adds no fields to Result.
 */
package pay.api;

import hms.sdk.base.services.kit.common.Result;

public class PayResult2 extends Result {
}
