/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt beside it): the app
 * builds the default settings only.
 */
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
