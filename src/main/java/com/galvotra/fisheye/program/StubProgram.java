/*
 * Program with empty shader byte arrays that also acts as a FrameSink whose clear and uploadFrame
 * do nothing, so frames passed to it are dropped.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.FrameSink;

public class StubProgram extends AbsProgram implements FrameSink {

    @Override
    protected byte[] getFragmentShader() {
        return new byte[0];
    }

    @Override
    protected byte[] getVertexShader() {
        return new byte[0];
    }

    @Override
    public void clear() {

    }

    @Override
    public void uploadFrame(byte[] rawY, byte[] rawU, byte[] rawV, int width, int height) {

    }
}
