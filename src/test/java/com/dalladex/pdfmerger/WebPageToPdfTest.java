package com.dalladex.pdfmerger;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dalladex.pdfmerger.MergeTest.addPdf;
import static com.dalladex.pdfmerger.MergeTest.click;
import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.MergeTest.merge;
import static com.dalladex.pdfmerger.MergeTest.mergeScreen;
import static com.dalladex.pdfmerger.MergeTest.pages;
import static com.dalladex.pdfmerger.MergeTest.pdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J20: merge screen "Add files" -> "Web page" -> search -> the page loads -> "Save as PDF" -> the page, printed by
// the WebView, joins the merge list.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageToPdfTest {

    /**
     * Opens the merge screen, then "Add files" and the web option; every test starts from the web
     * search layout this returns.
     */
    static MainActivity webSearch() {
        MainActivity main = mergeScreen();
        click(main, R.id.shareButton);
        click(main, R.id.webOption);
        assertTrue(main.webLayout.isShown());
        return main;
    }

    // The WebView's client hears that the page it was sent to has loaded.
    static void pageLoads(MainActivity main) {
        // The finish is reported for the last loaded address, so the client sees the same page it
        // was sent to.
        WebViewClient client = shadowOf(main.webView).getWebViewClient();
        client.onPageFinished(main.webView, shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void aSearchedPageIsSavedAsPdfAndListedForMerging() throws Exception {
        Host.setUp();
        MainActivity main = webSearch();
        main.searchEdit.setText("pdf tools");
        click(main, R.id.goButton);
        // The query goes into the search address exactly as typed, with the space left unencoded.
        assertEquals("https://www.google.com/search?q=pdf tools", shadowOf(main.webView).getLastLoadedUrl());
        pageLoads(main);
        click(main, R.id.splitButton);
        // Saving has not finished when the click returns; wait until the list screen shows.
        Host.waitFor(() -> main.recyclerView.isShown());
        assertFalse(main.webLayout.isShown());
        assertFalse(main.slideLayout.isShown());
        assertEquals(1, main.recentFiles.size());
        // The saved file's single page holds the searched address, so the file is the printed
        // page.
        assertEquals("https://www.google.com/search?q=pdf tools", pages(new File((String) main.recentFiles.get(0)), null));

        // The listed page is merged with a PDF added after it.
        addPdf(main, pdf("second", 1, null));
        merge(main, "page", null);
        // Pages join with "|" in list order: the web page first, then the PDF added after it.
        assertEquals("https://www.google.com/search?q=pdf tools|second 1", pages(inDocuments("page.pdf"), null));
    }

    // An https: address is opened as it is; when it fails to load, the text is searched for instead.
    @Test
    public void anAddressThatFailsIsSearchedFor() throws Exception {
        Host.setUp();
        MainActivity main = webSearch();
        main.searchEdit.setText("https://example.invalid/");
        click(main, R.id.goButton);
        assertEquals("https://example.invalid/", shadowOf(main.webView).getLastLoadedUrl());
        // A host lookup error stands for an address that does not resolve.
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://example.invalid/");
        assertEquals("https://www.google.com/search?q=https://example.invalid/", shadowOf(main.webView).getLastLoadedUrl());
        // Offline the search page fails too; the fallback (back, blank page, search) does not run again and again.
        shadowOf(main.webView).setCanGoBack(true);
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://www.google.com/search?q=https://example.invalid/");
        assertEquals(0, shadowOf(main.webView).getGoBackInvocations());

        main.searchEdit.setText("");
        click(main, R.id.goButton);
        // The toast text is compared word for word.
        assertEquals("Please enter the text that your searching for", ShadowToast.getTextOfLatestToast());
    }

    // Offline, a loaded page is not saved and a new search does not load; each says so.
    @Test
    public void offlineNothingIsSavedOrSearched() throws Exception {
        Host.setUp();
        MainActivity main = webSearch();
        main.searchEdit.setText("pdf tools");
        click(main, R.id.goButton);
        pageLoads(main);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Every network is marked disconnected, so any connectivity check the app makes sees none.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        click(main, R.id.splitButton);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        // Gives a save one second to run before checking that nothing was listed.
        Host.idle(1000);
        assertEquals(0, main.recentFiles.size());

        click(main, R.id.homeButton);
        main.searchEdit.setText("pdf");
        click(main, R.id.goButton);
        assertEquals("Something went wrong,Please check the internet connection", ShadowToast.getTextOfLatestToast());
        // The blank page shows the search address was not loaded.
        assertEquals("about:blank", shadowOf(main.webView).getLastLoadedUrl());
    }
}
