// Stands in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView 3.x (not served
// by the registries): handed the picker's custom layout (setLayoutRes) once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
