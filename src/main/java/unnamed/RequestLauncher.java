/*
 * Builds a RequestBuilder from the context, vastUrl and user agent and runs it, passing 5000 to
 * execute.
 */
package unnamed;

import android.content.Context;

public final class RequestLauncher {

  public static LoadResponse launch(final Context context, final String vastUrl,
      final String userAgent) {
    return new RequestBuilder(context, vastUrl, userAgent).execute(5000);
  }
}
