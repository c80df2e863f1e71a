/*
 * Callbacks for auth results, template loading, app key expiry and file saves.
 */
package com.brinovio.lib;

public interface AuthListener {
    void onAuthFailed();

    void onAuthSuccess();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onAppKeyExpired();

    void onSaveFileSuccess();
}
