/*
 * Mutable sign-up form state whose regID is taken from LoginCcidManager when the object is built.
 * The fields marked @Transient become JVM transient fields, which field-based serializers skip.
 */
package com.fennenex.loginccid.Backend

import android.net.Uri
import unnamed.LoginCcidManager

class SignUpData {
    var password: String = ""
    var email: String = ""
    var name: String = ""
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var countryID: Int = 0
    var cityID: Int? = null
    var picture: String? = null

    @Transient
    var imageURI: Uri? = null
    var cover: String? = null
    var coverPosition: Int? = null
    var clientMutationId: String = ""
    var regID: RegIDInput? = LoginCcidManager.getInstance().regIdInput

    @Transient
    var coverPath: String? = null
}
