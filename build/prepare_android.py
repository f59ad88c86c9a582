#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run at generate-sources).

1. Unpacks every AAR listed by maven-dependency-plugin (aar/main.txt, aar/test.txt), each into its own
   numbered folder, and unzips its classes.jar and libs/*.jar into classes/ (main) or test-classes/
   (test-only AARs), the first on the class path winning.
2. Runs Debian's aapt over the app's res and every AAR's res (earlier wins), after dropping from each
   later res folder the attr definitions an earlier one already made, which aapt1 refuses twice.
3. Writes one R.java per library package, holding that AAR's own symbols with the merged ids.
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: prepare_android.py PROJECT_DIR BUILD_DIR FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

project, build, framework = sys.argv[1:4]
aars_dir = os.path.join(build, "aar")
gen_dir = os.path.join(build, "generated-sources", "r")
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")


def read_list(name):
    path = os.path.join(aars_dir, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unzip_new(jar, dest):
    """Extracts the entries of jar that dest does not hold yet (unzip -n)."""
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            target = os.path.join(dest, info.filename)
            if info.is_dir() or os.path.exists(target):
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(info) as src, open(target, "wb") as out:
                shutil.copyfileobj(src, out)


def unpack(aar_paths, start, classes):
    folders = []
    for i, aar in enumerate(aar_paths, start):
        folder = os.path.join(aars_dir, "%03d" % i)
        if os.path.isdir(folder):
            shutil.rmtree(folder)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + sorted(glob.glob(os.path.join(folder, "libs", "*.jar"))):
            if os.path.exists(jar):
                unzip_new(jar, classes)
        folders.append(folder)
    return folders


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)


def attr_name(attrs):
    m = re.search(r'\bname="([^"]+)"', attrs)
    return m.group(1) if m else None


def is_definition(match):
    return 'format=' in match.group(1) or (match.group(3) or '').strip() != ''


def dedupe_attrs(res_dirs):
    """Keeps the first definition of each attr; later ones become bare references or go."""
    defined = set()
    for res in res_dirs:
        here = set()
        for path in sorted(glob.glob(os.path.join(res, "values*", "*.xml"))):
            text = open(path, encoding="utf-8").read()
            if "<attr" not in text:
                continue
            spans = [m.span() for m in STYLEABLE.finditer(text)]

            def replace(m):
                name = attr_name(m.group(1))
                if not name or name.startswith("android:"):
                    return m.group(0)
                inside = any(a <= m.start() < b for a, b in spans)
                if not inside or is_definition(m):
                    if name in defined:
                        return '<attr name="%s"/>' % name if inside else ''
                    here.add(name)
                return m.group(0)

            new = ATTR.sub(replace, text)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
        defined |= here


def package_of(folder):
    text = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(folders, merged):
    by_package = {}
    for folder in folders:
        rtxt = os.path.join(folder, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        keys = by_package.setdefault(package_of(folder), set())
        keys.update(read_symbols(rtxt).keys())
    for package, keys in by_package.items():
        if package == "com.rentelin.carnaval":
            continue
        types = {}
        for (kind, name) in keys:
            if (kind, name) in merged:
                types.setdefault(kind, []).append(name)
        out = ["package %s;" % package, "", "public final class R {"]
        for kind in sorted(types):
            out.append("    public static final class %s {" % kind)
            for name in sorted(types[kind]):
                jtype, value = merged[(kind, name)]
                if jtype == "int[]":
                    out.append("        public static final int[] %s = %s;" % (name, value))
                else:
                    out.append("        public static final int %s = %s;" % (name, value))
            out.append("    }")
        out.append("}")
        target = os.path.join(gen_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(target), exist_ok=True)
        open(target, "w", encoding="utf-8").write("\n".join(out) + "\n")


def main():
    classes = os.path.join(build, "classes")
    test_classes = os.path.join(build, "test-classes")
    main_aars = read_list("main.txt")
    main_folders = unpack(main_aars, 0, classes)
    unpack(read_list("test.txt"), len(main_aars), test_classes)

    res_dirs = [os.path.join(project, "src", "main", "res")]
    res_dirs += [os.path.join(f, "res") for f in main_folders if os.path.isdir(os.path.join(f, "res"))]
    dedupe_attrs(res_dirs)

    if os.path.isdir(gen_dir):
        shutil.rmtree(gen_dir)
    os.makedirs(gen_dir)
    symbols_dir = os.path.join(build, "aapt")
    os.makedirs(symbols_dir, exist_ok=True)
    resources_ap = os.path.join(build, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-J", gen_dir, "--output-text-symbols", symbols_dir, "-F", resources_ap]
    subprocess.run(cmd, check=True)

    write_library_r(main_folders, read_symbols(os.path.join(symbols_dir, "R.txt")))

    config_dir = os.path.join(build, "test-config", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as config:
        config.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        config.write("android_resource_apk=%s\n" % os.path.abspath(resources_ap))
        config.write("android_custom_package=com.rentelin.carnaval\n")


if __name__ == "__main__":
    main()
