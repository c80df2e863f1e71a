// Stands in for com.bigkoo.pickerview.listener.OnItemSelectedListener of Android-PickerView 3.x (not
// served by the registries): told the index a WheelView settled on.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
