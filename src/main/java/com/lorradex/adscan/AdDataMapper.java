package com.lorradex.adscan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Joins an ad's mediation data and mediation extra into one map of material fields.
 */
final class AdDataMapper {

    private AdDataMapper() {
    }

    /**
     * @return the entries of {@code data}, then those of {@code extra} (an extra entry replaces a
     * data entry of the same key); empty when both are null
     */
    static Map<String, Object> toMap(Map<String, Object> data, Map<String, Object> extra) {
        // LinkedHashMap keeps data's order, then extra's new keys; a replaced key keeps its first
        // position.
        final Map<String, Object> map = new LinkedHashMap<>();
        if (data != null) {
            map.putAll(data);
        }
        if (extra != null) {
            map.putAll(extra);
        }
        return map;
    }
}
