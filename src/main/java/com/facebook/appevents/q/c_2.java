package com.facebook.appevents.q;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One field-matching rule of the app settings: its key (such as "r2"), the key words that name
 * such a field and the pattern its value must match ("" accepts any value). The rules text is a
 * JSON object from key to rule, e.g. {"r2": {"keywords": ["phone", "mobile"], "pattern": "[0-9.]+"}}.
 */
final class c_2 {
    private static volatile List<c_2> rules = Collections.emptyList();
    private final String key;
    private final List<String> keyWords;
    private final String pattern;

    private c_2(String key, List<String> keyWords, String pattern) {
        this.key = key;
        this.keyWords = keyWords;
        this.pattern = pattern;
    }

    /**
     * Reads the rules text; the rules read replace those of before.
     */
    static void updateRules(String rulesText) throws JSONException {
        JSONObject json = new JSONObject(rulesText);
        List<c_2> read = new ArrayList<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject rule = json.getJSONObject(key);
            JSONArray words = rule.getJSONArray("keywords");
            List<String> keyWords = new ArrayList<>();
            for (int i = 0; i < words.length(); i++) {
                keyWords.add(words.getString(i).toLowerCase());
            }
            read.add(new c_2(key, keyWords, rule.optString("pattern")));
        }
        rules = read;
    }

    static List<c_2> getRules() {
        return rules;
    }

    List<String> getKeyWords() {
        return keyWords;
    }

    String getKey() {
        return key;
    }

    String getPattern() {
        return pattern;
    }
}
