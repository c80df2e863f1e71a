/*
 * Base for shader programs: build passes the subclass's vertex and fragment shader bytes to native
 * code and keeps the program handle, throwing when native returns 0. Subclasses then look up
 * shader variables with nativeFindHandle, passing a VariableType int as the type id.
 */
package com.galvotra.fisheye.program;

// 着色器 程序
public abstract class AbsProgram {
    /**
     * Volatile so that a handle written under the build lock is seen by threads calling getHandle
     * without locking.
     */
    volatile int handle;

    public void build() {
        synchronized (this) {
            handle = nativeBuildProgramEncrypt(getVertexShader(), getFragmentShader());
            if(handle == 0){
                throw new app.fisheye.exception.FisheyeException("nativeBuildProgram failed ");
            }
        }
    }

    protected abstract byte[] getFragmentShader();

    protected abstract byte[] getVertexShader();

    public int getHandle() {
        return handle;
    }

    protected synchronized native int nativeFindHandle(int handle, String name, int typeId);

    protected synchronized native int nativeBuildProgram(String vsh, String fsh, boolean needLog);

    protected synchronized native int nativeBuildProgramEncrypt(byte[] vshc, byte[] fshc);

    public void onBuilt() {

    }

    public enum VariableType {
        Uniform(0),
        Attribute(1);

        private final int intVal;

        VariableType(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }
    }
}
