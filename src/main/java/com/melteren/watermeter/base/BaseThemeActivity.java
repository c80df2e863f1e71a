/*
 * Activity base that applies a red or green style saved in preferences before the activity is
 * created, and registers itself with the application's observer list until it is destroyed.
 */
package com.melteren.watermeter.base;

import android.os.Bundle;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.PrefsUtils;

public class BaseThemeActivity extends BaseActivity implements LoadStateListener {

    public static final int THEME_RED = 1;
    /**
     * The two themes are negatives of each other, so toggleTheme flips between them by negation: 1
     * becomes -1 and -1 becomes 1.
     */
    public static final int THEME_GREEN = -1;

    private void registerTheme() {
        MyApp application = (MyApp) this.getApplication();
        application.addObserver(this);

        onLoadStart();
    }

    protected void saveTheme(int theme) {
        PrefsUtils.putInt(this, "theme_key", theme);
    }

    @Override
    public void onLoadStart() {
        int theme = loadTheme();

        switch (theme) {
            case THEME_RED:
                setTheme(R.style.RedTheme);
                break;
            case THEME_GREEN:
                setTheme(R.style.GreenTheme);
                break;
        }
    }

    @Override
    public void onLoadEnd() {

    }

    protected int loadTheme() {
        return PrefsUtils.getInt(this, "theme_key", THEME_GREEN);
    }

    public void toggleTheme() {
        int theme = loadTheme();
        saveTheme(0 - theme);
        onLoadStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because setTheme must precede view creation; a stored value
        // other than 1 or -1 leaves the default theme unchanged.
        registerTheme();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        MyApp application = (MyApp) this.getApplication();
        application.removeObserver(this);

        super.onDestroy();
    }
}
