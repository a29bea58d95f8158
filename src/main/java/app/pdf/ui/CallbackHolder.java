package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.StartActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds an optional callback; EMPTY shares one instance with a null callback.
 */
public final class CallbackHolder implements NavigationView.OnNavigationItemSelectedListener {
    public static final CallbackHolder EMPTY = new CallbackHolder();

    public Object callback;

    public CallbackHolder() {
    }

    public CallbackHolder(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    // The home screen's drawer: each item does what its title says, then the drawer closes.
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        StartActivity home = (StartActivity) callback;
        int id = item.getItemId();
        if (id == R.id.nav_saved_files) {
            // Same path as the home screen's saved files tile, permission checks included.
            new HomeClickListener(home, 10).onClick(home.binding.savedFilesOption);
        } else if (id == R.id.nav_share_app) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Pdf Merger");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
            home.startActivity(Intent.createChooser(share, ""));
        } else if (id == R.id.nav_rate_app) {
            try {
                home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalladex.pdfmerger")));
            } catch (ActivityNotFoundException e) {
                home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger")));
            }
        }
        home.binding.drawerLayout.closeDrawers();
        return true;
    }
}
