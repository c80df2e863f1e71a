/*
 * Forwards page-lifecycle callbacks and named analytics events to one static UTUmenDelegate, which
 * is the only state these methods share. Most event methods write a debug line through Logger.d
 * and build a new HashMap of string parameters from their arguments. Only when a delegate is set
 * do they pass the event name, that map and the application context from XBase to
 * delegate.onEvent. setDelegate has to run before events can reach the delegate; anything reported
 * earlier is only logged. The network and login failure reports put a newly generated id in front
 * of each value, and the helpers toYesNo and orEmpty turn booleans and missing strings into
 * parameter text.
 */
package com.qualerix.mobile.lib.xbase.ut_umen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.xbase.XBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports page statistics and analytics events through the configured {@link UTUmenDelegate}.
 */
public final class UmengReporter {

    /**
     * Receiver for every report. It is null until setDelegate supplies one, and null again after
     * setDelegate(null). While it is null, each method below still writes its debug line but sends
     * nothing anywhere.
     */
    private static UTUmenDelegate delegate;

    /**
     * Logs the page string as given and hands the same string to delegate.onPageStart. No map is
     * built because the lifecycle callbacks take the page directly rather than going through
     * onEvent.
     */
    private static void reportPageStart(@NonNull String page) {
        Logger.d("UT :" + page);
        if (delegate != null) {
            delegate.onPageStart(page);
        }
    }

    /**
     * Closing counterpart of reportPageStart. It logs in the same "UT :" form and calls
     * delegate.onPageEnd with the caller's string unchanged.
     */
    private static void reportPageEnd(@NonNull String page) {
        Logger.d("UT :" + page);
        if (delegate != null) {
            delegate.onPageEnd(page);
        }
    }

    /**
     * The log shows only the fully qualified class name of the context, for example an activity
     * class. The delegate receives the Context object itself, so the caller's instance is what
     * onResume sees.
     */
    private static void reportResume(@NonNull Context context) {
        Logger.d("UT :" + context.getClass().getName());
        if (delegate != null) {
            delegate.onResume(context);
        }
    }

    /**
     * Mirror of reportResume for the pause side. It also logs the class name and forwards the same
     * Context object to delegate.onPause.
     */
    private static void reportPause(@NonNull Context context) {
        Logger.d("UT :" + context.getClass().getName());
        if (delegate != null) {
            delegate.onPause(context);
        }
    }

    /**
     * Template for the single-page events that follow. The event name appears twice, once in the
     * log text and once as the onEvent argument, so renaming an event means changing both
     * literals. The map ends up with exactly one entry, page mapped to the caller's string.
     */
    private static void reportAccountLogin(@NonNull String page) {
        // The positional specifiers %1$s and %2$s fill in the name and the page. For a page of
        // "login/main" the line reads "UT: accountLogin ;Uri: login/main".
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountLogin", page));
        // A new map is made on each call, so the delegate never receives entries left over from an
        // earlier event.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The check comes after logging, so the debug line is written even when no delegate has
        // been set.
        if (delegate != null) {
            // The context comes from XBase's application instance, not from the caller, which is
            // why these event methods take no Context parameter.
            delegate.onEvent(XBase.getInstance().getApplication(), "accountLogin", params);
        }
    }

    /**
     * Same shape as reportAccountLogin. It carries only the page, and only the event name differs.
     */
    private static void reportAccountRegister(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountRegister", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "accountRegister", params);
        }
    }

    /**
     * The log uses "; Uri:" with a trailing semicolon instead of " ;Uri:". This changes only the
     * debug text; the map still holds the single page key.
     */
    private static void reportLogout(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "logout", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "logout", params);
        }
    }

    /**
     * A one-key page event following the accountLogin template, under the name
     * accountForgotPassword.
     */
    private static void reportAccountForgotPassword(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountForgotPassword", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "accountForgotPassword", params);
        }
    }

    /**
     * The first of four device-add events that differ only in their event-name literal. Each sends
     * a map holding just the page.
     */
    private static void reportDeviceAddAlien(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddAlien", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceAddAlien", params);
        }
    }

    /**
     * Second device-add variant, sent as deviceAddPebble with the same single page entry.
     */
    private static void reportDeviceAddPebble(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddPebble", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceAddPebble", params);
        }
    }

    /**
     * Third device-add variant, named deviceAddMini.
     */
    private static void reportDeviceAddMini(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddMini", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceAddMini", params);
        }
    }

    /**
     * Fourth device-add variant, named deviceAddDevKit. Changing how these four events are built
     * means editing all four copies.
     */
    private static void reportDeviceAddDevKit(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddDevKit", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceAddDevKit", params);
        }
    }

    /**
     * A page-only event under the name deviceBuyQualerix, built like the device-add events above.
     */
    private static void reportDeviceBuyQualerix(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceBuyQualerix", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceBuyQualerix", params);
        }
    }

    /**
     * One of three startup events, each sending only the page. reportPebbleStartupReconnect reuses
     * the pebbleStartup name with an extra key.
     */
    private static void reportAlienStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "alienStartup", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "alienStartup", params);
        }
    }

    /**
     * Sends pebbleStartup with a map of {page}. reportPebbleStartupReconnect sends the same event
     * name with {page, reconnect}, so the delegate can receive either shape under one name.
     */
    private static void reportPebbleStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "pebbleStartup", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "pebbleStartup", params);
        }
    }

    /**
     * Third startup event, miniStartup, carrying the page only.
     */
    private static void reportMiniStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "miniStartup", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "miniStartup", params);
        }
    }

    /**
     * Uses the semicolon-after-each-field log style. The map content is the same single page entry
     * as in the other page-only events.
     */
    private static void reportSettingsAddDevice(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingsAddDevice", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsAddDevice", params);
        }
    }

    /**
     * A page-only event named settingDeviceMore; note the singular "setting" in the literal, as
     * opposed to "settings" in settingsAddDevice.
     */
    private static void reportSettingDeviceMore(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingDeviceMore", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingDeviceMore", params);
        }
    }

    /**
     * A page-only event named deviceSwitch.
     */
    private static void reportDeviceSwitch(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "deviceSwitch", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceSwitch", params);
        }
    }

    /**
     * A page-only event named miniBlueLightShine.
     */
    private static void reportMiniBlueLightShine(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "miniBlueLightShine", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "miniBlueLightShine", params);
        }
    }

    /**
     * A page-only event named deviceSendWifiFail. It is a different literal from
     * bindExceptionWiFiSendFail, which is keyed by deviceType instead of page.
     */
    private static void reportDeviceSendWifiFail(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceSendWifiFail", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceSendWifiFail", params);
        }
    }

    /**
     * A page-only event named deviceGuideFinish.
     */
    private static void reportDeviceGuideFinish(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceGuideFinish", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceGuideFinish", params);
        }
    }

    /**
     * A page-only event. Only its log line ends with an extra semicolon after the page.
     */
    private static void reportDeviceAddPebbleTimeout(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;", "deviceAddPebbleTimeout", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceAddPebbleTimeout", params);
        }
    }

    /**
     * Sent under the same event name as reportPebbleStartup, but the map gains a reconnect key. A
     * delegate grouping by event name sees both {page} and {page, reconnect} for pebbleStartup.
     */
    private static void reportPebbleStartupReconnect(@NonNull String page, boolean reconnect) {
        // toYesNo runs twice, once for the log and once for the map, and both calls give the same
        // text. With reconnect=true the log shows "reconnect: yes" and the map holds reconnect
        // mapped to "yes".
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "pebbleStartup", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The flag is stored as the word "yes" or "no", never as "true" or "false". Consumers
        // filtering on this key must match those words.
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "pebbleStartup", params);
        }
    }

    /**
     * Two-key event, page plus reconnect as yes/no, named miniOrangeLightRotate.
     */
    private static void reportMiniOrangeLightRotate(@NonNull String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "miniOrangeLightRotate", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "miniOrangeLightRotate", params);
        }
    }

    /**
     * Same page-plus-reconnect shape. In the log there is no space after "reconnect:", which
     * affects only the debug text.
     */
    private static void reportDeviceWiFiRefresh(@NonNull String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect:%3$s;", "deviceWiFiRefresh", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceWiFiRefresh", params);
        }
    }

    private static void reportBindSuccessGoHome(String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s", "bindSuccessGoHome", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindSuccessGoHome", params);
        }
    }

    /**
     * Page-plus-reconnect event named bleCellClick. Like reportBindSuccessGoHome, it does not
     * annotate page as non-null.
     */
    private static void reportBleCellClick(String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s", "bleCellClick", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bleCellClick", params);
        }
    }

    /**
     * Page-plus-reconnect event named btDismiss. A false flag gives reconnect mapped to "no".
     */
    private static void reportBtDismiss(String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s;", "btDismiss", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "btDismiss", params);
        }
    }

    private static void reportDeviceHelp(@NonNull String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "deviceHelp", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceHelp", params);
        }
    }

    /**
     * Page-plus-reconnect event named deviceBTRefresh, built exactly like deviceHelp.
     */
    private static void reportDeviceBTRefresh(@NonNull String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "deviceBTRefresh", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceBTRefresh", params);
        }
    }

    /**
     * The second key is spelled "VtWord" with capitals, unlike the lower-camel keys elsewhere.
     * HashMap keys are case-sensitive, so anything reading this event must use that exact
     * spelling.
     */
    private static void reportSettingsDeviceVtWord(@NonNull String page, String vtWord) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; VtWord: %3$s", "settingsDeviceVtWord", page, vtWord));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("VtWord", vtWord);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsDeviceVtWord", params);
        }
    }

    /**
     * Three keys, page, title and deviceType, all taken as the caller supplies them. Only page is
     * annotated non-null, so title and deviceType may arrive as null values.
     */
    private static void reportDeviceSettingAction(@NonNull String page, String title, String deviceType) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s; deviceType: %4$s", "deviceSettingAction", page, title, deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("title", title);
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceSettingAction", params);
        }
    }

    /**
     * index is a String, so callers convert list positions themselves; position 3 arrives as "3".
     * type may be null and is stored unchanged.
     */
    private static void reportSettingsDeviceList(@NonNull String page, @NonNull String index, String type) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; type: %4$s", "settingsDeviceList", page, index, type));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("type", type);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsDeviceList", params);
        }
    }

    /**
     * A page-only event named settingsHomebaseRoomSettings. It is a separate literal from
     * homebaseRoomSettings further down, so the two count as different events.
     */
    private static void reportSettingsHomebaseRoomSettings(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingsHomebaseRoomSettings", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsHomebaseRoomSettings", params);
        }
    }

    /**
     * A page-only event named settingsHomebaseDriverSettings, distinct from
     * homebaseDriverSettings.
     */
    private static void reportSettingsHomebaseDriverSettings(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingsHomebaseDriverSettings", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsHomebaseDriverSettings", params);
        }
    }

    /**
     * A page-only event named settingsFavorite.
     */
    private static void reportSettingsFavorite(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingsFavorite", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingsFavorite", params);
        }
    }

    /**
     * Three keys, page, index and name, where name is the only one not marked non-null. For page
     * "home", index "0" and name "Lamp" the map is {page=home, index=0, name=Lamp}.
     */
    private static void reportHomebaseDeviceList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;", "homebaseDeviceList", page, index, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseDeviceList", params);
        }
    }

    /**
     * Same three-key shape as homebaseDeviceList, sent as homebaseDriverList.
     */
    private static void reportHomebaseDriverList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;", "homebaseDriverList", page, index, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseDriverList", params);
        }
    }

    /**
     * Two keys, page and index, both annotated non-null.
     */
    private static void reportHomebaseRoomList(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s", "homebaseRoomList", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseRoomList", params);
        }
    }

    /**
     * Two-key page and index event, named homebaseSwitchRoomList.
     */
    private static void reportHomebaseSwitchRoomList(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s", "homebaseSwitchRoomList", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseSwitchRoomList", params);
        }
    }

    /**
     * A page-only event named homebaseRoomSwitch. It is separate from homebaseSwitchRoomList,
     * which also carries an index.
     */
    private static void reportHomebaseRoomSwitch(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseRoomSwitch", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseRoomSwitch", params);
        }
    }

    /**
     * A page-only event named homebaseKnowMore.
     */
    private static void reportHomebaseKnowMore(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseKnowMore", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseKnowMore", params);
        }
    }

    /**
     * A page-only event named homebaseDriverSettings.
     */
    private static void reportHomebaseDriverSettings(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseDriverSettings", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseDriverSettings", params);
        }
    }

    /**
     * A page-only event named homebaseRoomSettings.
     */
    private static void reportHomebaseRoomSettings(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseRoomSettings", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseRoomSettings", params);
        }
    }

    /**
     * One of a pair of room add and delete events, each carrying only the page.
     */
    private static void reportHomebaseAddRoom(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseAddRoom", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseAddRoom", params);
        }
    }

    /**
     * Delete counterpart of homebaseAddRoom, with the same single page entry.
     */
    private static void reportHomebaseDeleteRoom(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseDeleteRoom", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseDeleteRoom", params);
        }
    }

    /**
     * A page-only event named homebaseAddDevice.
     */
    private static void reportHomebaseAddDevice(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebaseAddDevice", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebaseAddDevice", params);
        }
    }

    /**
     * name is annotated non-null here, unlike the optional name in the list events, and it goes
     * into the map next to page.
     */
    private static void reportHomebasePartnerAddDriver(@NonNull String page, @NonNull String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; name: %3$s", "homebasePartnerAddDriver", page, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebasePartnerAddDriver", params);
        }
    }

    /**
     * A page-only event named homebasePartnerMoreDriver.
     */
    private static void reportHomebasePartnerMoreDriver(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebasePartnerMoreDriver", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebasePartnerMoreDriver", params);
        }
    }

    /**
     * A page-only event named homebasePartnerHide.
     */
    private static void reportHomebasePartnerHide(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homebasePartnerHide", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homebasePartnerHide", params);
        }
    }

    /**
     * A page, index and name event with the same key layout as homebaseDeviceList, named
     * sceneList.
     */
    private static void reportSceneList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;", "sceneList", page, index, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneList", params);
        }
    }

    /**
     * Two keys, page and index, both non-null, for the trigger list.
     */
    private static void reportSceneTriggerList(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;", "sceneTriggerList", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneTriggerList", params);
        }
    }

    /**
     * Page and index event for the command list, built like sceneTriggerList.
     */
    private static void reportSceneCmdList(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;", "sceneCmdList", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneCmdList", params);
        }
    }

    /**
     * Three keys reach the delegate, but the debug line shows only page and index; the name value
     * travels only in the map.
     */
    private static void reportSceneCmdCategory(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;", "sceneCmdCategory", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneCmdCategory", params);
        }
    }

    /**
     * A page-only event named sceneKnowMore.
     */
    private static void reportSceneKnowMore(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneKnowMore", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneKnowMore", params);
        }
    }

    /**
     * The first of three add and delete pairs, for scenes, triggers and commands. Each carries
     * only the page.
     */
    private static void reportSceneAddScene(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneAddScene", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneAddScene", params);
        }
    }

    /**
     * Delete side of the scene pair, with the single page entry.
     */
    private static void reportSceneDeleteScene(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneDeleteScene", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneDeleteScene", params);
        }
    }

    /**
     * Add side of the trigger pair.
     */
    private static void reportSceneAddTrigger(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneAddTrigger", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneAddTrigger", params);
        }
    }

    /**
     * Delete side of the trigger pair.
     */
    private static void reportSceneDeleteTrigger(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneDeleteTrigger", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneDeleteTrigger", params);
        }
    }

    /**
     * Add side of the command pair.
     */
    private static void reportSceneAddCmd(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneAddCmd", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneAddCmd", params);
        }
    }

    /**
     * Delete side of the command pair.
     */
    private static void reportSceneDeleteCmd(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "sceneDeleteCmd", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sceneDeleteCmd", params);
        }
    }

    /**
     * Keyed by operate instead of page, so this contact event carries no page at all. The map is
     * {operate=<caller value>}.
     */
    private static void reportDeviceContactAddContacts(String operate) {
        Logger.d(String.format("UT: %1$s; operate: %2$s;", "deviceContactAddContacts", operate));
        Map<String, String> params = new HashMap<>();
        params.put("operate", operate);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactAddContacts", params);
        }
    }

    /**
     * The contact events from here on use a lower-case "uri:" label in the log and carry the page.
     * The map key is still "page".
     */
    private static void reportDeviceContactDeleteContacts(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactDeleteContacts", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactDeleteContacts", params);
        }
    }

    /**
     * A page-only contact event named deviceContactModifyContacts.
     */
    private static void reportDeviceContactModifyContacts(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactModifyContacts", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactModifyContacts", params);
        }
    }

    /**
     * A page-only contact event named deviceContactSaveContacts.
     */
    private static void reportDeviceContactSaveContacts(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactSaveContacts", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactSaveContacts", params);
        }
    }

    /**
     * A page-only contact event named deviceContactPhoneBanner.
     */
    private static void reportDeviceContactPhoneBanner(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactPhoneBanner", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactPhoneBanner", params);
        }
    }

    /**
     * A page-only contact event named deviceContactExpendManage; the literal is spelled "Expend".
     */
    private static void reportDeviceContactExpendManage(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactExpendManage", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceContactExpendManage", params);
        }
    }

    /**
     * One of the alarm page events. Its log line has no trailing semicolon, but the map is the
     * usual single page entry.
     */
    private static void reportAppAddAlarm(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s", "appAddAlarm", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appAddAlarm", params);
        }
    }

    /**
     * Delete counterpart of appAddAlarm.
     */
    private static void reportAppDeleteAlarm(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s", "appDeleteAlarm", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appDeleteAlarm", params);
        }
    }

    /**
     * A page-only event named appAlarmTopic.
     */
    private static void reportAppAlarmTopic(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s", "appAlarmTopic", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appAlarmTopic", params);
        }
    }

    /**
     * A page-only event named appDeleteReminder.
     */
    private static void reportAppDeleteReminder(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "appDeleteReminder", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appDeleteReminder", params);
        }
    }

    /**
     * Page and index event for the alarm list; both values are required non-null.
     */
    private static void reportAppAlarmList(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;", "appAlarmList", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appAlarmList", params);
        }
    }

    /**
     * Page, index and optional name event for the alarm topic list.
     */
    private static void reportAppAlarmTopicList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;", "appAlarmTopicList", page, index, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appAlarmTopicList", params);
        }
    }

    /**
     * Page, index and optional name event, named appAlarmRepeatModeList.
     */
    private static void reportAppAlarmRepeatModeList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;", "appAlarmRepeatModeList", page, index, name));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("name", name);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appAlarmRepeatModeList", params);
        }
    }

    //bind:
    private static void reportBindAddDevice(String deviceType) {
        // The bind events from here on are mostly keyed by deviceType rather than page. A caller
        // passing "mini" produces {deviceType=mini}.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindAddDevice", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindAddDevice", params);
        }
    }

    /**
     * An exception among the bind events: it carries the page instead of a device type.
     */
    private static void reportBindDetectConnectableDevice(String page) {
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "bindDetectConnectableDevice", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindDetectConnectableDevice", params);
        }
    }

    /**
     * Takes deviceType first and page second, the reverse of the page-first order used elsewhere.
     * Swapping the arguments would store each value under the other key.
     */
    private static void reportBindConnectDevice(String deviceType, String page) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; page: %3$s;", "bindConnectDevice", deviceType, page));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindConnectDevice", params);
        }
    }

    /**
     * A deviceType-only bind event named bindChooseWiFiAccount.
     */
    private static void reportBindChooseWiFiAccount(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindChooseWiFiAccount", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindChooseWiFiAccount", params);
        }
    }

    /**
     * A deviceType-only bind event named bindChooseWiFiList.
     */
    private static void reportBindChooseWiFiList(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindChooseWiFiList", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindChooseWiFiList", params);
        }
    }

    /**
     * Carries a single pwdState string, which the caller forms; nothing here restricts its values.
     */
    private static void reportBindWiFiPasswordVisible(String pwdState) {
        Logger.d(String.format("UT: %1$s; pwdState: %2$s;", "bindWiFiPasswordVisible", pwdState));
        Map<String, String> params = new HashMap<>();
        params.put("pwdState", pwdState);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindWiFiPasswordVisible", params);
        }
    }

    /**
     * A deviceType-only event named bindUnsupport5G. It differs from bindExceptionUnsupport5G,
     * which also records an operate value.
     */
    private static void reportBindUnsupport5G(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindUnsupport5G", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindUnsupport5G", params);
        }
    }

    /**
     * deviceType plus page, in that argument order, for the heard-tone case.
     */
    private static void reportBindHeardPromptTone(String deviceType, String page) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; uri: %3$s;", "bindHeardPromptTone", deviceType, page));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindHeardPromptTone", params);
        }
    }

    /**
     * Counterpart of bindHeardPromptTone with the same two keys, under the name
     * bindUnHeardPromptTone.
     */
    private static void reportBindUnHeardPromptTone(String deviceType, String page) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; uri: %3$s;", "bindUnHeardPromptTone", deviceType, page));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindUnHeardPromptTone", params);
        }
    }

    /**
     * deviceType plus a tts string; the caller supplies both as given.
     */
    private static void reportBindFailureChoosePromptTone(String deviceType, String tts) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; tts: %3$s;", "bindFailureChoosePromptTone", deviceType, tts));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("tts", tts);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindFailureChoosePromptTone", params);
        }
    }

    /**
     * A deviceType-only event named bindSendWiFi.
     */
    private static void reportBindSendWiFi(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindSendWiFi", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindSendWiFi", params);
        }
    }

    /**
     * The map key is lower-case "timeout", while the log label reads "timeOut". The caller
     * provides the timeout as a preformatted string, for example "30".
     */
    private static void reportBindTimeout(String deviceType, String timeout) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; timeOut: %3$s;", "bindTimeout", deviceType, timeout));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("timeout", timeout);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindTimeout", params);
        }
    }

    /**
     * A deviceType-only event named bindSuccessEnterApp.
     */
    private static void reportBindSuccessEnterApp(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindSuccessEnterApp", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindSuccessEnterApp", params);
        }
    }

    /**
     * A deviceType-only event named bindQQMusicService.
     */
    private static void reportBindQQMusicService(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindQQMusicService", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindQQMusicService", params);
        }
    }

    /**
     * A deviceType-only event named bindFailureNextStep.
     */
    private static void reportBindFailureNextStep(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindFailureNextStep", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindFailureNextStep", params);
        }
    }

    /**
     * A deviceType-only event named bindExceptionWiFiSendFail.
     */
    private static void reportBindExceptionWiFiSendFail(String deviceType) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindExceptionWiFiSendFail", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindExceptionWiFiSendFail", params);
        }
    }

    /**
     * The first of three bind exception events that share the layout deviceType plus an operate
     * string describing the user's choice.
     */
    private static void reportBindExceptionUnsupport5G(String deviceType, String operate) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionUnsupport5G", deviceType, operate));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("operate", operate);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindExceptionUnsupport5G", params);
        }
    }

    /**
     * deviceType plus operate, named bindExceptionPasswordEmpty.
     */
    private static void reportBindExceptionPasswordEmpty(String deviceType, String operate) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionPasswordEmpty", deviceType, operate));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("operate", operate);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindExceptionPasswordEmpty", params);
        }
    }

    /**
     * deviceType plus operate, named bindExceptionPhoneNetwork.
     */
    private static void reportBindExceptionPhoneNetwork(String deviceType, String operate) {
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionPhoneNetwork", deviceType, operate));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("operate", operate);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bindExceptionPhoneNetwork", params);
        }
    }

    /**
     * Page first, then deviceType, the opposite argument order to bindConnectDevice.
     */
    private static void reportBleConnectFailed(String page, String deviceType) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; deviceType: %3$s;", "bleConnectFailed", page, deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bleConnectFailed", params);
        }
    }

    /**
     * Same page-then-deviceType layout as bleConnectFailed, named bleConnectTimeout.
     */
    private static void reportBleConnectTimeout(String page, String deviceType) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; deviceType: %3$s;", "bleConnectTimeout", page, deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "bleConnectTimeout", params);
        }
    }

    /**
     * One of a pair of page-only events for opening speech input and output.
     */
    private static void reportOpenASR(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "openASR", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "openASR", params);
        }
    }

    /**
     * Output side of the openASR and openTTS pair.
     */
    private static void reportOpenTTS(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "openTTS", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "openTTS", params);
        }
    }

    /**
     * Adds the caller's text under the "text" key. Whatever string is passed, including null, goes
     * to the delegate and the debug log unchanged.
     */
    private static void reportSendASR(@NonNull String page, String text) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;text: %3$s;", "sendASR", page, text));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("text", text);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sendASR", params);
        }
    }

    /**
     * Same page-plus-text shape as sendASR, named sendTTS. Only the log spacing differs.
     */
    private static void reportSendTTS(@NonNull String page, String text) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; text: %3$s; ", "sendTTS", page, text));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("text", text);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "sendTTS", params);
        }
    }

    /**
     * A page-only home-screen event named homeShortcutCmd.
     */
    private static void reportHomeShortcutCmd(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeShortcutCmd", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homeShortcutCmd", params);
        }
    }

    /**
     * A page-only home-screen event named homeEditTextClick.
     */
    private static void reportHomeEditTextClick(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeEditTextClick", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homeEditTextClick", params);
        }
    }

    /**
     * A page-only home-screen event named homeChangeBtnClick.
     */
    private static void reportHomeChangeBtnClick(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeChangeBtnClick", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "homeChangeBtnClick", params);
        }
    }

    /**
     * Public, like the other three reporters whose events come from outside the page flow. The log
     * shows only the event name, so URLs and headers appear only in what the delegate receives.
     */
    public static void reportNetworkFailed(String url, String reqHeaders, String resHeaders, String resCode, String error) {
        Logger.d("UT: networkFailed");
        // A fresh id prefixes every value so the parts of one report can be matched up.
        String code = UUIDUtils.generateUUID() + " - ";
        // The keys do not follow the argument names: url goes to request, resCode to response, and
        // error to responseBody. With id X and url "/api/a", request becomes "X - /api/a". A null
        // argument becomes "X - null" through string concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("requestHeader", code + reqHeaders);
        params.put("request", code + url);
        params.put("responseHeader", code + resHeaders);
        params.put("response", code + resCode);
        params.put("responseBody", code + error);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "networkFailed", params);
        }
    }

    /**
     * Reuses the id-prefix scheme from reportNetworkFailed with only two keys, requestHeader and
     * request, because no response exists for a timeout.
     */
    public static void reportNetworkTimeout(String url, String reqHeaders) {
        Logger.d("UT: networkTimeout");
        // A separate id is generated for each call, so two timeouts for the same url still produce
        // different values.
        String code = UUIDUtils.generateUUID() + " - ";
        Map<String, String> params = new HashMap<>();
        params.put("requestHeader", code + reqHeaders);
        params.put("request", code + url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "networkTimeout", params);
        }
    }

    /**
     * Sends an empty map rather than null. reportPushIsDisabled, by contrast, passes null as the
     * parameter map.
     */
    public static void reportDeviceOffline() {
        Logger.d("UT: deviceOffline");
        Map<String, String> params = new HashMap<>();
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceOffline", params);
        }
    }

    /**
     * The single message value gets the same "<id> - " prefix, so two identical error texts
     * reported in a row arrive as distinct values.
     */
    public static void reportAccountLoginFailed(@NonNull String error) {
        Logger.d("UT: accountLoginFailed");
        String code = UUIDUtils.generateUUID() + " - ";
        Map<String, String> params = new HashMap<>();
        params.put("message", code + error);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "accountLoginFailed", params);
        }
    }

    /**
     * The local variable is declared as HashMap rather than Map. The delegate gets the same
     * one-entry page map either way.
     */
    private static void reportSettingAccount(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingAccount", page));
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingAccount", params);
        }
    }

    /**
     * Page plus an optional title, named settingAction.
     */
    private static void reportSettingAction(@NonNull String page, String title) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s;", "settingAction", page, title));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("title", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingAction", params);
        }
    }

    /**
     * Same page-plus-title layout as settingAction, under the separate name accountSettingAction.
     */
    private static void reportAccountSettingAction(@NonNull String page, String title) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s;", "accountSettingAction", page, title));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("title", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "accountSettingAction", params);
        }
    }

    /**
     * Carries title and url, both required non-null, with no page key. The log line omits both
     * values.
     */
    private static void reportNotification(@NonNull String title, @NonNull String url) {
        Logger.d("UT: notification");
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "notification", params);
        }
    }

    /**
     * Same title and url map as reportNotification, sent as notificationOpened.
     */
    private static void reportNotificationOpened(@NonNull String title, @NonNull String url) {
        Logger.d("UT: notificationOpened");
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "notificationOpened", params);
        }
    }

    /**
     * The boolean becomes an action string, true giving "enter" and false giving "dismiss". The
     * same ternary is evaluated for the log and for the map, so they always agree.
     */
    private static void reportPushDialog(boolean stat) {
        Logger.d(String.format("UT: %1$s; action: %2$s;", "pushDialog", stat ? "enter" : "dismiss"));
        Map<String, String> params = new HashMap<>();
        params.put("action", stat ? "enter" : "dismiss");
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "pushDialog", params);
        }
    }

    /**
     * Three booleans become text in different ways. isEnter gives "completed" or "readd",
     * isInvited gives "true" or "false" under the key emptyList, and reconnect gives "yes" or
     * "no". Example: (true, false, true) yields action=completed, emptyList=false, reconnect=yes.
     */
    private static void reportDeviceTimeoutDialog(@NonNull String page, boolean isEnter, String deviceType, boolean isInvited, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s; hasDone:%3$s;;deviceType: %4$s; emptyList: %5$s;reconnect: %6$s",
                "deviceTimeoutDialog", page, isEnter ? "completed" : "readd", deviceType, isInvited, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("action", isEnter ? "completed" : "readd");
        params.put("deviceType", deviceType);
        params.put("emptyList", isInvited ? "true" : "false");
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceTimeoutDialog", params);
        }
    }

    /**
     * The delegate receives null as the parameter map, so its onEvent has to cope with null params
     * for this event.
     */
    private static void reportPushIsDisabled() {
        Logger.d("UT: pushIsDisabled");
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "pushIsDisabled", null);
        }
    }

    /**
     * Same enter and dismiss mapping as reportPushDialog, named updateDialog.
     */
    private static void reportUpdateDialog(boolean stat) {
        Logger.d(String.format("UT: %1$s; action: %2$s;", "updateDialog", stat ? "enter" : "dismiss"));
        Map<String, String> params = new HashMap<>();
        params.put("action", stat ? "enter" : "dismiss");
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "updateDialog", params);
        }
    }

    /**
     * message is stored under originText. The event name carries an "app" prefix that the method
     * name does not have.
     */
    private static void reportHomeAsrCorEntry(String message, String deviceType) {
        Logger.d(String.format("UT: %1$s; OriginText: %2$s; DeviceType: %3$s", "appHomeAsrCorEntry", message, deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("originText", message);
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appHomeAsrCorEntry", params);
        }
    }

    /**
     * Only a buttonName value, named appHomeAsrCorNoMoreTip.
     */
    private static void reportHomeAsrCorNoMoreTip(String buttonName) {
        Logger.d(String.format("UT: %1$s; ButtonName: %2$s", "appHomeAsrCorNoMoreTip", buttonName));
        Map<String, String> params = new HashMap<>();
        params.put("buttonName", buttonName);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appHomeAsrCorNoMoreTip", params);
        }
    }

    /**
     * message goes under targetText here, not originText as in appHomeAsrCorEntry, and buttonName
     * goes alongside it.
     */
    private static void reportHomeAsrCorTouch(String message, String buttonName) {
        Logger.d(String.format("UT: %1$s; TargetText: %2$s; ButtonName: %3$s", "appHomeAsrCorTouch", message, buttonName));
        Map<String, String> params = new HashMap<>();
        params.put("targetText", message);
        params.put("buttonName", buttonName);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appHomeAsrCorTouch", params);
        }
    }

    /**
     * The page is in the map, but the debug line shows only the event name.
     */
    private static void reportHomeAsrHistory(@NonNull String page) {
        Logger.d(String.format("UT: %1$s", "appHomeAsrHistory"));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appHomeAsrHistory", params);
        }
    }

    /**
     * Only a buttonName value, named appHomeAsrPopAlert.
     */
    private static void reportHomeAsrPopAlert(String buttonName) {
        Logger.d(String.format("UT: %1$s; ButtonName: %2$s", "appHomeAsrPopAlert", buttonName));
        Map<String, String> params = new HashMap<>();
        params.put("buttonName", buttonName);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appHomeAsrPopAlert", params);
        }
    }

    /**
     * Page, index and optional type, with the same key set as settingsDeviceList but under the
     * name switchDeviceList.
     */
    private static void reportSwitchDeviceList(@NonNull String page, @NonNull String index, String type) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; type: %4$s;", "switchDeviceList", page, index, type));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("type", type);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "switchDeviceList", params);
        }
    }

    /**
     * Four keys; title and url may be null and are stored as given.
     */
    private static void reportAppList(@NonNull String page, @NonNull String index, String title, String url) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; title: %4$s; url: %5$s", "appList", page, index, title, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("title", title);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "appList", params);
        }
    }

    /**
     * Page, index and title, none of them annotated, so any of the three may reach the map as
     * null.
     */
    private static void reportLeftMenu(String page, String index, String title) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; title: %4$s;", "leftMenu", page, index, title));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("title", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "leftMenu", params);
        }
    }

    /**
     * Page, title and deviceType, with the same key set as deviceSettingAction but a different
     * event name.
     */
    private static void reportSettingDeviceShortcut(String page, String title, String deviceType) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;title: %3$s; deviceType: %4$s;", "settingDeviceShortcut", page, title, deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("title", title);
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingDeviceShortcut", params);
        }
    }

    /**
     * Seven keys describe both the card and the item tapped inside it. The indices arrive as
     * preformatted strings, for example cardIndex "2" and itemIndex "0".
     */
    private static void reportCardItemList(@NonNull String page, String cardTitle, String cardIndex, String templateType, String itemTitle, String itemIndex, String url) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; cardTitle: %3$s; cardIndex: %4$s; templateType: %5$s; itemTitle: %6$s; itemIndex: %7$s; url: %8$s;",
                "cardItemList", page, cardTitle, cardIndex, templateType, itemTitle, itemIndex, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("cardTitle", cardTitle);
        params.put("cardIndex", cardIndex);
        params.put("templateType", templateType);
        params.put("itemTitle", itemTitle);
        params.put("itemIndex", itemIndex);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "cardItemList", params);
        }
    }

    /**
     * Like cardItemList but for buttons: buttonTitle and buttonIndex replace the item fields, and
     * there is no templateType.
     */
    private static void reportCardButtonList(@NonNull String page, String cardTitle, String cardIndex, String buttonTitle, String buttonIndex, String url) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; cardTitle: %3$s; cardIndex: %4$s; buttonTitle: %5$s;buttonIndex: %6$s; url: %7$s",
                "cardButtonList", page, cardTitle, cardIndex, buttonTitle, buttonIndex, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("cardTitle", cardTitle);
        params.put("cardIndex", cardIndex);
        params.put("buttonTitle", buttonTitle);
        params.put("buttonIndex", buttonIndex);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "cardButtonList", params);
        }
    }

    /**
     * Three keys, all annotated non-null, for banner taps.
     */
    private static void reportCardBannerList(@NonNull String page, @NonNull String index, @NonNull String url) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; url: %4$s", "cardBannerList", page, index, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "cardBannerList", params);
        }
    }

    /**
     * The media events use a "UT - " prefix in the log instead of "UT:", so a search for "UT:" in
     * the log will not find them.
     */
    private static void reportMediaList(@NonNull String page, String index, String title, String url) {
        Logger.d(String.format("UT - %1$s ; uri: %2$s; index: %3$s; title: %4$s; url: %5$s", "mediaList", page, index, title, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        params.put("title", title);
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaList", params);
        }
    }

    /**
     * String.valueOf on a String argument returns the text unchanged, but a null index is stored
     * as the four-character text "null" rather than as a null value.
     */
    private static void reportMediaListClick(String index, String title, String groupTitle) {
        Logger.d(String.format("UT - %1$s ; index: %2$s; title: %3$s; groupTitle: %4$s", "mediaListClick", index, title, groupTitle));
        Map<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(index));
        params.put("title", title);
        params.put("groupTitle", groupTitle);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaListClick", params);
        }
    }

    /**
     * A url-only media event named mediaAllInBar.
     */
    private static void reportMediaAllInBar(String url) {
        Logger.d(String.format("UT - %1$s ; url: %2$s; ", "mediaAllInBar", url));
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllInBar", params);
        }
    }

    /**
     * Same three keys and String.valueOf handling of index as mediaListClick, named
     * mediaAllInCategory.
     */
    private static void reportMediaAllInCategory(String index, String title, String groupTitle) {
        Logger.d(String.format("UT - %1$s ; index: %2$s; title: %3$s; groupTitle: %4$s", "mediaAllInCategory", index, title, groupTitle));
        Map<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(index));
        params.put("title", title);
        params.put("groupTitle", groupTitle);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllInCategory", params);
        }
    }

    /**
     * A groupTitle-only media event named mediaAllInCategoryMore.
     */
    private static void reportMediaAllInCategoryMore(String groupTitle) {
        Logger.d(String.format("UT - %1$s ; groupTitle: %2$s; ", "mediaAllInCategoryMore", groupTitle));
        Map<String, String> params = new HashMap<>();
        params.put("groupTitle", groupTitle);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllInCategoryMore", params);
        }
    }

    /**
     * A page-only media event named mediaAllInSearch.
     */
    private static void reportMediaAllInSearch(String page) {
        Logger.d(String.format("UT - %1$s ; Uri: %2$s;", "mediaAllInSearch", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllInSearch", params);
        }
    }

    /**
     * The argument called index is stored as appId through orEmpty, so null becomes "", while
     * keyword keeps title unchanged, null included.
     */
    private static void reportMediaAllSearch(String index, String title) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearch", index, title));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("keyword", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllSearch", params);
        }
    }

    /**
     * Same appId and keyword layout as mediaAllSearch, named mediaAllSearchHistory.
     */
    private static void reportMediaAllSearchHistory(String index, String title) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearchHistory", index, title));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("keyword", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllSearchHistory", params);
        }
    }

    /**
     * Same appId and keyword layout, named mediaAllSearchHot.
     */
    private static void reportMediaAllSearchHot(String index, String title) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearchHot", index, title));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("keyword", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllSearchHot", params);
        }
    }

    /**
     * Adds a third key: the argument named message goes under "index". Example: ("7", "jazz", "3")
     * gives appId=7, keyword=jazz, index=3.
     */
    private static void reportMediaAllSearchResult(String index, String title, String message) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s;index: %4$s;", "mediaAllSearchResult", index, title, message));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("keyword", title);
        params.put("index", message);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaAllSearchResult", params);
        }
    }

    private static void reportMediaListMore(String title) {
        Logger.d(String.format("UT - %1$s ; groupTitle: %2$s;", "mediaListMore", title));
        Map<String, String> params = new HashMap<>();
        params.put("groupTitle", title);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3Category", params);
        }
    }

    /**
     * A page-only media event named mediaPlayIcon.
     */
    private static void reportMediaPlayIcon(String page) {
        Logger.d(String.format("UT - %1$s ; uri: %2$s;", "mediaPlayIcon", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayIcon", params);
        }
    }

    /**
     * The arguments are renamed on the way in: index to appId, title to dataType, the int type to
     * index, message to url and url to page. An int type of 2 becomes the string "2".
     */
    private static void reportMediaV3Banner(String index, String title, int type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; url: %5$s;url: %6$s",
                "mediaV3Banner", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        // orEmpty turns a null or empty appId into "", so this key never carries null. Most of the
        // media V3 events that follow start with this step and the dataType step below.
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", String.valueOf(type));
        params.put("url", message);
        params.put("page", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3Banner", params);
        }
    }

    /**
     * type is a String here, so String.valueOf only matters for null, which becomes "null".
     * message goes to title and url to groupTitle.
     */
    private static void reportMediaV3Category(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; groupTitle: %6$s",
                "mediaV3Category", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", String.valueOf(type));
        params.put("title", message);
        params.put("groupTitle", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3Category", params);
        }
    }

    /**
     * Unlike mediaV3Category, type is stored without String.valueOf, so a null type stays a null
     * map value.
     */
    private static void reportMediaV3DetailClick(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s",
                "mediaV3DetailClick", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("groupTitle", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3DetailClick", params);
        }
    }

    /**
     * Fifth value stored under intent instead of groupTitle; otherwise it has the DetailClick
     * layout.
     */
    private static void reportMediaV3DetailControlClick(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; intent: %6$s;",
                "mediaV3DetailControlClick", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("intent", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3DetailControlClick", params);
        }
    }

    /**
     * The DetailControlClick layout plus a sixth argument, detail, stored as itemTitle.
     */
    private static void reportMediaV3DetailMore(String index, String title, String type, String message, String url, String detail) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; intent: %6$s; itemTitle: %7$s",
                "mediaV3DetailMore", index, title, type, message, url, detail));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("intent", url);
        params.put("itemTitle", detail);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3DetailMore", params);
        }
    }

    /**
     * Same five-key layout as mediaV3DetailClick, named mediaV3FavoriteClick.
     */
    private static void reportMediaV3FavoriteClick(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s",
                "mediaV3FavoriteClick", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("groupTitle", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3FavoriteClick", params);
        }
    }

    /**
     * Same six-key layout as mediaV3DetailMore, named mediaV3FavoriteMore.
     */
    private static void reportMediaV3FavoriteMore(String index, String title, String type, String message, String url, String detail) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; intent: %6$s; ItemTitle: %7$s",
                "mediaV3FavoriteMore", index, title, type, message, url, detail));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("intent", url);
        params.put("itemTitle", detail);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3FavoriteMore", params);
        }
    }

    /**
     * Four keys: appId, dataType, index and title.
     */
    private static void reportMediaV3HistoryClick(String index, String title, String type, String message) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s",
                "mediaV3HistoryClick", index, title, type, message));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3HistoryClick", params);
        }
    }

    /**
     * Three keys, with the third argument stored as groupTitle rather than index.
     */
    private static void reportMediaV3CategoryMore(String index, String title, String type) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; groupTitle: %4$s", "mediaV3CategoryMore", index, title, type));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("groupTitle", type);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3CategoryMore", params);
        }
    }

    /**
     * Same five-key layout as mediaV3DetailClick, named mediaV3ListClick.
     */
    private static void reportMediaV3ListClick(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s;",
                "mediaV3ListClick", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("groupTitle", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3ListClick", params);
        }
    }

    /**
     * An int type is turned into text for index, as in mediaV3Banner, and url is stored under
     * page. The debug line leaves url out.
     */
    private static void reportMediaV3Row(String index, String title, int type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s", "mediaV3Row", index, title, type, message));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", String.valueOf(type));
        params.put("title", message);
        params.put("page", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3Row", params);
        }
    }

    /**
     * The third argument is stored under type and the fourth under url.
     */
    private static void reportMediaV3Search(String index, String title, String type, String message) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; type: %4$s; url: %5$s", "mediaV3Search", index, title, type, message));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("type", type);
        params.put("url", message);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3Search", params);
        }
    }

    /**
     * The DetailClick layout again, named mediaV3SearchResult.
     */
    private static void reportMediaV3SearchResult(String index, String title, String type, String message, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s",
                "mediaV3SearchResult", index, title, type, message, url));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("index", type);
        params.put("title", message);
        params.put("groupTitle", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3SearchResult", params);
        }
    }

    /**
     * Only the two normalized keys, appId and dataType.
     */
    private static void reportMediaV3SearchCancel(String index, String title) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s;", "mediaV3SearchCancel", index, title));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3SearchCancel", params);
        }
    }

    /**
     * appId and dataType followed by the raw keyword.
     */
    private static void reportMediaV3SearchHistory(String index, String title, String type) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; keyword: %4$s;", "mediaV3SearchHistory", index, title, type));
        Map<String, String> params = new HashMap<>();
        params.put("appId", orEmpty(index));
        params.put("dataType", orEmpty(title));
        params.put("keyword", type);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaV3SearchHistory", params);
        }
    }

    /**
     * Here appId is stored directly from index, without orEmpty, so null or empty values pass
     * through unchanged, unlike the V3 events.
     */
    private static void reportMediaSearch(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaSearch", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaSearch", params);
        }
    }

    /**
     * The keys again differ from the argument names: title goes under type and type goes under
     * index. Example: ("search", "5", "song", "1") gives appId=5, type=song, index=1.
     */
    private static void reportMediaSearchResult(@NonNull String page, String index, String title, String type) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s; type: %4$s; index: %5$s", "mediaSearchResult", page, index, title, type));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        params.put("type", title);
        params.put("index", type);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaSearchResult", params);
        }
    }

    /**
     * The first of the player-control events that share the page plus raw appId layout. Each has
     * its own event name.
     */
    private static void reportMediaPlayerPlay(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerPlay", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerPlay", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerPause.
     */
    private static void reportMediaPlayerPause(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerPause", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerPause", params);
        }
    }

    private static void reportMediaSwitchSource(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaSwitchSource", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("name", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaSwitchSource", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerLike.
     */
    private static void reportMediaPlayerLike(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerLike", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerLike", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerUnlike.
     */
    private static void reportMediaPlayerUnlike(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerUnlike", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerUnlike", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerBlack.
     */
    private static void reportMediaPlayerBlack(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerBlack", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerBlack", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerNext.
     */
    private static void reportMediaPlayerNext(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerNext", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerNext", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerPrevious.
     */
    private static void reportMediaPlayerPrevious(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerPrevious", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerPrevious", params);
        }
    }

    /**
     * Page plus appId, named mediaPlayerArtistInfo.
     */
    private static void reportMediaPlayerArtistInfo(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaPlayerArtistInfo", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaPlayerArtistInfo", params);
        }
    }

    /**
     * Page plus appId, named mediaBasicPlayerDismiss.
     */
    private static void reportMediaBasicPlayerDismiss(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;", "mediaBasicPlayerDismiss", page, index));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("appId", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "mediaBasicPlayerDismiss", params);
        }
    }

    //others :
    private static void reportLaunchAdShow(String name, String imageUrl, String linkUrl) {
        // The log shows only the event name. The ad's name, image URL and link URL go to the
        // delegate as given.
        Logger.d("UT: launchAdShow");
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("imageUrl", imageUrl);
        params.put("linkUrl", linkUrl);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "launchAdShow", params);
        }
    }

    /**
     * Same three keys as launchAdShow, named launchAdClick.
     */
    private static void reportLaunchAdClick(String name, String imageUrl, String linkUrl) {
        Logger.d("UT: launchAdClick");
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("imageUrl", imageUrl);
        params.put("linkUrl", linkUrl);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "launchAdClick", params);
        }
    }

    /**
     * The page argument is stored under linkUrl, not page, together with the yes/no reconnect
     * value.
     */
    private static void reportBinderConfig(String page, boolean reconnect) {
        Logger.d(String.format("UT: %1$s; linkUrl: %2$s;reconnect: %3$s", "binderConfig", page, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("linkUrl", page);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "binderConfig", params);
        }
    }

    /**
     * The argument named index is stored as deviceType, next to page and the yes/no reconnect
     * value.
     */
    private static void reportDeviceWiFiConnect(@NonNull String page, String index, boolean reconnect) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;deviceType: %3$s;reconnect: %4$s", "deviceWiFiConnect", page, index, toYesNo(reconnect)));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("deviceType", index);
        params.put("reconnect", toYesNo(reconnect));
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceWiFiConnect", params);
        }
    }

    /**
     * index goes into the map, while the debug line shows only the page.
     */
    private static void reportDeviceGuideSkip(@NonNull String page, @NonNull String index) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceGuideSkip", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("index", index);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "deviceGuideSkip", params);
        }
    }

    /**
     * A page-only event named distributionNetwork.
     */
    private static void reportDistributionNetwork(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "distributionNetwork", page));
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "distributionNetwork", params);
        }
    }

    /**
     * A single action string, chosen by the caller, named wifi5GAlertAction.
     */
    private static void reportWifi5GAlertAction(String action) {
        Logger.d(String.format("UT: %1$s; action: %2$s", "wifi5GAlertAction", action));
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "wifi5GAlertAction", params);
        }
    }

    /**
     * The value is stored under deviceType; the log labels the same value as action.
     */
    private static void reportSettingDeviceReconnect(String deviceType) {
        Logger.d(String.format("UT: %1$s; action: %2$s", "settingDeviceReconnect", deviceType));
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", deviceType);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), "settingDeviceReconnect", params);

        }
    }

    /**
     * A generic page event: the caller chooses the event name, and the map holds only the page
     * under "page". For ("home/main", "homeOpen") the delegate receives homeOpen with
     * {page=home/main}.
     */
    private static void reportNamedEvent(@NonNull String url, @NonNull String eventName) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", eventName, url));
        Map<String, String> params = new HashMap<>();
        params.put("page", url);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), eventName, params);
        }
    }

    /**
     * The new delegate is assigned first and then initialized, so it is already the active
     * receiver when initialize runs. A second call replaces the old delegate without telling it,
     * and passing null turns off forwarding and skips initialization.
     */
    public static void setDelegate(UTUmenDelegate delegate) {
        Logger.d("Start to initialize the UT.");
        UmengReporter.delegate = delegate;
        // The check reads the static field rather than the parameter of the same name. Both hold
        // the same reference at this point.
        if (UmengReporter.delegate != null) {
            UmengReporter.delegate.initialize();
        }
    }

    /**
     * Maps true to "yes" and false to "no". Every reconnect key in this class uses this form.
     */
    private static String toYesNo(boolean reconnect) {
        return reconnect ? "yes" : "no";
    }

    /**
     * Passes the caller's map as the same object, not a copy. The map can be null, as in
     * reportPushIsDisabled, and the log shows only the event name.
     */
    private static void reportEvent(String event, Map<String, String> params) {
        Logger.d("UT: " + event);
        if (delegate != null) {
            delegate.onEvent(XBase.getInstance().getApplication(), event, params);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so null becomes "" and "abc" stays
     * "abc". No trimming is done, so " " is kept as " ".
     */
    private static String orEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
