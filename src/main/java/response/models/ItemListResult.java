/*
 * Result holding a List of Item; setItems keeps the caller's list itself rather than a copy, and
 * the field starts null.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.models.Item;

import java.util.List;

public class ItemListResult extends Result {
    private List<Item> items;

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
