/*
 * Binds camera check-area items to rows of the camera feature layout and logs touch events on one
 * inner view together with the row's adapter position. The touch listener only observes: it never
 * consumes an event. Nothing from the item is written into the row's views.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.CameraCheckAreaItemModel;
import com.melteren.watermeter.util.LogUtils;

public class CameraAreaAdapter extends me.drakeet.multitype.ItemViewBinder<CameraCheckAreaItemModel, CameraAreaAdapter.CameraAreaViewHolder> {
    private Context context;


    public CameraAreaAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    @NonNull
    protected CameraAreaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_camera_feature, parent, false);
        return new CameraAreaViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CameraAreaViewHolder holder, @NonNull CameraCheckAreaItemModel item) {
        holder.bind(item);
    }

    class CameraAreaViewHolder extends RecyclerView.ViewHolder {
        View touchView;
        View rootView;
        private CameraCheckAreaItemModel item;

        public CameraAreaViewHolder(View itemView) {
            super(itemView);
            // R.id.itemv is the only child view this holder looks up.
            touchView = itemView.findViewById(R.id.itemv);
            rootView = itemView.getRootView();
        }

        public void bind(final CameraCheckAreaItemModel item) {
            this.item = item;
            // A null item leaves any touch listener from an earlier bind in place.
            if (this.item != null) {
                touchView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Compared against the down, up and move constants only; any other action,
                        // such as cancel, falls through the switch without a log line.
                        int actionMasked = event.getAction();

                        switch (actionMasked) {
                            case MotionEvent.ACTION_DOWN:
                                // getAdapterPosition is read per event, so each log line shows the
                                // row's current index, or -1 when it has none.
                                LogUtils.logError("onTouch down"+getAdapterPosition());
                                break;
                            case MotionEvent.ACTION_UP:
                                LogUtils.logError("onTouch up"+getAdapterPosition());
                                break;
                            case MotionEvent.ACTION_MOVE:
                                LogUtils.logError("onTouch move"+getAdapterPosition());
                                break;
                        }
                        // False leaves the event unconsumed, so the view's own touch handling
                        // still runs.
                        return false;
                    }
                });
            }
        }

    }
}
