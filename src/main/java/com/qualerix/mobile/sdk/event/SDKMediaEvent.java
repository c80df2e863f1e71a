/*
 * Media event value built through the Lombok builder; the fields declared here have getters but no
 * setters, so they are fixed once built.
 */
package com.qualerix.mobile.sdk.event;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@Builder
@ToString
public class SDKMediaEvent extends BaseBean {

    private String appId;
    private String version;
    private String event;
    private MediaEventTemplate template;

}
