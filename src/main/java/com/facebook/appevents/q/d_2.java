/*
 * Reads text the user has entered in EditText fields of a tracked activity, matches it against the
 * rules from c_2.getRules(), and passes the matched, normalized values to m.a.
 * startTrackingActivity finds or creates the matcher for an activity and registers it once as a
 * global focus listener on the root view returned by com.facebook.appevents.u.b_2.a. Each focus
 * change sends both the old and the new focused view through process, which switches to the main
 * thread before processEditText reads the text. A rule applies when its pattern accepts the value
 * and its keywords match words from b_2.getFieldWords, or failing that b_2.getAroundWords.
 * putUserData then reshapes the value according to the rule's key.
 */
package com.facebook.appevents.q;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.facebook.appevents.m;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * There is one matcher per activity hash code. It watches focus changes and reports EditText text
 * that matches the c_2.getRules() rules through m.a.
 */
final class d_2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Static and keyed by activity.hashCode(), so calling startTrackingActivity again for the same
     * activity reuses its matcher along with that matcher's processedTexts.
     */
    private static final Map<Integer, d_2> matchers = new HashMap<>();
    /**
     * Held weakly so the matcher does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activityReference;
    /**
     * Set to true on the first startTracking call, so the focus listener is added at most once per
     * matcher.
     */
    private AtomicBoolean isTracking;
    private final Handler uiThreadHandler;
    /**
     * Holds the lowercased, trimmed texts this matcher has already handled. Once a text is seen it
     * is skipped for the rest of the matcher's life, even in a different field.
     */
    private final Set<String> processedTexts = new HashSet<>();

    private d_2(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
        this.uiThreadHandler = new Handler(Looper.getMainLooper());
        this.isTracking = new AtomicBoolean(false);
    }

    static void startTrackingActivity(Activity activity) {
        d_2 matcher;
        if (!com.facebook.internal.c0.f.a_2.a(d_2.class)) {
            try {
                int id = activity.hashCode();
                if (!matchers.containsKey(id)) {
                    matcher = new d_2(activity);
                    matchers.put(activity.hashCode(), matcher);
                } else {
                    matcher = matchers.get(id);
                }
                matcher.startTracking();
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, d_2.class);
            }
        }
    }

    private void startTracking() {
        if (!com.facebook.internal.c0.f.a_2.a(this)) {
            try {
                // The flag is set before the root view is looked up. If that view is null or its
                // observer is not alive, later calls still return here and no listener is ever
                // added.
                if (this.isTracking.getAndSet(true)) {
                    return;
                }
                View rootView = com.facebook.appevents.u.b_2.a(this.activityReference.get());
                if (rootView != null) {
                    ViewTreeObserver observer = rootView.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.addOnGlobalFocusChangeListener(this);
                    }
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, this);
            }
        }
    }

    public void onGlobalFocusChanged(View oldFocusedView, View newFocusedView) {
        if (!com.facebook.internal.c0.f.a_2.a(this)) {
            try {
                // The view losing focus is processed as well as the one gaining it, so text typed
                // into a field is read when the user moves on from that field.
                if (oldFocusedView != null) {
                    process(oldFocusedView);
                }
                if (newFocusedView != null) {
                    process(newFocusedView);
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, this);
            }
        }
    }

    private void process(final View view) {
        if (!com.facebook.internal.c0.f.a_2.a(this)) {
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!com.facebook.internal.c0.f.a_2.a(this)) {
                            try {
                                // The instanceof check and the text read run on the main thread,
                                // via runOnUiThread.
                                if (view instanceof EditText) {
                                    d_2.this.processEditText(view);
                                }
                            } catch (Throwable th) {
                                com.facebook.internal.c0.f.a_2.a(th, this);
                            }
                        }
                    }
                });
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, this);
            }
        }
    }

    private void processEditText(View view) {
        if (!com.facebook.internal.c0.f.a_2.a(this)) {
            try {
                String text = ((EditText) view).getText().toString().trim().toLowerCase();
                // Skips empty text, text longer than 100 characters after trimming, and text seen
                // before. The text is recorded before matching, so a text that matches no rule is
                // not tried again.
                if (!text.isEmpty() && !this.processedTexts.contains(text) && text.length() <= 100) {
                    this.processedTexts.add(text);
                    Map<String, String> autoFillParameters = new HashMap<>();
                    List<String> viewHierarchy = null;
                    List<String> websiteViewHierarchy = b_2.getFieldWords(view);
                    // Each rule first normalizes the value by its own key. An empty
                    // rule.getPattern() accepts any value.
                    for (c_2 rule : c_2.getRules()) {
                        String value = preNormalize(rule.getKey(), text);
                        if (rule.getPattern().isEmpty() || b_2.matchesPattern(value, rule.getPattern())) {
                            if (b_2.matchesKeyWord(websiteViewHierarchy, rule.getKeyWords())) {
                                putUserData(autoFillParameters, rule.getKey(), value);
                            } else {
                                // The second hierarchy is only built when the first one does not match
                                if (viewHierarchy == null) {
                                    viewHierarchy = b_2.getAroundWords(view);
                                }
                                if (b_2.matchesKeyWord(viewHierarchy, rule.getKeyWords())) {
                                    putUserData(autoFillParameters, rule.getKey(), value);
                                }
                            }
                        }
                    }
                    // Called once for each new text, even when no rule matched and the map is
                    // empty. If several rules match the same key, the last value put is kept.
                    m.a(autoFillParameters);
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, this);
            }
        }
    }

    private static String preNormalize(String key, String value) {
        if (com.facebook.internal.c0.f.a_2.a(d_2.class)) {
            return null;
        }
        try {
            // For the "r2" key only digits and dots are kept
            if (!"r2".equals(key)) {
                return value;
            }
            // For example, "(555) 123-4567" becomes "5551234567", and decimal points survive, so
            // "12.50" stays unchanged.
            return value.replaceAll("[^\\d.]", "");
        } catch (Throwable th) {
            com.facebook.internal.c0.f.a_2.a(th, d_2.class);
            return null;
        }
    }

    // Normalizes the value according to its rule key before storing it
    private static void putUserData(Map<String, String> autoFillParameters, String key, String value) {
        if (!com.facebook.internal.c0.f.a_2.a(d_2.class)) {
            try {
                int type = -1;
                // Each hashCode case is confirmed with equals, so only the exact keys r3, r4, r5
                // and r6 set type. Any other key keeps -1 and its value is stored unchanged.
                switch (key.hashCode()) {
                    case 3585:
                        if (key.equals("r3")) {
                            type = 0;
                            break;
                        }
                        break;
                    case 3586:
                        if (key.equals("r4")) {
                            type = 1;
                            break;
                        }
                        break;
                    case 3587:
                        if (key.equals("r5")) {
                            type = 2;
                            break;
                        }
                        break;
                    case 3588:
                        if (key.equals("r6")) {
                            type = 3;
                            break;
                        }
                        break;
                }
                if (type == 0) {
                    // For r3, a value starting with m, b or ge is stored as m, and anything else
                    // as f.
                    if (!value.startsWith("m") && !value.startsWith("b") && !value.startsWith("ge")) {
                        value = "f";
                    } else {
                        value = "m";
                    }
                } else if (type != 1 && type != 2) {
                    if (type == 3 && value.contains("-")) {
                        // For r6 only the part before the first hyphen is kept, so "12345-6789"
                        // becomes "12345"; a value without a hyphen is kept whole.
                        value = value.split("-")[0];
                    }
                } else {
                    // For r4 and r5 every character outside a-z is removed, so "new york 2"
                    // becomes "newyork"; the text was already lowercased.
                    value = value.replaceAll("[^a-z]+", "");
                }
                autoFillParameters.put(key, value);
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, d_2.class);
            }
        }
    }

    private void runOnUiThread(Runnable runnable) {
        if (!com.facebook.internal.c0.f.a_2.a(this)) {
            try {
                // Runs inline when already on the main thread; otherwise it posts to the
                // main-looper handler uiThreadHandler.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    runnable.run();
                } else {
                    this.uiThreadHandler.post(runnable);
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, this);
            }
        }
    }
}
