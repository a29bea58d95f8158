/*
 * Routes drawer menu selections for the home screen through a stored callback object, which must
 * be the StartActivity; only the saved-files item starts an action, and every selection closes the
 * drawer and returns true to mark the event handled.
 */
package app.pdf.ui;

import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.StartActivity;
import com.google.android.material.navigation.NavigationView;

public final class CallbackHolder implements NavigationView.OnNavigationItemSelectedListener {
    public static final CallbackHolder EMPTY = new CallbackHolder();

    public Object callback;

    public CallbackHolder() {
    }

    public CallbackHolder(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    // The home screen's drawer: saved files opens as from its tile (permission checks included),
    // then the drawer closes.
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The cast needs callback to be the StartActivity; the no-argument constructor, used for
        // EMPTY, leaves it null.
        StartActivity home = (StartActivity) callback;
        if (item.getItemId() == R.id.nav_saved_files) {
            new HomeClickListener(home, 10).onClick(home.binding.savedFilesOption);
        }
        home.binding.drawerLayout.closeDrawers();
        return true;
    }
}
