/*
 * Loads the genre catalogue from the remote API and stores the user's chosen genre slugs in a
 * preferences DataStore. fetchGenres turns the callback-based request into a suspend call.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MyGenresRepositoryImpl(private val context: Context) : GenresRepository {

  companion object MyGenresDataStoreHolder {
    val Context.myGenresDataStore: DataStore<Preferences> by preferencesDataStore("my_genres_data_store")
    val myGenresIdsKey = stringSetPreferencesKey("pk_my_genres_ids")
  }

  override suspend fun fetchGenres(): Resource<List<Genre>> {
    // Suspends until exactly one of the callbacks resumes the coroutine.
    return suspendCancellableCoroutine { cont ->
      LocalizedApi.getInstance(context) { api -> api
        .getGenres()
        .enqueue(object : ResponseCallback<GenreList>() {
          override fun onSuccess(response: GenreList) {
            val thematics = ProtoConverters.genresFromProto(response)
            val normal = ProtoConverters.topGenresFromProto(response)
            // Thematic and top genres both come from the same response and are combined before
            // returning.
            cont.resume(Resource.Success(mergeGenres(thematics, normal)))
          }
          override fun onError(error: RetrofitError, statusCode: Int) {
            // Every failure maps to the same server error, whatever the status code.
            cont.resume(Resource.Error.Server())
          }
        }) }
    }
  }

  override suspend fun getMyGenresSlugs(): List<String> {
    // Returns an empty list when nothing has been saved yet.
    return context.myGenresDataStore.readValue(myGenresIdsKey, emptySet()).toList()
  }

  override suspend fun saveMyGenres(myGenresSlugs: List<String>) {
    // Saving as a set drops duplicates, so saving ["rock", "rock"] reads back as one slug.
    context.myGenresDataStore.writeValue(myGenresIdsKey, myGenresSlugs.toSet())
  }
}
