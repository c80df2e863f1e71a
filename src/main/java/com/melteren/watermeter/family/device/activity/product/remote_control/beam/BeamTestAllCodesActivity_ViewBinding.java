/*
 * Binds the activity's views and clicks. The constructor looks up the library id text, the start
 * and stop buttons and the progress bar by id, stores them in the activity's fields and routes
 * both buttons' clicks to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners and can run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamTestAllCodesActivity_ViewBinding implements Unbinder {
    private BeamTestAllCodesActivity target;
    private View startButtonView;
    private View stopButtonView;

    @UiThread
    public BeamTestAllCodesActivity_ViewBinding(BeamTestAllCodesActivity activity) {
        // Searches from the window's decor view, so the views must be in the activity's content
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BeamTestAllCodesActivity_ViewBinding(final BeamTestAllCodesActivity target, View view) {
        this.target = target;

        target.mLibraryIdView = Utils.findRequiredViewAsType(view, R.id.tv_libraryid, "field 'mLibraryIdView'", TextView.class);
        // A missing view throws, and this description names the field and method that need it.
        View startView = Utils.findRequiredView(view, R.id.btn_start, "field 'mStartButton' and method 'onViewClicked'");
        target.mStartButton = Utils.castView(startView, R.id.btn_start, "field 'mStartButton'", TextView.class);
        startButtonView = startView;
        // DebouncingOnClickListener drops clicks that follow one another in quick succession, so
        // rapid taps do not run onViewClicked twice.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View stopView = Utils.findRequiredView(view, R.id.btn_stop, "field 'mStopButton' and method 'onViewClicked'");
        target.mStopButton = Utils.castView(stopView, R.id.btn_stop, "field 'mStopButton'", TextView.class);
        stopButtonView = stopView;
        stopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Throws IllegalStateException on a second call, because the first call sets target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BeamTestAllCodesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLibraryIdView = null;
        target.mStartButton = null;
        target.mStopButton = null;
        target.mProgressBar = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // them.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        stopButtonView.setOnClickListener(null);
        stopButtonView = null;
    }
}
