/*
 * Wraps the account server's GraphQL API, plus one Facebook Graph "me" request, behind
 * asynchronous methods that each report once through GraphQLAPIInterface.onRequestResult. One
 * ApolloClient is built when the object initializes, on an OkHttp client with 30-second timeouts
 * and an interceptor that adds a Bearer token from AuthManager when one exists and source/version
 * headers from LoginCcidManager. Each GraphQL method builds a generated input and operation,
 * enqueues it, and maps the outcome to an ApiCode: INTERNAL_ERROR on transport failure, NO_ERROR
 * with a call-specific value on success, otherwise a code read from the first GraphQL error by
 * getErrorCode. getUserData edits AuthManager's stored profile in place, and the user-data methods
 * may clear AuthManager.sessionStore when the cover image changes. Requests sent without a token
 * require LoginCcidManager's regIdInput and appVersion to be set beforehand.
 */
package com.fennenex.loginccid.Backend.API

import android.os.Bundle
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Backend.SignUpData
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import type.Provider
import java.util.concurrent.TimeUnit
import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import unnamed.AddRegIdInput
import unnamed.RemoteConfig
import unnamed.AddRegIdMutation
import unnamed.Analytics
import unnamed.AuthManager
import unnamed.CancelEmailConfirmationMutation
import unnamed.ChangePasswordInput
import unnamed.ChangePasswordMutation
import unnamed.ConnectionConfig
import unnamed.CountriesQuery
import unnamed.CreateUserInput
import unnamed.CreateUserMutation
import unnamed.EmailConfirmationInput
import unnamed.FacebookUserData
import unnamed.LoginCcidManager
import unnamed.LoginWithEmailInput
import unnamed.LoginWithEmailMutation
import unnamed.RecoverPasswordInput
import unnamed.RecoverPasswordMutation
import unnamed.RemoveAccountInput
import unnamed.RemoveAccountMutation
import unnamed.ResendEmailConfirmationMutation
import unnamed.SendExternalTokenInput
import unnamed.SendExternalTokenMutation
import unnamed.UpdateUserInput
import unnamed.UpdateUserMutation
import unnamed.UserProfile
import unnamed.ViewerQuery

object GraphQLAPI {

    /**
     * Seconds; used for both the connect timeout and the read timeout of the shared OkHttp client.
     */
    private val TIMEOUT = 30L
    private val BASE_URL = "https:"
    /** The account server: the remote-config value accounts_graphql_url, or its default. */
    private val SERVER_URL = RemoteConfig.getValueOrDefault(RemoteConfigValue.ACCOUNTS_GRAPHQL_URL)

    /**
     * Header names written by the interceptor on outgoing requests; public, unlike the
     * authorization constants below.
     */
    const val HEADER_SOURCE: String = "X-Source"
    const val HEADER_VERSION: String = "X-Version"
    /**
     * The authorization header value is built as "Bearer <token>", with a single space between the
     * scheme and the token.
     */
    private const val HEADER_AUTHORIZATION: String = "Authorization"
    private const val HEADER_AUTHORIZATION_DATA: String = "Bearer"

    /**
     * JSON keys read from the Facebook Graph response; the same names are joined into the fields
     * parameter, so the request and the parsing stay in step.
     */
    private val EMAIL = "email"
    private val FIRST_NAME = "first_name"
    private val LAST_NAME = "last_name"
    private val BIRTHDAY = "birthday"
    private val HOMETOWN = "hometown"
    private val ID = "id"

    /**
     * FIELDS is the Graph request parameter name, LOG_NO_IMAGES is the label passed to Analytics
     * when an account is created, and HOMETOWN_DELIMITER splits a hometown name into city and
     * state.
     */
    private val FIELDS = "fields"
    private val LOG_NO_IMAGES = "without_images"
    private val HOMETOWN_DELIMITER = ", "
    private val NAME = "name"
    private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"


    /**
     * Reads the "extensions" attribute of the first GraphQL error, parses its toString() form with
     * JSONObject and returns its "code" string. Any exception, such as an empty error list, a
     * missing extensions entry, text JSONObject cannot parse or an absent "code" key, falls back
     * to INTERNAL_ERROR's name, so callers passing the result to ApiCode.getApiCodeByString always
     * receive a string.
     */
    fun getErrorCode(response: Response<*>): String {
        return try {
            val extensions = response.errors?.get(0)?.customAttributes?.get("extensions")
            val extensionsJSON = JSONObject(extensions.toString())

            return extensionsJSON.getString("code")
        } catch (exception: Exception) {
            ApiCode.INTERNAL_ERROR.name
        }
    }

    /**
     * Built once in init and shared by every GraphQL method, so all of them get the same timeouts,
     * server URL and header interceptor.
     */
    private val apolloClient: ApolloClient
    init {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            // Adds the session token (when logged in) and the client identification headers
            .addInterceptor(object : Interceptor {

                // Runs for every request made through the client; the two branches differ in
                // whether the Authorization header is added and in how strictly the source and
                // version values are required.
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val originalRequest = chain.request()
                    val signedRequest: Request

                    // The token is read from AuthManager at the moment each request is sent, so a
                    // login or logout takes effect on the next call without rebuilding the client.
                    if (AuthManager.token != null) {
                        val builder = originalRequest.newBuilder()

                        builder.header(HEADER_AUTHORIZATION,
                            String.format("%s %s", HEADER_AUTHORIZATION_DATA, AuthManager.token!!))

                        // When a token exists, source and version headers are added only if both
                        // regIdInput and appVersion are non-null; if either is missing the request
                        // still goes out with just the Authorization header.
                        val lccm = LoginCcidManager.getInstance()
                        val regIdData = lccm.regIdInput
                        val appVersion = lccm.appVersion
                        if (regIdData != null && appVersion != null) {
                            builder.header(HEADER_SOURCE, regIdData.app)
                            builder.header(HEADER_VERSION, appVersion)
                        }

                        // Passing the original method and body keeps the HTTP verb and payload
                        // unchanged; header() replaces any value already set under the same name
                        // instead of adding a second one.
                        signedRequest = builder.method(originalRequest.method, originalRequest.body)
                            .build()
                    } else {

                        // Without a token the request must carry source and version, and both
                        // values are unwrapped with !!, so regIdInput and appVersion have to be
                        // set on LoginCcidManager before any anonymous call such as login or
                        // sign-up.
                        val builder = originalRequest.newBuilder()
                        val lccm = LoginCcidManager.getInstance()
                        val regIdData = lccm.regIdInput!!
                        val appVersion = lccm.appVersion!!
                        builder
                            .header(HEADER_SOURCE, regIdData.app)
                            .header(HEADER_VERSION, appVersion)

                        signedRequest = builder.method(originalRequest.method, originalRequest.body).build()
                    }

                    // Hands the rebuilt request on to the rest of the chain; the response is
                    // returned without changes.
                    return chain.proceed(signedRequest)
                }
            }).build()

        // SERVER_URL is read once, when the object initializes, so a remote-config value fetched
        // afterwards does not change where this client sends requests.
        apolloClient = ApolloClient.builder().serverUrl(SERVER_URL).okHttpClient(okHttpClient).build()

    }

    /**
     * Registers a device registration id by copying five fields from ConnectionConfig into
     * AddRegIdInput; success needs non-null data and no GraphQL errors, and its result is an empty
     * string.
     */
    fun addRegId(regIdData: ConnectionConfig, onComplete: GraphQLAPIInterface) {

        val regId: AddRegIdInput = AddRegIdInput.builder()
            .regId(regIdData.regId)
            .platform(regIdData.platform)
            .appVersion(regIdData.appVersion)
            .appName(regIdData.appName)
            .libraryVersion(regIdData.libraryVersion)
            .build()

        val request = AddRegIdMutation.builder().input(regId).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<AddRegIdMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                // e.message.toString() turns a null message into the text "null", so the failure
                // result is never a null reference.
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<AddRegIdMutation.Data>) {

                if (response.data != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    // Covers both an error response and data that came back null; getErrorCode
                    // supplies INTERNAL_ERROR's name when no code can be read.
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Sends an empty clientMutationId as the only input; on success the analytics event is
     * recorded before the callback runs.
     */
    fun cancelEmailConfirmation(onComplete: GraphQLAPIInterface) {
        val emailCancel = EmailConfirmationInput.builder().clientMutationId("").build()

        val request = CancelEmailConfirmationMutation.builder().input(emailCancel).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<CancelEmailConfirmationMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<CancelEmailConfirmationMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    Analytics.trackEmailConfirmationCancelled()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * oldPassword is left out of the input when it is null or empty; newPassword is sent as both
     * the new and the confirmation value, so the two always match on the client side.
     */
    fun changePassword(oldPassword: String?, newPassword: String, onComplete: GraphQLAPIInterface) {
        val passwordData = ChangePasswordInput.builder()
        if (oldPassword != null && oldPassword.isNotEmpty()) {
            passwordData.oldPassword(oldPassword)
        }
        passwordData
            .newPassword(newPassword)
            .confirmPassword(newPassword)

        val password = passwordData.clientMutationId("").build()
        val request = ChangePasswordMutation.builder().input(password).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<ChangePasswordMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<ChangePasswordMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                    // Here the callback runs before the analytics event, the reverse of the
                    // email-confirmation calls, so an exception thrown inside the callback would
                    // skip tracking.
                    Analytics.trackPasswordChanged()
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * On success the result is the raw CreateUserMutation.Data object rather than a string; the
     * null-or-empty errors test is the success condition here.
     */
    fun createUser(name: String, email: String, password: String, onComplete: GraphQLAPIInterface) {
        val signUpData = CreateUserInput.builder()
            .name(name)
            .email(email)
            .password(password)
            .clientMutationId("").build()

        val request = CreateUserMutation.builder().input(signUpData).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<CreateUserMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<CreateUserMutation.Data>) {


                if (response.data != null &&
                    (response.errors == null || response.errors!!.isEmpty())
                ) {
                    Analytics.trackUserCreated(LOG_NO_IMAGES)

                    onComplete.onRequestResult(ApiCode.NO_ERROR, response.data)
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Fetches all countries; a transport failure reports an empty CountryDataOption list instead
     * of an exception message, so callers can always treat a failure result as a list.
     */
    fun getCountriesList(onComplete: GraphQLAPIInterface) {
        val query = CountriesQuery.builder().build()
        apolloClient.query(query).enqueue(object : ApolloCall.Callback<CountriesQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, ArrayList<CountryDataOption>())
            }

            override fun onResponse(response: Response<CountriesQuery.Data>) {
                // When the countries field is present, GraphQL errors are not checked and the call
                // is reported as NO_ERROR; only a missing list takes the error path, with result
                // "".
                val countries = response.data?.countries
                if (countries != null) {
                    val resultList = ArrayList<CountryDataOption>()
                    // Each country becomes a CountryDataOption holding its name and countryID,
                    // kept in server order; an empty server list yields an empty result list with
                    // NO_ERROR.
                    for (item in countries) {
                        resultList.add(CountryDataOption(item.name, item.countryID))
                    }

                    onComplete.onRequestResult(ApiCode.NO_ERROR, resultList)
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }

            }
        })
    }


    /**
     * Requests the logged-in Facebook user's profile through the Facebook SDK; the callback
     * reports NO_ERROR in every case, with an empty FacebookUserData when the Graph response or
     * its JSON is null.
     */
    fun getFacebookUserData(accessToken: AccessToken, onComplete: GraphQLAPIInterface) {
        Analytics.trackFacebookDataRequested()
        val request = GraphRequest.newMeRequest(accessToken) { response: JSONObject?, graphReponse: GraphResponse? ->
            val facebookUserData = FacebookUserData()

            // Only the GraphResponse's JSON object is read; the separate JSONObject argument of
            // the callback is ignored.
            if (graphReponse != null && graphReponse.jsonObject != null) {
                val jsonObj = graphReponse.jsonObject!!
                if (jsonObj.has(EMAIL)) {
                    facebookUserData.email = jsonObj.getString(EMAIL)
                }
                // The last name is read only when a first name is present, so a response with only
                // last_name leaves both names unset.
                if (jsonObj.has(FIRST_NAME)) {
                    facebookUserData.firstName = jsonObj.getString(FIRST_NAME)
                    if (jsonObj.has(LAST_NAME)) {
                        facebookUserData.lastName = jsonObj.getString(LAST_NAME)
                    }
                }
                // A birthday with exactly three parts separated by "/" is stored as month, day and
                // year in that order, as strings; any other number of parts leaves all three
                // unset.
                if (jsonObj.has(BIRTHDAY)) {
                    val array = jsonObj.getString(BIRTHDAY).split("/")
                    if (array.size == 3) {
                        facebookUserData.month = array[0]
                        facebookUserData.day = array[1]
                        facebookUserData.year = array[2]
                    }
                }
                // The hometown name is split on ", ": "Springfield, Ohio" gives city "Springfield"
                // and state "Ohio"; without the delimiter both substring calls return the whole
                // name, so city and state become the same text.
                if (jsonObj.has(HOMETOWN)) {
                    if (jsonObj.getJSONObject(HOMETOWN).has(NAME)) {
                        val completeName = jsonObj.getJSONObject(HOMETOWN).getString(NAME)
                        val city = completeName.substringBefore(HOMETOWN_DELIMITER)
                        val state = completeName.substringAfter(HOMETOWN_DELIMITER)
                        facebookUserData.cityName = city
                        facebookUserData.stateName = state
                    }
                }
                // The picture URL is built from the user id rather than read from the requested
                // picture field, giving BASE_URL + "//graph.facebook.com/<id>/picture?type=large".
                if (jsonObj.has(ID)) {
                    facebookUserData.pictureUrl =
                        "${BASE_URL}//graph.facebook.com/${jsonObj.getString(ID)}/picture?type=large"
                }
            }

            onComplete.onRequestResult(ApiCode.NO_ERROR, facebookUserData)
        }
        // The fields parameter lists exactly the Graph fields to return; a key that is not
        // requested here will not be present in the response.
        val parameters = Bundle()
        parameters.putString(FIELDS, "$ID,$FIRST_NAME,$LAST_NAME,$EMAIL,$BIRTHDAY,picture.type(large),$HOMETOWN")

        request.parameters = parameters
        // Sends the request asynchronously; the callback above produces the only result of this
        // method.
        request.executeAsync()
    }

    /**
     * Loads the signed-in user's profile; when AuthManager already holds a profile that same
     * object is updated in place and returned, otherwise a new UserProfile is filled and returned.
     */
    fun getUserData(onComplete: GraphQLAPIInterface) {

        val request = ViewerQuery.builder().build()
        apolloClient.query(request).enqueue(object : ApolloCall.Callback<ViewerQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<ViewerQuery.Data>) {
                val aM = AuthManager

                val data = response.data
                val userData = aM.userData ?: UserProfile()

                // Tracked before the error check, so the event is recorded for failed responses as
                // well as successful ones.
                Analytics.trackUserDataLoaded()
                if (data == null || response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                    return
                }
                // A null viewer skips every update, and the existing or new profile is still
                // reported with NO_ERROR.
                data!!.viewer?.let {
                    // The avatar URL is normalized first; only a changed URL sets coverDownloaded
                    // and replaces the stored value, so an unchanged avatar leaves that flag as it
                    // was.
                    val avatarUrl = verifyUrl(it.avatarUrl)
                    if (avatarUrl != userData.avatarUrl) {
                        userData.coverDownloaded = true
                        userData.avatarUrl = avatarUrl
                    }
                    // These fields are copied unconditionally, while the guarded ones below keep
                    // their previous values when the server returns null for them.
                    userData.birthdate = it.birthdate
                    userData.countryId = it.countryId
                    userData.countryName = it.countryName
                    userData.id = it.id
                    userData.userId = it.userId
                    userData.name = it.name
                    userData.pendingEmail = it.pendingEmail
                    if (it.stateId != null) {
                        userData.stateId = it.stateId
                    }
                    if (it.stateInitials != null) {
                        userData.stateInitials = it.stateInitials
                    }
                    if (it.cityId != null) {
                        userData.cityId = it.cityId
                    }
                    if (it.cityName != null) {
                        userData.cityName = it.cityName
                    }
                    if (it.email != null) {
                        userData.email = it.email
                    }
                    if (it.verified != null) {
                        userData.verified = it.verified
                    }
                    if (it.passwordDefined != null) {
                        userData.passwordDefined = it.passwordDefined
                    }

                    // When the normalized cover URL differs from the stored one, imageLoaded is
                    // set, the URL and coverPosition (converted with toInt()) are replaced, and
                    // the session store is cleared; an unchanged cover keeps the store.
                    it.cover?.let { cover ->
                        val coverUrl = verifyUrl(cover.fullUrl)

                        if (coverUrl != userData.coverUrl) {
                            userData.imageLoaded = true
                            userData.coverUrl = coverUrl
                            userData.coverPosition = cover.coverPosition.toInt()
                            aM.sessionStore.clear()
                        }
                    }
                }

                onComplete.onRequestResult(ApiCode.NO_ERROR, userData)
            }
        })
    }

    /**
     * Prefixes BASE_URL only to URLs starting with "//"; absolute URLs and any other strings,
     * including an empty one, come back unchanged.
     */
    fun verifyUrl(url: String): String {
        return if (url.startsWith("//")) {
            String.format("%s%s", BASE_URL, url)
        } else {
            url
        }
    }

    /**
     * Logs in with email and password; the result on success is the session token string, and the
     * token is not stored in AuthManager by this method.
     */
    fun loginWithEmail(email: String, password: String, onComplete: GraphQLAPIInterface) {
        val signInData = LoginWithEmailInput.builder()
            .email(email)
            .password(password)
            .clientMutationId("").build()

        val request = LoginWithEmailMutation.builder().input(signInData).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<LoginWithEmailMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<LoginWithEmailMutation.Data>) {

                // Success depends only on the presence of sessionToken; GraphQL errors that come
                // with a token are not checked.
                if (response.data != null &&
                    response.data?.sessionToken != null
                ) {
                    Analytics.trackLogin()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, response.data!!.sessionToken!!.token)
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Requests a password-recovery message for the given email; success needs data and no errors,
     * and the result is an empty string.
     */
    fun recoverPassword(email: String, onComplete: GraphQLAPIInterface) {
        val recoverPasswordData = RecoverPasswordInput.builder()
            .email(email)
            .clientMutationId("").build()

        val request = RecoverPasswordMutation.builder().input(recoverPasswordData).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<RecoverPasswordMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<RecoverPasswordMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Deletes the account after password confirmation; unlike the other mutations no
     * clientMutationId is set, and analytics is tracked after the callback returns.
     */
    fun removeAccount(password: String, onComplete: GraphQLAPIInterface)  {
        val removeAccount = RemoveAccountInput.builder()
            .password(password).build()

        val request = RemoveAccountMutation.builder().input(removeAccount).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<RemoveAccountMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<RemoveAccountMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                    Analytics.trackAccountRemoved()
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Asks the server to send the confirmation email again; the analytics event is recorded before
     * the success callback runs.
     */
    fun resendEmailConfirmation(onComplete: GraphQLAPIInterface) {
        val emailData = EmailConfirmationInput.builder().clientMutationId("").build()

        val request = ResendEmailConfirmationMutation.builder().input(emailData).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<ResendEmailConfirmationMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<ResendEmailConfirmationMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    Analytics.trackEmailConfirmationResent()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * Exchanges a third-party login token for the server's own token; success is decided only by a
     * non-null authSocial, and the result is its jwt string.
     */
    fun sendExternalTokenToAPI(token: String, provider: Provider, onComplete: GraphQLAPIInterface) {
        val sendTokenData = SendExternalTokenInput.builder()
            .token(token)
            .provider(provider)
            .clientMutationId("").build()

        val request = SendExternalTokenMutation.builder().input(sendTokenData).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<SendExternalTokenMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(dataResponse: Response<SendExternalTokenMutation.Data>) {
                if (dataResponse.data?.authSocial != null) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, dataResponse.data!!.authSocial!!.jwt)
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(dataResponse)), "")
                }
            }
        })
    }

    /**
     * Builds a partial update: empty strings and zero numbers mean "leave unchanged" and are
     * omitted, so a day of 0 sends no day field, while the password is always sent.
     */
    fun updateUserData(userData: SignUpData, onComplete: GraphQLAPIInterface) {
        val userInputBuilder = UpdateUserInput.builder()
        if (userData.email.isNotEmpty()) {
            userInputBuilder.email(userData.email)
        }
        if (userData.cityID != 0) {
            userInputBuilder.cityId(userData.cityID)
        }
        if (userData.countryID != 0) {
            userInputBuilder.countryId(userData.countryID)
        }
        if (userData.name.isNotEmpty()) {
            userInputBuilder.name(userData.name)
        }
        if (userData.day != 0) {
            userInputBuilder.day(userData.day)
        }
        if (userData.month != 0) {
            userInputBuilder.month(userData.month)
        }
        if (userData.year != 0) {
            userInputBuilder.year(userData.year)
        }
        userInputBuilder.password(userData.password)

        val userInput = userInputBuilder.clientMutationId("").build()
        val request = UpdateUserMutation.builder().input(userInput).build()
        apolloClient.mutate(request).enqueue(object : ApolloCall.Callback<UpdateUserMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<UpdateUserMutation.Data>) {
                if (response.data != null && !response.hasErrors()) {
                    // The result is built into a new UserProfile and not merged into
                    // AuthManager.userData. Only the session store clear below touches shared
                    // state.
                    val userDataOperationResponse = UserProfile()
                    // Both the payload and its user may be absent; a missing user still reports
                    // NO_ERROR with the empty profile.
                    val updateUser = response.data?.updateUser
                    val viewer = updateUser?.user

                    Analytics.trackUserDataUpdated()

                    // Because the profile is new, the avatar and cover comparisons are against
                    // UserProfile's defaults, so the flags are set whenever the server URL differs
                    // from those defaults.
                    if (viewer != null) {
                        viewer.let {
                            val avatarUrl = verifyUrl(it.avatarUrl)
                            if (avatarUrl != userDataOperationResponse.avatarUrl) {
                                userDataOperationResponse.coverDownloaded = true
                                userDataOperationResponse.avatarUrl = avatarUrl
                            }
                            userDataOperationResponse.birthdate = it.birthdate
                            userDataOperationResponse.countryId = it.countryId
                            userDataOperationResponse.countryName = it.countryName
                            userDataOperationResponse.id = it.id
                            userDataOperationResponse.userId = it.userId
                            userDataOperationResponse.name = it.name
                            if (it.verified != null) {
                                userDataOperationResponse.verified = it.verified
                            }
                            if (it.passwordDefined != null) {
                                userDataOperationResponse.passwordDefined = it.passwordDefined
                            }
                            userDataOperationResponse.pendingEmail = it.pendingEmail
                            if (it.stateId != null) {
                                userDataOperationResponse.stateId = it.stateId
                            }
                            if (it.stateInitials != null) {
                                userDataOperationResponse.stateInitials = it.stateInitials
                            }
                            if (it.cityId != null) {
                                userDataOperationResponse.cityId = it.cityId
                            }
                            if (it.cityName != null) {
                                userDataOperationResponse.cityName = it.cityName
                            }
                            if (it.email != null) {
                                userDataOperationResponse.email = it.email
                            }
                            if (it.cover != null) {
                                val coverUrl = verifyUrl(it.cover!!.fullUrl)
                                if (coverUrl != userDataOperationResponse.coverUrl) {
                                    userDataOperationResponse.imageLoaded = true
                                    userDataOperationResponse.coverUrl = coverUrl
                                    userDataOperationResponse.coverPosition = it.cover!!.coverPosition.toInt()

                                    // Clearing the shared session store here happens even though
                                    // the returned profile is not stored, so a cover change
                                    // through an update discards the stored session data.
                                    AuthManager.sessionStore.clear()
                                }
                            }
                        }
                    }

                    // The new profile is returned as the result; copying it into AuthManager is
                    // left to the caller.
                    onComplete.onRequestResult(ApiCode.NO_ERROR, userDataOperationResponse)
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    /**
     * On failure, result is the exception message or "", depending on the call. On success it is a
     * call-specific value: "", a token, a country list, UserProfile, FacebookUserData or raw response
     * data.
     */
    interface GraphQLAPIInterface {
        /**
         * Called once per request; code says how the call ended and result carries the
         * call-specific value.
         */
        fun onRequestResult(code: ApiCode, result: Any?)
    }
}
