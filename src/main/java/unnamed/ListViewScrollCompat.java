/*
 * Forwards list scroll checks and scroll-by calls directly to the ListView methods through a
 * nested helper class, with no platform version check in between.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewScrollCompat {
  public static boolean canScrollList(ListView listView, int direction) {
    return Api23Impl.canScrollList(listView, direction);
  }

  public static void scrollListBy(ListView listView, int y) {
    Api23Impl.scrollListBy(listView, y);
  }

  public static class Api23Impl {
    public static boolean canScrollList(ListView listView, int direction) {
      return listView.canScrollList(direction);
    }

    public static void scrollListBy(ListView listView, int y) {
      listView.scrollListBy(y);
    }
  }
}
