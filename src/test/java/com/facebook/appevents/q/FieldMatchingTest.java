/*
 * Checks, through a real view hierarchy, that text fields matching a rule have their values logged
 * under the UserData tag, normalised by rule key, as focus moves between fields. The setup queues
 * tasks into a list and runs the single one by hand. It then gives an activity a vertical form, to
 * which each test adds one row per field.
 */
package com.facebook.appevents.q;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.h;
import com.facebook.internal.n;
import com.facebook.internal.o;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FieldMatchingTest {
    /**
     * Five rules, keyed r2 to r6. As c_2 reads them, r2 allows only digits and dots and r6 only
     * digits and hyphens. The empty pattern of r3, r4 and r5 accepts any value.
     */
    private static final String RULES = "{\"r2\": {\"keywords\": [\"phone\"], \"pattern\": \"[0-9.]+\"},"
            + " \"r3\": {\"keywords\": [\"gender\"], \"pattern\": \"\"},"
            + " \"r4\": {\"keywords\": [\"city\"], \"pattern\": \"\"},"
            + " \"r5\": {\"keywords\": [\"state\"], \"pattern\": \"\"},"
            + " \"r6\": {\"keywords\": [\"zip\"], \"pattern\": \"[0-9-]+\"}}";

    private final List<Runnable> executed = new ArrayList<>();
    private LinearLayout form;

    @Before
    public void watchAForm() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // executed::add collects each Runnable instead of running it, so the test decides when it
        // runs.
        h.initialize(activity, "app-id", executed::add);
        o.store("app-id", new n(RULES));
        a_2.b();
        // Exactly one task must be queued at this point. It runs on the test thread before the
        // form is built.
        assertEquals(1, executed.size());
        executed.get(0).run();

        form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(form);
        a_2.a(activity);
    }

    /** A row with an optional label, and a field with a hint and the text typed into it. */
    private EditText field(String label, String hint, String text) {
        // Each field gets its own row, so a label is a sibling of that field only. The parent's
        // children are where b_2.getAroundWords looks for label text.
        LinearLayout row = new LinearLayout(form.getContext());
        if (label != null) {
            TextView labelView = new TextView(form.getContext());
            labelView.setText(label);
            row.addView(labelView);
        }
        EditText field = new EditText(form.getContext());
        field.setHint(hint);
        field.setText(text);
        row.addView(field);
        form.addView(row);
        return field;
    }

    private static void focusInTurn(EditText... fields) {
        for (EditText field : fields) {
            field.requestFocus();
        }
    }

    @Test
    public void reportsTheTextOfMatchedFieldsWhenFocusMoves() {
        EditText phone = field(null, "Phone number", "+1 (555) 010");
        EditText nickname = field(null, "Nickname", "Bob");
        EditText email = field(null, "Email", "");
        focusInTurn(phone, nickname, email, phone);
        // The phone field matches through its hint word "phone", and "+1 (555) 010" is reported as
        // 1555010. The Nickname and Email fields match no key word, and the second entry is an
        // empty map.
        assertEquals(List.of("{r2=1555010}", "{}"), logs("UserData"));
    }

    @Test
    public void normalisesEachValueByItsRuleKey() {
        focusInTurn(field(null, "Gender", "Male"), field(null, "Gender", "Female"), field("City", null, "New York"),
                field(null, "State", "N.Y."), field(null, "Zip code", "12345-6789"));
        // Worked values: Male gives m and Female gives f under r3. "New York" gives newyork under
        // r4, and "N.Y." gives ny under r5. "12345-6789" gives 12345 under r6. The city field has
        // no hint, so it matches only through its label "City".
        assertEquals(List.of("{r3=m}", "{r3=f}", "{r4=newyork}", "{r5=ny}", "{r6=12345}"), logs("UserData"));
    }
}
