package model;

import java.util.ArrayList;

/**
 * A gallery folder of the legacy picker: its name, the picture shown for it and its pictures.
 */
public final class Folder {
    public String name;
    public Image cover;
    /**
     * Starts null, since nothing here creates the list.
     */
    public ArrayList<Image> images;
}
