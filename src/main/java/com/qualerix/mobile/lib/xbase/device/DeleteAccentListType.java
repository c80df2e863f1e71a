/*
 * Gson type token for List of Accent, used to serialize accents after a deletion.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.device.Accent;

import java.util.List;

final class DeleteAccentListType extends TypeToken<List<Accent>> {}
