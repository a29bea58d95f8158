package app.ads.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import client.AdClientRegistry;

import app.pdf.ui.MainClickListener;

import com.dalladex.pdfmerger.MainActivity;
import com.google.android.gms.internal.ads.J_2;
import com.google.android.gms.internal.ads.Lu;
import com.google.android.gms.internal.ads.N4_2;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.Xu;
import com.google.android.gms.internal.ads.mm;

import util.ErrorLogger;
import util.ScreenUtil;

public final class NativeWebViewClient extends WebViewClient {
    /**
     * Must be an AdLoader for kind 0, an Ou for kind 1, a MainClickListener for kinds 2 to 5 and
     * 7, and a MainActivity for kind 6. Each handler casts it without a check, so a mismatch
     * throws ClassCastException the first time that callback runs.
     */
    public final Object target;
    /**
     * Values that have no case in a given callback get the plain WebViewClient behaviour there.
     */
    public final int kind;


    private final void handleError(WebView view, int errorCode, String description, String failingUrl) {

    }

    public NativeWebViewClient(Object target,int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Kinds 2, 3, 4 and 7 run identical steps here, and none of kinds 2 to 5 or 7 calls super.
        // Only kind 6 and kinds without a case reach the default.
        switch (kind){

            case 7:

                // Dismiss only when the dialog exists and is still showing, so a page that
                // finishes after the dialog was closed or never created is not affected. The home
                // and main layouts are then hidden and the split button and web container shown,
                // which leaves the web page as the visible screen.
                Dialog dialog = ((MainClickListener) target).activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }

                ((MainClickListener) target).activity.mainLayout.setVisibility(View.GONE);
                ((MainClickListener) target).activity.homeLayout.setVisibility(View.GONE);

                ((MainClickListener) target).activity.splitButton.setVisibility(View.VISIBLE);

                ((MainClickListener) target).activity.webContainerLayout.setVisibility(View.VISIBLE);
                break;

            case 2:

                Dialog dialog2 = ((MainClickListener) target).activity.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }

                ((MainClickListener) target).activity.mainLayout.setVisibility(View.GONE);
                ((MainClickListener) target).activity.homeLayout.setVisibility(View.GONE);

                ((MainClickListener) target).activity.splitButton.setVisibility(View.VISIBLE);

                ((MainClickListener) target).activity.webContainerLayout.setVisibility(View.VISIBLE);
                break;

            case 3:

                Dialog dialog3 = ((MainClickListener) target).activity.progressDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }

                ((MainClickListener) target).activity.mainLayout.setVisibility(View.GONE);
                ((MainClickListener) target).activity.homeLayout.setVisibility(View.GONE);

                ((MainClickListener) target).activity.splitButton.setVisibility(View.VISIBLE);

                ((MainClickListener) target).activity.webContainerLayout.setVisibility(View.VISIBLE);
                break;

            case 4:

                Dialog dialog4 = ((MainClickListener) target).activity.progressDialog;
                if (dialog4 != null && dialog4.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }

                ((MainClickListener) target).activity.mainLayout.setVisibility(View.GONE);
                ((MainClickListener) target).activity.homeLayout.setVisibility(View.GONE);

                ((MainClickListener) target).activity.splitButton.setVisibility(View.VISIBLE);

                ((MainClickListener) target).activity.webContainerLayout.setVisibility(View.VISIBLE);
                break;

            case 5:

                // Kind 5 skips the dialog and changes the layouts only when mm.textLength returns a
                // positive value for searchEdit.
                if (mm.textLength(((MainClickListener) target).activity.searchEdit) > 0) {
                    ((MainClickListener) target).activity.mainLayout.setVisibility(View.GONE);
                    ((MainClickListener) target).activity.homeLayout.setVisibility(View.GONE);

                    ((MainClickListener) target).activity.splitButton.setVisibility(View.VISIBLE);

                    ((MainClickListener) target).activity.webContainerLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 6:
                // Only about:blank triggers the reset. All WebStorage data is deleted and the
                // activity's own webView loses its cache, form data, history and SSL choices, not
                // the view passed in. Then the web container is hidden and the main and home
                // layouts are shown again. The same block runs in onPageStarted, so an about:blank
                // load that reaches both callbacks performs it twice.
                if (url.equals("about:blank")) {
                    WebStorage.getInstance().deleteAllData();
                    ((MainActivity) target).webView.clearCache(true);
                    ((MainActivity) target).webView.clearFormData();
                    ((MainActivity) target).webView.clearHistory();
                    ((MainActivity) target).webView.clearSslPreferences();

                    ((MainActivity) target).webContainerLayout.setVisibility(View.GONE);
                    ((MainActivity) target).mainLayout.setVisibility(View.VISIBLE);
                    ((MainActivity) target).homeLayout.setVisibility(View.VISIBLE);
                }
                // falls through to the default handling
            default:
                super.onPageFinished(view, url);
                break;
        }

    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Besides direct platform calls, this overload is reached through WebViewClient's default
        // WebResourceRequest overload for main-frame errors. Kind 0 replaces that overload without
        // calling super, so only the other kinds arrive here that way.
        switch (kind){

            case 7:
                // Kind 7 shows a connectivity toast only if the dialog was still showing. It then
                // loads a fixed search page into the activity's webView rather than the view
                // argument, and repeats the dismiss-and-toast check.
                Dialog dialog1 = ((MainClickListener) target).activity.progressDialog;
                if (dialog1 != null && dialog1.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                    Toast.makeText(((MainClickListener) target).activity, "Something went wrong,Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                ((MainClickListener) target).activity.webView.loadUrl("https://www.google.com/search?q=https://www.google.com");
                Dialog dialog = ((MainClickListener) target).activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                    Toast.makeText(((MainClickListener) target).activity, "Something went wrong,Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                break;
            // Kind 5 swallows the error: no dialog handling, no fallback page and no super call.
            case 5:
                break;

            case 4:
                // Kinds 4, 3 and 2 follow kind 7's pattern without a toast, and each loads its own
                // fixed fallback search URL.
                Dialog dialog2 = ((MainClickListener)target).activity.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }
                ((MainClickListener) target).activity.webView.loadUrl("https://www.google.com/search?q=https://www.ask.com");
                Dialog dialog3 = ((MainClickListener) target).activity.progressDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }
                break;

            case 3:
                Dialog dialog4 = ((MainClickListener)target).activity.progressDialog;
                if (dialog4 != null && dialog4.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }
                ((MainClickListener) target).activity.webView.loadUrl("https://www.google.com/search?q=https://in.search.yahoo.com/?fr2=inr");
                Dialog dialog5 = ((MainClickListener) target).activity.progressDialog;
                if (dialog5 != null && dialog5.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }
                break;

            case 2:
                Dialog dialog6 = ((MainClickListener)target).activity.progressDialog;
                if (dialog6 != null && dialog6.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }
                ((MainClickListener) target).activity.webView.loadUrl("https://www.google.com/search?q=https://www.bing.com");
                Dialog dialog7 = ((MainClickListener) target).activity.progressDialog;
                if (dialog7 != null && dialog7.isShowing()) {
                    ((MainClickListener) target).activity.progressDialog.dismiss();
                }

                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }


    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (kind) {
            // For kind 0, any resource error is reported as an ad failure whatever its frame or
            // code: first onAdFailed with the value from J_2.L(1, null, null), then
            // onAdFailedWithCode(0). Each call re-reads listener and catches RemoteException on
            // its own, so a failure in the first still lets the second run. Super is never called
            // for kind 0.
            case 0 -> {
            if (((AdLoader)target).listener != null) {
                try {
                    ((AdLoader)target).listener.onAdFailed(J_2.L(1, null, null));
                } catch (RemoteException e) {
                    ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e);
                }
            }
            if (((AdLoader)target).listener != null) {
                try {
                    ((AdLoader)target).listener.onAdFailedWithCode(0);
                    return;
                } catch (RemoteException e2) {
                    ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e2);
                }
            }
        }
            default -> super.onReceivedError(view, request, error);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (kind) {

            // Kind 6 lets the default run first and then applies the same about:blank reset as
            // onPageFinished.
            case 6:
                super.onPageStarted(view, url, favicon);
                if (url.equals("about:blank")) {
                    WebStorage.getInstance().deleteAllData();
                    ((MainActivity) target).webView.clearCache(true);
                    ((MainActivity) target).webView.clearFormData();
                    ((MainActivity) target).webView.clearHistory();
                    ((MainActivity) target).webView.clearSslPreferences();

                    ((MainActivity) target).webContainerLayout.setVisibility(View.GONE);
                    ((MainActivity) target).mainLayout.setVisibility(View.VISIBLE);
                    ((MainActivity) target).homeLayout.setVisibility(View.VISIBLE);
                }
                break;

                
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the WebView does not load the URL itself.
        switch (kind) {
            case 0: {
            boolean handled;
            int height;
            // URLs that start with the loader's base URL return false, so the WebView loads them
            // normally. Every other URL is consumed and dispatched below by prefix. height starts
            // at 0 and is passed to setAdHeight on the failure and resize paths.
            if (!url.startsWith(((AdLoader) target).getBaseUrl())) {
                height = 0;
                if (url.startsWith("gmsg://noAdLoaded")) {
                    if (((AdLoader) target).listener != null) {
                        try {
                            ((AdLoader) target).listener.onAdFailed(J_2.L(3, null, null));
                        } catch (RemoteException e) {
                            ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e);
                        }
                    }
                    if (((AdLoader) target).listener != null) {
                        try {
                            ((AdLoader) target).listener.onAdFailedWithCode(3);
                        } catch (RemoteException e2) {
                            ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e2);
                        }
                    }
                    ((AdLoader) target).setAdHeight(height);
                } else if (!url.startsWith("gmsg://scriptLoadFailed")) {
                    if (url.startsWith("gmsg://adResized")) {
                        if (((AdLoader) target).listener != null) {
                            try {
                                ((AdLoader) target).listener.onAdResized();
                            } catch (RemoteException e3) {
                                ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e3);
                            }
                        }
                        Uri parse = Uri.parse(url);
                        String queryParameter = parse.getQueryParameter("height");
                        // A missing or empty height parameter leaves height at 0. A non-numeric
                        // one such as "abc" is caught and also gives 0. Either way the ad is set
                        // to height 0 rather than left unchanged.
                        if (!TextUtils.isEmpty(queryParameter)) {
                            try {
                                ScreenUtil screenUtil = AdClientRegistry.instance.screenUtil;
                                height = ScreenUtil.toPixels(((AdLoader) target).context, Integer.parseInt(queryParameter));
                            } catch (NumberFormatException e4) {
                                height = 0;
                            }
                        }
                        ((AdLoader) target).setAdHeight(height);
                    } else if (url.startsWith("gmsg://")) {
                        // other gmsg messages are consumed without further action
                    } else {
                        if (((AdLoader) target).listener != null) {
                            try {
                                ((AdLoader) target).listener.onAdClicked();
                                ((AdLoader) target).listener.onAdLeftApplication();
                            } catch (RemoteException e5) {
                                ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e5);
                            }
                        }
                        Uri parse2 = Uri.parse(url);
                        // When urlProcessor is set, the URI returned by its a(...) call replaces
                        // the parsed one. If that call throws N4_2, the original URI is kept. In
                        // both cases url is rebuilt from parse2 before the intent is made.
                        if (((AdLoader) target).urlProcessor != null) {
                            try {
                                parse2 = ((AdLoader) target).urlProcessor.a(parse2, ((AdLoader) target).context, null, null);
                            } catch (N4_2 e6) {
                                ErrorLogger.logFailure("Unable to process ad data", e6);
                            }
                            url = parse2.toString();
                        }
                        Context context2 = ((AdLoader) target).context;
                        // The link opens through an ACTION_VIEW intent started from the loader's
                        // context, and the ad WebView stays on its current page.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        context2.startActivity(intent);
                    }
                } else {
                    if (((AdLoader) target).listener != null) {
                        try {
                            ((AdLoader) target).listener.onAdFailed(J_2.L(1, null, null));
                        } catch (RemoteException e7) {
                            ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e7);
                        }
                    }
                    if (((AdLoader) target).listener != null) {
                        try {
                            ((AdLoader) target).listener.onAdFailedWithCode(0);
                        } catch (RemoteException e8) {
                            ErrorLogger.logRemoteFailure("#007 Could not call remote method.", e8);
                        }
                    }
                    ((AdLoader) target).setAdHeight(height);
                }
                handled = true;
            } else {
                handled = false;
            }

            return handled;
        }

            // Kinds 2, 3, 4, 5 and 7 load every URL, whatever its scheme, in the same WebView.
            // They return true so the platform does not also handle the navigation.
            case 2:

                    view.loadUrl(url);

                    return true;

            case 3:

                view.loadUrl(url);

                return true;

            case 4:

                view.loadUrl(url);

                return true;

            case 5 :
                view.loadUrl(url);
                return true;

            case 7:

                view.loadUrl(url);

                return true;

            // Kinds 1 and 6 and kinds without a case keep the platform default.
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }


    }


    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (kind) {
            // Kind 1 logs the crash detail and the view. When this view is the one c.a() returns,
            // it replaces c.b with a new Xu(null), which the log line describes as deallocating
            // the bridge so that no further events are generated.
            case 1 -> {
            Log.w("NativeBridge", "WebView renderer gone: ".concat(detail.toString()).concat("for WebView: ").concat(view.toString()));
            Lu c = ((Ou) target);
            if (c.a() == view) {
                Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                c.b = new Xu(null);
            }
            // The crashed WebView is destroyed and true is returned, which tells the system the
            // crash was handled so the app process is not killed. The view must not be used after
            // this.
            view.destroy();
            return true;
        }
            default -> {
            // Other kinds return the default result, which lets a renderer crash end the app.
            return super.onRenderProcessGone(view, detail);
        }
        }

    }

}
