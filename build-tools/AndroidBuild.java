// Android build steps Maven has no plugin for. Run with the JDK's single-file launcher:
//   java build-tools/AndroidBuild.java <command> key=value...
// Commands:
//   libs       unpack AARs, merge their classes.jar into one class directory (android-libs module)
//   resources  aapt: merged resources -> resource apk, R.java for the app and for every library package (app module)
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Command-line tool with two commands picked by the first argument: libs unpacks AARs and merges
 * their jars into one class directory, and resources runs aapt to build the resource apk, R and
 * BuildConfig sources and the Robolectric test config. Both commands compare stamps or file
 * contents, so a rerun with unchanged inputs rewrites little. Every option arrives as a key=value
 * string in the shared opts map, which each helper reads through opt.
 */
public class AndroidBuild {
  /**
   * Parsed key=value options. Insertion order is kept, so mergeManifest passes placeholder.*
   * entries in the order they were given. A repeated key keeps its last value.
   */
  static Map<String, String> opts = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    // Every argument after the command must contain '=' and is split at the first one, so a value
    // may itself hold '=': placeholder.X=a=b gives key placeholder.X and value a=b.
    if (args.length == 0) throw new IllegalArgumentException("usage: AndroidBuild libs|resources key=value...");
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq < 0) throw new IllegalArgumentException("bad argument " + args[i]);
      opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    // Only the command itself is timed, after argument parsing; the time is printed in seconds
    // with one decimal.
    long t0 = System.nanoTime();
    switch (args[0]) {
      case "libs": libs(); break;
      case "resources": resources(); break;
      default: throw new IllegalArgumentException("unknown command " + args[0]);
    }
    System.out.printf("[AndroidBuild] %s done in %.1f s%n", args[0], (System.nanoTime() - t0) / 1e9);
  }

  /**
   * Required option. It fails with an exception that names the key when the key is absent; an
   * empty value such as key= still counts as given.
   */
  static String opt(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  /**
   * Optional option, with the fallback used only when the key is absent.
   */
  static String opt(String k, String def) { return opts.getOrDefault(k, def); }

  // ---------------------------------------------------------------- libs
  // aarList=<output of dependency:list with includeTypes=aar, outputAbsoluteArtifactFilename=true>
  // aars=<unpack dir>  classes=<out dir for the merged classes>
  // Writes <aars>/main-aars.txt: the unpacked dirs of non-test AARs, in dependency:list order (their res/manifests feed the app).
  static void libs() throws IOException {
    // Each AAR is unpacked into a directory named group_artifact. It is unpacked again only when
    // its path or modification time differs from its stamp. The merged class directory is rebuilt
    // only when the sorted path list or the newest AAR time changes.
    Path aars = Paths.get(opt("aars")), classes = Paths.get(opt("classes"));
    Files.createDirectories(aars);
    List<String[]> entries = new ArrayList<>();   // {dirName, scope, path}
    for (String line : Files.readAllLines(Paths.get(opt("aarList")))) {
      line = line.trim();
      // The split limit of 6 keeps any colons in the path inside the last field. Lines with fewer
      // fields or a type other than aar are skipped. Example:
      // com.x:lib:aar:1.0:compile:/repo/lib.aar gives directory com.x_lib, scope compile and path
      // /repo/lib.aar.
      String[] f = line.split(":", 6);             // group:artifact:aar:version:scope:/abs/path
      if (f.length < 6 || !f[2].equals("aar")) continue;
      // Everything from the first " -- " onward is cut, so only the file path remains.
      entries.add(new String[] {f[0] + "_" + f[1], f[4], f[5].replaceFirst(" -- .*$", "")});
    }
    long newest = 0;
    List<String> mainNames = new ArrayList<>(), allNames = new ArrayList<>();
    for (String[] e : entries) {
      Path aar = Paths.get(e[2]), dir = aars.resolve(e[0]);
      // newest ends as the latest modification time of any listed AAR. It becomes part of the
      // class merge key, so touching any AAR forces a new merge.
      long mtime = Files.getLastModifiedTime(aar).toMillis();
      newest = Math.max(newest, mtime);
      Path stamp = dir.resolve(".unpacked-from");
      // The stamp holds "path mtime". When the stamp is missing or differs, the directory is wiped
      // and the AAR unpacked again. The stamp is written only after unzip returns, so an
      // interrupted unpack has no stamp and is redone on the next run.
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(aar.toString() + " " + mtime)) {
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        Files.writeString(stamp, aar.toString() + " " + mtime);
      }
      allNames.add(e[0]);
      // Test-scoped AARs still add classes through allNames, but they are left out of
      // main-aars.txt and so add no resources, assets or manifests.
      if (!e[1].equals("test")) mainNames.add(e[0]);
    }
    // Only directories are checked, so main-aars.txt survives. Directories of AARs that left the
    // listing are deleted.
    try (Stream<Path> s = Files.list(aars)) {        // drop AARs no longer in the list
      for (Path d : s.filter(Files::isDirectory).collect(Collectors.toList()))
        if (!allNames.contains(d.getFileName().toString())) deleteTree(d);
    }
    // Written in listing order. resources() reads this file and uses the order for manifest
    // merging, -S priority and asset overlaying.
    Files.write(aars.resolve("main-aars.txt"), mainNames);
    // merge classes
    String key = entries.stream().map(e -> e[2]).sorted().collect(Collectors.joining("\n")) + "\n" + newest;
    Path stamp = classes.resolve(".aar-classes-merged");
    if (Files.exists(stamp) && Files.readString(stamp).equals(key)) {
      System.out.println("[AndroidBuild] AAR classes up to date in " + classes);
      return;
    }
    // The whole class directory is cleared, so classes of removed AARs cannot linger. The stamp is
    // written only at the end, so a merge that fails part way is redone on the next run.
    deleteTree(classes);
    Files.createDirectories(classes);
    // Maps each entry name to the AAR directory that first wrote it; a later AAR with the same
    // entry takes the conflict branches below.
    Map<String, String> owner = new HashMap<>();
    int files = 0, jars = 0;
    for (String name : allNames) {
      Path dir = aars.resolve(name);
      List<Path> jarsOfAar = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jarsOfAar.add(dir.resolve("classes.jar"));
      jarsOfAar.addAll(list(dir.resolve("libs"), ".jar"));
      for (Path jar : jarsOfAar) {
        jars++;
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
          ZipEntry e;
          while ((e = zin.getNextEntry()) != null) {
            if (e.isDirectory()) continue;
            String n = e.getName();
            // Skips jar-level metadata: the manifest, signature files directly under META-INF, and
            // any module-info.class.
            if (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || n.endsWith("module-info.class")) continue;
            byte[] data = zin.readAllBytes();
            Path out = classes.resolve(n);
            // putIfAbsent returns the earlier owner, or null on the first occurrence; in that case
            // the data is simply written below.
            String prev = owner.putIfAbsent(n, name);
            if (prev != null) {
              // Compares against the file on disk, which for service files may already hold
              // content from several jars. Byte-identical duplicates are skipped silently.
              byte[] old = Files.readAllBytes(out);
              if (Arrays.equals(old, data)) continue;
              if (n.startsWith("META-INF/services/")) {   // concatenate service registrations
                // Service registration files grow by appending this jar's text after a newline.
                // The files counter is not increased for these appends.
                Files.write(out, (new String(old, StandardCharsets.UTF_8) + "\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                continue;
              }
              if (n.endsWith(".kotlin_module")) {         // kotlinc reads every META-INF/*.kotlin_module: keep both
                // The second copy gets the AAR directory name inserted and falls through to be
                // written. For example, META-INF/foo.kotlin_module from com.x_lib becomes
                // META-INF/foo_com.x_lib.kotlin_module.
                out = classes.resolve(n.replace(".kotlin_module", "_" + name + ".kotlin_module"));
              } else {
                // For any other differing duplicate, the AAR earlier in the listing wins.
                System.out.println("[AndroidBuild] WARNING duplicate " + n + " in " + prev + " and " + name + " (first kept)");
                continue;
              }
            }
            Files.createDirectories(out.getParent());
            Files.write(out, data);
            files++;
          }
        }
      }
    }
    // The stamp lives inside the class directory, so deleting that directory also forces a new
    // merge.
    Files.writeString(stamp, key);
    System.out.println("[AndroidBuild] merged " + files + " files from " + jars + " jars of " + allNames.size() + " AARs into " + classes);
  }

  /**
   * File names of the given paths, sorted.
   */
  static List<String> names(List<Path> ps) { return ps.stream().map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList()); }

  // ---------------------------------------------------------------- resources
  // manifest=<merged AndroidManifest.xml>  appRes=<src/main/res>  appAssets=<src/main/assets>
  // aars=<android-libs/target/aars (with main-aars.txt)>  out=<work dir>  gen=<generated java dir>
  // framework=<framework-res.apk for aapt>  androidJar=<android-all jar: ids of framework attrs newer than framework>
  // aapt=<aapt binary, default aapt>  testConfig=<dir for com/android/tools/test_config.properties>
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
  /**
   * The open-and-close form of the <id> shorthand, <id name="x"></id>. Like ID_TAG, it is
   * rewritten to <item type="id" name="x"/> by stage.
   */
  static final Pattern ID_TAG_PAIR = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*>\\s*</id>");
  /**
   * Matches an <attr> named android:x, either self-closing or with a body such as enum or flag
   * children; DOTALL lets the body span lines. Group 2 is the attr name. The lazy body match stops
   * at the first </attr>.
   */
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
  static final Pattern FORMAT = Pattern.compile("\\s*format=\"[^\"]*\"");
  static final Pattern REF = Pattern.compile("(?:<attr\\s[^>]*?name=\"android:(\\w+)\")|(?:<item\\s[^>]*?name=\"android:(\\w+)\")|(?:\\sandroid:(\\w+)\\s*=)|(?:\\?android:(?:attr/)?(\\w+))|(?:@android:(\\w+)/([\\w.]+))");

  static void resources() throws Exception {
    // Order of steps: manifest merge, resource staging, type pinning, framework supplement,
    // assets, aapt, R sources, BuildConfig, test config. Later steps read what earlier ones wrote
    // under out.
    Path out = Paths.get(opt("out")), gen = Paths.get(opt("gen")), aars = Paths.get(opt("aars"));
    String aapt = opt("aapt", "aapt");
    // If the framework apk is missing, the build fails with a message naming the packages that
    // provide it.
    Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
    if (!Files.exists(framework))
      throw new IllegalStateException(framework + " missing: apt-get install -y aapt android-framework-res");
    Files.createDirectories(out);
    Files.createDirectories(gen);

    // Written by the libs command, so libs must already have run with the same aars directory.
    List<String> libs = Files.readAllLines(aars.resolve("main-aars.txt"));

    // 0. merged manifest (the Android manifest merger, when on the class path: java -cp <its jars> AndroidBuild.java ...)
    Path mainManifest = Paths.get(opt("manifest"));
    // Read from the unmerged main manifest. It is passed to the merger as PACKAGE and is used for
    // BuildConfig and for the set of packages that already have an R class.
    String appPackage = manifestPackage(mainManifest);
    Path manifest = out.resolve("AndroidManifest.xml");
    // Only library manifests that exist are handed to the merger, in main-aars.txt order.
    mergeManifest(mainManifest, libs.stream().map(l -> aars.resolve(l).resolve("AndroidManifest.xml"))
        .filter(Files::exists).collect(Collectors.toList()), appPackage, manifest);

    // 1. stage every res dir (app first: aapt gives the first -S priority), with aapt1 fix-ups
    Path staged = out.resolve("res");
    // Staging is rebuilt each run. The app goes to 0-app and the libraries to 1-name, 2-name and
    // so on; i only advances for staged libraries, so the numbers stay dense. resDirs order is the
    // -S order.
    deleteTree(staged);
    List<Path> resDirs = new ArrayList<>();
    // Filled by stage as a side effect. TreeMap and TreeSet keep the later list of missing
    // framework resources in a fixed, sorted order.
    Map<String, Set<String>> refs = new TreeMap<>();   // type -> names of android:* resources referenced
    Path appRes = Paths.get(opt("appRes"));
    if (Files.isDirectory(appRes)) resDirs.add(stage(appRes, staged.resolve("0-app"), refs));
    int i = 1;
    for (String lib : libs) {
      Path res = aars.resolve(lib).resolve("res");
      // Library res directories that hold only empty <resources> files are not passed to aapt at
      // all.
      if (Files.isDirectory(res) && !isEmptyRes(res)) resDirs.add(stage(res, staged.resolve((i++) + "-" + lib), refs));
    }

    // Must follow all staging, because it scans every staged directory and writes public-types.xml
    // into the app's staged copy.
    pinTypes(resDirs);

    // 2. framework attributes newer than the aapt framework (API 29): declare them, with their real ids from android-all
    Set<String> publicFw = frameworkPublic(aapt, framework, out);
    List<String[]> extra = new ArrayList<>();           // {type, name, id}
    // The parent loader is null, so android.R classes come only from the android-all jar and not
    // from this tool's own class path.
    ClassLoader androidJar = new URLClassLoader(new URL[] {Paths.get(opt("androidJar")).toUri().toURL()}, null);
    for (Map.Entry<String, Set<String>> e : refs.entrySet())
      for (String name : e.getValue()) {
        // A reference already in the framework apk is skipped. Otherwise its id is looked up in
        // android-all; a null id means neither source knows it, so it is only reported.
        if (publicFw.contains(e.getKey() + "/" + name)) continue;
        Integer id = androidRId(androidJar, e.getKey(), name);
        if (id == null) {
          System.out.println("[AndroidBuild] WARNING @android:" + e.getKey() + "/" + name + " is in neither framework");
          continue;
        }
        // The id is formatted as eight hex digits, e.g. 16842753 becomes 0x01010001.
        extra.add(new String[] {e.getKey(), name, String.format("0x%08x", id)});
      }
    // The real framework apk comes first; framework-extra.apk is appended later as a second -I.
    List<String> fwArgs = new ArrayList<>(List.of("-I", framework.toString()));
    Set<String> extraAttrs = new HashSet<>();
    if (!extra.isEmpty()) {
      Path fx = out.resolve("framework-extra");
      deleteTree(fx);
      Files.createDirectories(fx.resolve("res/values"));
      // The stub manifest declares package "android", so its attrs resolve as android:x next to
      // the real framework.
      Files.writeString(fx.resolve("AndroidManifest.xml"),
          "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
      StringBuilder sb = new StringBuilder("<resources>\n");
      for (String[] x : extra) {
        // Only attrs can be supplied. Missing framework resources of other types are reported and
        // left out.
        if (!x[0].equals("attr")) {
          System.out.println("[AndroidBuild] WARNING @android:" + x[0] + "/" + x[1] + " (API > framework) not supplied");
          continue;
        }
        extraAttrs.add(x[1]);
        // Each supplied attr gets a broad union of formats and a public entry pinning its
        // android-all id, so references compile to that id.
        sb.append("  <attr name=\"").append(x[1]).append("\" format=\"float|integer|boolean|color|dimension|fraction|reference|string\"/>\n");
        sb.append("  <public type=\"attr\" name=\"").append(x[1]).append("\" id=\"").append(x[2]).append("\"/>\n");
      }
      Files.writeString(fx.resolve("res/values/attrs.xml"), sb.append("</resources>\n").toString());
      // Built with a null ignore pattern, so every aapt line is printed and a non-zero exit fails
      // the build.
      run(List.of(aapt, "package", "-f", "-x", "-M", fx.resolve("AndroidManifest.xml").toString(), "-S", fx.resolve("res").toString(),
          "-F", fx.resolve("framework-extra.apk").toString()), null);
      fwArgs.addAll(List.of("-I", fx.resolve("framework-extra.apk").toString()));
      // dropUses runs on the staged copies only; it unlinks a file before writing, so the AAR's
      // own files stay untouched.
      System.out.println("[AndroidBuild] framework attrs newer than " + framework.getFileName() + " declared with android-all ids: " + extraAttrs);
      // their uses (not their declare-styleable entries) are dropped: aapt could not type them
      for (Path d : resDirs) dropUses(d, extraAttrs);
    }

    // 3. assets: app + libraries
    Path assets = out.resolve("assets");
    // Libraries are linked first and the app last. link replaces an existing target, so an app
    // asset overrides a library asset with the same path, and a later library overrides an earlier
    // one.
    deleteTree(assets);
    Files.createDirectories(assets);
    for (String lib : libs) linkTree(aars.resolve(lib).resolve("assets"), assets);
    linkTree(Paths.get(opt("appAssets", "src/main/assets")), assets);

    // 4. aapt: resource apk + R.java + R.txt of the app package
    Path rDir = out.resolve("r");
    deleteTree(rDir);
    Files.createDirectories(rDir);
    // -m makes aapt create package directories under -J. --output-text-symbols writes R.txt into
    // out, where step 5 reads it.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    cmd.addAll(fwArgs);
    cmd.addAll(List.of("-A", assets.toString(), "-F", out.resolve("resources.ap_").toString(),
        "-J", rDir.toString(), "--output-text-symbols", out.toString()));
    // The listed warnings are hidden only when extra attrs were supplied; run counts them and
    // prints one summary line.
    run(cmd, extraAttrs.isEmpty() ? null : Pattern.compile("ResourceType W .*(entry count inconsistent|beyond type entryCount|larger than entry count)|Package not found for resource #0101"));

    // 5. R classes: the app's from aapt, one per library package from its R.txt with the app's ids
    Map<String, String> symbols = new LinkedHashMap<>();   // "type name" -> full R.txt line
    // R.txt lines look like "int string app_name 0x7f0b0001" or "int[] styleable X { ... }". The
    // split limit of 4 keeps an array value whole, and the key is "type name", e.g. "string
    // app_name".
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) symbols.put(f[1] + " " + f[2], l);
    }
    Set<String> written = new HashSet<>();
    // Every file aapt wrote under rDir is copied to the same relative path in gen. writeIfChanged
    // leaves unchanged files untouched, so their timestamps stay the same.
    try (Stream<Path> s = Files.walk(rDir)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        written.add(writeIfChanged(gen.resolve(rDir.relativize(p)), Files.readString(p)));
      }
    }
    // Packages in done get no library R. The add at the next loop returns false for these and for
    // a second AAR with the same package, so each package gets at most one R.
    Set<String> done = new HashSet<>(Set.of(appPackage));   // and the packages whose R.java the sources hold:
    for (String pkg : opt("sourceR", "").split(",")) if (!pkg.isBlank()) done.add(pkg.trim());
    int libR = 0;
    for (String lib : libs) {
      Path rtxt = aars.resolve(lib).resolve("R.txt");
      // An AAR without R.txt, or with an empty one, gets no R class.
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = manifestPackage(aars.resolve(lib).resolve("AndroidManifest.xml"));
      if (!done.add(pkg)) continue;
      // The library's own symbols, but with the ids aapt assigned in the app's merged table.
      written.add(writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), libraryR(pkg, rtxt, symbols)));
      libR++;
    }
    // Any R.java under gen that this run did not produce is deleted, whether aapt's or a
    // library's. Paths are compared as strings built from the same gen, so every generated path
    // must be in written.
    try (Stream<Path> s = Files.walk(gen)) {             // drop R classes of libraries that are gone
      for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
        if (!written.contains(p.toString())) Files.delete(p);
    }

    // BuildConfig, as AGP writes it for a debug build
    written.add(writeIfChanged(gen.resolve(appPackage.replace('.', '/')).resolve("BuildConfig.java"),
        "/* generated by build-tools/AndroidBuild.java */\npackage " + appPackage + ";\n\npublic final class BuildConfig {\n"
        + "  public static final boolean DEBUG = " + opt("debug", "true") + ";\n"
        + "  public static final String APPLICATION_ID = \"" + appPackage + "\";\n"
        + "  public static final String BUILD_TYPE = \"" + (opt("debug", "true").equals("true") ? "debug" : "release") + "\";\n"
        + "  public static final int VERSION_CODE = " + opt("versionCode", "1") + ";\n"
        + "  public static final String VERSION_NAME = \"" + opt("versionName", "1.0") + "\";\n}\n"));

    // 6. where Robolectric finds them (read from the test class path, as with AGP's includeAndroidResources)
    Path tc = Paths.get(opt("testConfig")).resolve("com/android/tools/test_config.properties");
    // Absolute paths, so the test JVM finds the files whatever its working directory.
    writeIfChanged(tc, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
        + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_custom_package=" + appPackage + "\n");
    // Summary of the res directory count, the output apk, and how many library R classes were
    // written.
    System.out.println("[AndroidBuild] " + resDirs.size() + " res dirs -> " + out.resolve("resources.ap_") + "; R for "
        + appPackage + " + " + libR + " library packages");
  }

  // aapt1 needs attr as the first type (0x7f01...) unless every type has a fixed id. Where the app's
  // values/public.xml pins some ids (fixed numbers in R classes of the sources), every other type present
  // is pinned here too, after the highest pinned type, through one public entry of its own.
  static final Pattern PUBLIC = Pattern.compile("<public\\s+type=\"(\\w+)\"[^>]*?id=\"0x7f([0-9a-fA-F]{2})");
  /**
   * Three alternatives: a named element other than <item> (group 1 is the tag, e.g. string or
   * string-array; group 2 the name), <item type= name=> (groups 3 and 4), and <item name= type=>
   * (groups 5 and 6).
   */
  static final Pattern VALUE = Pattern.compile("<(?!item\\s)(\\w+(?:-array)?)\\s+(?:[^>]*?\\s)?name=\"([^\"]+)\"|<item\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"(\\w+)\"");

  /**
   * Returns early, writing nothing, when there is no staged directory, the app's copy has no
   * values/public.xml, or that file pins no 0x7f ids.
   */
  static void pinTypes(List<Path> resDirs) throws IOException {
    if (resDirs.isEmpty()) return;
    // Only the first staged directory is checked, which is the app's when appRes exists.
    Path pub = resDirs.get(0).resolve("values/public.xml");
    if (!Files.exists(pub)) return;
    Map<String, Integer> pinned = new HashMap<>();
    // Group 2 is the type byte of the id: 0x7f040012 pins its type at 0x04.
    Matcher pm = PUBLIC.matcher(Files.readString(pub));
    while (pm.find()) pinned.put(pm.group(1), Integer.parseInt(pm.group(2), 16));
    if (pinned.isEmpty()) return;
    Map<String, String> oneName = new TreeMap<>();      // type -> a resource of it
    for (Path dir : resDirs) {
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // Qualifiers are dropped from the folder, so drawable-hdpi counts as drawable. The file
          // name without its extension becomes the resource name: ic_back.xml gives ic_back. The
          // first one found for a type is kept.
          String folder = f.getParent().getFileName().toString().split("-")[0];
          String file = f.getFileName().toString();
          if (!folder.equals("values")) {
            oneName.putIfAbsent(folder, file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
            continue;
          }
          Matcher m = VALUE.matcher(Files.readString(f));
          while (m.find()) {
            String type = m.group(1) != null ? m.group(1) : m.group(3) != null ? m.group(3) : m.group(6);
            String name = m.group(1) != null ? m.group(2) : m.group(3) != null ? m.group(4) : m.group(5);
            if (type.equals("string-array") || type.equals("integer-array")) type = "array";
            // These tags are not resource types of their own, so they must not get a type id.
            if (type.equals("declare-styleable") || type.equals("public") || type.equals("eat-comment")
                || type.equals("item") || type.equals("enum") || type.equals("flag") || type.equals("skip")) continue;
            oneName.putIfAbsent(type, name);
          }
        }
      }
    }
    // Unpinned types follow the highest pinned byte in alphabetical order. If the highest pin is
    // 0x05, the first unpinned type gets 0x7f060000, the next 0x7f070000, and so on.
    int next = Collections.max(pinned.values()) + 1;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (Map.Entry<String, String> e : oneName.entrySet()) {
      if (pinned.containsKey(e.getKey())) continue;
      sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", e.getKey(), e.getValue(), next++));
    }
    Path types = resDirs.get(0).resolve("values/public-types.xml");
    Files.deleteIfExists(types);                        // staged as a hard link: never write through it
    Files.writeString(types, sb.append("</resources>\n").toString());
  }

  static void mergeManifest(Path main, List<Path> libs, String pkg, Path out) throws Exception {
    Class<?> merger;
    try {
      // Looked up reflectively, so the tool still runs when the merger is not on the class path.
      merger = Class.forName("com.android.manifmerger.Merger");
    } catch (ClassNotFoundException e) {
      System.out.println("[AndroidBuild] WARNING manifest merger not on the class path: library manifests are NOT merged");
      Files.createDirectories(out.getParent());
      // Without the merger, the main manifest is copied unchanged to the output path.
      Files.copy(main, out, StandardCopyOption.REPLACE_EXISTING);
      return;
    }
    // minSdk and targetSdk fall back to 24 and 35 when not given.
    List<String> a = new ArrayList<>(List.of("--main", main.toString(), "--log", "WARNING",
        "--property", "PACKAGE=" + pkg,   // also fills ${applicationId}
        "--property", "MIN_SDK_VERSION=" + opt("minSdk", "24"), "--property", "TARGET_SDK_VERSION=" + opt("targetSdk", "35"),
        "--lenientUsesSdkInManifestHandling",   // tolerate a <uses-sdk> in the main manifest (AGP 9 merger rejects it)
        "--remove-tools-declarations", "--out", out.toString()));
    // Version properties are passed only when the options were given.
    if (opts.containsKey("versionCode")) a.addAll(List.of("--property", "VERSION_CODE=" + opt("versionCode")));
    if (opts.containsKey("versionName")) a.addAll(List.of("--property", "VERSION_NAME=" + opt("versionName")));
    // "placeholder." is 12 characters, so placeholder.host=x becomes --placeholder host=x.
    for (Map.Entry<String, String> e : opts.entrySet())     // placeholder.NAME=value  ->  ${NAME} in manifests
      if (e.getKey().startsWith("placeholder.")) a.addAll(List.of("--placeholder", e.getKey().substring(12) + "=" + e.getValue()));
    if (!libs.isEmpty()) {
      a.add("--libs");
      // Library manifest paths are joined with the platform path separator into one --libs value.
      a.add(libs.stream().map(Path::toString).collect(Collectors.joining(File.pathSeparator)));
    }
    Object m = merger.getConstructor().newInstance();
    // The argument array is cast to Object, so it goes to process(String[]) as one argument rather
    // than being spread as varargs. A non-zero return code fails the build.
    int rc = (Integer) merger.getMethod("process", String[].class).invoke(m, (Object) a.toArray(new String[0]));
    if (rc != 0) throw new IllegalStateException("manifest merger failed (" + rc + ")");
    System.out.println("[AndroidBuild] merged manifest of the app and " + libs.size() + " libraries -> " + out);
  }

  /**
   * True only if every file is .xml and, once the XML declaration, comments and all whitespace are
   * removed, reads exactly <resources>, <resources></resources> or <resources/>. A tree with no
   * files counts as empty.
   */
  static boolean isEmptyRes(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (!p.toString().endsWith(".xml")) return false;
        String t = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
        // ISO-8859-1 maps every byte to a character, so decoding never fails whatever the file's
        // encoding.
        if (!t.replaceAll("<\\?xml[^>]*\\?>", "").replaceAll("(?s)<!--.*?-->", "").replaceAll("\\s", "").matches("<resources>(</resources>)?|<resources/>")) return false;
      }
    }
    return true;
  }

  // copy (hard link when unchanged) a res dir, rewriting what aapt1 cannot read
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>");
  /**
   * Matches relative paths whose top folder ends in a -v31 to -v99 qualifier followed by / or
   * another qualifier, such as values-v31/ or values-night-v33/. values-v30 does not match.
   */
  static final Pattern API31_DIR = Pattern.compile("^[^/]*-v(3[1-9]|[4-9][0-9])(/|-)");
  /**
   * A <macro> with a text-only body, together with the whitespace after it, so removing a
   * definition leaves no blank line.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

  // aapt2 <macro>s (Material's token aliases): aapt1 knows none, so each @macro/x is replaced by its value
  static Map<String, String> macros(Path res) throws IOException {
    // Only values* XML files of this one res directory are read. A later definition of the same
    // name replaces an earlier one in walk order.
    Map<String, String> macros = new HashMap<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(p -> p.toString().endsWith(".xml") && res.relativize(p).toString().startsWith("values"))
          .collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(p, StandardCharsets.UTF_8));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    return macros;
  }

  static String expandMacros(String t, Map<String, String> macros) {
    // Definitions are removed first, so only references remain to be replaced.
    t = MACRO.matcher(t).replaceAll("");
    // Up to 8 rounds resolve macros that refer to other macros. An unknown name is kept as
    // written, and quoteReplacement keeps $ and \ in values literal.
    for (int depth = 0; depth < 8 && t.contains("@macro/"); depth++) {
      Matcher m = MACRO_REF.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  /**
   * Returns dest so the caller can add it to resDirs in -S order.
   */
  static Path stage(Path res, Path dest, Map<String, Set<String>> refs) throws IOException {
    // Macros are gathered from this res directory alone before any file is rewritten.
    Map<String, String> macros = macros(res);
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Resolving the relative path as a string keeps paths valid even if res and dest are on
        // different file systems.
        Path d = dest.resolve(res.relativize(p).toString());
        // Non-XML files are linked unchanged and are never scanned for references.
        if (!p.toString().endsWith(".xml")) { Files.createDirectories(d.getParent()); link(p, d); continue; }
        String t = Files.readString(p, StandardCharsets.UTF_8), o = t;
        // API 31+ variants (dynamic system colours and what names them) are beyond the API-29 framework that
        // aapt builds against: the base variants serve instead
        if (API31_DIR.matcher(res.relativize(p).toString()).find()) continue;
        Files.createDirectories(d.getParent());
        if (!macros.isEmpty()) t = expandMacros(t, macros);
        // <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");  // aapt2 form
        // Outside values, every "@id/ becomes "@+id/, so an id referenced before its declaration
        // is created instead of failing.
        if (!res.relativize(p).toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");  // aapt2 allows forward @id
        if (res.relativize(p).toString().startsWith("values")) {
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1/>");       // aapt2 shorthand
          t = ID_TAG_PAIR.matcher(t).replaceAll("<item type=\"id\"$1/>");
          // a framework attr listed in a declare-styleable cannot carry a format/enum of its own in aapt1
          Matcher m = ANDROID_ATTR_DECL.matcher(t);
          // Each android:x attr declaration is reduced to a bare <attr name="android:x"/>,
          // dropping its format and any enum or flag body.
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android:" + m.group(2) + "\"/>"));
          m.appendTail(sb);
          t = sb.toString();
        }
        // References are collected from the rewritten text, so uses dropped or reduced above are
        // seen as they will reach aapt.
        Matcher r = REF.matcher(t);
        while (r.find()) {
          for (int g = 1; g <= 4; g++) if (r.group(g) != null) refs.computeIfAbsent("attr", k -> new TreeSet<>()).add(r.group(g));
          if (r.group(5) != null) refs.computeIfAbsent(r.group(5), k -> new TreeSet<>()).add(r.group(6));
        }
        // The staged tree was deleted beforehand, so d is new. Unchanged files become hard links
        // and changed ones separate files.
        if (t.equals(o)) link(p, d); else Files.writeString(d, t, StandardCharsets.UTF_8);
      }
    }
    return dest;
  }

  // remove uses (XML attributes, style items) of framework attrs that aapt cannot type; keep declare-styleable entries
  static void dropUses(Path dir, Set<String> attrs) throws IOException {
    // Called only with a non-empty set, so the alternation always has at least one name.
    String alt = String.join("|", attrs);
    // Removes an android:x="..." XML attribute together with the whitespace before it.
    Pattern use = Pattern.compile("\\s+android:(" + alt + ")\\s*=\\s*\"[^\"]*\"");
    // Removes a style item for android:x whose body is plain text.
    Pattern item = Pattern.compile("<item\\s+name=\"android:(" + alt + ")\"[^>]*>[^<]*</item>");
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String t = Files.readString(p, StandardCharsets.UTF_8);
        String n = item.matcher(use.matcher(t).replaceAll("")).replaceAll("");
        if (!n.equals(t)) {
          System.out.println("[AndroidBuild] dropped uses of android:" + attrs + " in " + dir.relativize(p));
          // Deleting first means the write creates a separate file instead of changing the linked
          // original.
          Files.delete(p);                      // may be a hard link to the AAR's file
          Files.writeString(p, n, StandardCharsets.UTF_8);
        }
      }
    }
  }

  /**
   * The list is cached in out/framework-public.txt and rebuilt when the cache is missing or older
   * than the framework apk.
   */
  static Set<String> frameworkPublic(String aapt, Path framework, Path out) throws Exception {
    Path cache = out.resolve("framework-public.txt");
    // Only spec lines matching the pattern are kept, as type/name such as attr/textColor.
    if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
      Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
      Set<String> names = new TreeSet<>();
      Pattern spec = Pattern.compile("spec resource 0x01\\w+ android:(\\w+)/([\\w.]+): flags=0x4");
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
        String l;
        while ((l = br.readLine()) != null) {
          Matcher m = spec.matcher(l);
          if (m.find()) names.add(m.group(1) + "/" + m.group(2));
        }
      }
      // waitFor is called only after the output is fully read, so the process cannot block on a
      // full pipe.
      if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
      Files.write(cache, names);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  /**
   * Returns the int value of android.R$type.name, or null on any reflective or linkage failure
   * such as a missing class or field.
   */
  static Integer androidRId(ClassLoader cl, String type, String name) {
    try {
      // The class is loaded without initialisation. Dots become underscores, as in R field names:
      // Theme.Material looks up Theme_Material.
      Field f = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
      return f.getInt(null);
    } catch (ReflectiveOperationException | LinkageError e) {
      return null;
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Comments are stripped first, so a commented-out package attribute is not matched.
    String t = Files.readString(manifest).replaceAll("(?s)<!--.*?-->", "");
    // Takes the package attribute of the first <manifest> start tag, even if the tag spans several
    // lines.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(t);
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  // R for a library package: its own symbols (R.txt of the AAR) with the ids of the app's merged table
  static String libraryR(String pkg, Path rtxt, Map<String, String> app) throws IOException {
    // TreeMap sorts the nested classes by resource type.
    Map<String, List<String>> byType = new TreeMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length < 4) continue;
      // The line found in the app's R.txt supplies the value; only the type and name come from the
      // library's own line.
      String full = app.get(f[1] + " " + f[2]);
      if (full == null) {
        System.out.println("[AndroidBuild] WARNING " + pkg + ".R." + f[1] + "." + f[2] + " not in the merged resources; given 0");
        // A symbol missing from the merged table keeps its declaration with value 0, or { } for an
        // int[].
        full = f[0] + " " + f[1] + " " + f[2] + (f[0].equals("int[]") ? " { }" : " 0");
      }
      String[] g = full.split(" ", 4);
      String value = g[3];
      // int[] lines become array constants; all other lines become int constants.
      String decl = g[0].equals("int[]")
          ? "    public static final int[] " + g[2] + " = " + value.replace("{ ", "{ ").trim() + ";"
          : "    public static final int " + g[2] + " = " + value + ";";
      byType.computeIfAbsent(g[1], k -> new ArrayList<>()).add(decl);
    }
    // The outer R class and every nested type class get private constructors.
    StringBuilder sb = new StringBuilder("/* generated by build-tools/AndroidBuild.java from the AAR's R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
      for (String d : e.getValue()) sb.append(d).append('\n');
      sb.append("  }\n");
    }
    return sb.append("}\n").toString();
  }

  /**
   * Returns the path string even when nothing was written, so written in resources() also records
   * unchanged files. Skipping equal content keeps the file's timestamp.
   */
  static String writeIfChanged(Path p, String content) throws IOException {
    if (!Files.exists(p) || !Files.readString(p).equals(content)) {
      Files.createDirectories(p.getParent());
      Files.writeString(p, content);
    }
    return p.toString();
  }

  /**
   * stderr is merged into stdout, and all output is read before waitFor, so neither pipe can fill
   * and stall aapt.
   */
  static void run(List<String> cmd, Pattern ignore) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    int ignored = 0;
    List<String> lines = new ArrayList<>();
    try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      String l;
      while ((l = br.readLine()) != null) {
        // Lines matching ignore are counted, not printed; blank lines are dropped. The rest are
        // printed after the process ends.
        if (ignore != null && ignore.matcher(l).find()) { ignored++; continue; }
        if (!l.isBlank()) lines.add(l);
      }
    }
    // The output is printed before the exit code is checked, so aapt's messages appear ahead of
    // the failure.
    int rc = p.waitFor();
    lines.forEach(l -> System.out.println("[aapt] " + l));
    if (ignored > 0) System.out.println("[AndroidBuild] (" + ignored + " aapt warnings about the supplemented framework attrs hidden)");
    if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
  }

  static void link(Path from, Path to) throws IOException {
    // The target is removed first because creating a link fails when the target exists.
    Files.deleteIfExists(to);
    // Falls back to a plain copy when a hard link cannot be made.
    try { Files.createLink(to, from); } catch (IOException | UnsupportedOperationException e) { Files.copy(from, to); }
  }

  static void linkTree(Path from, Path to) throws IOException {
    // A missing source directory adds nothing.
    if (!Files.isDirectory(from)) return;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        Files.createDirectories(d.getParent());
        link(p, d);
      }
    }
  }

  // ---------------------------------------------------------------- helpers
  static List<Path> list(Path dir, String suffix) throws IOException {
    // A missing directory gives an empty mutable list, so callers can add to it. Results are
    // sorted by path for a stable order.
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        if (e.isDirectory() || !filter.test(e.getName())) continue;
        // Entries whose normalised path leaves dest, such as ../x, are rejected before any write.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        // REPLACE_EXISTING lets a repeated entry name overwrite the earlier file.
        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order puts children before their parents, so each directory is already empty
      // when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
