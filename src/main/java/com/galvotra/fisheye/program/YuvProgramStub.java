/*
 * YuvProgram subclass whose clear does nothing; everything else is inherited.
 */
package com.galvotra.fisheye.program;

public class YuvProgramStub extends YuvProgram {
    @Override
    public void clear() {}
}
