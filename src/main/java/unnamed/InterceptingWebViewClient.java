/*
 * Hands each intercepted resource request, given only as a URL string, to the base client's E0
 * with a null third argument and returns its response unchanged.
 */
package unnamed;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class InterceptingWebViewClient extends BaseWebViewClient
{
    public InterceptingWebViewClient(WebViewHost webViewHost, WebViewRequestHandler webViewRequestHandler, boolean flag, WebViewCallback webViewCallback)
    {
        super(webViewHost, webViewRequestHandler, flag, webViewCallback);
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url)
    {
        return super.E0(webView, url, null);
    }
}
