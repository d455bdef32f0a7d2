package unnamed

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Academy REST server: its base URL sits beside the GraphQL endpoint (remote-config value
 * academy_graphql_url), under api/.
 */
class AppConfig private constructor() {

    fun getBaseUrl(): String = java.net.URI(ApiClient.serverUrl()).resolve("api/").toString()

    /** A Retrofit client on [getBaseUrl] with the JSON converter, its requests carrying the user's token. */
    fun retrofit(): Retrofit = Retrofit.Builder().baseUrl(getBaseUrl()).client(ApiClient.httpClient)
        .addConverterFactory(GsonConverterFactory.create()).build()

    companion object {
        private val instance = AppConfig()

        fun getInstance(): AppConfig = instance
    }
}
