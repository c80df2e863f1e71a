/*
 * Gson type token for List of Accent, used to serialize custom accents being saved.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.device.Accent;

import java.util.List;

final class SaveAccentListType extends TypeToken<List<Accent>> {}
