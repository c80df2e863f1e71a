package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Nested holder for an NLP message: a type string and a message holding a list of entries, each
 * with intent, version, domain and generic slots and params. Lombok generates the accessors at
 * every level.
 */
@Getter
@Setter
public class NlpMsgBean extends BaseBean {
    public final static int SLOTS_TYPE = 101;

    private String type;

    private MessageBean message;

    @Getter
    @Setter
    public static class MessageBean extends BaseBean {
        public static final String KEY_NLP = "nlp";

        /**
         * NlpBean is used raw here, so slots and params come back as Object and need a cast.
         */
        private List<NlpBean> nlp;

        @Getter
        @Setter
        public static class NlpBean<S, P> extends BaseBean {
            private String intent;
            private String version;
            private String domain;
            private S slots;
            private P params;
        }
    }
}
