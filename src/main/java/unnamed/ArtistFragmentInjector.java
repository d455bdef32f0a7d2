/*
 * Assigns the given adapter to the artist fragment's adapter field and sets nothing else.
 */
package unnamed;

import com.fennenex.player.letras.library.presenter.artistslist.LibraryArtistFragment;

public final class ArtistFragmentInjector {

    public static void injectPresenter (
            LibraryArtistFragment artistFragment,
            LibraryArtistsAdapter adapter) {

        artistFragment.adapter = adapter;
    }
}
