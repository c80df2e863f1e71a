// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Description (not served): the text drawn at the chart's lower right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        textSize = 8f;
    }

    public String getText() {
        return text;
    }
}
