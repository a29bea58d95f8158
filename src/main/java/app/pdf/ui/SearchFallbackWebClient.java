/*
 * Drives the activity's WebView for a typed query. When a load fails, or the browser ends on the
 * bare host form of the query, it loads a Google search URL for the query instead. Each callback
 * dismisses the activity's progress dialog if it is showing. A finished page with a non-empty
 * query replaces the main and home layouts with the web container and the split button. The mode
 * field has no effect: both branches of every callback do the same work.
 */
package app.pdf.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Falls back to a Google search for the query when the typed address does not load. */
public final class SearchFallbackWebClient extends WebViewClient {

    public final int mode;
    public final MainClickListener host;
    public final String searchQuery;

    public SearchFallbackWebClient(MainClickListener host, String searchQuery, int mode) {
        this.mode = mode;
        this.host = host;
        this.searchQuery = searchQuery;
    }

    /**
     * Uses the older onReceivedError signature, which passes the failing URL as a string.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A failing search page is not loaded again, so offline the fallback does not loop.
        if (("https://www.google.com/search?q=" + searchQuery).equals(failingUrl)) return;
        switch (mode) {
            case 0: {
                // Loading is stopped and the view cleared first; each step is guarded, so a
                // failure in one does not stop the search load.
                try { host.activity.webView.stopLoading(); } catch (Exception ignored) {}
                try { host.activity.webView.clearView(); } catch (Exception ignored) {}
            if(host.activity.webView.canGoBack()) {
                host.activity.webView.goBack();
            }
            host.activity.webView.loadUrl("about:blank");
            String query = searchQuery;
            String url = "https://www.google.com/search?q=" + query;
            host.activity.webView.loadUrl(url);
            Dialog progressDialog = host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                host.activity.progressDialog.dismiss();
            }
            break;
            }
            default: {
                try { host.activity.webView.stopLoading(); } catch (Exception ignored) {}
                try { host.activity.webView.clearView(); } catch (Exception ignored) {}
                if(host.activity.webView.canGoBack()) {
                    host.activity.webView.goBack();
                }
                host.activity.webView.loadUrl("about:blank");
                String query = searchQuery;
                String url = "https://www.google.com/search?q=" + query;
                host.activity.webView.loadUrl(url);
                Dialog progressDialog = host.activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    host.activity.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                String query = searchQuery;
                if (url.equals("http://" + query + "/")) {
                    String searchUrl = "https://www.google.com/search?q=" + query;
                    host.activity.webView.loadUrl(searchUrl);
                }
                Dialog progressDialog = host.activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    host.activity.progressDialog.dismiss();
                }
            // An empty query leaves the layouts unchanged; any non-empty query shows the web
            // container, even when the search fallback fired.
            if (query.length() > 0) {
                host.activity.mainLayout.setVisibility(View.GONE);
                host.activity.homeLayout.setVisibility(View.GONE);
                host.activity.splitButton.setVisibility(View.VISIBLE);
                host.activity.webContainerLayout.setVisibility(View.VISIBLE);
            }
            break;
            }
            default: {
                String query = searchQuery;
                if (url.equals("http://" + query + "/")) {
                String searchUrl = "https://www.google.com/search?q=" + query;
                host.activity.webView.loadUrl(searchUrl);
            }
            Dialog progressDialog = host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                host.activity.progressDialog.dismiss();
            }
            if (query.length() > 0) {
                host.activity.mainLayout.setVisibility(View.GONE);
                host.activity.homeLayout.setVisibility(View.GONE);
                host.activity.splitButton.setVisibility(View.VISIBLE);
                host.activity.webContainerLayout.setVisibility(View.VISIBLE);
            }
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0: {
                Dialog progressDialog = host.activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    host.activity.progressDialog.dismiss();
                }
                // Loading the URL in the same view and returning true keeps every navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
            default: {
                Dialog progressDialog = host.activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    host.activity.progressDialog.dismiss();
                }
                view.loadUrl(url);
                return true;
            }
        }
    }
}
