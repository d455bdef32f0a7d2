/*
 * Declares a single source that returns a set of Item objects.
 */
package unnamed;

import java.util.Set;

public interface ItemSetSource {
  Set<Item> getItemSet();
}
