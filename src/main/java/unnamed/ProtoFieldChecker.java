/*
 * Abstract checker over a message. Subclasses collect fields into need and want sets and compute a
 * size.
 */
package unnamed;

import java.util.Set;

public abstract class ProtoFieldChecker {

  public ProtoFieldChecker(FieldCheckerConfig options) {
  }

  public abstract void collectFields(com.google.android.gms.internal.ads.o message, Set need, Set want);

  public abstract int computeSize(com.google.android.gms.internal.ads.o message);
}
