package com.facebook.appevents.q;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches a text field against the rules: the lower-cased words that describe the field, and its
 * value against a rule's pattern.
 */
final class b_2 {
    /**
     * The words of the field itself: its hint, content description and id name.
     */
    static List<String> getFieldWords(View view) {
        List<String> words = new ArrayList<>();
        if (view instanceof TextView) {
            add(words, ((TextView) view).getHint());
        }
        add(words, view.getContentDescription());
        if (view.getId() != View.NO_ID) {
            try {
                add(words, view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // an id made in code has no name
            }
        }
        return words;
    }

    /**
     * The words around the field: the texts of the labels that share its parent.
     */
    static List<String> getAroundWords(View view) {
        List<String> words = new ArrayList<>();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView && !(child instanceof EditText)) {
                    add(words, ((TextView) child).getText());
                }
            }
        }
        return words;
    }

    static boolean matchesKeyWord(List<String> words, List<String> keyWords) {
        for (String word : words) {
            for (String keyWord : keyWords) {
                if (word.contains(keyWord)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean matchesPattern(String value, String pattern) {
        return Pattern.matches(pattern, value);
    }

    private static void add(List<String> words, CharSequence text) {
        if (text != null && text.length() > 0) {
            words.add(text.toString().toLowerCase());
        }
    }
}
