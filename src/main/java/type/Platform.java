package type;

/**
 * The account server's platform enum (GraphQL type Platform): the platform that a device
 * registration comes from.
 */
public enum Platform {
  ANDROID("ANDROID"),

  /**
   * A value this client does not know.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Platform(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static Platform safeValueOf(String rawValue) {
    for (Platform enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return Platform.$UNKNOWN;
  }
}
