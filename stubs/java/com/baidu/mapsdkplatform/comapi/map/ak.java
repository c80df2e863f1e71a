// Stands in for the Baidu map SDK's own class com.baidu.mapsdkplatform.comapi.map.ak (the SDK jar ships it under
// this name): a child view of the map that the map screens hide. The placeholder MapView never holds one.
package com.baidu.mapsdkplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class ak extends View {
    public ak(Context context) {
        super(context);
    }
}
