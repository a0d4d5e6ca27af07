/*
 * Turns a list of AAR dependencies plus the project's res tree into outputs that a plain JVM build
 * and Robolectric can use, all in one pass through main that returns early when the recorded input
 * fingerprint is unchanged. Data moves from the AAR zips into BUILDDIR (class files, res trees,
 * assets, R.txt copies), then through DOM rewrites of every XML file, then into aapt, whose R.java
 * and R.txt feed the generated R classes and a bytecode check. The static sets and maps are shared
 * state filled in a fixed order: framework is loaded before any rewrite consults it, and
 * navigation dirs are renamed and macros gathered across all res dirs before any file is filtered.
 * dbf and transformer are configured at the start of main and must be set before parse, write or
 * extractInline run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step for an Android app built with Maven and tested under Robolectric (no AGP, no Android SDK).
 * Run with the JDK's single-file launcher (exec-maven-plugin, phase generate-sources):
 *   java AarResources.java BASEDIR BUILDDIR AAR_LIST_FILE [EXTRA_R_PACKAGE ...]
 * AAR_LIST_FILE: the .aar paths separated by ':' (maven-dependency-plugin:build-classpath, includeTypes=aar),
 * consumers before their dependencies. EXTRA_R_PACKAGE: a package of the project's own code (a library module sharing
 * the app's res tree) that gets an R like the libraries'. Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's
 * /usr/share/android-framework-res/framework-res.apk, API 29), AAR_RESOURCES_LENIENT=true (missing R fields only warn).
 * It
 *  1. extracts classes.jar (+ libs/*.jar) of every AAR into BUILDDIR/classes, so kotlinc, javac and surefire see them;
 *  2. copies src/main/res and every AAR's res/ under BUILDDIR/android and rewrites what Debian's aapt (v1) cannot read:
 *     aapt2-only syntax (<id>, <macro>, inline <aapt:attr>, fractions in <dimen>, format= on android: attrs in
 *     styleables, forward @id references, the navigation resource type) and references to android attributes and
 *     resources newer than the framework-res.apk (API 29) given to aapt with -I;
 *  3. runs aapt package: BUILDDIR/android/resources.ap_ (Robolectric's android_resource_apk) and the app's R.java;
 *     each library package gets a small R whose nested classes extend the app's (BUILDDIR/generated-sources/r);
 *  4. fails if library bytecode reads an R field the merged resources lack (it would be a NoSuchFieldError later).
 */
public class AarResources {
    /**
     * Compared with getNamespaceURI of parsed nodes, which only reports namespaces because main
     * makes dbf namespace aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Filled only from aapt's dump in step 1; every rewrite asks it whether a framework resource
     * exists, so an empty set would strip every android: reference, which is why main stops when
     * it stays empty.
     */
    static Set<String> framework = new HashSet<>();     // "attr/name", "color/name", ...
    /**
     * Macro name to trimmed body, gathered from all res dirs before filtering; a later dir
     * defining the same name overwrites the earlier value.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Each entry also gets an android_X attr declared in compat-res so aapt can resolve the
     * renamed styleable entry; the sorted set keeps that file and the summary stable.
     */
    static Set<String> renamedAttrs = new TreeSet<>();      // android:X styleable attrs unknown to the framework
    /**
     * Base file names without .xml; used to add the R.navigation alias class and to count those
     * aliases as present in the field check.
     */
    static Set<String> navigationNames = new TreeSet<>();   // res/navigation files, compiled as res/xml
    /**
     * Counts per rewritten or dropped key ("attr/x", "color/system_accent1_*"); written sorted to
     * rewrites.txt and summed in the summary line.
     */
    static Map<String, Integer> dropped = new TreeMap<>();
    static DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    static Transformer transformer;

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[1]).toAbsolutePath();
        String aarList = Files.readString(Paths.get(args[2])).trim();
        String frameworkApk = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        Path android = out.resolve("android"), classes = out.resolve("classes"), gen = out.resolve("generated-sources/r");
        Path stamp = android.resolve("inputs.stamp");
        // Fingerprints are path, size and modification time of each file, so editing any res file,
        // the manifest, assets, the framework apk or this script changes the string and forces a
        // full rerun.
        String inputs = aarList + "\n" + fingerprint(base.resolve("src/main/res")) + fingerprint(base.resolve("src/main/AndroidManifest.xml"))
                + fingerprint(base.resolve("src/main/assets"))
                + fingerprint(Paths.get(frameworkApk)) + fingerprint(base.resolve("build-tools"));
        // resources.ap_ is checked as well so deleting the outputs alone also triggers a rebuild;
        // the stamp itself is only written after a successful run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(inputs) && Files.exists(android.resolve("resources.ap_"))) {
            System.out.println("[aar-resources] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        Path extractedList = out.resolve("aar-classes.txt");   // library files put into target/classes last time
        // BUILDDIR/classes also holds the project's own compiled classes, so only the entry names
        // recorded by the previous run are deleted; classes of an AAR dropped from the list do not
        // linger.
        if (Files.exists(extractedList)) for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(classes.resolve(f));
        // The android and generated-sources/r trees belong only to this step and are wiped
        // completely.
        deleteTree(android); deleteTree(gen);
        Files.createDirectories(android); Files.createDirectories(classes); Files.createDirectories(gen);
        // Needed before any parse: without namespace awareness getNamespaceURI and getLocalName
        // return null and the android:, aapt: and app: checks would never match.
        dbf.setNamespaceAware(true);
        transformer = TransformerFactory.newInstance().newTransformer();

        // 1. framework resources known to aapt's -I
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkApk).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Captures "type/name" from aapt's "spec resource" lines, the same key form used
        // throughout framework.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) framework.add(m.group(1));
            }
        }
        // Output is drained fully before waitFor; a nonzero exit or no matching lines at all both
        // abort.
        if (p.waitFor() != 0 || framework.isEmpty()) throw new IllegalStateException("aapt dump resources failed on " + frameworkApk);

        // 2. unpack the AARs
        List<Path> resDirs = new ArrayList<>();
        // Insertion order follows the AAR list, and a package declared by several AARs is kept
        // once.
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        // Only its keys matter later: they tell whether an AAR without res still shipped a
        // non-empty R.txt.
        Map<String, Path> rTxts = new LinkedHashMap<>();
        // Maps each .kotlin_module entry path to the first AAR that supplied it, for the duplicate
        // warning in extractJar.
        Map<String, String> kotlinModules = new HashMap<>();
        Path assets = android.resolve("assets");
        // An empty list file yields one blank entry, which is skipped.
        for (String aarPath : aarList.split(":")) {
            if (aarPath.isBlank()) continue;
            // The AAR file name without .aar names its res, assets and R.txt copies under
            // BUILDDIR/android.
            String name = Paths.get(aarPath).getFileName().toString().replaceAll("\\.aar$", "");
            Path res = android.resolve("aar-res").resolve(name);
            boolean hasRes = false;
            String pkg = null;
            // Entries keep their "res/" prefix, so the res root of an AAR ends up at
            // aar-res/<name>/res.
            try (ZipFile zip = new ZipFile(aarPath)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { extractJar(in, classes, name, kotlinModules); }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        copy(zip.getInputStream(e), res.resolve(n));
                    } else if (n.startsWith("assets/")) {
                        copy(zip.getInputStream(e), assets.resolve(n.substring("assets/".length())));
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package is taken by regex from the first package="..." in the
                        // manifest text rather than by parsing XML.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt") && e.getSize() != 0) {
                        Path rt = android.resolve("aar-rtxt").resolve(name + ".txt");
                        copy(zip.getInputStream(e), rt);
                        rTxts.put(name, rt);
                    }
                }
            }
            if (hasRes) resDirs.add(res.resolve("res"));
            // A library R is generated only for AARs with resources or a non-empty R.txt;
            // classes-only AARs get none.
            if (pkg != null && (hasRes || rTxts.containsKey(name))) packages.add(pkg);
        }
        // Arguments after the third are extra packages that also get a forwarding R.
        packages.addAll(Arrays.asList(args).subList(3, args.length));
        // The app's own package gets aapt's full R instead, so it must not also receive a
        // forwarding R at the same path; an empty result from manifestPackage removes nothing.
        packages.remove(manifestPackage(base.resolve("src/main/AndroidManifest.xml")));

        // Relative entry names from every extracted jar, read back at the start of the next run to
        // clean classes.
        Files.write(extractedList, extracted);

        // 3. rewrite app + library resources for aapt v1 (the app's res is copied, src/main/res stays untouched)
        Path appRes = Files.createDirectories(android.resolve("app-res"));
        // Rewrites happen on this copy, so src/main/res keeps the aapt2 syntax it was written in.
        if (Files.isDirectory(base.resolve("src/main/res"))) try (Stream<Path> s = Files.walk(base.resolve("src/main/res"))) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = appRes.resolve(base.resolve("src/main/res").relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The app's tree goes first, followed by the AAR trees in list order, and this is the
        // order of the -S arguments.
        resDirs.add(0, appRes);
        // Renaming runs over every dir first so filterResDir derives type "xml" from the directory
        // name, not "navigation".
        for (Path dir : resDirs) renameNavigationDirs(dir);
        // All macros are collected before filtering because a macro defined in one AAR can be used
        // in another's files.
        for (Path dir : resDirs) collectMacros(dir);
        for (Path dir : resDirs) filterResDir(dir);
        Path compat = android.resolve("compat-res");
        Files.createDirectories(compat.resolve("values"));
        // Written even with no renamed attrs, in which case it holds an empty resources element;
        // the broad format stands in for the formats stripped from the styleable entries.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : renamedAttrs)
            sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(compat.resolve("values/android_compat_attrs.xml"), sb.append("</resources>\n").toString());

        // 4. aapt
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk));
        // One -S per res dir, in the order prepared above, with compat-res last.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        cmd.addAll(List.of("-S", compat.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path rTmp = Files.createDirectories(android.resolve("r-java"));
        // -J receives R.java under its package path, --output-text-symbols writes R.txt into
        // BUILDDIR/android for the field check, -F writes the resource apk.
        cmd.addAll(List.of("-J", rTmp.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.ap_").toString()));
        // Saved so a failed aapt call can be rerun by hand; the exception message points to it.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process ap = new ProcessBuilder(cmd).inheritIO().start();
        if (ap.waitFor() != 0) throw new IllegalStateException("aapt package failed, command in " + android.resolve("aapt-command.txt"));

        // 5. R classes. The app's R (from aapt) gets non-final nested classes; each library package gets a tiny R whose
        //    nested classes extend the app's, so library bytecode (getstatic androidx/appcompat/R$attr.x) resolves the
        //    inherited field. (aapt --extra-packages would write a full 2.7 MB copy of R.java per library.)
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        // The path follows the manifest package; an empty package from manifestPackage would point
        // at r-java/R.java.
        Path appR = rTmp.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String rJava = Files.readString(appR);
        List<String> types = new ArrayList<>();
        // Nested class names (attr, id, string, styleable, ...) are collected before the replace
        // below changes the text the pattern needs.
        Matcher tm = Pattern.compile("public static final class (\\w+) \\{").matcher(rJava);
        while (tm.find()) types.add(tm.group(1));
        Path appROut = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appROut.getParent());
        // Only the nested classes become non-final so the library R classes can extend them; their
        // fields stay static final.
        rJava = rJava.replace("public static final class ", "public static class ");
        if (!navigationNames.isEmpty()) {   // res/navigation was compiled as res/xml: alias R.navigation.X = R.xml.X
            StringBuilder nav = new StringBuilder("    public static class navigation {\n");
            for (String n : navigationNames) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
            // The alias class is inserted before the last '}', which closes R, and its values
            // equal the xml ids.
            rJava = rJava.substring(0, rJava.lastIndexOf('}')) + nav.append("    }\n}\n");
            types.add("navigation");
        }
        Files.writeString(appROut, rJava);
        for (String pkg : packages) {
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\n/** Generated: resolves to the app's merged R. */\npublic final class R {\n    private R() {}\n");
            // For type attr this writes "public static final class attr extends <appPkg>.R.attr {
            // private attr() {} }"; a navigation alias added above also gets a forwarding class.
            for (String t : types) r.append("    public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, r.append("}\n").toString());
        }

        // 6. every R field that library bytecode reads must exist, else NoSuchFieldError at run time
        Set<String> have = symbols(android.resolve("R.txt"));
        // R.txt lists them as xml entries, so the aliases are added by hand to avoid false
        // reports.
        for (String n : navigationNames) have.add("navigation/" + n);   // aliased in R.java, absent from R.txt
        Set<String> rClasses = new HashSet<>();
        // Prefixes such as "androidx/appcompat/R$", matched against field owners in internal-name
        // form.
        for (String pkg : packages) rClasses.add(pkg.replace('.', '/') + "/R$");
        Map<String, Set<String>> missingBy = new TreeMap<>();
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path c : s.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                for (String[] ref : fieldRefs(Files.readAllBytes(c))) {
                    // For owner "androidx/appcompat/R$attr", i points at the slash before R$, so
                    // substring(0, i + 3) is "androidx/appcompat/R$" and substring(i + 3) is
                    // "attr".
                    int i = ref[0].lastIndexOf("/R$");
                    if (i < 0) continue;
                    if (!rClasses.contains(ref[0].substring(0, i + 3))) {
                        // An owner in a package with no generated R is reported only if it is not
                        // the app's R and no extracted class file of that name exists, since an
                        // AAR may ship its own R classes.
                        if (!ref[0].startsWith(appPkg.replace('.', '/') + "/R$") && !Files.exists(classes.resolve(ref[0] + ".class")))
                            missingBy.computeIfAbsent(ref[0].substring(0, i).replace('/', '.') + " (no R class generated)", k -> new TreeSet<>()).add(ref[0]);
                        continue;
                    }
                    // The nested class name plus field name forms the same "type/name" key that
                    // symbols builds from R.txt, for example "attr/colorAccent".
                    String sym = ref[0].substring(i + 3) + "/" + ref[1];
                    if (!have.contains(sym)) missingBy.computeIfAbsent(ref[0].substring(0, i).replace('/', '.'), k -> new TreeSet<>()).add(sym);
                }
            }
        }
        // Counts distinct missing entries summed over all packages.
        int missing = missingBy.values().stream().mapToInt(Set::size).sum();
        missingBy.forEach((k, v) -> System.out.println("[aar-resources] WARNING " + k + ".R: " + v.size() + " fields read by library code are missing: " + v));
        Files.writeString(android.resolve("rewrites.txt"), dropped.entrySet().stream().map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.joining("\n", "", "\n")));
        System.out.println("[aar-resources] " + resDirs.size() + " res dirs, " + packages.size() + " library R packages, "
                + dropped.values().stream().mapToInt(Integer::intValue).sum() + " references newer than framework-res rewritten (target/android/rewrites.txt), styleable attrs renamed "
                + renamedAttrs + ", " + missing + " missing R fields, " + (System.currentTimeMillis() - t0) + " ms");
        // Throwing here skips the stamp write, so the next build repeats the work; in lenient mode
        // the stamp is written and the warnings stay silent until an input changes.
        if (missing > 0 && !"true".equals(System.getenv("AAR_RESOURCES_LENIENT")))
            throw new IllegalStateException("library code reads R fields that the merged resources lack (set AAR_RESOURCES_LENIENT=true to only warn)");
        Files.writeString(stamp, inputs);
    }

    // ---------------------------------------------------------------- classes
    static List<String> extracted = new ArrayList<>();

    /**
     * Reads the nested jar straight from the AAR stream; a later jar's entry with the same name
     * overwrites an earlier one in classes, and the manifest, module-info and META-INF/versions
     * entries are kept out of the shared directory.
     */
    static void extractJar(InputStream in, Path classes, String aar, Map<String, String> kotlinModules) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            if (n.endsWith(".kotlin_module")) {
                // The first AAR to supply a .kotlin_module path is recorded; a later duplicate
                // only warns and still overwrites the file.
                String prev = kotlinModules.put(n, aar);
                if (prev != null) System.out.println("[aar-resources] WARNING " + n + " in both " + prev + " and " + aar);
            }
            copy(z, classes.resolve(n));
            extracted.add(n);
        }
    }

    // ---------------------------------------------------------------- resources
    /** aapt v1 has no "navigation" resource type: compile nav graphs as res/xml (NavInflater reads any XML resource). */
    static void renameNavigationDirs(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            // Matches "navigation" and qualified forms, so navigation-land becomes xml-land.
            for (Path d : s.filter(x -> x.getFileName().toString().matches("navigation(-.*)?")).collect(Collectors.toList())) {
                Path to = res.resolve(d.getFileName().toString().replaceFirst("^navigation", "xml"));
                Files.createDirectories(to);
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.collect(Collectors.toList())) {
                        // A file of the same name already in the target xml dir is replaced.
                        navigationNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                        Files.move(f, to.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // The emptied directory is removed so aapt never sees the navigation type.
                Files.delete(d);
            }
        }
    }

    /**
     * Only values directories are read, and a plain text check avoids parsing files that contain
     * no macro.
     */
    static void collectMacros(Path res) throws Exception {
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            if (!Files.readString(f).contains("<macro")) continue;
            Document d = parse(f);
            for (Element e : children(d.getDocumentElement())) if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
    }

    static void filterResDir(Path res) throws Exception {
        for (Path f : xmlFiles(res)) {
            // The resource type is the directory name up to the first '-', so drawable-v24 gives
            // "drawable".
            String type = f.getParent().getFileName().toString().split("-")[0];
            Document d = parse(f);
            if (type.equals("values")) filterValues(d);
            else {
                extractInline(d, f);
                filterXml(d.getDocumentElement());
            }
            // Every file is rewritten in place, changed or not.
            write(d, f);
        }
    }

    /**
     * children returns a snapshot list, so elements can be removed or replaced while it is
     * iterated.
     */
    static void filterValues(Document d) {
        for (Element e : children(d.getDocumentElement())) {
            String tag = e.getTagName();
            // Macro definitions are removed from the output; their bodies were already collected
            // by collectMacros.
            if (tag.equals("macro")) { e.getParentNode().removeChild(e); continue; }
            if (tag.equals("id")) {               // aapt2 shorthand <id name=".."/>
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                e.getParentNode().replaceChild(item, e);
                continue;
            }
            if (tag.equals("declare-styleable")) {
                for (Element a : children(e)) {
                    String n = a.getAttribute("name");
                    if (!a.getTagName().equals("attr") || !n.startsWith("android:")) continue;
                    a.removeAttribute("format");  // aapt v1: "Attribute android:X has already been defined"
                    // Enum and flag children are removed together with the format, leaving a bare
                    // reference to the framework attribute.
                    for (Element c : children(a)) a.removeChild(c);
                    String local = n.substring("android:".length());
                    // For example an unknown android:lStar in styleable Foo becomes android_lStar,
                    // so the generated field is still Foo_android_lStar.
                    if (!framework.contains("attr/" + local)) {  // keep the R.styleable field name: X_android_local
                        a.setAttribute("name", "android_" + local);
                        renamedAttrs.add(local);
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    substituteMacros(item);
                    fixColors(item);
                    // substring(8) strips the eight characters of "android:"; an item naming an
                    // unknown framework attr, or whose value references one, is removed from the
                    // style.
                    if (n.startsWith("android:") && !framework.contains("attr/" + n.substring(8))) drop(item, "attr/" + n.substring(8));
                    else if (unknownRef(item.getTextContent()) != null) drop(item, unknownRef(item.getTextContent()));
                }
                continue;
            }
            substituteMacros(e);
            fixColors(e);
            // Any other value element referencing an unknown framework resource is removed
            // entirely.
            String bad = unknownRef(e.getTextContent());
            if (bad != null) { drop(e, bad); continue; }
            // For example <dimen name="a">50%</dimen> becomes <item name="a" type="dimen"
            // format="fraction">50%</item>; "10%p" is handled the same way.
            if (tag.equals("dimen") && e.getTextContent().trim().matches("[-0-9.]+%p?")) { // aapt v1: "Fraction types not allowed"
                Element item = d.createElement("item");
                item.setAttribute("name", e.getAttribute("name"));
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setTextContent(e.getTextContent().trim());
                e.getParentNode().replaceChild(item, e);
            }
        }
    }

    static void filterXml(Element e) {
        substituteMacros(e);
        fixColors(e);
        NamedNodeMap attrs = e.getAttributes();
        // Attributes are walked from the end so removing one does not shift the indexes still to
        // be visited.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName())) {
                // The value is moved to app:lStar unless that attribute is already present, then
                // the android: form is removed like any other unknown attribute.
                if (a.getLocalName().equals("lStar") && !e.hasAttributeNS(APP_NS, "lStar")) {
                    e.setAttributeNS(APP_NS, "app:lStar", a.getValue());  // core declares app:lStar for API < 31
                }
                e.removeAttributeNode(a);
                count("attr/" + a.getLocalName());
                continue;
            }
            String bad = unknownRef(a.getValue());
            if (bad != null) { e.removeAttributeNode(a); count(bad); continue; }
            // "@id/x" becomes "@+id/x", so the id is declared wherever it is first used.
            if (a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4)); // aapt v1: no forward id refs
        }
        for (Element c : children(e)) filterXml(c);
    }

    /** aapt2's inline resources (<aapt:attr name="android:drawable">...</aapt:attr>) become files of their own. */
    static void extractInline(Document d, Path file) throws Exception {
        // Extracted files are named after the host file plus a running number: inside ic_foo.xml
        // they are ic_foo__0, ic_foo__1 and so on.
        String base = file.getFileName().toString().replaceAll("\\.xml$", "");
        // Held in an array so recursive calls on deeper elements share the same counter.
        int[] counter = {0};
        extractInline(d.getDocumentElement(), file.getParent(), base, counter);
    }

    static void extractInline(Element e, Path dir, String base, int[] counter) throws Exception {
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && c.getLocalName().equals("attr")) {
                String attr = c.getAttribute("name");
                // Only the first element child of aapt:attr becomes the new resource.
                Element content = children(c).get(0);
                String resName = base + "__" + counter[0]++;
                Document nd = dbf.newDocumentBuilder().newDocument();
                Element root = (Element) nd.importNode(content, true);
                nd.appendChild(root);
                // The imported subtree may depend on an android prefix declared on an ancestor in
                // the host file, so it is declared on the new root when absent.
                if (root.lookupPrefix(ANDROID_NS) == null) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                // Inline resources nested inside the extracted one get names derived from it, for
                // example ic_foo__0__0.
                extractInline(root, dir, resName, new int[]{0});
                // The new file is filtered here because filterResDir collected its file list
                // before this file existed.
                filterXml(root);
                write(nd, dir.resolve(resName + ".xml"));
                String type = dir.getFileName().toString().split("-")[0];
                // The host element now points at the new file, for example
                // android:drawable="@drawable/ic_foo__0"; names without the android prefix go to
                // the app namespace.
                if (attr.startsWith("android:")) e.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + resName);
                else e.setAttributeNS(APP_NS, "app:" + attr, "@" + type + "/" + resName);
                e.removeChild(c);
            } else {
                extractInline(c, dir, base, counter);
            }
        }
    }

    static void substituteMacros(Element e) {
        // Up to five rounds let macros that expand into other macros resolve, while a cycle stops
        // after the fifth round.
        for (int i = 0; i < 5; i++) {
            boolean changed = false;
            NamedNodeMap attrs = e.getAttributes();
            for (int j = 0; j < attrs.getLength(); j++) {
                Attr a = (Attr) attrs.item(j);
                String v = expand(a.getValue());
                if (!v.equals(a.getValue())) { a.setValue(v); changed = true; }
            }
            // Text is expanded only on leaf elements; nested elements are reached by the callers'
            // own recursion.
            if (children(e).isEmpty()) {
                String t = e.getTextContent(), v = expand(t);
                if (!v.equals(t)) { e.setTextContent(v); changed = true; }
            }
            if (!changed) return;
        }
    }

    static String expand(String s) {
        // References to nav graphs follow their move into res/xml.
        if (s.contains("@navigation/")) s = s.replace("@navigation/", "@xml/");
        if (!s.contains("@macro/")) return s;
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return m.appendTail(sb).toString();
    }

    /** @android:color/system_accent1_600 (API 31+) -> a gray literal of that tone; other unknown colors -> mid gray. */
    static String replaceUnknownColors(String s) {
        if (s == null || !s.contains("@android:color/")) return s;
        Matcher m = Pattern.compile("@android:color/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String r = m.group();
            if (!framework.contains("color/" + m.group(1))) {
                Matcher t = Pattern.compile("_(\\d+)$").matcher(m.group(1));
                // The numeric suffix sets the gray level as 255 - n*255/1000, clamped to 0..255:
                // system_accent1_600 gives 255 - 153 = 102, so #FF666666; without a suffix the
                // level is 128.
                int g = t.find() ? Math.max(0, Math.min(255, 255 - Integer.parseInt(t.group(1)) * 255 / 1000)) : 128;
                r = String.format("#FF%02X%02X%02X", g, g, g);
                // The tone is replaced by "_*", so all tones of one palette share a single count.
                count("color/" + m.group(1).replaceAll("_\\d+$", "_*"));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }

    static void fixColors(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int j = 0; j < attrs.getLength(); j++) {
            Attr a = (Attr) attrs.item(j);
            // Every attribute is set back, but replaceUnknownColors returns the value unchanged
            // when it holds no android color reference.
            a.setValue(replaceUnknownColors(a.getValue()));
        }
        // Leaf text is rewritten directly; otherwise the method recurses into the element
        // children.
        if (children(e).isEmpty()) {
            String t = e.getTextContent(), v = replaceUnknownColors(t);
            if (!v.equals(t)) e.setTextContent(v);
        } else for (Element c : children(e)) fixColors(c);
    }

    static String unknownRef(String s) {
        if (s == null || !s.contains("android:")) return null;
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            if (m.group(1).equals("?") && m.group(2) == null) type = "attr";
            if (!framework.contains(type + "/" + m.group(3))) return type + "/" + m.group(3);
        }
        return null;
    }

    static void drop(Element e, String why) { e.getParentNode().removeChild(e); count(why); }
    static void count(String why) { dropped.merge(why, 1, Integer::sum); }

    // ---------------------------------------------------------------- helpers
    /** Field references (owner, name) from a class file's constant pool. */
    static List<String[]> fieldRefs(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // Skips the magic number and the two version fields.
        in.skipBytes(8);
        // The pool count is one more than the number of entries, which are indexed from 1.
        int n = in.readUnsignedShort();
        String[] utf = new String[n]; int[] cls = new int[n]; int[][] ref = new int[n][]; int[][] nat = new int[n][];
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                // readUTF matches the modified UTF-8 encoding the class file format uses for its
                // strings.
                case 1: utf[i] = in.readUTF(); break;
                case 7: cls[i] = in.readUnsignedShort(); break;
                case 9: ref[i] = new int[]{in.readUnsignedShort(), in.readUnsignedShort()}; break;
                case 12: nat[i] = new int[]{in.readUnsignedShort(), in.readUnsignedShort()}; break;
                case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                case 15: in.skipBytes(3); break;
                case 3: case 4: case 10: case 11: case 17: case 18: in.skipBytes(4); break;
                // Long and double constants occupy two pool slots, hence the extra increment.
                case 5: case 6: in.skipBytes(8); i++; break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        List<String[]> out = new ArrayList<>();
        // Resolution waits until the whole pool is read because entries may point forward; only
        // field references yield (owner internal name, field name) pairs.
        for (int i = 1; i < n; i++) if (ref[i] != null) out.add(new String[]{utf[cls[ref[i][0]]], utf[nat[ref[i][1]][0]]});
        return out;
    }

    /**
     * A line "int attr foo 0x7f010000" yields "attr/foo", and "int[] styleable Foo { ... }" yields
     * "styleable/Foo"; lines with fewer than three fields are skipped.
     */
    static Set<String> symbols(Path rTxt) throws IOException {
        Set<String> s = new HashSet<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ");
            if (p.length >= 3) s.add(p[1] + "/" + p[2]);
        }
        return s;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Returns an empty string when the manifest has no package attribute.
        return m.find() ? m.group(1) : "";
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Only element nodes, collected into a new list so callers can change the DOM while
        // iterating.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        // Walks the tree recursively and sorts so files are processed in a stable order.
        try (Stream<Path> s = Files.walk(res)) { return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
    }

    static Document parse(Path f) throws Exception { return dbf.newDocumentBuilder().parse(f.toFile()); }

    static void write(Document d, Path f) throws Exception {
        try (OutputStream o = Files.newOutputStream(f)) { transformer.transform(new DOMSource(d), new StreamResult(o)); }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static String fingerprint(Path p) throws IOException {
        // A missing path still contributes a line, so its later appearance changes the
        // fingerprint; a single file such as the manifest yields just its own line.
        if (!Files.exists(p)) return p + ":none\n";
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).sorted().map(f -> {
                try { return f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis(); } catch (IOException e) { throw new UncheckedIOException(e); }
            }).collect(Collectors.joining("\n")) + "\n";
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before the directories that contain them.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
