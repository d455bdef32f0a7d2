/*
 * Resolves a java.net.URI to a Page by lowercasing it and running it through one route matcher
 * filled at construction. Host routes are registered once per site hostname, and premium routes
 * under the bare host premium. Each route stores a Page's numeric code, and match turns the
 * matcher's integer back into a Page through Page.fromCode, so codes must stay distinct. Many site
 * paths map to REDIRECT_TO_BROWSER instead of an in-app screen.
 */
package com.fennenex.player.letras.redirector

import android.content.UriMatcher
import java.net.URI
import java.util.Locale
import unnamed.UriRouteMatcher
import unnamed.queryParameters

class RedirectorUriMatcher {

    /**
     * Screens a URI can lead to, each with a distinct numeric code. Codes are grouped in hundreds
     * per area, with sub-screens at the base plus one, two and so on, e.g. ARTIST 200 and
     * ARTIST_PHOTO 203. NO_MATCH uses -1, the same value as UriMatcher.NO_MATCH given to the
     * matcher.
     */
    enum class Page(val code: Int) {
        NO_MATCH(-1),

        REDIRECT_TO_BROWSER(50),

        HOME(100),

        ARTIST(200),
        ARTIST_ALBUMS(201),
        ARTIST_PHOTOS(202),
        ARTIST_PHOTO(203),

        LYRICS_ORIGINAL(300),
        LYRICS_TRANSLATION(301),

        PLAYLISTS(400),
        PLAYLIST(500),
        ALBUM(600),

        SETTINGS(700),
        HELP(800),
        LEGAL_TERMS(900),
        CONTACT(1000),
        ABOUT(1100),

        TOPS(1200),
        TOP_SONGS(1201),
        TOP_ARTISTS(1202),
        TOP_ALBUMS(1203),
        TOP_ARTISTS_PER_STYLE(1204),

        BLOG(1300),

        CONTRIB_SUBTITLES(1400),

        ACADEMY(1600),
        ACADEMY_SIGN_PREMIUM(1601),

        ACADEMY_TEACHER_PROFILE(1700),
        ACADEMY_TEACHER_LIST(1750),

        ACADEMY_DICTIONARY_HOME(1800),
        ACADEMY_DICTIONARY_RESULTS(1801),

        ACADEMY_COURSES(1900),
        ACADEMY_COURSES_SHOWCASE(1901),
        ACADEMY_COURSES_ICM_CLASS(1902),
        ACADEMY_COURSES_ICM_CLASS_BY_SONG_SLUG(1903),

        LETRAS_PREMIUM(2000),
        LETRAS_PREMIUM_DARK(2001),
        LETRAS_PREMIUM_PURPLE(2002),
        LETRAS_PREMIUM_PURPLE_2_CARDS(2003),
        LETRAS_PREMIUM_PURPLE_3_CARDS(2004),
        LETRAS_PREMIUM_DARK_2_CARDS(2005),
        LETRAS_PREMIUM_DARK_3_CARDS(2006),

        MOMENT(3000),
        ;

        companion object {
            /**
             * Linear scan over all entries. A code no entry carries, e.g. 1500, falls back to
             * NO_MATCH, so callers never get null; since codes are distinct, at most one entry
             * fits.
             */
            fun fromCode(id: Int): Page {
                return values().firstOrNull { it.code == id } ?: NO_MATCH
            }
        }

    }

    private val hosts = arrayOf(
            "lyricsportal.example",
            "m.lyricsportal.example",
            "www.lyricsportal.example",
            "lyricsportal-global.example",
            "m.lyricsportal-global.example",
            "www.lyricsportal-global.example"
    )

    /**
     * Host for premium routes: a URI whose host is premium, e.g. with path purple, resolves
     * through addPremiumRoute entries rather than the site hosts.
     */
    private val premiumTag = "premium"

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below hosts and
     * premiumTag. Moved above them, the apply block would read them before they are set.
     */
    private val matcher = UriRouteMatcher(UriMatcher.NO_MATCH).apply {

        // Site pages with no in-app screen. Patterns have a fixed depth, so radios/a/b/c, with
        // four segments, fits none of the radios entries.
        addHostRoute("novidades.html", Page.REDIRECT_TO_BROWSER)
        addHostRoute("lancamentos.html", Page.REDIRECT_TO_BROWSER)

        addHostRoute("radios", Page.REDIRECT_TO_BROWSER)
        addHostRoute("radios/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("radios/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("radios/*/*/*/*/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("plugin", Page.REDIRECT_TO_BROWSER)
        addHostRoute("plugin/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("letra/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("membros", Page.REDIRECT_TO_BROWSER)
        addHostRoute("membros/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("membros/*/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("perfil_musical.html", Page.REDIRECT_TO_BROWSER)

        addHostRoute("top_playlists.html", Page.REDIRECT_TO_BROWSER)
        addHostRoute("top.html", Page.REDIRECT_TO_BROWSER)

        addHostRoute("contato/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("contato/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("newsletter/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("login/*", Page.REDIRECT_TO_BROWSER)

        addHostRoute("trabalheconosco", Page.REDIRECT_TO_BROWSER)

        addHostRoute("ouvir_recomendadas.html", Page.REDIRECT_TO_BROWSER)

        addHostRoute("radio.html", Page.REDIRECT_TO_BROWSER)

        addHostRoute("20-anos", Page.REDIRECT_TO_BROWSER)

        // region Academy

        addHostRoute("dicionario", Page.ACADEMY_DICTIONARY_HOME)
        // The dictionary root opens the dictionary home, and one more segment opens results.
        addHostRoute("dicionario/*", Page.ACADEMY_DICTIONARY_RESULTS)

        // The showcase covers the course root and one segment below it. Two or three segments, or
        // the exercicios page under three, open ACADEMY_COURSES; the cursos block repeats this
        // layout.
        addHostRoute("academy/aprenda/", Page.ACADEMY_COURSES_SHOWCASE)
        addHostRoute("academy/aprenda/*", Page.ACADEMY_COURSES_SHOWCASE)
        addHostRoute("academy/aprenda/*/*", Page.ACADEMY_COURSES)
        addHostRoute("academy/aprenda/*/*/*", Page.ACADEMY_COURSES)
        addHostRoute("academy/aprenda/*/*/*/exercicios/", Page.ACADEMY_COURSES)

        addHostRoute("academy/cursos/", Page.ACADEMY_COURSES_SHOWCASE)
        addHostRoute("academy/cursos/*", Page.ACADEMY_COURSES_SHOWCASE)
        addHostRoute("academy/cursos/*/*", Page.ACADEMY_COURSES)
        addHostRoute("academy/cursos/*/*/*", Page.ACADEMY_COURSES)
        addHostRoute("academy/cursos/*/*/*/exercicios/", Page.ACADEMY_COURSES)

        // Two segments after idiomas-com-musica give the by-song-slug class; one segment gives the
        // plain class.
        addHostRoute("academy/idiomas-com-musica/*/*", Page.ACADEMY_COURSES_ICM_CLASS_BY_SONG_SLUG)
        addHostRoute("academy/idiomas-com-musica/*", Page.ACADEMY_COURSES_ICM_CLASS)

        // The teacher list is at the root and at two segments; exactly one segment opens a single
        // profile.
        addHostRoute("academy/professores", Page.ACADEMY_TEACHER_LIST)
        addHostRoute("academy/professores/*", Page.ACADEMY_TEACHER_PROFILE)
        addHostRoute("academy/professores/*/*", Page.ACADEMY_TEACHER_LIST)
        addHostRoute("academy/professores/*/*/", Page.ACADEMY_TEACHER_LIST)

        addHostRoute("academy.html", Page.ACADEMY)
        addHostRoute("academy", Page.ACADEMY)

        addHostRoute("trabalheconosco", Page.REDIRECT_TO_BROWSER)
        addHostRoute("professores.html", Page.REDIRECT_TO_BROWSER)
        // Academy paths of one to seven segments fit these browser entries. Some of them, e.g.
        // academy/aprenda/x, also fit a specific route above and rely on how the matcher chooses
        // between a literal segment and '*'.
        addHostRoute("academy/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*/*/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*/*/*/*/*", Page.REDIRECT_TO_BROWSER)
        addHostRoute("academy/*/*/*/*/*/*/*", Page.REDIRECT_TO_BROWSER)

        // endregion

        addHostRoute("contribuicoes/enviar_legenda/*/*/*", Page.CONTRIB_SUBTITLES)
        // Subtitle contribution pages take three or four trailing segments, for both sending and
        // correcting; album and photo contributions go to the browser.
        addHostRoute("contribuicoes/corrigir_legenda/*/*/*", Page.CONTRIB_SUBTITLES)
        addHostRoute("contribuicoes/enviar_legenda/*/*/*/*", Page.CONTRIB_SUBTITLES)
        addHostRoute("contribuicoes/corrigir_legenda/*/*/*/*", Page.CONTRIB_SUBTITLES)
        addHostRoute("contribuicoes/enviar_album", Page.REDIRECT_TO_BROWSER)
        addHostRoute("contribuicoes/enviar_foto", Page.REDIRECT_TO_BROWSER)

        // Home and style pages open HOME, except a style's artistas.html, which opens the
        // per-style top artists list.
        addHostRoute("home", Page.HOME)
        addHostRoute("home.html", Page.HOME)

        addHostRoute("estilos", Page.HOME)
        addHostRoute("estilos/*", Page.HOME)
        addHostRoute("estilos/*/ouvir.html", Page.HOME)
        addHostRoute("estilos/*/artistas.html", Page.TOP_ARTISTS_PER_STYLE)

        // Each top category opens with or without one extra segment, e.g. mais-acessadas/musicas/x
        // still gives TOP_SONGS, code 1201; mais-acessadas alone gives TOPS.
        addHostRoute("mais-acessadas/musicas", Page.TOP_SONGS)
        addHostRoute("mais-acessadas/artistas", Page.TOP_ARTISTS)
        addHostRoute("mais-acessadas/albuns", Page.TOP_ALBUMS)

        addHostRoute("mais-acessadas/musicas/*", Page.TOP_SONGS)
        addHostRoute("mais-acessadas/artistas/*", Page.TOP_ARTISTS)
        addHostRoute("mais-acessadas/albuns/*", Page.TOP_ALBUMS)
        addHostRoute("mais-acessadas", Page.TOPS)
        addHostRoute("mais-acessadas/*", Page.TOPS)

        addHostRoute("top-albuns", Page.TOP_ALBUMS)
        addHostRoute("top-albuns/*", Page.TOP_ALBUMS)

        // region Moments

        addHostRoute("playlists/*/todos", Page.MOMENT)
        addHostRoute("playlists/*/todos/*", Page.MOMENT)

        // endregion

        addHostRoute("playlists", Page.PLAYLISTS)
        // One segment after playlists opens a single playlist, as do its ouvir pages; any other
        // two-segment path gives the playlists list.
        addHostRoute("playlists.html", Page.PLAYLISTS)
        addHostRoute("playlists/*", Page.PLAYLIST)
        addHostRoute("playlists/*/ouvir.html", Page.PLAYLIST)
        addHostRoute("playlists/*/ouvir", Page.PLAYLIST)
        addHostRoute("playlists/*/*", Page.PLAYLISTS)

        addHostRoute("settings.html", Page.SETTINGS)

        addHostRoute("faq.html", Page.HELP)

        addHostRoute("aviso-legal.html", Page.LEGAL_TERMS)
        addHostRoute("aviso-legal-academy.html", Page.LEGAL_TERMS)
        addHostRoute("padroes-para-envios.html", Page.LEGAL_TERMS)
        addHostRoute("regras.html", Page.LEGAL_TERMS)
        addHostRoute("contato.html", Page.CONTACT)
        addHostRoute("about.html", Page.ABOUT)

        addHostRoute("planos.html", Page.LETRAS_PREMIUM)

        addHostRoute("blog", Page.BLOG)
        addHostRoute("blog/*", Page.BLOG)
        addHostRoute("blog/*/*", Page.BLOG)

        // Site-wide wildcards: a lone segment is read as an artist, two segments as a lyric, and
        // three ending in a translation file name as its translation. Fixed one-segment names such
        // as blog also fit '*'.
        addHostRoute("*", Page.ARTIST)
        addHostRoute("*/cifras.html", Page.ARTIST)

        // discografia alone lists the artist's albums; one more segment opens an album.
        addHostRoute("*/discografia", Page.ARTIST_ALBUMS)
        addHostRoute("*/discografia/*", Page.ALBUM)

        addHostRoute("*/fotos.html", Page.ARTIST_PHOTOS)
        addHostRoute("*/fotos", Page.ARTIST_PHOTOS)
        addHostRoute("*/foto/*", Page.ARTIST_PHOTO)

        addHostRoute("*/ouvir.html", Page.ARTIST)
        addHostRoute("*/playlists.html", Page.ARTIST)

        addHostRoute("*/traducoes.html", Page.ARTIST)

        addHostRoute("*/*", Page.LYRICS_ORIGINAL)

        addHostRoute("*/*/traducao.html", Page.LYRICS_TRANSLATION)
        addHostRoute("*/*/traduccion.html", Page.LYRICS_TRANSLATION)
        addHostRoute("*/*/translation.html", Page.LYRICS_TRANSLATION)

        // The root path of any site host opens HOME.
        addHostRoute("/", Page.HOME)

        // region Premium

        addPremiumRoute("/", Page.LETRAS_PREMIUM)
        // Premium variants differ by their single segment: purple, dark and their 2- and 3-card
        // forms, with codes 2001 to 2006; the premium root gives 2000.
        addPremiumRoute("purple", Page.LETRAS_PREMIUM_PURPLE)
        addPremiumRoute("purple2cards", Page.LETRAS_PREMIUM_PURPLE_2_CARDS)
        addPremiumRoute("purple3cards", Page.LETRAS_PREMIUM_PURPLE_3_CARDS)
        addPremiumRoute("dark", Page.LETRAS_PREMIUM_DARK)
        addPremiumRoute("dark2cards", Page.LETRAS_PREMIUM_DARK_2_CARDS)
        addPremiumRoute("dark3cards", Page.LETRAS_PREMIUM_DARK_3_CARDS)

        // endregion
    }

    /**
     * Each call yields six entries with the same code; e.g. addHostRoute("blog", Page.BLOG)
     * registers blog under all six host names with code 1300.
     */
    private fun UriRouteMatcher.addHostRoute(path: String, page: Page) {
        hosts.forEach {
            addURI(it, path, page.code)
        }
    }

    /**
     * Registers under the premium host only, one entry per call.
     */
    private fun UriRouteMatcher.addPremiumRoute(path: String, page: Page) {
        addURI(premiumTag, path, page.code)
    }

    /**
     * The whole string is lowercased, so path slugs and query values also reach the matcher
     * lowercased. Locale.ROOT keeps the result the same under any device language, e.g. no dotless
     * i under a Turkish locale.
     */
    fun match(uri: URI): Page {
        // As rotas são comparadas com a URI em minúsculas.
        val lowerCaseUri = uri.toString().lowercase(Locale.ROOT)
        uri.queryParameters().isEmpty()
        val code = matcher.match(URI.create(lowerCaseUri))
        // An unmatched URI gives -1, which maps to NO_MATCH.
        return Page.fromCode(code)
    }
}
