// Stands in for com.bigkoo.pickerview.model.IPickerViewData of Android-PickerView 3.x (not served by
// the registries): an option that gives the text the picker wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
