package unnamed

import com.apollographql.apollo.ApolloClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.talmeto.cursosacademy.backend.api.bodys.CommentBody
import com.talmeto.teachers.teachers.AcademyStandIn
import java.io.File
import java.net.ServerSocket
import java.util.Date

/**
 * The app's own Academy clients against the stand-in server (stubs/academy-api), started on
 * loopback with a copy of its data folder, the data's example user signed in.
 */
class AcademyApiTest {

    companion object {
        private const val URL_SETTING = "remoteconfig.academy_graphql_url"
        private lateinit var server: Process
        /**
         * Captured when the companion is initialised, before startServer replaces
         * ServiceLocator.loginService, so stopServer can put the original back.
         */
        private val loginService = ServiceLocator.loginService

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A fresh folder per run, named with nanoTime, so the server's writes never touch
            // stubs/academy-api/data and every run starts from the same records.
            val data = File(System.getProperty("java.io.tmpdir"), "academy-api-test-" + System.nanoTime())
            File("stubs/academy-api/data").copyRecursively(data)
            // The server is given 0 as its port and stderr is merged into stdout, so the port
            // actually in use is read from the one stream below.
            server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            // readLine blocks until the server prints its first line, expected as "listening
            // <port>"; if that text is missing, substringAfter returns the whole line and the URL
            // is built from it.
            val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            System.setProperty(URL_SETTING, "http://127.0.0.1:$port/graphql")
            // Fetched with a zero minimum interval and activated after the property is set and
            // before the clients are reset, so no client is rebuilt ahead of the new setting.
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
            ApiClient.resetClients()
            ServiceLocator.loginService = AcademyStandIn.signedIn()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Stops the process first, then restores the login service, clears the URL setting and
            // re-activates the config. The clients are dropped again so later test classes don't
            // keep this server's URL.
            server.destroy()
            ServiceLocator.loginService = loginService
            System.clearProperty(URL_SETTING)
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
            ApiClient.resetClients()
        }
    }

    /**
     * Same arguments on every call, so answers before and after a mutation differ only by what the
     * mutation changed.
     */
    private fun scheduledClasses() = runBlocking {
        GetScheduledClassesQuery(4, Timestamp2(Date())).get()
    }

    @Test
    fun queryReturnsTheDataFolderAndMutationChangesTheNextAnswer() = runBlocking {
        // The cast throws ClassCastException on an error result, which fails the test before any
        // assertion runs.
        val before = scheduledClasses() as ApiResult.Success
        assertEquals(listOf("c-101", "c-102"), before.data.user.classes!!.nodes.map { it.id })
        assertEquals("John Miller", before.data.user.classes!!.nodes[0].teacher.user.name)

        val cancel = MutationRepository.cancelClass("m-1", "c-101").mutate()
        assertTrue(cancel is ApiResult.Success)

        val after = scheduledClasses() as ApiResult.Success
        assertEquals(listOf("c-102"), after.data.user.classes!!.nodes.map { it.id })

        // The class is no longer scheduled: the server's GraphQL error comes back as the code's error result.
        val again = MutationRepository.cancelClass("m-2", "c-101").mutate()
        // The narrower WithData case is asserted, then the value is cast to its parent Graphql to
        // read errors; single() also fails if the server sent more than one error.
        assertTrue(again is ApiResult.Error.Graphql.WithData)
        assertEquals("class is not scheduled", (again as ApiResult.Error.Graphql).errors.single().message)
    }

    @Test
    fun aQueryForATeacherThatIsNotThereComesBackAsTheGraphQLError() = runBlocking {
        val missing = QueryRepository.teacherProfile("t-none").get()
        // The result's toString() is the failure message, so an unexpected success or connection
        // error shows what came back.
        assertTrue(missing.toString(), missing is ApiResult.Error.Graphql)
        assertEquals("teachers not found", (missing as ApiResult.Error.Graphql).errors.first().message)
    }

    @Test
    fun theSubscriptionQueryWithNoServerToReachComesBackAsTheConnectionFailure() = runBlocking {
        // ServerSocket(0) takes a free port and use closes it at once, leaving a port with no
        // listener.
        val closedPort = ServerSocket(0).use { it.localPort }
        // A client built here rather than the app's, so only this one call goes to the closed
        // port.
        val unreachable = ApolloClient.builder().serverUrl("http://127.0.0.1:$closedPort/graphql").build()
        val result = ModelFactory.createSubscriptionDataQuery().get(unreachable)
        assertTrue(result.toString(), result is ApiResult.Error.Failure.Connection)
    }

    @Test
    fun serverClientRanksTopWordsFromTheDataFolder() = runBlocking {
        // ApiServerClient answers ApiResult2, not ApiResult; wordAmount 1 and songAmount 2 give
        // one searched word, love, and the two lines asserted below.
        val result = ApiServerClient.get(TopWordsQuery(wordAmount = 1, songAmount = 2)) as ApiResult2.Success
        assertEquals(listOf("All you need is love", "Love is a crazy thing"), result.data.topWords.lines.map { it.lyricLine })
        assertEquals("love", result.data.topWords.lines[0].wordSearched.word)
    }

    @Test
    fun platformsMutationWithInputListsIsReadBackThroughTheFragments() = runBlocking {
        // Sends input lists of one contact platform and one class platform, then reads them back
        // through the userContactInfo fragment of the next query.
        val saved = MutationRepository.updateStudentPlatforms(
            "m-3",
            listOf(UserContactPlatformInput("ana@mail.example", "ct2")),
            listOf(UserClassPlatformInput("ana.meet", "cp1"))
        ).mutate()
        assertTrue(saved is ApiResult.Success)

        val user = (QueryRepository.userContactsAndClassesPlatforms().get() as ApiResult.Success).data.user
        val info = user.fragments.userContactInfo
        // Pairs the sent identifier with its platform's name, so this also checks that ct2 came
        // back resolved to a named platform.
        assertEquals(listOf("ana@mail.example" to "E-mail"), info.userContactPlatforms!!.map { it.identifier to it.contactPlatform.name })
        assertEquals(listOf("ana.meet"), info.userClassPlatforms!!.map { it.identifier })
        assertEquals("John Miller", user.contracts!!.nodes.single().teacher.user.name)
    }

    @Test
    fun commentsApiStoresWhatTheAppSends() = runBlocking {
        // A Retrofit CommentApi from the app's own configuration; each call returns a Response,
        // read with body() or code().
        val api = AppConfig.getInstance().retrofit().create(CommentApi::class.java)
        val created = api.createComment(11, CommentBody("Loved the chorus")).body()!!
        api.likeComment(1)

        // After one comment is created on 11 and comment 1 is liked, the section holds the data's
        // comment plus the new one: total 2, and the liked comment's likes list is [1].
        val section = api.getCommentSection(11, 1, 0, 1, 0).body()!!
        assertEquals(2, section.total)
        assertEquals(listOf("Great lesson!", "Loved the chorus"), section.commentDtos.map { it.message })
        assertEquals(listOf(1), section.commentDtos[0].likes)

        // Deleting comment 1, which this test did not create, answers 403; deleting the created
        // one succeeds and the total falls back to 1.
        assertEquals(403, api.deleteComment(1).code())
        assertTrue(api.deleteComment(created.id).isSuccessful)
        assertEquals(1, api.getCommentSection(11, 0, 0, 1, 0).body()!!.total)
    }

    @Test
    fun historyListsOnlyTheClassesThatHaveBegunThroughClassWithContacts() = runBlocking {
        val history = (QueryRepository.classesQuery(size = 10, offset = "").get() as ApiResult.Success).data
        val classes = history.user.classConnection!!.classes.map { it.fragments.classWithContacts }
        assertEquals(listOf("c-100"), classes.map { it.fragments.classBase.id })
        assertEquals("John Miller", classes.single().teacher.user.name)
    }

    @Test
    fun rescheduleReturnsTheClassThroughItsFragmentsAndMovesIt() = runBlocking {
        // The X pattern reads Z as UTC, so newStart is 14:00 UTC that day; the mutation's answer
        // and the next query must both give that same instant.
        val newStart = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse("2030-03-04T14:00:00Z")
        val moved = MutationRepository.createRescheduleMutation("m-4", "c-102", Timestamp2(newStart)).mutate()
        val classBase = (moved as ApiResult.Success).data.rescheduleClass!!.class_.fragments.classBase
        assertEquals(newStart, classBase.startDate!!.date)
        assertEquals("John Miller", classBase.teacher.fragments.teacherBasicData.profile.name)

        val node = (scheduledClasses() as ApiResult.Success).data.user.classes!!.nodes.single { it.id == "c-102" }
        assertEquals(newStart, node.startDate!!.date)
        // Compared by rawValue, the string the server sent for the status.
        assertEquals("DISABLED_RESCHEDULED_TYPE", node.rescheduleStatus.rawValue)
    }

    @Test
    fun favouriteTogglesAndClassesShowIt() = runBlocking {
        // Favouriting toggles: the first call on t1 sets isFavorite to true, and the call further
        // down sets it back to false.
        val first = FavoriteTeacherMutation("m-6", "t1").mutate() as ApiResult.Success
        assertTrue(first.data.favoriteTeacher!!.favoriteTeacher.teacher.isFavorite)

        // Between the two toggles the history query's teacher reads as favourite, so the flag is
        // checked in stored state, not only in the mutation's answer.
        val history = (QueryRepository.classesQuery(size = 10, offset = "").get() as ApiResult.Success).data
        val teacher = history.user.classConnection!!.classes.single().fragments.classWithContacts.fragments.classBase.teacher
        assertTrue(teacher.fragments.teacherBasicData.isFavorite)

        val second = FavoriteTeacherMutation("m-7", "t1").mutate() as ApiResult.Success
        assertEquals(false, second.data.favoriteTeacher!!.favoriteTeacher.teacher.isFavorite)
    }
}
