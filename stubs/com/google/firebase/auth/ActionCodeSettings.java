/*
 * Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Authentication), written for
 * this project. The stand-in sends no email links (see FirebaseAuth.sendSignInLinkToEmail), so
 * the settings are accepted and not kept.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {

    private ActionCodeSettings() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setUrl(String url) {
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            return this;
        }

        public Builder setHandleCodeInApp(boolean handleCodeInApp) {
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings();
        }
    }
}
