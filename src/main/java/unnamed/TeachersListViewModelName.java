/*
 * Supplies the fully qualified class name of TeachersListViewModel.
 */
package unnamed;

public final class TeachersListViewModelName {

  public static String getClassName() {
    return "com.talmeto.teachers.teachers.teacherslist.TeachersListViewModel";
  }
}
