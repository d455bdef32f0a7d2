/*
 * Uploads a new avatar and/or cover image through a GraphQL multipart mutation, then merges the
 * returned user fields into the stored profile. run builds one file part per given image and a
 * hand-assembled JSON payload part, then enqueues the call, so results reach the listener
 * asynchronously. logImagesString is written in run and read in the callback for the analytics
 * log. Each result that reaches the listener pairs a UserProfile with an ErrorCode: NO_ERROR on
 * success, CONNECT_ERROR on transport failure, INTERNAL_ERROR otherwise.
 */
package com.fennenex.loginccid.Backend.API

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import java.io.File
import okhttp3.internal.http2.ErrorCode
import org.json.JSONException
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AuthManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.UserProfile

/**
 * imageURI is read through its path component as a local file, while coverPath is a plain file
 * path; coverPosition is only written into the payload when coverPath is set.
 */
class UpdateUserImageApiRequest(val imageURI: Uri?, val coverPath : String?, val coverPosition : Int?, val context: Context, val listener: OnUserImageListener?) : Runnable {

    interface OnUserImageListener {
        fun onUserImageResult(userProfile: UserProfile, errorCode : ErrorCode)
    }

    //MIME types
    private val MULTIPART = "multipart/form-data"
    /**
     * Media type given to each file part; the payload part uses PART_TEXT instead.
     */
    private val PART_IMAGE = "image/*"
    private val PART_TEXT = "text/plain"

    //LINKS
    private val URL = "https://id.example/api/graphql/"

    //QUERYS
    private val QUERY = "\"mutation UpdatePictureAndCover(\$input: UpdatePictureAndCoverInput!) { updatePictureAndCover(input: \$input) { clientMutationId,user{avatarUrl, birthdate,cityID,cityName,countryID,countryName,email,id,name,stateID,stateInitials,userID,cover{fullUrl,coverPosition},passwordDefined,verified } } }\""

    /**
     * Each of these constants is used both as the multipart part name and as the value in the
     * payload, so the JSON refers to the uploaded part by that name.
     */
    private val IMAGE_NAME = "pic"
    private val COVER_NAME = "cover"
    /**
     * These titles carry their own JSON quotes so they can be concatenated straight into the
     * payload; QUERY is likewise already a quoted JSON string.
     */
    private val OPERATION_TITLE = "\"operationName\""
    private val OPERATION = "\"UpdatePictureAndCover\""
    private val QUERY_TITLE = "\"query\""
    private val VARIABLES_TITLE = "\"variables\""
    private val INPUT_TITLE = "\"input\""

    //resposta
    private val JSON_DATA = "data"
    private val JSON_FUNCTION = "updatePictureAndCover"
    private val JSON_USER_DATA = "user"

    private val gson = Gson()

    /**
     * Built in run from the analytics labels of the images being sent, and logged only after a
     * successful response.
     */
    private var logImagesString = ""

    private fun createPartFromString(partString: String): RequestBody {
        return partString.toRequestBody(PART_TEXT.toMediaType())
    }

    private fun prepareExternalFilePart(partName: String, filePath : String): MultipartBody.Part {
        val file = File(filePath)
        return prepareFilePart(partName, file)
    }

    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody(PART_IMAGE.toMediaType())
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile)
    }

    private fun prepareInternalFilePart(partName: String, fileUri: Uri): MultipartBody.Part {
        // Uses only the URI's path as a file path; a URI with no path throws here before any
        // request is sent.
        val file = File(fileUri.path!!)
        return prepareFilePart(partName, file)
    }

    override fun run() {
        // Thread.interrupted also clears the interrupt flag; an interrupted thread gets an empty
        // profile with INTERNAL_ERROR and nothing is uploaded.
        if (!Thread.interrupted()) {

            val images = ArrayList<MultipartBody.Part?>()
            // With neither image given, no request is made and the listener is not called.
            if(imageURI != null || coverPath != null) {
                var pictureStr = ""
                var coverStr = ""
                logImagesString = ""
                if (imageURI != null) {
                    logImagesString += Analytics.getAvatarUploadLabel()
                    images.add(prepareInternalFilePart(IMAGE_NAME, imageURI))
                    pictureStr = "\"picture\": \"" + IMAGE_NAME + "\" , "
                }
                if (coverPath != null) {
                    logImagesString += Analytics.getCoverUploadLabel()
                    images.add(prepareExternalFilePart(COVER_NAME, coverPath))
                    // A null coverPosition is concatenated as the literal null.
                    coverStr =
                            "\"cover\": \"" + COVER_NAME + "\" ," + "\"coverPosition\": " + coverPosition + " , "
                }

                // Example with both images and coverPosition 3: input becomes {"input": {
                // "picture": "pic" , "cover": "cover" ,"coverPosition": 3 , "clientMutationId":
                // ""}}, and operation wraps it as {"operationName" :
                // "UpdatePictureAndCover","query": QUERY,"variables": input}.
                val input = String.format("{" + INPUT_TITLE + ": %s}", "{ " + pictureStr + coverStr + "\"clientMutationId\": \"\"}")
                val operation = String.format("{" + OPERATION_TITLE + " : " + OPERATION + "," + QUERY_TITLE + ": " + QUERY + "," + VARIABLES_TITLE + ": %s}", input)
                val operationString = createPartFromString(operation)

                // If createService returns null, no call is made and the listener is not called.
                val service = RetrofitConfig(URL, MULTIPART).createService()
                val call = service?.updatePictureAndCover(images, operationString)
                call?.enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>, throwable: Throwable) {
                        listener?.onUserImageResult(UserProfile(), ErrorCode.CONNECT_ERROR)
                    }

                    override fun onResponse(call: Call<String>, response: Response<String>?) {
                        // A null response returns without notifying the listener.
                        if (response == null)
                            return
                        if (response.isSuccessful()) {
                            Analytics.logImagesUpdated(logImagesString)

                            // Fields from the reply are copied onto the profile from
                            // AuthManager.userData, or onto a fresh one if that is null.
                            var user = AuthManager.userData ?: UserProfile()

                            var userData : UserProfile? = null
                            try {
                                // A null body becomes the text null, which fails to parse and
                                // lands in the JSONException branch; a reply without a data object
                                // ends there too.
                                val jsonObj = JSONObject(response.body().toString())

                                // getString yields the text null when the mutation result is JSON
                                // null; then userData stays null and the current profile is
                                // returned unchanged with NO_ERROR.
                                if (jsonObj.getJSONObject(JSON_DATA).getString(JSON_FUNCTION) != "null") {
                                    // The mutation result is read back as text and parsed again as
                                    // an object before looking for the user key.
                                    val userObjStr = JSONObject(jsonObj.getJSONObject(JSON_DATA).getString(JSON_FUNCTION))
                                    if (userObjStr.has(JSON_USER_DATA)) {
                                        userData = gson.fromJson(userObjStr.getString(JSON_USER_DATA), UserProfile::class.java)
                                    }
                                }
                            } catch (e: JSONException) {
                                // A body that cannot be read as the expected JSON returns an empty
                                // profile with INTERNAL_ERROR.
                                listener?.onUserImageResult(UserProfile(), ErrorCode.INTERNAL_ERROR)
                                return
                            }

                            if(userData != null) {
                                val avatar = GraphQLAPI.verifyUrl(userData.avatarUrl)

                                // coverDownloaded is set only when the verified avatar URL differs
                                // from the stored one.
                                if (avatar != user.avatarUrl) {
                                    user.coverDownloaded = true
                                    user.avatarUrl = avatar
                                }

                                user.birthdate = userData.birthdate
                                user.countryId = userData.countryId
                                user.countryName = userData.countryName
                                user.id = userData.id
                                user.userId = userData.userId
                                user.name = userData.name
                                user.stateId = userData.stateId
                                user.stateInitials = userData.stateInitials
                                user.cityId = userData.cityId
                                user.cityName = userData.cityName

                                // The stored email is kept when the reply has none; the other
                                // fields are copied as received.
                                if(userData.email != null)
                                    user.email = userData.email
                                user.verified = userData.verified
                                user.passwordDefined = userData.passwordDefined

                                val coverData = userData.cover
                                if(coverData != null) {
                                    // A missing fullUrl is passed to verifyUrl as an empty string.
                                    user.coverUrl = GraphQLAPI.verifyUrl(coverData.fullUrl ?: "")
                                    user.coverPosition = coverData.coverPosition.toInt()
                                }
                            }

                            listener?.onUserImageResult(user, ErrorCode.NO_ERROR)
                        } else {
                            // A non-2xx HTTP status gives an empty profile with INTERNAL_ERROR.
                            listener?.onUserImageResult(UserProfile(), ErrorCode.INTERNAL_ERROR)
                        }
                    }
                })
            }
        } else {
            listener?.onUserImageResult(UserProfile(), ErrorCode.INTERNAL_ERROR)
        }
    }
}
