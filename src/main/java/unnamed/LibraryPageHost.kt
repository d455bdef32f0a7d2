package unnamed

import com.fennenex.player.letras.library.presenter.LibraryContentFragment
import com.fennenex.player.letras.library.presenter.LibraryType

/** A parent fragment that keeps track of the library pages shown inside it. */
interface LibraryPageHost {
    fun registerPage(page: LibraryContentFragment, type: LibraryType)

    fun unregisterPage(page: LibraryContentFragment, type: LibraryType)
}
