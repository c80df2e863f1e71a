/*
 * Orientation choices whose int codes VideoRenderer passes to the render SDK.
 */
package com.brinovio.lib;

public enum RenderMode {

    RENDER_PPORTRAIT(0), RENDER_LANDSCAPE(1);

    private int type;

    RenderMode(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }
}
