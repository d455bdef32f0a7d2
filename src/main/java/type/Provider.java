package type;

/**
 * The account server's provider enum (GraphQL type Provider): whose token an external sign-in
 * sends, Google's or one app's Facebook login.
 */
public enum Provider {
  GPLUS("GPLUS"),

  FACEBOOK_PALCOMP3("FACEBOOK_PALCOMP3"),

  FACEBOOK_LETRAS("FACEBOOK_LETRAS"),

  FACEBOOK_CIFRACLUB("FACEBOOK_CIFRACLUB"),

  FACEBOOK_GERENCIADOR("FACEBOOK_GERENCIADOR"),

  /**
   * A value this client does not know.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Provider(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static Provider safeValueOf(String rawValue) {
    for (Provider enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return Provider.$UNKNOWN;
  }
}
