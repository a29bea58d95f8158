// Stand-in for the ad SDK's holder of the app-open ad manager; not the real library: no manager is ever
// created, so appState stays null and ShareScreen skips attaching itself.
package core;

import state.AppState;

public final class AppStateHolder {

    public static AppState appState;
}
