/*
 * Holds a camera capacity result: the outer object keeps it as a single string in reResult, and
 * the nested ReResult class is a separate field-by-field holder with flags, a channel count and a
 * list of VideoQualityCapacityBean entries. No code in this class parses reResult into a ReResult
 * or links the two, so a caller that wants typed values must build and fill a ReResult on its own.
 * Every type here is a plain mutable holder: setters store what they are given, getters return it
 * unchanged, and no method validates or interprets a value.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this class writes reResult, a String, as its own state; the nested types
 * take no part because no field of this class holds one. The accessors are not synchronized, so
 * threads sharing an instance must coordinate themselves.
 */
public class GetCameraCapacityResultBean extends BaseResultBean implements Serializable {

    /**
     * Null until setReResult runs; empty or malformed text is stored just the same, since nothing
     * here reads its content.
     */
    private String reResult;

    /**
     * By JavaBeans naming this getter and setReResult form the property reResult, so renaming
     * either one changes the name a property-based mapper binds to.
     */
    public String getReResult() {
        return reResult;
    }

    /**
     * Overwrites the previous value on every call with no check; passing null clears it.
     */
    public void setReResult(String reResult) {
        this.reResult = reResult;
    }

    /**
     * Static nested, so it can be created with new GetCameraCapacityResultBean.ReResult() without
     * an outer instance. It does not implement Serializable, so handing a ReResult directly to
     * ObjectOutputStream.writeObject throws NotSerializableException, and the outer class cannot
     * carry one since it has no field of this type.
     */
    public static class ReResult {
        /**
         * The ptz_ and support_ values are kept as raw strings with no meaning attached here, so a
         * caller must compare the text itself and check for null first: any field never set stays
         * null, e.g. getSupport_ptz() returns null on a fresh ReResult.
         */
        private String ptz_center_mirror;
        private String ptz_left_right;
        private String ptz_top_bottom;
        private String support_active_defense;
        private String support_alarm_voice;
        private String support_ap_allseries;
        private String support_ap_mode;
        private String support_capture;
        /**
         * The only primitive among the flags: it defaults to 0 and can never be null, so a
         * ReResult never given a channel number and one given 0 read the same through
         * getSupport_channel_number.
         */
        private int support_channel_number;
        private String support_cloud;
        private String support_cloud_version;
        private String support_defence;
        private String support_defenceplan;
        private String support_device_wired;
        private String support_disk;
        private String support_disk_blacklist;
        private String support_encrypt;
        private String support_face_detect;
        private String support_fullday_record;
        private String support_human_filter;
        private String support_human_service;
        private String support_intelligent_track;
        private String support_low_power;
        private String support_message;
        private String support_modify_pwd;
        private String support_more;
        private String support_motion_detect_area;
        private String support_new_sound_wave;
        private String support_osd;
        private String support_p2p_mode;
        private String support_privacy;
        private String support_ptz;
        private String support_quickplay_way;
        private String support_related_device;
        private String support_remote_auth_randcode;
        private String support_replay_speed;
        private String support_resolution;
        private String support_reverse_direct;
        private String support_sensibility_adjust;
        private String support_smart_wifi;
        private String support_switch_talkmode;
        private String support_talk;
        private String support_talk_type;
        private String support_unbind;
        private String support_upgrade;
        private String support_wifi;
        private String support_wifi_userId;

        /**
         * Property names come from JavaBeans decapitalization of the text after get: in
         * Ptz_center_mirror the second character is lowercase, so only the first letter drops and
         * the property is ptz_center_mirror, matching the field; the same holds for every support_
         * getter, so field, getter and setter must be renamed together.
         */
        public String getPtz_center_mirror() {
            return ptz_center_mirror;
        }

        public String getPtz_left_right() {
            return ptz_left_right;
        }

        public String getPtz_top_bottom() {
            return ptz_top_bottom;
        }

        public String getSupport_active_defense() {
            return support_active_defense;
        }

        public String getSupport_alarm_voice() {
            return support_alarm_voice;
        }

        public String getSupport_ap_allseries() {
            return support_ap_allseries;
        }

        public String getSupport_ap_mode() {
            return support_ap_mode;
        }

        public String getSupport_capture() {
            return support_capture;
        }

        public int getSupport_channel_number() {
            return support_channel_number;
        }

        public String getSupport_cloud() {
            return support_cloud;
        }

        public String getSupport_cloud_version() {
            return support_cloud_version;
        }

        public String getSupport_defence() {
            return support_defence;
        }

        public String getSupport_defenceplan() {
            return support_defenceplan;
        }

        public String getSupport_device_wired() {
            return support_device_wired;
        }

        public String getSupport_disk() {
            return support_disk;
        }

        public String getSupport_disk_blacklist() {
            return support_disk_blacklist;
        }

        public String getSupport_encrypt() {
            return support_encrypt;
        }

        public String getSupport_face_detect() {
            return support_face_detect;
        }

        public String getSupport_fullday_record() {
            return support_fullday_record;
        }

        public String getSupport_human_filter() {
            return support_human_filter;
        }

        public String getSupport_human_service() {
            return support_human_service;
        }

        public String getSupport_intelligent_track() {
            return support_intelligent_track;
        }

        public String getSupport_low_power() {
            return support_low_power;
        }

        public String getSupport_message() {
            return support_message;
        }

        public String getSupport_modify_pwd() {
            return support_modify_pwd;
        }

        public String getSupport_more() {
            return support_more;
        }

        public String getSupport_motion_detect_area() {
            return support_motion_detect_area;
        }

        public String getSupport_new_sound_wave() {
            return support_new_sound_wave;
        }

        public String getSupport_osd() {
            return support_osd;
        }

        public String getSupport_p2p_mode() {
            return support_p2p_mode;
        }

        public String getSupport_privacy() {
            return support_privacy;
        }

        public String getSupport_ptz() {
            return support_ptz;
        }

        public String getSupport_quickplay_way() {
            return support_quickplay_way;
        }

        public String getSupport_related_device() {
            return support_related_device;
        }

        public String getSupport_remote_auth_randcode() {
            return support_remote_auth_randcode;
        }

        public String getSupport_replay_speed() {
            return support_replay_speed;
        }

        public String getSupport_resolution() {
            return support_resolution;
        }

        public String getSupport_reverse_direct() {
            return support_reverse_direct;
        }

        public String getSupport_sensibility_adjust() {
            return support_sensibility_adjust;
        }

        public String getSupport_smart_wifi() {
            return support_smart_wifi;
        }

        public String getSupport_switch_talkmode() {
            return support_switch_talkmode;
        }

        public String getSupport_talk() {
            return support_talk;
        }

        public String getSupport_talk_type() {
            return support_talk_type;
        }

        public String getSupport_unbind() {
            return support_unbind;
        }

        public String getSupport_upgrade() {
            return support_upgrade;
        }

        public String getSupport_wifi() {
            return support_wifi;
        }

        public String getSupport_wifi_userId() {
            return support_wifi_userId;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding to or removing from the
         * returned list changes this ReResult; it returns null when setVideo_quality_capacity was
         * never called, so iterate only after a null check.
         */
        public List<VideoQualityCapacityBean> getVideo_quality_capacity() {
            return video_quality_capacity;
        }

        /**
         * Declared after its getter, which Java allows because field order does not affect access.
         * Entries keep the order and duplicates of the list that was set, and an empty list and
         * null are distinct states.
         */
        private List<VideoQualityCapacityBean> video_quality_capacity;

        /**
         * Each setter below assigns its argument directly, so the last call wins and null, empty
         * or unexpected text is accepted; nothing keeps related values such as the three ptz_
         * strings consistent with each other.
         */
        public void setPtz_center_mirror(String ptz_center_mirror) {
            this.ptz_center_mirror = ptz_center_mirror;
        }

        public void setPtz_left_right(String ptz_left_right) {
            this.ptz_left_right = ptz_left_right;
        }

        public void setPtz_top_bottom(String ptz_top_bottom) {
            this.ptz_top_bottom = ptz_top_bottom;
        }

        public void setSupport_active_defense(String support_active_defense) {
            this.support_active_defense = support_active_defense;
        }

        public void setSupport_alarm_voice(String support_alarm_voice) {
            this.support_alarm_voice = support_alarm_voice;
        }

        public void setSupport_ap_allseries(String support_ap_allseries) {
            this.support_ap_allseries = support_ap_allseries;
        }

        public void setSupport_ap_mode(String support_ap_mode) {
            this.support_ap_mode = support_ap_mode;
        }

        public void setSupport_capture(String support_capture) {
            this.support_capture = support_capture;
        }

        /**
         * Takes an int, so negative counts are stored as given; a caller converting from text must
         * parse it first and handle NumberFormatException itself.
         */
        public void setSupport_channel_number(int support_channel_number) {
            this.support_channel_number = support_channel_number;
        }

        public void setSupport_cloud(String support_cloud) {
            this.support_cloud = support_cloud;
        }

        public void setSupport_cloud_version(String support_cloud_version) {
            this.support_cloud_version = support_cloud_version;
        }

        public void setSupport_defence(String support_defence) {
            this.support_defence = support_defence;
        }

        public void setSupport_defenceplan(String support_defenceplan) {
            this.support_defenceplan = support_defenceplan;
        }

        public void setSupport_device_wired(String support_device_wired) {
            this.support_device_wired = support_device_wired;
        }

        public void setSupport_disk(String support_disk) {
            this.support_disk = support_disk;
        }

        public void setSupport_disk_blacklist(String support_disk_blacklist) {
            this.support_disk_blacklist = support_disk_blacklist;
        }

        public void setSupport_encrypt(String support_encrypt) {
            this.support_encrypt = support_encrypt;
        }

        public void setSupport_face_detect(String support_face_detect) {
            this.support_face_detect = support_face_detect;
        }

        public void setSupport_fullday_record(String support_fullday_record) {
            this.support_fullday_record = support_fullday_record;
        }

        public void setSupport_human_filter(String support_human_filter) {
            this.support_human_filter = support_human_filter;
        }

        public void setSupport_human_service(String support_human_service) {
            this.support_human_service = support_human_service;
        }

        public void setSupport_intelligent_track(String support_intelligent_track) {
            this.support_intelligent_track = support_intelligent_track;
        }

        public void setSupport_low_power(String support_low_power) {
            this.support_low_power = support_low_power;
        }

        public void setSupport_message(String support_message) {
            this.support_message = support_message;
        }

        public void setSupport_modify_pwd(String support_modify_pwd) {
            this.support_modify_pwd = support_modify_pwd;
        }

        public void setSupport_more(String support_more) {
            this.support_more = support_more;
        }

        public void setSupport_motion_detect_area(String support_motion_detect_area) {
            this.support_motion_detect_area = support_motion_detect_area;
        }

        public void setSupport_new_sound_wave(String support_new_sound_wave) {
            this.support_new_sound_wave = support_new_sound_wave;
        }

        public void setSupport_osd(String support_osd) {
            this.support_osd = support_osd;
        }

        public void setSupport_p2p_mode(String support_p2p_mode) {
            this.support_p2p_mode = support_p2p_mode;
        }

        public void setSupport_privacy(String support_privacy) {
            this.support_privacy = support_privacy;
        }

        public void setSupport_ptz(String support_ptz) {
            this.support_ptz = support_ptz;
        }

        public void setSupport_quickplay_way(String support_quickplay_way) {
            this.support_quickplay_way = support_quickplay_way;
        }

        public void setSupport_related_device(String support_related_device) {
            this.support_related_device = support_related_device;
        }

        public void setSupport_remote_auth_randcode(String support_remote_auth_randcode) {
            this.support_remote_auth_randcode = support_remote_auth_randcode;
        }

        public void setSupport_replay_speed(String support_replay_speed) {
            this.support_replay_speed = support_replay_speed;
        }

        public void setSupport_resolution(String support_resolution) {
            this.support_resolution = support_resolution;
        }

        public void setSupport_reverse_direct(String support_reverse_direct) {
            this.support_reverse_direct = support_reverse_direct;
        }

        public void setSupport_sensibility_adjust(String support_sensibility_adjust) {
            this.support_sensibility_adjust = support_sensibility_adjust;
        }

        public void setSupport_smart_wifi(String support_smart_wifi) {
            this.support_smart_wifi = support_smart_wifi;
        }

        public void setSupport_switch_talkmode(String support_switch_talkmode) {
            this.support_switch_talkmode = support_switch_talkmode;
        }

        public void setSupport_talk(String support_talk) {
            this.support_talk = support_talk;
        }

        public void setSupport_talk_type(String support_talk_type) {
            this.support_talk_type = support_talk_type;
        }

        public void setSupport_unbind(String support_unbind) {
            this.support_unbind = support_unbind;
        }

        public void setSupport_upgrade(String support_upgrade) {
            this.support_upgrade = support_upgrade;
        }

        public void setSupport_wifi(String support_wifi) {
            this.support_wifi = support_wifi;
        }

        public void setSupport_wifi_userId(String support_wifi_userId) {
            this.support_wifi_userId = support_wifi_userId;
        }

        /**
         * Stores the caller's list by reference; later changes the caller makes to that list show
         * through getVideo_quality_capacity, and passing the same list to two ReResult objects
         * makes them share it.
         */
        public void setVideo_quality_capacity(List<VideoQualityCapacityBean> video_quality_capacity) {
            this.video_quality_capacity = video_quality_capacity;
        }

        /**
         * Static nested inside ReResult, so its full name is
         * GetCameraCapacityResultBean.ReResult.VideoQualityCapacityBean and it needs no enclosing
         * instance; each element of video_quality_capacity is one of these, and it does not
         * implement Serializable either.
         */
        public static class VideoQualityCapacityBean {
            /**
             * All five values, the bit rates included, are strings, so numeric comparison needs
             * parsing first: Integer.parseInt(getMaxBitRate()) gives 1024 for the text 1024 but
             * throws NumberFormatException for null or non-numeric text.
             */
            private String maxBitRate;
            private String resolution;
            private String streamType;
            private String videoBitRate;
            private String videoLevel;

            /**
             * Each getter returns the stored string unchanged, null when its setter was never
             * called; the property names are the field names as written, e.g. maxBitRate and
             * streamType.
             */
            public String getMaxBitRate() {
                return maxBitRate;
            }

            public String getResolution() {
                return resolution;
            }

            public String getStreamType() {
                return streamType;
            }

            public String getVideoBitRate() {
                return videoBitRate;
            }

            public String getVideoLevel() {
                return videoLevel;
            }

            /**
             * Setters overwrite without checks, and nothing compares maxBitRate with videoBitRate,
             * so any pair of values is stored as given.
             */
            public void setMaxBitRate(String maxBitRate) {
                this.maxBitRate = maxBitRate;
            }

            public void setResolution(String resolution) {
                this.resolution = resolution;
            }

            public void setStreamType(String streamType) {
                this.streamType = streamType;
            }

            public void setVideoBitRate(String videoBitRate) {
                this.videoBitRate = videoBitRate;
            }

            public void setVideoLevel(String videoLevel) {
                this.videoLevel = videoLevel;
            }
        }
    }
}
