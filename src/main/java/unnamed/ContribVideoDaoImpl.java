/*
 * Implements the empty ContribVideoDao by keeping the RoomDatabase it is given.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ContribVideoDaoImpl implements ContribVideoDao {
  private final RoomDatabase __db;

  public ContribVideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns an empty list because this implementation needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
