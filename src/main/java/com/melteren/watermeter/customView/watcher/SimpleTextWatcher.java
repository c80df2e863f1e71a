package com.melteren.watermeter.customView.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a search box and reports when its text has been cleared, so the full list can be shown
 * again. The screens name the report onSearchCleared or onSearchReset; both are called.
 */
public class SimpleTextWatcher implements TextWatcher {

    private final OnSearchTextChangeListener listener;

    public SimpleTextWatcher(OnSearchTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 && listener != null) {
            listener.onSearchCleared();
            listener.onSearchReset();
        }
    }

    public interface OnSearchTextChangeListener {
        default void onSearchCleared() {
        }

        default void onSearchReset() {
        }
    }
}
