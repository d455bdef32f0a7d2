package unnamed

import com.google.gson.Gson

open class StringResponseConverter : ApiRequest<ParsedResponse> {
  constructor(call: ApiCall<String>): super(call)

  override fun parseResponse(responseBody: String): ParsedResponse? {
    // An empty body returns null without calling Gson.
    if (responseBody.isEmpty()) return null

    return Gson().fromJson(responseBody, ParsedResponse::class.java)
  }
}
