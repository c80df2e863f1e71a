/*
 * Result wrapping one Detail, stored by reference and null until setDetail runs.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.models.Detail;

public class DetailResult extends Result {
    private Detail detail;

    public void setDetail(Detail detail) { this.detail = detail; }

    public Detail getDetail() { return detail; }
}
