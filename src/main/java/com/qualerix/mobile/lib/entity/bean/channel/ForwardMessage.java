package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Getter;
import lombok.Setter;

/**
 * 数据转发请求的消息实体类
 */

@Getter
@Setter
public class ForwardMessage<T> extends BaseBean {

    /**
     * A generic forward request carrying getInfos, domain and typed content. from and to are
     * transient, so serializers that honor the modifier leave them out.
     */
    private String getInfos;
    private String domain;
    private transient String from;
    private transient String to;
    private T content;

}
