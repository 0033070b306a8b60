#!/usr/bin/env python3
"""Build step for the Android libraries under Maven (no Android Gradle plugin here).

Usage: aar.py TARGET_DIR FRAMEWORK_RES_APK

- unpacks every aar that the build copied to TARGET/aars (and TARGET/test-aars for the tests),
  putting their classes on the compile and test classpath (TARGET/classes, TARGET/test-classes);
- rewrites the libraries' resources into a form that Debian's aapt (v1) accepts;
- runs aapt once over the app's and the libraries' resources: it writes R for the app and for
  each library package (only the symbols of its R.txt, with the app's final values), compiled
  into TARGET/classes, and the resource apk that Robolectric loads;
- writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.velbevel.hulkxtream"
LSTAR = "0x01010647"  # android.R.attr.lStar in android-all


def unpack(aar, into):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)


def add_classes(jar, classes):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.upper().startswith("META-INF/MANIFEST") or name.endswith((".SF", ".RSA", ".DSA")):
                continue
            if not (name.endswith(".class") or name.startswith("META-INF/")):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(name))


def jars_of(unpacked):
    found = [os.path.join(unpacked, "classes.jar")]
    libs = os.path.join(unpacked, "libs")
    if os.path.isdir(libs):
        found += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    return [j for j in found if os.path.isfile(j)]


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dst):
    """Copies one library's res folder, rewritten for aapt v1 with API 29."""
    macros = {}
    fractions = set()
    values = []
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, name)
            with open(path, "rb") as f:
                data = f.read()
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>', text))
                values.append((folder, name, text))
            else:
                os.makedirs(os.path.join(dst, folder), exist_ok=True)
                with open(os.path.join(dst, folder, name), "wb") as f:
                    f.write(data)
    for folder, name, text in values:
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        text = re.sub(r'<attr( [^>]*)?>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0))
                      if 'name="android:' in m.group(0) else m.group(0), text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
        text = re.sub(r"@dimen/([A-Za-z0-9_.]+)", lambda m: "@fraction/" + m.group(1)
                      if m.group(1) in fractions else m.group(0), text)
        if not folder.startswith("values"):
            text = re.sub(r'"@id/', '"@+id/', text)
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        with open(os.path.join(dst, folder, name), "w", encoding="utf-8") as f:
            f.write(text)


def read_r(r_java):
    """The fields of the R.java that aapt wrote, as {type: {name: value}}."""
    with open(r_java, encoding="utf-8") as f:
        text = re.sub(r"/\*.*?\*/", "", f.read(), flags=re.S)
    fields = {}
    parts = re.split(r"public static final class (\w+) \{", text)
    for kind, body in zip(parts[1::2], parts[2::2]):
        found = fields.setdefault(kind, {})
        for m in re.finditer(r"public static final int (\w+)\s*=\s*(\w+);", body):
            found[m.group(1)] = m.group(2)
        for m in re.finditer(r"public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};", body):
            found[m.group(1)] = [v.strip() for v in m.group(1 + 1).split(",") if v.strip()]
    return fields


def restore_lstar(fields):
    """aapt saw no lStar; the libraries' code reads ColorStateListItem_android_lStar: put it back."""
    styleable = fields.get("styleable", {})
    old = styleable.get("ColorStateListItem")
    if old is None or LSTAR in old:
        return
    ids = sorted(old + [LSTAR], key=lambda v: int(v, 16))
    styleable["ColorStateListItem"] = ids
    for name in [n for n in styleable if n.startswith("ColorStateListItem_")]:
        styleable[name] = str(ids.index(old[int(styleable[name])]))
    styleable["ColorStateListItem_android_lStar"] = str(ids.index(LSTAR))


def write_r(gen, package, fields):
    out = os.path.join(gen, *package.split("."))
    os.makedirs(out, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(fields):
        lines.append("    public static final class %s {" % kind)
        for name, value in sorted(fields[kind].items()):
            if isinstance(value, list):
                lines.append("        public static final int[] %s = { %s };" % (name, ", ".join(value)))
            else:
                lines.append("        public static final int %s = %s;" % (name, value))
        lines.append("    }")
    lines.append("}")
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    return os.path.join(out, "R.java")


def library_fields(r_txt, app):
    """A library's R: the symbols its R.txt lists, with the app's final values."""
    fields = {}
    with open(r_txt, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"(int|int\[\]) (\w+) (\w+) (.*)", line.strip())
            if not m:
                continue
            kind, name, value = m.group(2), m.group(3), m.group(4)
            final = app.get(kind, {}).get(name)
            if final is None:
                final = [v.strip() for v in value.strip("{} ").split(",") if v.strip()] if m.group(1) == "int[]" else value
            fields.setdefault(kind, {})[name] = final
    return fields


def main():
    target, framework = sys.argv[1], sys.argv[2]
    base = os.path.dirname(target)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    unpacked_root = os.path.join(target, "aar")
    res_root = os.path.join(target, "aar-res")
    gen = os.path.join(target, "generated-sources", "r")
    for d in (unpacked_root, res_root, gen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)

    symbols, res_dirs = {}, []
    main_aars = sorted(os.listdir(os.path.join(target, "aars")))
    for aar in main_aars:
        into = os.path.join(unpacked_root, aar[:-4])
        unpack(os.path.join(target, "aars", aar), into)
        for jar in jars_of(into):
            add_classes(jar, classes)
        with open(os.path.join(into, "AndroidManifest.xml"), encoding="utf-8") as f:
            pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
        if os.path.isfile(os.path.join(into, "R.txt")):
            symbols.setdefault(pkg, []).append(os.path.join(into, "R.txt"))
        res = os.path.join(into, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(res_root, aar[:-4])
            rewrite_res(res, out)
            res_dirs.append(out)
    test_aars = os.path.join(target, "test-aars")
    for aar in sorted(os.listdir(test_aars)) if os.path.isdir(test_aars) else []:
        if aar in main_aars:
            continue
        into = os.path.join(unpacked_root, "test-" + aar[:-4])
        unpack(os.path.join(test_aars, aar), into)
        for jar in jars_of(into):
            add_classes(jar, test_classes)

    app_res = os.path.join(base, "src", "main", "res")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.apk")
    aapt_out = os.path.join(target, "aapt-r")
    shutil.rmtree(aapt_out, ignore_errors=True)
    os.makedirs(aapt_out)
    cmd = ["aapt", "package", "-f", "-m", "-J", aapt_out, "-M", manifest, "--auto-add-overlay",
           "-I", framework, "-F", apk]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    app = read_r(os.path.join(aapt_out, *APP_PACKAGE.split("."), "R.java"))
    restore_lstar(app)
    sources = [write_r(gen, APP_PACKAGE, app)]
    for pkg, r_txts in sorted(symbols.items()):
        if pkg == APP_PACKAGE:
            continue
        fields = {}
        for r_txt in r_txts:
            for kind, named in library_fields(r_txt, app).items():
                fields.setdefault(kind, {}).update(named)
        sources.append(write_r(gen, pkg, fields))
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)

    props = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
