/*
 * Lombok-built pair of a deferred ChannelPublishBean and its callback, which flushPendingMessages
 * resubmits together.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
class ChannelPublishCacheBean extends BaseBean {

    private ChannelPublishBean publishBean;
    private IChannelPublishCallback callback;

}
