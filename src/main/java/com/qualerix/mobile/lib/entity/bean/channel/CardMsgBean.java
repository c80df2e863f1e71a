/*
 * Lombok generates getters, setters and a builder over a message's sender, receiver, topics, ids,
 * text and Date stamp. dbId stays 0 when the builder leaves it unset.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Date;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class CardMsgBean extends BaseBean {

    private String from;
    private String to;
    private String topic;
    private String msgTopic;
    private String msgId;
    private int dbId;
    private String msgTxt;
    private Date msgStamp;
}
