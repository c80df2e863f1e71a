/*
 * Result wrapping one Info object, stored by reference and null until setInfo runs.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.models.Info;

public class InfoResult extends Result {
    private Info info;

    public void setInfo(Info info) { this.info = info; }

    public Info getInfo() { return info; }
}
