/*
 * Abstract holder of a mesh: subclasses fill the vertices, texture coordinates, indices and a
 * native handle in build, and the getters return these arrays themselves, not copies.
 */
package com.galvotra.fisheye.skeleton;

// 构建视频内容骨架
public abstract class Skeleton {
    protected float[] vertices;// 关键点坐标 解释二维 --> 3D 参数 jni 构建
    protected float[] texCoords;// 关键点坐标 二维坐标，用于纹理对齐
    protected short[] indices;
    protected long handle;

    protected abstract boolean build();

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
