/*
 * Stores the given ImageLoader directly into a SignUpFragment2's imageLoader field.
 */
package unnamed;

import coil.ImageLoader;

public final class ListenerAssigner {

  public static void setListener(SignUpFragment2 signUpFragment, ImageLoader imageLoader) {
    signUpFragment.imageLoader = imageLoader;
  }
}
