/*
 * A Runnable whose mode selects one of several unrelated jobs, with target and payload cast to
 * whatever that job needs. Two constructors take the mode from the caller, and the other two fix
 * it at 4 for a message relay and at 5 for a swipe helper. Mode 0 scans storage for saved PDFs and
 * posts a FileListUpdater to the UI thread. Mode 1 drains a serial task queue, modes 2 and 3
 * handle ad click and signal tagging, mode 4 relays a message, and mode 5 retries a swipe
 * recovery. Mode 6 and the default finish an API client's connection and sign-in and share a
 * connector's state between them.
 */
package app.pdf.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.MediaStore;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import accountaccess.AccessorBinder;
import accountaccess.AccountAccessor;
import accountaccess.AccountAccessorProxy;
import accountaccess.Checks;
import accountaccess.ResolveAccountResult;
import adconfig.AdConfig;
import util.ErrorLogger;
import adtags.SignalCollector;
import adtags.TaggingLibraryJsInterface;
import apiclient.ApiClient;
import apimanager.ApiConnection;
import apimanager.ApiKey;
import apimanager.ApiManager;
import apimanager.SignInCoordinator;
import app.ads.internal.AdRuntime;
import com.dalladex.pdfmerger.StartActivity;
import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.N4_2;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.ads.x7;
import com.google.android.gms.internal.ads.zy;
import connection.ConnectionStatus;
import contexts.EmptyContext;
import dispatch.SerialTaskQueue;
import dispatchcore.ErrorHandler;
import dispatchcore.TaskDispatcher;
import listtouch.ButtonStateProvider;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import listtouch.PendingRecovery;
import listtouch.SwipeTouchHelper;
import signin.ClientConnector;
import signinresult.SignInReply;
import tabs.MessageRelay;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Not final: mode 1 replaces it with each next task it runs.
     */
    public Object payload;
    public final Object target;
    public final int mode;

    public TaskRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The argument order is swapped: the first argument becomes payload and the Serializable
     * becomes target.
     */
    public TaskRunnable(Object obj, Serializable serializable, int mode) {
        this.mode = mode;
        this.payload = obj;
        this.target = serializable;
    }

    /**
     * The bundle is not stored; mode 4 only delivers the message.
     */
    public TaskRunnable(MessageRelay relay, String message, Bundle bundle) {
        this.mode = 4;
        this.target = relay;
        this.payload = message;
    }

    /**
     * The int argument is not used.
     */
    public TaskRunnable(SwipeTouchHelper helper, PendingRecovery recovery, int i) {
        this.mode = 5;
        this.target = helper;
        this.payload = recovery;
    }

    @Override
    public final void run() {
        // Scratch variables shared by all cases: i is a loop counter in modes 0, 1 and 5, and a
        // success flag (1 when the status code is 0) in mode 6 and the default.
        AccountAccessor accessor = null;
        int i = 0;
        switch (mode) {
            case 0 -> {
                StartActivity startActivity = (StartActivity) target;
                // The list is cleared before each scan, so running it again does not duplicate
                // entries.
                startActivity.pendingUris.clear();
                if (Build.VERSION.SDK_INT >= 29) {
                    String[] projection = {"_data"};
                    // Asks the primary external volume for the _data path of every file; only
                    // paths containing the fixed Documents folder prefix below that still exist on
                    // disk are kept.
                    Cursor cursor = startActivity.getContentResolver().query(MediaStore.Files.getContentUri("external_primary"), projection, null, null, null);
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(cursor.getColumnIndex(projection[0]));
                        if (string.trim().contains("/storage/emulated/0/Documents/PdfMerger/")) {
                            if (new File(string).exists()) {
                                startActivity.pendingUris.add(string);
                            }
                        }
                    }
                    cursor.close();
                    ArrayList<String> paths = startActivity.pendingUris;
                    // getClass() here only throws if the reference is null.
                    startActivity.getClass();
                    for (int index = 0; index < paths.size(); index++) {
                        String[] idProjection = {"_id"};
                        String[] selectionArgs = {new File(paths.get(index)).getAbsolutePath()};
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        // Looks up each kept path by its exact _data value. A content Uri is built,
                        // opened and closed only when a row is found, and a missing file is only
                        // logged.
                        Cursor idCursor = startActivity.getContentResolver().query(uri, idProjection, "_data = ?", selectionArgs, null);
                        if (idCursor.moveToFirst()) {
                            Uri contentUri = ContentUris.withAppendedId(uri, idCursor.getLong(idCursor.getColumnIndexOrThrow("_id")));
                            try {
                                startActivity.getContentResolver().openInputStream(contentUri).close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        idCursor.close();
                    }
                    startActivity.runOnUiThread(new FileListUpdater(this, 0));
                } else {
                    // Below API 29 the folder is listed directly, and any entry whose absolute
                    // path contains Temp is skipped; e.g. .../PdfMerger/Temp1.pdf is left out
                    // while .../PdfMerger/a.pdf is kept.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/PdfMerger");
                    // listFiles returns null when the folder is missing or cannot be read; the
                    // list then stays empty and FileListUpdater shows the empty view.
                    if (file.listFiles() != null) {
                        int length = file.listFiles().length;
                        while (i < length) {
                            if (!file.listFiles()[i].getAbsolutePath().contains("Temp") && file.listFiles()[i].getAbsolutePath().contains("PdfMerger")) {
                                startActivity.pendingUris.add(file.listFiles()[i].getAbsolutePath());
                            }
                            i++;
                        }
                    }
                    startActivity.runOnUiThread(new FileListUpdater(this, 1));
                }
                return;
            }
            case 1 -> {
                // Runs queued tasks; after 16 in a row, hands itself back to the dispatcher if it asks for it.
                SerialTaskQueue queue;
                TaskDispatcher dispatcher;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        // A task that throws is reported and the loop goes on with the next one.
                        ErrorHandler.handle(EmptyContext.INSTANCE, th);
                    }
                    queue = (SerialTaskQueue) target;
                    Runnable next = queue.nextTask();
                    // An empty queue ends this runner.
                    if (next == null) {
                        return;
                    }
                    payload = next;
                    // The first 15 fetched tasks run back to back; from the 16th on, the
                    // dispatcher is asked before each further task, and a true answer breaks out
                    // of the loop.
                    if (++i < 16) {
                        continue;
                    }
                    dispatcher = queue.dispatcher;
                    if (dispatcher.needsDispatch()) {
                        break;
                    }
                }
                // payload already holds the fetched task when the runner is handed back, so that
                // task is not skipped when the dispatcher runs this runnable again.
                dispatcher.dispatch(queue, this);
            }
            case 2 -> {
                TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) payload;
                jsInterface.getClass();
                // In mode 2 target is the clicked URL string and payload the JS interface.
                Uri uri = Uri.parse((String) target);
                try {
                    mt appender = jsInterface.extraAppender;
                    // The extra appender is used only when flag x7.Xa is on and the appender is
                    // set; otherwise signalAppender adds the signal.
                    if (((Boolean) AdConfig.instance.flags.a(x7.Xa)).booleanValue() && appender != null) {
                        uri = appender.a(uri, jsInterface.context, jsInterface.webView, null);
                    } else {
                        uri = jsInterface.signalAppender.a(uri, jsInterface.context, jsInterface.webView, null);
                    }
                } catch (N4_2 e) {
                    ErrorLogger.error("Failed to append the click signal to URL: ", e);
                    AdRuntime.instance.reporter.i("TaggingLibraryJsInterface.recordClick", e);
                }
                jsInterface.clickListener.a(uri.toString(), null);
            }
            case 3 -> {
                SignalCollector collector = (SignalCollector) payload;
                collector.getClass();
                // target is an array and only its first element is read; a null element adds
                // nothing.
                Fl fl = ((Fl[]) target)[0];
                if (fl != null) {
                    zy signal = fw.S(fl);
                    vt signalQueue = collector.signalQueue;
                    // addFirst under the queue's lock puts the newest signal at the front.
                    synchronized (signalQueue) {
                        signalQueue.a.addFirst(signal);
                    }
                }
            }
            case 4 -> ((MessageRelay) target).callback.onMessage((String) payload);
            case 5 -> {
                SwipeTouchHelper helper = (SwipeTouchHelper) target;
                RecyclerView recyclerView = helper.recyclerView;
                // Nothing happens if the RecyclerView is gone or detached, if the recovery was
                // overridden, or if its item view has no adapter position.
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    PendingRecovery recovery = (PendingRecovery) payload;
                    if (!recovery.overridden) {
                        ButtonStateProvider buttonStateProvider = recovery.holder;
                        RecyclerView recyclerView2 = buttonStateProvider.ownerRecyclerView;
                        int position = recyclerView2 == null ? -1 : recyclerView2.getChildAdapterPosition(buttonStateProvider.itemView);
                        if (position != -1) {
                            ItemAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                            // While item animations run, or while any entry in helper.recoveries
                            // has not ended, the runnable posts itself again to retry later; once
                            // animations are idle and every recovery has ended it returns without
                            // posting.
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                ArrayList recoveries = helper.recoveries;
                                int size = recoveries.size();
                                while (true) {
                                    if (i >= size) {
                                        helper.callback.getClass();
                                        return;
                                    }
                                    if (!((PendingRecovery) recoveries.get(i)).ended) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            helper.recyclerView.post(this);
                        }
                    }
                }
            }
            case 6 -> {
                ClientConnector connector = (ClientConnector) target;
                // Without a registered connection for the connector's key the status is dropped.
                ApiConnection connection = (ApiConnection) ((ApiManager) connector.manager).connections.get((ApiKey) connector.apiKey);
                if (connection != null) {
                    ConnectionStatus status = (ConnectionStatus) payload;
                    if (status.code == 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        connector.ready = true;
                        ApiClient client = (ApiClient) connector.client;
                        // ready is set here and accessor in the default case, and each side checks
                        // the other, so for a client needing sign-in getRemoteService runs once
                        // both have arrived, in whichever order.
                        if (client.requiresSignIn()) {
                            if (connector.ready && (accessor = (AccountAccessor) connector.accessor) != null) {
                                client.getRemoteService(accessor, (Set) connector.scopes);
                            }
                        } else {
                            // A client that needs no sign-in is asked for its service with no
                            // accessor and its default scopes.
                            try {
                                client.getRemoteService((AccountAccessor) null, client.defaultScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionStatus(10), (Exception) null);
                            }
                        }
                    } else {
                        // A non-zero status is passed straight to the connection's failure
                        // handler.
                        connection.onConnectionFailed(status, (Exception) null);
                    }
                }
            }
            default -> {
                // On success the account accessor is taken from the returned binder and stored,
                // with the coordinator's scopes, in the connector; every failure goes to
                // connector.fail.
                SignInReply reply = (SignInReply) payload;
                if (reply.status.code == 0) {
                    i = 1;
                }
                SignInCoordinator coordinator = (SignInCoordinator) target;
                if (i != 0) {
                    ResolveAccountResult result = reply.accountResult;
                    Checks.notNull(result);
                    ConnectionStatus resultStatus = result.status;
                    if (resultStatus.code == 0) {
                        ClientConnector connector = coordinator.connector;
                        IBinder binder = result.binder;
                        accessor = null;
                        if (binder != null) {
                            int binderVersion = AccessorBinder.version;
                            // queryLocalInterface returns the local object when the binder lives
                            // in the same process; otherwise a proxy is wrapped around the binder.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                            }
                        }
                        // Because of the ternary, a null accessor takes the failure path with
                        // status 4 even when scopes are set, and so do null scopes.
                        if ((accessor != null ? coordinator.scopes : null) != null) {
                            connector.accessor = accessor;
                            connector.scopes = coordinator.scopes;
                            // If mode 6 has already marked the connector ready the service is
                            // requested now; otherwise mode 6 requests it once ready is set.
                            if (connector.ready) {
                                ((ApiClient) connector.client).getRemoteService((AccountAccessor) connector.accessor, (Set) connector.scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connector.fail(new ConnectionStatus(4));
                        }
                    } else {
                        String valueOf = String.valueOf(resultStatus);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.connector.fail(resultStatus);
                    }
                } else {
                    coordinator.connector.fail(reply.status);
                }
                // Reached on every path through this case unless Checks.notNull throws, so the
                // sign-in client is always disconnected afterwards.
                coordinator.client.disconnect();
            }
        }
    }
}
