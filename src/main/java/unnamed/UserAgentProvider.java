/*
 * Returns the user agent string from UserAgents after a null check.
 */
package unnamed;

public final class UserAgentProvider implements Factory {
  public UserAgentProvider() {
  }

  public static String getUserAgent() {
    return ProviderChecks.checkNotNull(UserAgents.getUserAgent());
  }
}
