package image.picker;

/**
 * Marks the activity that hosts the picker fragment and receives its chosen pictures.
 */
public interface SelectionCallback {
}
