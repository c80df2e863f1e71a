/*
 * Turns a successful like, dislike or loop reply into an EventMediaV3 and posts it on the default
 * EventBus. When the command acted on an item, a template built from that item is attached;
 * failures are ignored.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;

import org.greenrobot.eventbus.EventBus;

final class MediaControlCallback implements HttpCallback<MediaControlsData> {
    final MediaCloudControl owner;
    /**
     * Null for loop and cancel-loop commands, which leaves the event's template null.
     */
    final MediaItem item;

    MediaControlCallback(MediaCloudControl owner, MediaItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
    }

    @Override
    public final void onSucceed(MediaControlsData data) {
        MediaEventTemplate template = null;
        if (item != null) {
            template = new MediaEventTemplate.Builder()
                    .mediaItem(item)
                    .build();
        }

        // The routing fields and event come from the reply, while the version is fixed at 3.0.0.
        EventMediaV3 event = new EventMediaV3.Builder()
                .from(data.getFrom())
                .to(data.getTo())
                .template(template)
                .appid(data.getAppId())
                .event(data.getEvent())
                .version("3.0.0")
                .build();
        Logger.d("start post event =" + event.toString());
        EventBus.getDefault().post(event);
    }
}
