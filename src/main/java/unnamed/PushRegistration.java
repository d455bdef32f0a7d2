/*
 * Holds a push registration's four values and writes them as one JSON object through the encoder
 * that getEncoder returns, under the keys regID, instanceID, app and platform. Equality and
 * hashing both use all four fields and require every one to be non-null. hashCode computes its
 * result once and caches it.
 */
package unnamed;

import type.Platform;

public final class PushRegistration implements Marshallable {

  public String regId;

  public String instanceId;

  public String app;

  public Platform platform;

  @Override
  public Listener getEncoder() {
    return new Listener() {
      @Override
      public void onEvent(JsonWriter jsonWriter) {
        jsonWriter.writeString("regID", getRegId(PushRegistration.this));
        jsonWriter.writeString("instanceID", getInstanceId(PushRegistration.this));
        jsonWriter.writeString("app", getApp(PushRegistration.this));
        // The platform is written as its raw value, so a null platform throws here rather than
        // writing null.
        jsonWriter.writeString("platform", getPlatform(PushRegistration.this).rawValue());
      }
    };
  }

  public static String getRegId(PushRegistration value) {
    return value.regId;
  }

  public static String getInstanceId(PushRegistration value) {
    return value.instanceId;
  }

  public static String getApp(PushRegistration value) {
    return value.app;
  }

  public static Platform getPlatform(PushRegistration value) {
    return value.platform;
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof PushRegistration) {
      PushRegistration that = (PushRegistration) other;
      // Calls equals on this object's fields, so a null field throws NullPointerException instead
      // of returning false.
      return (this.regId.equals(that.regId))
       && (this.instanceId.equals(that.instanceId))
       && (this.app.equals(that.app))
       && (this.platform.equals(that.platform));
    }
    return false;
  }

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  /**
   * After the first call the cached value is returned, and later changes to the public fields do
   * not alter it.
   */
  @Override public int hashCode() {
    if (!hashCodeComputed) {
      int stepHash = 1;
      // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
      // field order changes the result.
      stepHash = stepHash * 1000003 ^ this.regId.hashCode();
      stepHash = stepHash * 1000003 ^ this.instanceId.hashCode();
      stepHash = stepHash * 1000003 ^ this.app.hashCode();
      stepHash = stepHash * 1000003 ^ this.platform.hashCode();
      cachedHashCode = stepHash;
      // The flag is written after the hash. A thread that reads the volatile flag as true
      // therefore also sees the stored hash.
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }
}
