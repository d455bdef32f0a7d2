/*
 * Sends the GraphQL CreateUser mutation and turns the JSON reply into a UserProfile and an ApiCode
 * for the listener. run chooses between multipart and JSON, fills the picture and cover fields on
 * data, builds the body with getParamsFromData and enqueues the shared callback. The callback
 * reads the token and user from data.createUser and the code of the first error. Only when there
 * are no errors does it log the sign-up and store the session, before notifying the listener.
 * logImageString is written in run and read in the callback, so it reflects the images of the last
 * run.
 */
package com.fennenex.loginccid.Backend.API

import android.net.Uri

import com.google.gson.Gson
import com.fennenex.loginccid.Backend.SignUpData

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Analytics
import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import unnamed.AuthManager
import unnamed.RemoteConfig
import unnamed.UserProfile
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType

/**
 * Creates an account, as multipart when an avatar or cover is attached, otherwise as plain JSON.
 * When no user was parsed, the listener receives an empty UserProfile.
 */
class SignUpApiRequest(val data: SignUpData, val listener: OnSignUpListener?): Runnable {

    interface OnSignUpListener{
        fun onSignUpResult(user: UserProfile, code: ApiCode)
    }

    /**
     * When both images are sent, the cover label overwrites the avatar label; null means no
     * images, so LOG_NO_IMAGES is logged.
     */
    private var logImageString: String? = null

    // ------ requests constants ------
    private val MULTIPART = "multipart/form-data"
    private val SIMPLEPART = "application/json"
    private val PART_IMAGE = "image/*"
    private val PART_TEXT = "text/plain"
    /**
     * Resolved from remote config once, when this request object is created.
     */
    private val URL = RemoteConfig.getValueOrDefault(RemoteConfigValue.ACCOUNTS_SERVICE_URL) + "api/graphql/"
    /**
     * Already wrapped in JSON quotes, and \$ keeps Kotlin from treating $input as a template, so
     * it can be concatenated verbatim into the body. The selected fields are the ones the callback
     * reads: jwtToken, user and cover.
     */
    private val QUERY = "\"mutation CreateUser(\$input: CreateUserMutationInput!) { createUser(input: \$input) { jwtToken,clientMutationId,user{avatarUrl,birthdate,cityID,cityName,countryID,countryName,email,id,name,stateID,stateInitials,userID,cover{fullUrl,coverPosition},passwordDefined,verified} } }\""
    private val IMAGE_NAME = "pic"
    private val COVER_NAME = "cover"

    // ------ single parameters ------
    private val OPERATION_TITLE = "\"operationName\""
    /**
     * These single parameters also carry their own quotes so getParamsFromData can splice them in
     * as JSON keys and values.
     */
    private val OPERATION = "\"CreateUser\""
    private val QUERY_TITLE = "\"query\""
    private val VARIABLES_TITLE = "\"variables\""
    private val INPUT_TITLE = "\"input\""

    // ------ Return JSON constants ------
    private val JSON_DATA = "data"
    private val JSON_FUNCTION = "createUser"
    private val JSON_USER_DATA = "user"
    private val JSON_TOKEN = "jwtToken"
    private val JSON_ERROR = "errors"
    private val JSON_ERROR_EXTENSION = "extensions"
    private val JSON_CODE = "code"

    // ------ Logs ------
    private val LOG_NO_IMAGES = "without_images"

    private val gson = Gson()

    /**
     * One callback serves both the multipart and JSON paths.
     */
    private val callback = object: Callback<String> {
        override fun onFailure(call: Call<String>?, t: Throwable?) {
            listener?.onSignUpResult(UserProfile(), ApiCode.CONNECT_ERROR)
        }

        override fun onResponse(call: Call<String>?, response: Response<String>?) {
            // A null response returns without notifying the listener.
            if(response == null) return

            var user = UserProfile()
            var token = ""
            var errorCode = ""

            if(response.isSuccessful && response.body() != null) {

                // The body must be a JSON object; the JSONObject constructor throws JSONException
                // otherwise.
                val json = JSONObject(response.body().toString())

                val dataFunction = json.optJSONObject(JSON_DATA) ?: JSONObject()

                // checks if has the function on response {null} or has the user data for the session manager
                if (dataFunction.optString(JSON_FUNCTION, "null") != "null") {
                    // getString returns the nested object's JSON text, which is parsed again here.
                    val dataJson = JSONObject(dataFunction.getString(JSON_FUNCTION))
                    if (dataJson.has(JSON_TOKEN)) {
                        token = dataJson.getString(JSON_TOKEN)
                    }
                    if (dataJson.has(JSON_USER_DATA)) {
                        val userData = dataJson.getString(JSON_USER_DATA)
                        user = gson.fromJson(userData, UserProfile::class.java)
                        // get the cover url and position to the session
                        val cover = user.cover
                        if (cover != null) {
                            // Copies the nested cover into the flat coverUrl and coverPosition
                            // fields; a missing fullUrl is passed as an empty string.
                            user.coverUrl = GraphQLAPI.verifyUrl(cover.fullUrl.orEmpty())
                            user.coverPosition = cover.coverPosition.toInt()
                        }
                        user.avatarUrl = GraphQLAPI.verifyUrl(user.avatarUrl)
                    }
                }

                // A missing errors key is treated as an empty array.
                val errors = if (json.has(JSON_ERROR))
                                json.getJSONArray(JSON_ERROR)
                             else JSONArray()

                // checks if has error and take your code
                if ( errors.length() > 0) {
                    // Only the first error is used. For example
                    // {"errors":[{"extensions":{"code":"DUPLICATED_EMAIL"}}]} gives
                    // DUPLICATED_EMAIL. With no extensions, or a code of "null", errorCode stays
                    // empty and maps to INTERNAL_ERROR.
                    val error = JSONObject(json.getJSONArray(JSON_ERROR).get(0).toString())
                    if (error.has(JSON_ERROR_EXTENSION)) {
                        val errorJson = error.getJSONObject(JSON_ERROR_EXTENSION)
                        if (errorJson.getString(JSON_CODE) != "null") {
                            errorCode = errorJson.getString(JSON_CODE)
                        }
                    }
                }
                // no error and store the session
                else if(errors.length() == 0) {
                    // Session storage and the analytics event happen only when the reply contains
                    // no errors.
                    errorCode = ApiCode.NO_ERROR.name
                    Analytics.logSignUp(logImageString ?: LOG_NO_IMAGES)
                    AuthManager.storeSession(token, user)
                }

                // A user parsed from data is still passed along when errors are present.
                listener?.onSignUpResult(user, ApiCode.getApiCodeByString(errorCode))

            }
            else{
                // Non-success status or null body: an empty UserProfile with INTERNAL_ERROR.
                listener?.onSignUpResult(user, ApiCode.INTERNAL_ERROR)
            }
        }

    }

    /**
     * In multipart requests the JSON parameters travel as a text/plain part.
     */
    private fun createPartFromString(partString: String): RequestBody{
        return partString.toRequestBody(PART_TEXT.toMediaType())
    }

    /**
     * Produces {"operationName" : "CreateUser","query": "<mutation>","variables": {"input": <data
     * as JSON>}}. It must run after run has set data.picture and data.cover, since those values
     * are serialized into input.
     */
    private fun getParamsFromData(): RequestBody {

        val params = String.format("{"+ OPERATION_TITLE +" : "+ OPERATION +","+
                QUERY_TITLE +": "+ QUERY +","+
                VARIABLES_TITLE +": %s}", String.format("{"+ INPUT_TITLE +": %s}", Gson().toJson(data)))

        // Uses the same image test as run, so the body type matches the endpoint chosen there.
        return if (data.imageURI != null || data.coverPath != null) createPartFromString(params)
               else params.toRequestBody(SIMPLEPART.toMediaType())
    }

    /**
     * The cover arrives as a filesystem path string.
     */
    private fun prepareExternalFilePart(partName: String, filePath: String): MultipartBody.Part {
        return prepareFilePart(partName, File(filePath))
    }

    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part{
        val requestFile = file.asRequestBody(PART_IMAGE.toMediaType())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * The avatar arrives as a Uri; only its path component is used to open the file.
     */
    private fun prepareInternalFilePart(partName: String, fileUri: Uri): MultipartBody.Part {
        return prepareFilePart(partName, File(fileUri.path))
    }

    override fun run() {
        // An interrupted thread clears the flag and sends nothing, so the listener is not called.
        if(!Thread.interrupted()) {
            //list of image parts to be send
            val images = arrayListOf<MultipartBody.Part?>()

            //check if there are images to send
            if (data.imageURI != null || data.coverPath != null) {
                //check if avatar image exists

                if (data.imageURI != null) {
                    logImageString = Analytics.getAvatarUploadLabel()
                    // The JSON input names the multipart part ("pic") that holds the avatar, so
                    // the part name and this value must match; COVER_NAME works the same way for
                    // the cover.
                    data.picture = IMAGE_NAME
                    images.add(prepareInternalFilePart(IMAGE_NAME, data.imageURI!!))
                }

                //check if cover exists
                if (data.coverPath != null) {
                    logImageString = Analytics.getCoverUploadLabel()
                    data.cover = COVER_NAME
                    images.add(prepareExternalFilePart(COVER_NAME, data.coverPath!!))
                }

                //sign up with images
                val apiService = RetrofitConfig(URL, MULTIPART).createService()

                // Image parts and the JSON part are sent together; if createService returns null,
                // nothing is sent.
                apiService?.postSignUpWithImage(images, getParamsFromData())
                        ?.enqueue(callback)

            } else {
                //sign up without images
                data.picture = null
                // Both fields are cleared so part names from an earlier run are not serialized
                // into a request that carries no images.
                data.cover = null

                val apiService = RetrofitConfig(URL, SIMPLEPART).createService()
                apiService?.postSignUp(getParamsFromData())
                        ?.enqueue(callback)
            }
        }
    }
}
