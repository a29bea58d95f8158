package settings;

/**
 * Editor state shared by PdfFillersActivity and its font listeners.
 */
public final class AppSettings {
    // 1 while the bold button is on, so each font chosen afterwards is applied bold; else 0.
    public static int styleMode;
}
