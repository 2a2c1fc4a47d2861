// Stand-in for the Facebook SDK's app settings: here, the field-matching rules text.
package com.facebook.internal;

public final class n {
    private final String rules;

    public n(String rules) {
        this.rules = rules;
    }

    public String g() {
        return rules;
    }
}
