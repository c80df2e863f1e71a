/*
 * Checks media events and media items, and keeps an event's play-control info in step with the
 * event's name. checkMediaEvent accepts a non-null event only when it has an appid and one of nine
 * exact names. isPlayStateEvent splits those names into four play-state names, and isControlEvent
 * into five like/loop names. updateControlInfo creates any missing template or control info on the
 * event and then records the state, like or loop flag for the event's name.
 * createEventFromTemplate works the other way, building a "3.0.0" event whose name comes from the
 * stored state.
 */
package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;

public final class MediaUtil {

    /**
     * 检查多媒体事件是否合法
     *
     * @param event 待检查多媒体事件
     * @return 结果
     */
    public static boolean checkMediaEvent(EventMediaV3 event) {
        // A null event fails straight away, before any field is read.
        if (event == null) {
            Logger.e("RKMediaUtil checkMediaEvent is null");
            return false;
        }
        String appId = event.getAppid();
        if (TextUtils.isEmpty(appId)) {
            Logger.e("RKMediaUtil checkMediaEvent appId is null");
            return false;
        }

        String eventName = event.getEvent();
        if (TextUtils.isEmpty(eventName)) {
            Logger.e(" RKMediaUtil checkMediaEvent event is null");
            return false;
        }

        // Names are matched exactly, including case, so "on_playing" fails.
        switch (eventName) {
            case "ON_PLAYING":
            case "ON_PAUSED":
            case "ON_STOPPED":
            case "ON_RESUMED":
            case "ON_LIKED":
            case "ON_DISLIKED":
            case "ON_LIKE_CANCELED":
            case "ON_LOOP":
            case "ON_LOOP_CANCELED":
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * 判断是否是控制事件
     *
     * @param eventName 事件名称
     * @return 是否是控制事件
     */
    private static boolean isControlEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        // These are the like and loop names only. Together with the four names in
        // isPlayStateEvent, they make up the same nine names that checkMediaEvent accepts.
        switch (eventName) {
            case "ON_LIKED":
            case "ON_DISLIKED":
            case "ON_LIKE_CANCELED":
            case "ON_LOOP":
            case "ON_LOOP_CANCELED":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 更新控制信息
     *
     * @param event 多媒体事件
     */
    public static void updateControlInfo(EventMediaV3 event) {
        // 只有状态事件才校验合法性，不合法时直接返回
        if (!checkMediaEvent(event) && (event.getEvent() == null || isPlayStateEvent(event.getEvent()))) {
            // The method returns here only for an invalid event whose name is missing or a play-state one.
            // Control events and unknown names go on, so they still get a template and control
            // info attached, and the switch below changes nothing for unknown names.
            return;
        }

        // 获取 template
        MediaEventTemplate template = event.getTemplateBean();
        // The new template is attached to the event at once, so the event holds the same object
        // that is filled in below.
        if (template == null) {
            Logger.w("RKMediaUtil templateBean is null auto new");
            template = new MediaEventTemplate();
            event.setTemplateBean(template);
        }

        // 获取控制信息
        MediaPlayControlInfo controlInfo = template.getControlInfo();
        // Attached to the template at once, like the template above, so the settings below land on
        // the event.
        if (controlInfo == null) {
            Logger.w("RKMediaUtil controlInfo is null auto new");
            controlInfo = new MediaPlayControlInfo();
            template.setControlInfo(controlInfo);
        }


        // 封装 controlInfo
        switch (event.getEvent()) {
            case "ON_PLAYING":
                controlInfo.setState("PLAYING");
                break;
            case "ON_PAUSED":
                controlInfo.setState("PAUSED");
                break;
            case "ON_STOPPED":
                controlInfo.setState("STOPPED");
                break;
            case "ON_RESUMED":
                controlInfo.setState("PLAYING");
                break;
            case "ON_LIKED":
                controlInfo.setLike(true);
                break;
            case "ON_LIKE_CANCELED":
            case "ON_DISLIKED":
                controlInfo.setLike(false);
                break;
            case "ON_LOOP":
                controlInfo.setLoop(true);
                break;
            case "ON_LOOP_CANCELED":
                controlInfo.setLoop(false);
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是状态信息
     *
     * @param eventName 事件名称
     * @return 是否是状态信息
     */
    public static boolean isPlayStateEvent(String eventName) {
        // Empty or null names give false, so callers may pass getEvent() unchecked.
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        switch (eventName) {
            case "ON_PLAYING":
            case "ON_PAUSED":
            case "ON_STOPPED":
            case "ON_RESUMED":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 校验音媒体数据是否合法
     *
     * @param mediaItem 数据
     * @return 结果
     */
    public static boolean checkMediaItem(MediaItem mediaItem) {
        if (mediaItem == null) {
            Logger.e("RKMediaUtil checkMediaItemParam mediaItem is null ");
            return false;
        }
        // An empty id, title or duration is enough to fail; duration is checked as text, not as a
        // number.
        if (TextUtils.isEmpty(mediaItem.getId())
                || TextUtils.isEmpty(mediaItem.getTitle())
                || TextUtils.isEmpty(mediaItem.getDuration())) {
            Logger.e("RKMediaUtil checkMediaItemParam duration or title or id is empty");
            return false;
        }
        return true;
    }

    /**
     * 根据 template 创建 EventMedia 对象
     *
     * @param template 模版信息
     * @param appId    对应的 appId
     * @return 生成的事件
     */
    public static EventMediaV3 createEventFromTemplate(MediaEventTemplate template, String appId) {
        // Each missing input (template, control info, state or appId) gives null instead of an
        // event. appId is checked only after the template's contents.
        if (template == null) {
            return null;
        }
        MediaPlayControlInfo controlInfo = template.getControlInfo();
        if (controlInfo == null) {
            return null;
        }
        String state = controlInfo.getState();
        if (TextUtils.isEmpty(state)) {
            return null;
        }
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        // The template object itself is attached, and its from and to values are copied onto the
        // event.
        EventMediaV3.Builder builder = new EventMediaV3
                .Builder()
                .appid(appId)
                .template(template)
                .version("3.0.0")
                .from(template.getFrom())
                .to(template.getTo());

        // This reverses the mapping in updateControlInfo: a state written by ON_RESUMED comes back
        // as ON_PLAYING. An unknown state such as "BUFFERING" sets no event name, but build is
        // still called.
        switch (state) {
            case "PLAYING":
                builder.event("ON_PLAYING");
                break;
            case "PAUSED":
                builder.event("ON_PAUSED");
                break;
            case "STOPPED":
                builder.event("ON_STOPPED");
                break;
            default:
                break;
        }
        return builder.build();
    }
}
