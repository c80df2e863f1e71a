/*
 * Plain holder for mesh arrays and a handle; its fields have no Java setters, and the getters
 * return the stored arrays themselves.
 */
package com.galvotra.fisheye.object;

// jni 获取球体参数
public class ModelData {
    float[] vertices;
    float[] texCoords;
    short[] indices;
    long handle;

    public long getHandle() {
        return handle;
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public float[] getVertices() {
        return vertices;
    }
}
