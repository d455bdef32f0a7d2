/*
 * A request whose string body Gson parses into a SpotifyUserProfile, while an empty body returns
 * null without parsing.
 */
package unnamed

import com.google.gson.Gson

open class StringResponseConverter : ApiRequest<SpotifyUserProfile> {
  constructor(call: ApiCall<String>): super(call)

  override fun parseResponse(responseBody: String): SpotifyUserProfile? {
    if (responseBody.isEmpty()) return null

    return Gson().fromJson(responseBody, SpotifyUserProfile::class.java)
  }
}
