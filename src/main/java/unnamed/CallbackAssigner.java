/*
 * Stores the given ImageLoader directly into a MoreFragment's imageLoader field.
 */
package unnamed;

import coil.ImageLoader;

public final class CallbackAssigner {

  public static void setCallback(MoreFragment moreFragment, ImageLoader imageLoader) {
    moreFragment.imageLoader = imageLoader;
  }
}
