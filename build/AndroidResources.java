import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of a plain-Maven build: AARs -> class path, resources -> R.java + resource apk.
 * JDK-only single-file program, run by exec-maven-plugin in generate-sources as
 *   java build/AndroidResources.java BASEDIR BUILDDIR NOT_BUILT_LIST FRAMEWORK_RES_APK ANDROID_ALL_JAR
 * Inputs: BUILDDIR/aar-main.txt and BUILDDIR/aar-test.txt, written by maven-dependency-plugin:build-classpath
 * (the AAR files of the compile+runtime scopes, and of all scopes, in Maven's order).
 *  1. classes.jar and libs/*.jar of each AAR are unpacked into BUILDDIR/classes (main AARs) or
 *     BUILDDIR/test-classes (AARs only the tests use), so kotlinc, javac, surefire and exec:java see them.
 *  2. res/ and AndroidManifest.xml of each main AAR go to BUILDDIR/aar-res/NAME/; values XML is made
 *     digestible by Debian's aapt (v1): <id name> -> <item type="id">, duplicate attr definitions dropped.
 *  3. aapt -x builds BUILDDIR/aapt/android-supplement.apk: the public attrs/colors/dimens/... of the
 *     compile SDK (android.R$* in android-all) that Debian's framework-res.apk (API 29) lacks, at their
 *     real ids, e.g. android:attr/lStar that androidx.core >= 1.6 declares.
 *  0. the app's sources (src/main/java) less those named in NOT_BUILT_LIST (build/not-built.txt) are copied to
 *     BUILDDIR/app-sources, the source root that kotlinc and javac compile.
 *  4. aapt package: -S app res first (first definition wins), then the AARs' res; R.java for the app
 *     and (--extra-packages) for every AAR's package into BUILDDIR/generated-sources/aapt, and the
 *     resource apk BUILDDIR/aapt/resources.ap_ that Robolectric loads (android_resource_apk).
 */
public class AndroidResources {
  static Path base, out;

  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath();
    out = Paths.get(a[1]).toAbsolutePath();
    Path notBuilt = Paths.get(a[2]);
    Path fw = Paths.get(a[3]);
    Path androidAll = Paths.get(a[4]);
    String aapt = a.length > 5 ? a[5] : "aapt";
    if (!Files.isRegularFile(fw)) fail(fw + " missing: apt-get install aapt android-framework-res");
    long t0 = System.currentTimeMillis();
    syncSources(base.resolve("src/main/java"), out.resolve("app-sources"), notBuilt);

    // up to date? (same AAR lists, same res/assets/manifest/sources/this file) -> nothing to do
    Path stamp = out.resolve("aapt/.fingerprint");
    String fingerprint = fingerprint(a);
    Path unpackedList = out.resolve("aapt/unpacked-classes.txt");
    if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
        && Files.exists(out.resolve("aapt/resources.ap_")) && Files.isDirectory(out.resolve("generated-sources/aapt"))
        && Files.exists(unpackedList) && Files.readAllLines(unpackedList).stream().allMatch(f -> Files.exists(Paths.get(f)))) {
      System.out.println("[android] up to date");
      return;
    }
    Files.deleteIfExists(stamp);

    List<Path> mainAars = readList(out.resolve("aar-main.txt"));
    List<Path> testAars = new ArrayList<>(readList(out.resolve("aar-test.txt")));
    testAars.removeAll(mainAars);

    Path classes = Files.createDirectories(out.resolve("classes"));
    Path testClasses = Files.createDirectories(out.resolve("test-classes"));
    Path resRoot = clean(out.resolve("aar-res"));
    Path gen = clean(out.resolve("generated-sources/aapt"));
    Path aaptDir = Files.createDirectories(out.resolve("aapt"));
    // files unpacked by the previous run: delete them, a changed dependency must not leave stale classes
    Path previous = aaptDir.resolve("unpacked-classes.txt");
    if (Files.exists(previous)) for (String f : Files.readAllLines(previous)) Files.deleteIfExists(Paths.get(f));

    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    Path appRes = base.resolve("src/main/res");
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    Path appAssets = base.resolve("src/main/assets");
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);

    int index = 0;
    for (Path aar : mainAars) {
      // index prefix: android.arch.core:runtime and android.arch.lifecycle:runtime are both runtime-1.1.1.aar
      Path dir = resRoot.resolve(String.format("%03d-%s", index++, aar.getFileName()));
      unpackAar(aar, classes, dir);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg != null) packages.add(pkg); // candidates for an R class (filtered below)
      if (hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
      if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }
    for (Path aar : testAars) unpackAar(aar, testClasses, null);
    Files.write(out.resolve("aapt/unpacked-classes.txt"), written);

    int fixed = fixValues(resDirs.subList(Files.isDirectory(appRes) ? 1 : 0, resDirs.size()));
    Path supplement = buildSupplement(aapt, fw, androidAll, aaptDir);

    String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
    packages.remove(appPkg);
    // R for a library package only if a class file or the project's own sources use it: every R is a full
    // copy of all resources, and javac time grows with (#packages x #resources)
    String sources = readSources(base.resolve("src"));
    int allPackages = packages.size();
    packages.removeIf(pk -> !referencedR.contains(pk) && !sources.contains(pk + ".R"));
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", fw.toString()));
    if (supplement != null) cmd.addAll(List.of("-I", supplement.toString()));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    for (Path as : assetDirs) cmd.addAll(List.of("-A", as.toString()));
    cmd.addAll(List.of("-J", gen.toString(), "-F", aaptDir.resolve("resources.ap_").toString()));
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    run(cmd);
    if (!duplicates.isEmpty()) {
      Files.write(aaptDir.resolve("duplicate-classes.txt"), duplicates);
      System.out.println("[android] WARNING: " + duplicates.size() + " classes are in more than one AAR, first kept: see "
          + aaptDir.resolve("duplicate-classes.txt"));
    }
    Files.writeString(stamp, fingerprint);
    System.out.printf("[android] %d main AARs (%d with res, %d values files fixed), %d test-only AARs, R for %s + %d of %d library packages, %d ms%n",
        mainAars.size(), resDirs.size() - (Files.isDirectory(appRes) ? 1 : 0), fixed, testAars.size(), appPkg, packages.size(), allPackages, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- sources not yet in the build
  /** Copies every file under src that the list does not name (a path, or a folder ending in '/') to dest. */
  static void syncSources(Path src, Path dest, Path list) throws IOException {
    List<String> skip = new ArrayList<>();
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      l = l.strip();
      if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
    }
    Set<Path> wanted = new HashSet<>();
    int skipped = 0;
    try (var s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (skip.stream().anyMatch(k -> k.endsWith("/") ? rel.startsWith(k) : rel.equals(k))) { skipped++; continue; }
        Path t = dest.resolve(rel);
        wanted.add(t);
        if (Files.exists(t) && Files.size(t) == Files.size(f) && Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(f))) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    if (Files.isDirectory(dest)) try (var s = Files.walk(dest)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!wanted.contains(f)) Files.delete(f);
    }
    System.out.println("[android] sources: " + wanted.size() + " built, " + skipped + " not yet (build/not-built.txt)");
  }

  // ---------------------------------------------------------------- AARs
  /** packages whose R class some unpacked class file references ("pkg/R$id" etc. in its constant pool) */
  static final Set<String> referencedR = new HashSet<>();
  static final Pattern R_REF = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*(?:/[A-Za-z_][A-Za-z0-9_]*)*)/R\\$[a-z]+");

  static final List<String> written = new ArrayList<>();
  static final Set<String> writtenSet = new HashSet<>();
  static final Map<String, String> origin = new HashMap<>();
  static final List<String> duplicates = new ArrayList<>();

  static void unpackAar(Path aar, Path classesDest, Path resDest) throws IOException {
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
              if (je.isDirectory() || je.getName().equals("META-INF/MANIFEST.MF")) continue;
              Path t = safe(classesDest, je.getName());
              if (!writtenSet.add(t.toString())) { // on a class path the first jar wins: same here
                if (je.getName().endsWith(".class")) duplicates.add(je.getName() + " (kept " + origin.get(t.toString()) + ", skipped " + aar.getFileName() + ")");
                continue;
              }
              written.add(t.toString());
              origin.put(t.toString(), aar.getFileName().toString());
              Files.createDirectories(t.getParent());
              byte[] bytes = jar.readAllBytes();
              Files.write(t, bytes);
              if (je.getName().endsWith(".class")) {
                Matcher m = R_REF.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                while (m.find()) referencedR.add(m.group(1).replace('/', '.'));
              }
            }
          }
        } else if (resDest != null && (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml"))) {
          Path t = safe(resDest, n);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
  }

  static Path safe(Path root, String name) {
    Path p = root.resolve(name).normalize();
    if (!p.startsWith(root)) throw new IllegalArgumentException("bad zip entry " + name);
    return p;
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  // ---------------------------------------------------------------- values XML for aapt v1
  static int fixValues(List<Path> resDirs) throws Exception {
    Set<String> defined = new HashSet<>();
    int changed = 0;
    for (Path res : resDirs) {
      Set<String> here = new HashSet<>();
      List<Path> files;
      try (var s = Files.walk(res, 2)) {
        files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
            && p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
      }
      for (Path f : files) if (fixValuesFile(f, defined, here)) changed++;
      defined.addAll(here);
      changed += inlineMacros(res, files);
    }
    return changed;
  }

  static boolean fixValuesFile(Path f, Set<String> defined, Set<String> here) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    Element root = doc.getDocumentElement();
    if (!"resources".equals(root.getTagName())) return false;
    boolean changed = false;
    List<Element> tops = children(root);
    for (Element e : tops) {
      switch (e.getTagName()) {
        case "id": { // aapt2 syntax; aapt v1 wants <item type="id">
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
          break;
        }
        case "attr":
          changed |= dedupeAttr(e, true, defined, here);
          break;
        case "declare-styleable": {
          Set<String> inThis = new HashSet<>();
          for (Element at : children(e)) {
            if (!at.getTagName().equals("attr")) continue;
            if (!inThis.add(at.getAttribute("name"))) { e.removeChild(at); changed = true; continue; } // listed twice (constraintlayout)
            changed |= dedupeAttr(at, false, defined, here);
          }
          break;
        }
        default:
      }
    }
    if (changed) {
      var t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
      t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }
    return changed;
  }

  /** aapt2's <macro name="m">value</macro> (material 1.9): aapt v1 knows neither the tag nor @macro/m, so each use gets the value. */
  static int inlineMacros(Path res, List<Path> valuesFiles) throws IOException {
    Map<String, String> macros = new HashMap<>();
    Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    for (Path f : valuesFiles) {
      String x = Files.readString(f);
      // <dimen>30%</dimen>: aapt v1 takes a fraction only as an item with that format
      String y = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      Matcher m = def.matcher(y);
      while (m.find()) macros.put(m.group(1), m.group(2).strip());
      y = def.matcher(y).replaceAll("");
      if (!y.equals(x)) Files.writeString(f, y);
    }
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    int n = 0;
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f), y = x;
        // aapt v1 wants an id declared before "@id/x" refers to it; "@+id/x" declares it wherever it stands
        if (f.getParent().getFileName().toString().startsWith("layout")) y = y.replace("\"@id/", "\"@+id/");
        for (int i = 0; i < 5 && use.matcher(y).find(); i++)
          y = use.matcher(y).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        if (!y.equals(x)) { Files.writeString(f, y); n++; }
      }
    }
    return n;
  }

  /** aapt v1 rejects a second definition of an enum/flag attr ("already defined with incompatible format"). */
  static boolean dedupeAttr(Element attr, boolean topLevel, Set<String> defined, Set<String> here) {
    String name = attr.getAttribute("name");
    boolean isDefinition = topLevel || attr.hasAttribute("format") || !children(attr).isEmpty();
    if (name.startsWith("android:") && attr.hasAttribute("format")) { // a framework attr is only referenced
      attr.removeAttribute("format");
      return true;
    }
    if (name.startsWith("android:") || !isDefinition) return false;
    if (!defined.contains(name) && here.add(name)) return false; // first definition: keep
    if (topLevel) attr.getParentNode().removeChild(attr);
    else {
      attr.removeAttribute("format");
      while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
    }
    return true;
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  // ---------------------------------------------------------------- android:* ids newer than framework-res.apk
  static final List<String> SUPPLEMENT_TYPES = List.of("attr", "color", "dimen", "integer", "bool", "string");

  static Path buildSupplement(String aapt, Path fw, Path androidAll, Path aaptDir) throws Exception {
    if (androidAll == null || !Files.isRegularFile(androidAll)) {
      System.out.println("[android] no android-all jar given: no supplement for post-API-29 framework resources");
      return null;
    }
    Map<String, Set<String>> have = new HashMap<>();
    Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z]+)/(\\S+):");
    for (String line : runOut(List.of(aapt, "dump", "resources", fw.toString()))) {
      Matcher m = spec.matcher(line);
      if (m.find()) have.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
    }
    StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
    int count = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : SUPPLEMENT_TYPES) {
        Class<?> r = Class.forName("android.R$" + type, false, cl);
        Map<Integer, Integer> typeBytes = new HashMap<>();
        for (Field f : r.getFields()) if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : r.getFields()) {
          if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
          String name = f.getName();
          if (have.getOrDefault(type, Set.of()).contains(name)) continue;
          if (((f.getInt(null) >> 16) & 0xff) != typeByte) continue; // staged ids (e.g. 0x01b7....): one type id only in aapt v1
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
          defs.append(switch (type) {
            case "attr" -> "  <attr name=\"" + name + "\"/>\n";
            case "color" -> "  <color name=\"" + name + "\">#00000000</color>\n";
            case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
            case "integer" -> "  <integer name=\"" + name + "\">0</integer>\n";
            case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
            default -> "  <string name=\"" + name + "\">" + name + "</string>\n";
          });
          count++;
        }
      }
    }
    if (count == 0) return null;
    Path dir = clean(aaptDir.resolve("android-supplement"));
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/values.xml"), defs.append("</resources>\n"));
    Path apk = aaptDir.resolve("android-supplement.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.println("[android] supplement: " + count + " framework resources newer than " + fw.getFileName());
    return apk;
  }

  // ---------------------------------------------------------------- helpers
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  static String fingerprint(String[] args) throws IOException {
    StringBuilder sb = new StringBuilder(String.join("\n", args)).append('\n');
    for (String f : List.of("aar-main.txt", "aar-test.txt"))
      if (Files.exists(out.resolve(f))) sb.append(Files.readString(out.resolve(f))).append('\n');
    Path self = base.resolve("build/AndroidResources.java");
    for (Path root : List.of(base.resolve("src"), self)) {
      if (!Files.exists(root)) continue;
      try (var s = Files.walk(root)) {
        s.filter(Files::isRegularFile).sorted().forEach(p -> {
          try {
            sb.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
          } catch (IOException e) { throw new UncheckedIOException(e); }
        });
      }
    }
    return Integer.toHexString(sb.toString().hashCode()) + "-" + sb.length();
  }

  static String readSources(Path src) throws IOException {
    if (!Files.isDirectory(src)) return "";
    StringBuilder sb = new StringBuilder();
    try (var s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".java") || x.toString().endsWith(".kt"))::iterator)
        sb.append(Files.readString(f)).append('\n');
    }
    return sb.toString();
  }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (var s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static Path clean(Path d) throws IOException {
    if (Files.exists(d)) try (var s = Files.walk(d)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    return Files.createDirectories(d);
  }

  static void run(List<String> cmd) throws Exception {
    List<String> lines = runOut(cmd);
    // aapt v1 warns for every lookup that the supplement answers instead of framework-res: noise
    lines.stream().filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent")).forEach(System.out::println);
  }

  static List<String> runOut(List<String> cmd) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
      throw e;
    }
    List<String> lines = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) lines.add(l);
    }
    int rc = p.waitFor();
    if (rc != 0) {
      lines.forEach(System.err::println);
      fail(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
    }
    return lines;
  }

  static void fail(String msg) {
    System.err.println("[android] ERROR: " + msg);
    System.exit(1);
  }
}
