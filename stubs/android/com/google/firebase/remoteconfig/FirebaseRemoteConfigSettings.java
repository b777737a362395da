/*
 * Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigSettings), which the
 * package registry does not serve. The app only builds it with no options.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
