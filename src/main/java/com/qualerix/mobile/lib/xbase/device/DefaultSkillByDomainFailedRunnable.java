/*
 * Carries the error code and message of a failed default-skill-by-domain lookup so the failure can
 * be delivered later, on whatever thread runs it, to the callback held by the owning
 * DefaultSkillByDomainCallback.
 */
package com.qualerix.mobile.lib.xbase.device;

/**
 * Reports the failed default-skill lookup to the by-domain callback.
 */
final class DefaultSkillByDomainFailedRunnable implements Runnable {

    final DefaultSkillByDomainCallback owner;
    final String errorCode;
    final String errorMessage;

    DefaultSkillByDomainFailedRunnable(DefaultSkillByDomainCallback owner, String errorCode, String errorMessage) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        owner.callback.onGetDefaultSkillByDomainFailed(errorCode, errorMessage);
    }
}
