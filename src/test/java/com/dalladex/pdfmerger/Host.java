package com.dalladex.pdfmerger;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import host.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

// What the Robolectric host lacks and the app needs, set up the same way for the start run and every test.
final class Host {
    private Host() {
    }

    // The device's shared storage lives under a folder of the run that mirrors a device's layout
    // (.../storage/emulated/0), with the MediaStore stand-in over it.
    static File setUp() throws Exception {
        // Each call makes a new folder, so every test starts with empty shared storage.
        Path temp = RuntimeEnvironment.getTempDirectory().create("device");
        File storage = temp.resolve("storage/emulated/0").toFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Registers MediaStoreProvider under the media authority, so MediaStore uris resolve
        // through it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider keeps each authority's roots in a static cache, while every test has its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // If this field is renamed, getDeclaredField throws NoSuchFieldException here, so stale
        // roots are never kept silently.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return Environment.getExternalStorageDirectory();
    }

    // A new PDF row in the device's MediaStore, in folder (a relative path such as Download), as the app and the
    // document picker's files are kept; the caller writes the file through the returned uri.
    static Uri pdfFile(String folder, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // The row goes on the external volume, where the folder's relative path applies.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    static void idle(long millis) {
        // Advances the main looper's clock and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Work off the UI thread posts its result to the main looper; runs it until done holds, for at most 30 s of clock.
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 300 rounds of 100 ms is 30 s of looper clock. On timeout it returns without failing, and
        // the caller's next assertion fails instead.
        for (int i = 0; i < 300 && !done.call(); i++) {
            idle(100);
            // A real sleep, so background threads get time to post their results.
            Thread.sleep(20);
        }
    }

    // The home screen, with the media access the user gave it.
    static ActivityController<StartActivity> homeScreen() {
        // The permission is granted before the screen is built, so its first start already sees
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Robolectric.buildActivity(StartActivity.class).setup();
    }

    static StartActivity home() {
        return homeScreen().get();
    }

    // Writes what the activity's window shows to target/screens/<name>.png.
    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the run.
        File folder = new File("target/screens");
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
