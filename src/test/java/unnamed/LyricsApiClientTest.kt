package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort

/**
 * The app's call plumbing (UserAgentInterceptor, ApiCallAdapterFactory, ApiCalls, ResponseCallback,
 * the protobuf messages) against the lyrics API stand-in, with SongSearcherApi's endpoints.
 */
class LyricsApiClientTest {

    /**
     * The adapter factory is what lets this method return ApiCall rather than Retrofit's own Call.
     */
    interface SearchService {
        @GET("songs/{artistDns}/{songUrl}/") fun getSong(@Path("artistDns") artistDns: String, @Path("songUrl") songUrl: String): ApiCall<Song>
    }

    /**
     * Song data comes from the stub data directory, and each test instance gets a new temporary
     * directory as the server's store.
     */
    private val server = LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store"))
    private lateinit var service: SearchService

    @Before
    fun setUp() {
        TestPort.start(server)
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(server.baseUrl().toHttpUrl().host, true, false, "pt_BR", "br", "pt"))
            .build()
        service = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(ProtoConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build().create(SearchService::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun songBySlugsComesBackWithLyricsAndTranslations() {
        val response = ApiCalls.execute(service.getSong("rio-azul", "cancao-do-vento"))
        assertEquals(RetrofitError.NO_ERROR, response.error)
        val song = response.body!!
        assertEquals("Canção do Vento", song.song.name)
        assertEquals("O vento canta na janela", song.lyrics.lines().first())
        // Translations form a map keyed by language code; !! fails the test outright if there is
        // no en entry.
        assertEquals("Song of the Wind", song.translationsMap["en"]!!.name)
    }

    @Test
    fun missingSongGivesTheNotFoundPath() {
        // Enqueue returns at once, so the latch holds the test thread until one of the callbacks
        // fires.
        val done = CountDownLatch(1)
        var result: Pair<RetrofitError, Int>? = null
        service.getSong("rio-azul", "no-such-song").enqueue(object : ResponseCallback<Song>() {
            override fun onSuccess(response: Song) = done.countDown()
            override fun onError(error: RetrofitError, statusCode: Int) {
                result = error to statusCode
                done.countDown()
            }
        })
        // await's result is ignored; on a timeout, result stays null and the assertion below
        // fails.
        done.await(60, TimeUnit.SECONDS)
        assertEquals(RetrofitError.GENERIC_API_ERROR to 404, result)
    }
}
