/*
 * Turns Android library archives into inputs for a plain Java build. Each archive is unpacked, its
 * class jars are merged into the main classes folder and its resources are compiled to flat files.
 * One aapt2 link run then turns those, together with the app's own resources, into a resource
 * package and R sources. main drives a fixed order, because the link command needs every library
 * flat file and extra package gathered first. The static helpers do the unzipping, cleaning,
 * manifest reading and process running, and test archives come last and add classes only.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin in generate-sources (java single-file launcher, JDK 11+).
 *
 *   java src/build/AarTool.java <basedir> <aapt2> <framework-res.apk>
 *
 * 1. every target/aars/*.aar (copied there by maven-dependency-plugin:copy) is unzipped to target/aars/NAME/;
 *    its classes.jar (and libs/*.jar) are unpacked into target/classes, so the library classes are on the
 *    compile and test classpath without any system-scoped dependency;
 * 2. each library res/ and the app's src/main/res are compiled with `aapt2 compile`;
 * 3. target/test-aars/*.aar (test-only aars): classes.jar unpacked into target/test-classes;
 * 4. `aapt2 link` builds target/resources.ap_ (binary resources + manifest + assets, read by Robolectric via
 *    com/android/tools/test_config.properties) and target/generated-sources/r (R.java for the app package and,
 *    through --extra-packages, for every library package that has resources).
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        // Normalizing matters because unzip compares each normalized entry path against a
        // destination derived from base; a base with ".." segments would make that check reject
        // every entry.
        Path base = Paths.get(args[0]).toAbsolutePath().normalize();
        String aapt2 = args[1];
        String frameworkApk = args[2];
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aars");
        Path classesDir = target.resolve("classes");
        Path flatDir = target.resolve("aapt/flat");
        Path genDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path appAssets = base.resolve("src/main/assets");

        // Flat files and generated sources are rebuilt from scratch each run, so a removed library
        // leaves no stale input behind; classesDir is only created, so classes unpacked by earlier
        // runs stay until the target folder is removed.
        deleteTree(flatDir);
        deleteTree(genDir);
        Files.createDirectories(flatDir);
        Files.createDirectories(genDir);
        Files.createDirectories(classesDir);

        List<Path> aars;
        // aarDir must exist, since Files.list throws if it does not; sorting fixes the library
        // order, so with REPLACE_EXISTING a class present in both a.aar and b.aar ends up as b's
        // copy.
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> libFlats = new ArrayList<>();
        // Keeps first-seen order and drops a package named by two archives.
        LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
        for (Path aar : aars) {
            // Only a trailing ".aar" is removed, so "lib-1.0.aar" becomes the folder name
            // "lib-1.0".
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path ex = aarDir.resolve(name);
            // Clearing the old extraction keeps files that a newer archive no longer contains from
            // lingering.
            deleteTree(ex);
            // Everything is unpacked, but unzip's path check still applies to each entry.
            unzip(aar, ex, e -> true);
            Path classesJar = ex.resolve("classes.jar");
            if (Files.exists(classesJar)) unzip(classesJar, classesDir, AarTool::isClassEntry);
            Path libs = ex.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
                        unzip(j, classesDir, AarTool::isClassEntry);
                }
            }
            Path res = ex.resolve("res");
            // A res folder holding only empty subfolders is skipped; such a library adds no flat
            // file to the link.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path flat = flatDir.resolve(name + ".zip");
                run(aapt2, "compile", "--dir", res.toString(), "-o", flat.toString());
                libFlats.add(flat.toString());
            }
            Path rtxt = ex.resolve("R.txt");
            // A non-empty R.txt marks a library with resources; its manifest package then gets its
            // own R class through --extra-packages, and a manifest without a package attribute
            // adds nothing.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(ex.resolve("AndroidManifest.xml"));
                if (pkg != null) extraPackages.add(pkg);
            }
        }

        // -I supplies the framework's resources, and --auto-add-overlay lets the app overlay add
        // new resources as well as replace existing ones.
        List<String> link = new ArrayList<>(List.of(aapt2, "link",
                "-I", frameworkApk,
                "--manifest", manifest.toString(),
                "--auto-add-overlay",
                "--java", genDir.toString(),
                "-o", apk.toString()));
        String appPkg = manifestPackage(manifest);
        // The app's own R is already generated from --manifest, so only the other packages remain;
        // a missing app package makes this remove a no-op.
        extraPackages.remove(appPkg);
        // Packages are joined with colons, for example "a.b:c.d".
        if (!extraPackages.isEmpty()) { link.add("--extra-packages"); link.add(String.join(":", extraPackages)); }
        if (Files.isDirectory(appAssets)) { link.add("-A"); link.add(appAssets.toString()); }
        // Order matters: libraries go in as plain inputs, and the app's -R overlay follows so that
        // it overrides them.
        link.addAll(libFlats);                        // libraries: base compilation units
        if (Files.isDirectory(appRes) && hasFiles(appRes)) {
            Path appFlat = flatDir.resolve("app.zip");
            run(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString());
            link.add("-R"); link.add(appFlat.toString()); // app: overlay, wins over the libraries
        }
        // run throws on a non-zero exit, which fails the build step.
        run(link.toArray(new String[0]));

        // test-only aars (androidx.test:monitor etc., which Robolectric needs): classes only, into target/test-classes
        Path testAarDir = target.resolve("test-aars");
        // Unlike aarDir this folder is optional.
        if (Files.isDirectory(testAarDir)) {
            Path testClasses = target.resolve("test-classes");
            try (Stream<Path> s = Files.list(testAarDir)) {
                for (Path aar : s.filter(q -> q.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    // ZipFile reads just classes.jar from the archive; it is copied to a temp file
                    // because unzip works on a path.
                    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(aar.toFile())) {
                        ZipEntry cj = z.getEntry("classes.jar");
                        if (cj == null) continue;
                        Path tmp = Files.createTempFile("classes", ".jar");
                        try (InputStream in = z.getInputStream(cj)) { Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING); }
                        unzip(tmp, testClasses, AarTool::isClassEntry);
                        Files.delete(tmp);
                    }
                }
            }
        }
    }

    /**
     * Keeps every entry except module descriptors, wherever they sit, and META-INF content outside
     * services: "a/B.class" and "META-INF/services/x.Y" pass, "META-INF/MANIFEST.MF" and
     * "META-INF/versions/9/module-info.class" do not.
     */
    static boolean isClassEntry(String n) {
        if (n.equals("module-info.class") || n.endsWith("/module-info.class")) return false;
        if (n.startsWith("META-INF/")) return n.startsWith("META-INF/services/");
        return true;
    }

    /**
     * The regex scans raw text, so the first package attribute anywhere wins: package = "a.b"
     * gives "a.b", and none gives null; a missing file makes readString throw.
     */
    static String manifestPackage(Path m) throws IOException {
        Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
        return mm.find() ? mm.group(1) : null;
    }

    /**
     * Looks at every depth, so one file deep inside nested folders is enough.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Receives the entry name as stored in the archive, with forward slashes.
     */
    interface Filter { boolean accept(String entry); }

    /**
     * Directories are not written as entries; each file's parent folders are created on demand.
     */
    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry such as "../x" normalizes outside dest and aborts the whole unpack with
                // an IOException.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the stream; later archives
                // overwrite files of the same name.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts each child after, and so before, its parent, so every directory
            // is empty when deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void run(String... cmd) throws Exception {
        // The variable only has to be set; its value is ignored.
        if (System.getenv("AARTOOL_VERBOSE") != null) System.out.println(String.join(" ", cmd));
        // Merging stderr into stdout lets one full read drain the process before waitFor, so a
        // full pipe cannot stall it.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(String.join(" ", cmd));
            System.err.println(out);
            // The message names the first two arguments, for example "aapt2 link failed with exit
            // code 1", so cmd needs at least two elements.
            throw new IllegalStateException(cmd[0] + " " + cmd[1] + " failed with exit code " + rc);
        }
    }
}
