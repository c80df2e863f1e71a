/*
 * Gathers third-party Android archives, npm packages and native stubs under a target folder,
 * turning them into classes, resource folders, packaged resources and R sources for a plain Java
 * compile and test run. main fixes the order. The bool overlay and the npm step come first because
 * aapt reads the overlay and unpackAll reads the AAR that npm copies in. unpackAll collects the
 * resource folders aapt takes, and aapt writes the R.txt that writeAarR reads. Most steps check a
 * .unpacked marker or an output file, so a rerun skips work already done.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (generate-sources), from the project root:
 * unpacks the AARs (rewriting support-library ones to androidx names), puts their classes on the class path,
 * runs Debian's aapt to make R and target/resources.ap_, writes each AAR package's R, and the Robolectric config.
 */
public class BuildPrep {
    /**
     * Colon-separated package list handed to aapt's --extra-packages, so aapt also writes an R for
     * each of these packages; writeAarR reuses it to skip them.
     */
    static final String APP_PACKAGE_EXTRAS = "com.example.administrator.danaleplusdemo:com.qualerix.mobile.lib.xbase";
    /**
     * Prefixes of AAR file names whose contents get jetified before unpacking; unpackAll matches
     * them with startsWith against the name without ".aar".
     */
    static final String[] JETIFY = {"com.afollestad.material-dialogs.", "me.zhanghai.android.materialprogressbar.",
            "com.sothree.slidinguppanel.", "com.alibaba.android.ultraviewpager", "org.eclipse.paho.android.service"};
    /**
     * Root of all outputs, relative to the working directory unless the first argument replaces
     * it, which is why it is not final.
     */
    static Path TARGET = Path.of("target");
    /** Served through npm: React Native's AAR, the esptouch jar, and the RN modules' Java sources. */
    static final String[] NPM = {"react-native@0.61.5", "react-native-esptouch@1.1.5", "react-native-gesture-handler@1.5.6",
            "react-native-svg@9.13.6", "react-native-version-check@3.3.1", "react-native-ble-manager@7.4.2",
            "react-native-i18n@2.0.15"};

    /**
     * Optional arguments: the target folder first, then the -Dbools spec, trimmed; a missing spec
     * means no overlay.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) TARGET = Path.of(args[0]);
        List<Path> resDirs = new ArrayList<>();
        boolsOverlay(args.length > 1 ? args[1].trim() : "");
        npm();
        unpackAll(TARGET.resolve("aars"), TARGET.resolve("classes"), resDirs);
        // Test AARs go to test-classes, and their resource folders go into a list that is then
        // dropped, so aapt never sees their resources.
        unpackAll(TARGET.resolve("test-aars"), TARGET.resolve("test-classes"), new ArrayList<>());
        for (Path jar : list(TARGET.resolve("jetify-jars"), ".jar")) {
            Path out = TARGET.resolve("jetified").resolve(jar.getFileName());
            // The jetified jar doubles as the done marker: if it exists, the whole jar, including
            // its unzip into classes, is skipped.
            if (!Files.exists(out)) {
                jetify(jar, out);
                unzip(Files.newInputStream(out), TARGET.resolve("classes"), n -> n.endsWith(".class"));
            }
        }
        aapt(resDirs);
        nativeStandIns();
        writeAarR();
        writeTestConfig();
    }

    /**
     * Each spec is "name@version", and name is the text before '@'.
     */
    static void npm() throws Exception {
        Path npm = TARGET.resolve("npm"), src = TARGET.resolve("npm-src");
        for (String spec : NPM) {
            String name = spec.substring(0, spec.indexOf('@'));
            Path dir = npm.resolve(name);
            // The marker is written only after extraction and copying, so an interrupted package
            // is fetched again on the next run.
            if (Files.exists(dir.resolve(".unpacked"))) continue;
            Files.createDirectories(dir);
            run(npm, "npm", "pack", "--silent", spec);
            run(npm, "tar", "-xzf", spec.replace('@', '-') + ".tgz", "-C", name, "--strip-components=1", "package/android");
            Path java = dir.resolve("android/src/main/java");
            Path lib = dir.resolve("android/lib/src/main/java");
            Files.createDirectories(src);
            // The esptouch package's Java sources are not copied; its prebuilt jar is unpacked
            // below instead.
            if (Files.isDirectory(java) && !name.equals("react-native-esptouch")) run(Path.of("."), "cp", "-r", java + "/.", src.toString());
            if (Files.isDirectory(lib)) run(Path.of("."), "cp", "-r", lib + "/.", src.toString());
            Files.writeString(dir.resolve(".unpacked"), "");
        }
        Files.createDirectories(TARGET.resolve("aars"));
        // Copied on every run with replace, so aars always holds the AAR shipped in the npm
        // package before unpackAll lists that folder.
        Files.copy(npm.resolve("react-native/android/com/facebook/react/react-native/0.61.5/react-native-0.61.5.aar"),
                TARGET.resolve("aars/com.facebook.react.react-native-0.61.5.aar"), StandardCopyOption.REPLACE_EXISTING);
        Path esptouch = npm.resolve("react-native-esptouch/android/src/main/libs/esptouch.jar");
        // One class from the jar serves as the marker that the jar was already unpacked.
        if (!Files.exists(TARGET.resolve("classes/com/espressif/iot/esptouch/EsptouchTask.class"))) {
            unzip(Files.newInputStream(esptouch), TARGET.resolve("classes"), n -> n.endsWith(".class"));
        }
    }

    /** The native libraries that can't be had here: plain stand-ins built from stubs/native/*.c for this machine. */
    static void nativeStandIns() throws Exception {
        Path out = TARGET.resolve("native").toAbsolutePath();
        String jdk = System.getProperty("java.home");
        for (Path c : list(Path.of("stubs/native"), ".c")) {
            // stubs/native/foo.c becomes target/native/libfoo.so.
            Path so = out.resolve("lib" + c.getFileName().toString().replaceAll("\\.c$", "") + ".so");
            // A library is rebuilt when it is missing or not strictly newer than its source, so
            // equal timestamps also rebuild.
            if (Files.exists(so) && Files.getLastModifiedTime(so).compareTo(Files.getLastModifiedTime(c)) > 0) continue;
            // The JDK's include and include/linux folders supply the JNI headers the stubs compile
            // against.
            run(out, "gcc", "-shared", "-fPIC", "-O1", "-I" + jdk + "/include", "-I" + jdk + "/include/linux",
                    c.toAbsolutePath().toString(), "-o", so.toString());
        }
    }

    static void run(Path dir, String... cmd) throws Exception {
        // The working directory must exist before ProcessBuilder can start in it.
        Files.createDirectories(dir);
        // inheritIO sends the tool's output to this build's console, and a non-zero exit stops the
        // build with the full command line.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("failed: " + String.join(" ", cmd));
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder is treated as empty, so optional inputs such as jetify-jars or
        // test-aars need no check.
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting keeps the order stable, and order matters: later archives overwrite classes
            // of the same name when unpacked.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    static void unpackAll(Path aars, Path classes, List<Path> resDirs) throws Exception {
        for (Path aar : list(aars, ".aar")) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = TARGET.resolve("aar").resolve(name);
            Path done = dir.resolve(".unpacked");
            if (!Files.exists(done)) {
                Path src = aar;
                for (String j : JETIFY) {
                    // If a name matches a prefix, the jetified copy in target/jetified is unpacked
                    // instead of the original.
                    if (name.startsWith(j)) {
                        src = TARGET.resolve("jetified").resolve(aar.getFileName());
                        jetify(aar, src);
                    }
                }
                unzip(Files.newInputStream(src), dir, n -> true);
                fixResources(dir.resolve("res"));
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, n -> n.endsWith(".class"));
                for (Path lib : list(dir.resolve("libs"), ".jar")) {
                    unzip(Files.newInputStream(lib), classes, n -> n.endsWith(".class"));
                }
                Files.writeString(done, "");
            }
            // This runs even when unpacking was skipped, so each run hands aapt the full list.
            // Only AARs that carry both res and R.txt contribute.
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && Files.exists(dir.resolve("R.txt"))) resDirs.add(res);
        }
    }

    /**
     * Decides, by entry name, which zip entries unzip writes.
     */
    interface NameFilter { boolean take(String name); }

    static void unzip(InputStream in, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose names contain ".." are dropped, so none is written outside the
                // destination folder.
                if (e.isDirectory() || !filter.take(e.getName()) || e.getName().contains("..")) continue;
                // Multi-release variants under META-INF/versions are left out, so only
                // base-version classes reach the class path.
                if (e.getName().startsWith("META-INF/versions/")) continue;
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry. Replacing lets a
                // later archive win over an earlier one.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites android.support names to androidx ones, classes and resources alike. */
    static void jetify(Path from, Path to) {
        try {
            Files.createDirectories(to.getParent());
            // The default jetifier configuration supplies the android.support-to-androidx mapping.
            Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null);
            p.transform2(Collections.singleton(new FileMapping(from.toFile(), to.toFile())), false, true);
        } catch (Exception e) {
            // Any jetifier failure is rethrown unchecked, naming the archive, which ends the
            // build.
            throw new RuntimeException("jetifier failed on " + from, e);
        }
    }

    /** The three changes Debian's aapt 1 needs on AAR resources. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                // The parent folder name selects the rules, so qualified folders such as
                // values-v21 or layout-land count too.
                String dir = f.getParent().getFileName().toString();
                String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
                if (dir.startsWith("values")) {
                    // Turns a bare <id name="x"/> into the equivalent <item type="id" name="x"/>.
                    y = y.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // These two patterns strip format from attr entries that name an android:
                    // attribute, whether format comes after or before the name; for example <attr
                    // name="android:textColor" format="color"/> becomes <attr
                    // name="android:textColor"/>.
                    y = y.replaceAll("(<attr[^>]*name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
                    y = y.replaceAll("(<attr[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]*\")", "$1$2");
                }
                // In layouts, every reference to "@id/x" becomes "@+id/x", so the id is declared
                // where it is used.
                if (dir.startsWith("layout")) y = y.replace("\"@id/", "\"@+id/");
                // Files are rewritten only when a rule changed them, so untouched files keep their
                // timestamps.
                if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * -Dbools=name=value,...: R.bool values for this build only, as a product flavour would set them. They go to an
     * overlay values folder that aapt reads before src/main/res, so values/bools.xml stays the default.
     */
    static void boolsOverlay(String spec) throws IOException {
        Path file = TARGET.resolve("bools-overlay/values/bools.xml");
        // The old overlay is always deleted first, so values from an earlier run cannot leak into
        // a build with no spec.
        Files.deleteIfExists(file);
        if (spec.isEmpty()) return;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String pair : spec.split(",")) {
            // Each comma-separated item must be exactly name=true or name=false after trimming;
            // "a=true, b=false" gives two bool entries, while "a=b=c" or "a=yes" fails the build.
            String[] nameValue = pair.trim().split("=");
            if (nameValue.length != 2 || !nameValue[1].trim().matches("true|false")) {
                throw new IllegalArgumentException("-Dbools: expected name=true|false, got '" + pair + "'");
            }
            b.append("    <bool name=\"").append(nameValue[0].trim()).append("\">").append(nameValue[1].trim()).append("</bool>\n");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, b.append("</resources>\n").toString());
        System.out.println("R.bool values of this build: " + spec);
    }

    static void aapt(List<Path> aarRes) throws Exception {
        Path gen = TARGET.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Files.createDirectories(TARGET.resolve("aapt"));
        // -m with -J writes R.java sources under generated-sources/r, and --output-text-symbols
        // writes R.txt into target/aapt for writeAarR.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
                "--output-text-symbols", TARGET.resolve("aapt").toString(), "-M", "src/main/AndroidManifest.xml"));
        Path bools = TARGET.resolve("bools-overlay");
        // The -S order sets priority: overlay, then the app's res, then each AAR's res, with
        // --auto-add-overlay letting later folders add resources the first lacks.
        if (Files.exists(bools.resolve("values/bools.xml"))) { cmd.add("-S"); cmd.add(bools.toString()); }
        cmd.addAll(List.of("-S", "src/main/res"));
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Path.of("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("--auto-add-overlay", "--extra-packages", APP_PACKAGE_EXTRAS,
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", TARGET.resolve("resources.ap_").toString()));
        run(Path.of("."), cmd.toArray(new String[0]));
    }

    /**
     * Matches R.txt lines as kind, type, name and value, such as "int string app_name 0x7f0b0001",
     * or "int[] styleable Foo { ... }" for arrays.
     */
    static final Pattern SYMBOL = Pattern.compile("(int|int\\[\\]) (\\w+) (\\w+) (.*)");

    /** R of each AAR package: the AAR's own symbols, with the ids aapt gave the app. */
    static void writeAarR() throws IOException {
        // Keyed by "kind type name", so the same name under different types or kinds stays
        // distinct.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(TARGET.resolve("aapt/R.txt"))) {
            Matcher m = SYMBOL.matcher(line);
            if (m.matches()) ids.put(m.group(1) + " " + m.group(2) + " " + m.group(3), m.group(4));
        }
        Map<String, Map<String, List<String>>> byPackage = new LinkedHashMap<>();
        try (Stream<Path> s = Files.list(TARGET.resolve("aar"))) {
            for (Path dir : s.sorted().toList()) {
                Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
                // AAR folders without both files, or with no package attribute, are skipped.
                if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (!pm.find()) continue;
                // AARs that share a package merge into one R, and identical declarations are
                // dropped below.
                Map<String, List<String>> types = byPackage.computeIfAbsent(pm.group(1), k -> new LinkedHashMap<>());
                for (String line : Files.readAllLines(rtxt)) {
                    Matcher m = SYMBOL.matcher(line);
                    if (!m.matches()) continue;
                    String key = m.group(1) + " " + m.group(2) + " " + m.group(3);
                    // The id aapt gave the app is preferred; a symbol missing from the app's R.txt
                    // keeps the AAR's own value.
                    String value = ids.getOrDefault(key, m.group(4));
                    String decl = "public static " + ("int".equals(m.group(1)) ? "final int " : "final int[] ")
                            + m.group(3) + " = " + value + ";";
                    List<String> list = types.computeIfAbsent(m.group(2), k -> new ArrayList<>());
                    if (!list.contains(decl)) list.add(decl);
                }
            }
        }
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) b.append("    ").append(d).append('\n');
                b.append("  }\n");
            }
            b.append("}\n");
            Path out = TARGET.resolve("generated-sources/r").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // Packages whose names occur in this joined list are skipped, since aapt writes R for
            // the extra packages itself.
            if (("com.melteren.watermeter:" + APP_PACKAGE_EXTRAS).contains(e.getKey())) continue;
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.toString());
        }
    }

    static void writeTestConfig() throws IOException {
        // Absolute paths to the manifest and resources.ap_ are written as a properties file under
        // test-classes, so tests find it on the class path.
        Path f = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + new File("src/main/AndroidManifest.xml").getAbsolutePath()
                + "\nandroid_resource_apk=" + TARGET.resolve("resources.ap_").toFile().getAbsolutePath() + "\n");
    }
}
