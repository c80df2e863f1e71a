/*
 * Wraps one native audio processing instance behind Java methods. The constructor asks native code
 * to create the instance with a set of feature flags, and `created` records whether that worked.
 * Each public method forwards to a private native method and returns its int status unchanged.
 * Enum settings are sent as their ordinal, so the order of each enum's constants is the number
 * native code receives. `destroy` frees the native side once, and `finalize` calls it as a
 * fallback.
 */
package com.fenvaren.ddp;

import android.content.Context;

public class Apm {
    private long instanceHandle;
    private boolean created = false;

    static{
        // Loads the native library when the class is first initialized, so the native methods
        // below can be resolved. If the library is absent, class loading fails with
        // `UnsatisfiedLinkError`.
        System.loadLibrary("webrtc_apms");
    }

    public Apm(
            Context context
            ,boolean isAEC 
            ,boolean isAECM
            ,boolean isAGC
            ,boolean isNS
            ,boolean isHPF 
            ,boolean isVAD
            ,boolean isCDC 
    ) {
        // The native result becomes `created`. Callers should check `isCreated()` before
        // configuring or processing, as `AudioPipeline.initApm` and `AudioRecordThread` do.
        created = nativeCreateApmInstance( context
                ,isAEC
                ,isAECM
                ,isAGC 
                ,isNS 
                ,isHPF 
                ,isVAD 
                ,isCDC
        );
    }

    /**
     * Sent by ordinal, so the constants map to 0 through 3 in declaration order; for example
     * `LowLikelihood` becomes 1.
     */
    public enum VadLikelihood {
        VeryLowLikelihood,
        LowLikelihood,
        ModerateLikelihood,
        HighLikelihood
    }

    public int setSuppressionLevel(EchoSuppressionLevel level) {
        // The ordinal is sent as the level, for example `HighSuppression` becomes 2. Reordering
        // the constants changes what native code receives.
        return aec_set_suppression_level(level.ordinal());
    }

    public int enableClockDriftCompensation(boolean enable) {
        return aec_clock_drift_compensation_enable(enable);
    }

    public boolean isCreated() {
        return created;
    }

    public void destroy() {
        // The guard makes `destroy` idempotent: a second call, or `finalize` after an explicit
        // `destroy`, does nothing. Once cleared, `isCreated()` reports false, and holders of this
        // object use that to stop calling into native code.
        if (created) {
            nativeFreeApmInstance();
            created = false;
        }
    }

    public enum NoiseSuppressionLevel {
        Low,
        Moderate,
        High,
        VeryHigh
    }

    public int enableAgcLimiter(boolean enable) {
        return agc_enable_limiter(enable);
    }

    public int enableHighPassFilter(boolean enable) {
        return high_pass_filter_enable(enable);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs `destroy` when the garbage collector finalizes the object, so a native instance
        // that was never explicitly destroyed is still freed.
        destroy();
    }

    public int enableNoiseSuppression(boolean enable) {
        return ns_enable(enable);
    }

    public int enableVad(boolean enable) {
        return vad_enable(enable);
    }

    public int enableAec(boolean enable) {
        return aec_enable(enable);
    }

    public int setAgcTargetLevel(int level) {
        return agc_set_target_level_dbfs(level);
    }

    public int enableAecm(boolean enable) {
        return aecm_enable(enable);
    }

    public int setAecmRoutingMode(AecmRoutingMode mode) {
        // The routing mode's ordinal goes to the AECM level setter; for example `Speakerphone`
        // becomes 3.
        return aecm_set_suppression_level(mode.ordinal());
    }

    public boolean hasVoice() {
        // `AudioRecordThread` queries this right after `processStream` on each captured frame and
        // drops the frame when it returns false.
        return vad_stream_has_voice();
    }

    public int setAgcCompressionGain(int gainDb) {
        return agc_set_compression_gain_db(gainDb);
    }

    public int setNoiseSuppressionLevel(NoiseSuppressionLevel level) {
        // `NoiseSuppressionLevel` ordinals run 0 to 3; `AudioPipeline` uses `High`, which is 2.
        return ns_set_level(level.ordinal());
    }

    public int processReverseStream(short[] buffer, int length) {
        return ProcessReverseStream(buffer, length);
    }

    public int enableAgc(boolean enable) {
        return agc_enable(enable);
    }

    public int setAgcAnalogLevelLimits(int min, int max) {
        return agc_set_analog_level_limits(min, max);
    }

    public int setStreamDelayMs(int delay) {
        return set_stream_delay_ms(delay);
    }

    public int setAgcMode(AgcMode mode) {
        // `AgcMode` ordinals are 0 for `AdaptiveAnalog`, 1 for `AdaptiveDigital` and 2 for
        // `FixedDigital`.
        return agc_set_mode(mode.ordinal());
    }

    public int setAgcStreamAnalogLevel(int level) {
        return agc_set_stream_analog_level(level);
    }

    public int getAgcStreamAnalogLevel() {
        return agc_stream_analog_level();
    }

    public int setVadLikelihood(VadLikelihood likelihood) {
        return vad_set_likelihood(likelihood.ordinal());
    }

    public enum AgcMode {
        AdaptiveAnalog,
        AdaptiveDigital,
        FixedDigital
    }

    public int processStream(short[] buffer, int length) {
        return ProcessStream(buffer, length);
    }

    public enum AecmRoutingMode {
        QuietEarpieceOrHeadset,
        Earpiece,
        LoudEarpiece,
        Speakerphone,
        LoudSpeakerphone
    }

    public enum EchoSuppressionLevel {
        LowSuppression,
        ModerateSuppression,
        HighSuppression
    }

    private native int ProcessReverseStream(short[] buffer, int length);

    private native int ProcessStream(short[] buffer, int length);

    private native int aec_clock_drift_compensation_enable(boolean enable);

    private native int aec_enable(boolean enable);

    private native int aec_set_suppression_level(int level);

    private native int aecm_enable(boolean enable);

    private native int aecm_set_suppression_level(int mode);

    private native int agc_enable(boolean enable);

    private native int agc_enable_limiter(boolean enable);

    private native int agc_set_analog_level_limits(int min, int max);

    private native int agc_set_compression_gain_db(int gainDb);

    private native int agc_set_mode(int mode);

    private native int agc_set_stream_analog_level(int level);

    private native int agc_set_target_level_dbfs(int level);

    private native int agc_stream_analog_level();

    private native int high_pass_filter_enable(boolean enable);

    /**
     * Receives every feature flag at once. The Java side keeps only the boolean success result.
     */
    private native boolean nativeCreateApmInstance(
            Context context
            ,boolean isAEC 
            ,boolean isAECM
            ,boolean isAGC
            ,boolean isNS
            ,boolean isHPF 
            ,boolean isVAD
            ,boolean isCDC 
    );

    private native void nativeFreeApmInstance();

    private native int ns_enable(boolean enable);

    private native int ns_set_level(int level);

    private native int set_stream_delay_ms(int delay);

    private native int vad_enable(boolean enable);

    private native int vad_set_likelihood(int likelihood);

    private native boolean vad_stream_has_voice();
}
