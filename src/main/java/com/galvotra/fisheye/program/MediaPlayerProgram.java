/*
 * Shader program whose shader bytes come from native Constant methods. After the base build it
 * resolves the MVP matrix, position, texture coordinate and image locations and binds a texture,
 * exposing each int through a getter.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.util.Constant;

public class MediaPlayerProgram extends AbsProgram {
    private int mvpMatrixLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int imageLocation;
    private int textureId;

    @Override
    public void build() {
        // This must run first: the lookups below use the handle it sets, and if it throws, these
        // fields keep their default 0.
        super.build();

        // Each variable is looked up by its shader name, and the type id tells native code whether
        // it is a uniform or an attribute.
        mvpMatrixLocation = nativeFindHandle(handle, "u_mvpMatrix", VariableType.Uniform.getIntVal());
        positionLocation = nativeFindHandle(handle, "a_position", VariableType.Attribute.getIntVal());
        texCoordLocation = nativeFindHandle(handle, "a_texCoord", VariableType.Attribute.getIntVal());
        imageLocation = nativeFindHandle(handle, "u_image", VariableType.Uniform.getIntVal());
        textureId = nativeBindTexture();
    }

    @Override
    protected byte[] getFragmentShader() {
        return Constant.nativeFshMp4();
    }

    @Override
    protected byte[] getVertexShader() {
        return Constant.nativeVsh();
    }

    public int getPositionLocation() {
        return positionLocation;
    }

    public int getTexCoordLocation() {
        return texCoordLocation;
    }

    public int getMvpMatrixLocation() {
        return mvpMatrixLocation;
    }

    public int getImageLocation() {
        return imageLocation;
    }

    public int getTextureId() {
        return textureId;
    }

    private native int nativeBindTexture();
}
