/*
 * Receives the path that a preview cell's remove button hands back.
 */
package gallery;

public interface PathCallback {
    void onPathSelected(String path);
}
