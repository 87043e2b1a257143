#!/usr/bin/env python3
"""The build's resource step: Debian's aapt makes the R classes and the packaged resources.

Run by Maven (generate-sources) from the project's root, after the AARs are unpacked into target/aar:
  1. copies each library's res/ to target/res-libs in the form this aapt reads: framework attributes newer
     than API 29 (which aapt links against) become the app's own attributes; an inline aapt:attr resource
     becomes a file of its own that its parent names, as aapt2 does; newer -vNN folders, aapt2-only tags
     and the translations are left out;
  2. runs aapt over src/main/res and those copies: target/resources.ap_ (what Robolectric reads),
     target/R.txt, and R.java for ru.obtavia and the project's other R packages (PROJECT_PACKAGES);
  3. writes each library's own R class from its R.txt, with the final values from target/R.txt;
  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
API = 29
TARGET = "target"
GEN = os.path.join(TARGET, "generated-sources", "r")
# R packages of the project's own modules that the code imports; each gets the whole table.
PROJECT_PACKAGES = [l.strip() for l in open("tools/r-packages.txt") if l.strip() and not l.startswith("#")]
ANDROID = "http://schemas.android.com/apk/res/android"
for prefix, uri in (("android", ANDROID), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt")):
    ET.register_namespace(prefix, uri)
NON_LANGUAGE = {"land", "port", "night", "ldrtl", "ldltr", "car", "desk", "long", "round"}


def framework_symbols():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x01[0-9a-f]+ android:(\w+/\w+)", out))


def keep_dir(name):
    parts = name.split("-")[1:]
    for p in parts:
        m = re.fullmatch(r"v(\d+)", p)
        if m and int(m.group(1)) > API:
            return False
        if (re.fullmatch(r"[a-z]{2,3}", p) and p not in NON_LANGUAGE) or p.startswith("b+") \
                or re.fullmatch(r"r[A-Z]{2}", p):
            return False
    return True


def known(ref, fw):
    """A reference like @android:color/x or ?android:attr/y: does API 29 have it?"""
    m = re.match(r"[?@]\+?android:(?:(\w+)/)?(\w+)", ref or "")
    if not m:
        return True
    kind = m.group(1) or "attr"
    return f"{kind}/{m.group(2)}" in fw


# Framework attributes newer than API 29 become the app's own attributes of the same name, so that the
# libraries' styleables and styles keep them; NEWER collects their names.
NEWER = set()
ANY_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction"


def newer_ref(ref, fw):
    """?android:attr/x unknown to API 29 becomes ?attr/x; returns None for other unknown references."""
    if known(ref, fw):
        return ref or ""
    m = re.match(r"\?android:(?:attr/)?(\w+)$", ref)
    if m:
        NEWER.add(m.group(1))
        return "?attr/" + m.group(1)
    return None


def clean_values(root, fw, gone):
    for parent in list(root.iter()):
        for child in list(parent):
            name = child.get("name", "")
            drop = child.tag in ("macro", "overlayable", "staging-public-group", "public", "public-group",
                                 "eat-comment")
            if name.startswith("android:") and f"attr/{name[8:]}" not in fw:
                if any(c.get("name") == name[8:] for c in parent):  # the app attribute is there already
                    parent.remove(child)
                    continue
                NEWER.add(name[8:])
                child.set("name", name[8:])
                child.attrib.pop("format", None)
                name = name[8:]
            value = (child.text or "").strip()
            if newer_ref(value, fw) is None or newer_ref(child.get("parent"), fw) is None:
                drop = True
            elif value.startswith("?android:"):
                child.text = newer_ref(value, fw)
            m = re.match(r"@(\w+)/(\w+)$", value)
            if m and (m.group(1), m.group(2)) in gone:
                drop = True
            if drop:
                parent.remove(child)
            elif child.tag == "id":  # aapt2's short form
                child.tag = "item"
                child.set("type", "id")
            elif child.tag == "dimen" and value.endswith("%"):  # a fraction, which aapt2 lets dimen hold
                child.tag = "item"
                child.set("type", "dimen")
                child.set("format", "fraction")
            elif child.tag == "attr" and name.startswith("android:"):
                child.attrib.pop("format", None)


def clean_attrs(root, fw):
    for el in root.iter():
        for key in list(el.attrib):
            value = newer_ref(el.attrib[key], fw)
            if value is None:
                del el.attrib[key]
                continue
            el.attrib[key] = value
            if key.startswith("{%s}" % ANDROID) and f"attr/{key.split('}')[1]}" not in fw:
                NEWER.add(key.split("}")[1])
                el.attrib["{http://schemas.android.com/apk/res-auto}" + key.split("}")[1]] = el.attrib.pop(key)


def write_newer_attrs(dest_root, declared):
    path = os.path.join(dest_root, "newer-framework-attrs", "values", "attrs.xml")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(NEWER - declared):
            f.write(f'    <attr name="{name}" format="{ANY_FORMAT}" />\n')
        f.write("</resources>\n")


def library_res_dirs():
    for lib in sorted(os.listdir(os.path.join(TARGET, "aar"))):
        src = os.path.join(TARGET, "aar", lib, "res")
        if not lib.startswith("androidx.test") and os.path.isdir(src) and os.listdir(src):
            yield lib, src


def extract_inline(lib, d, f, text, files, texts):
    """aapt2's inline resources (<aapt:attr name="android:x"> holding a vector or an animator) become files
    of their own, named after the file that holds them, and the parent names them in android:x."""
    root = ET.fromstring(text)
    n = 0
    for parent in root.iter():
        for attr in [c for c in parent if c.tag == "{http://schemas.android.com/aapt}attr"]:
            inner = list(attr)
            kind = {"vector": "drawable", "animated-vector": "drawable", "objectAnimator": "animator",
                    "set": "animator", "animator": "animator"}.get(inner[0].tag if inner else "")
            if kind is None or not attr.get("name", "").startswith("android:"):
                continue
            name = f"{f[:-4]}__inline_{n}"
            n += 1
            folder = "-".join([kind] + d.split("-")[1:])
            texts[(lib, folder, name + ".xml")] = ET.tostring(inner[0], encoding="unicode")
            files.append((lib, folder, name + ".xml", None))
            parent.set(f"{{{ANDROID}}}{attr.get('name')[8:]}", f"@{kind}/{name}")
            parent.remove(attr)
    return ET.tostring(root, encoding="unicode")


def copy_library_res(fw):
    """Copies the libraries' resources in the form aapt reads; returns the libraries with resources."""
    macros, files, declared = {}, [], set()
    for lib, src in library_res_dirs():
        for d in sorted(os.listdir(src)):
            if not keep_dir(d):
                continue
            for f in os.listdir(os.path.join(src, d)):
                files.append((lib, d, f, os.path.join(src, d, f)))
                if d.startswith("values") and f.endswith(".xml"):
                    root = ET.parse(files[-1][3]).getroot()
                    for m in root.iter("macro"):
                        macros[m.get("name")] = (m.text or "").strip()
                    declared.update(a.get("name") for a in root.iter("attr") if a.get("format"))
    texts = {}
    for lib, d, f, path in list(files):
        if f.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if not d.startswith("values"):
                text = re.sub(r'"@id/', '"@+id/', text)
            if "aapt:attr" in text:
                text = extract_inline(lib, d, f, text, files, texts)
            texts[(lib, d, f)] = text
    # What is still aapt2's (an inline resource this step can't place) is left out, and so, in turn, is
    # each file that names a resource left out.
    gone = {(d.split("-")[0], f[:-4]) for (lib, d, f), t in texts.items() if "aapt:attr" in t}
    while True:
        more = {(d.split("-")[0], f[:-4]) for (lib, d, f), t in texts.items() if not d.startswith("values")
                and (d.split("-")[0], f[:-4]) not in gone
                and any(f"@{k}/{n}\"" in t or f"@{k}/{n}<" in t for k, n in gone)}
        if not more:
            break
        gone |= more
    dest_root = os.path.join(TARGET, "res-libs")
    shutil.rmtree(dest_root, ignore_errors=True)
    libs = []
    for lib, d, f, path in files:
        if (d.split("-")[0], f.rsplit(".", 1)[0]) in gone and not d.startswith("values"):
            continue
        t = os.path.join(dest_root, lib, d, f)
        os.makedirs(os.path.dirname(t), exist_ok=True)
        if lib not in libs:
            libs.append(lib)
        if not f.endswith(".xml"):
            shutil.copy(path, t)
            continue
        root = ET.fromstring(texts[(lib, d, f)])
        if d.startswith("values"):
            clean_values(root, fw, gone)
        else:
            clean_attrs(root, fw)
        ET.ElementTree(root).write(t, encoding="utf-8", xml_declaration=True)
    write_newer_attrs(dest_root, declared)
    return libs + ["newer-framework-attrs"]


def manifest_package(lib):
    text = open(os.path.join(TARGET, "aar", lib, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def read_symbols(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, final):
    types = {}
    for (kind, name), (jtype, _) in symbols.items():
        # a styleable index of a newer framework attribute is that of the app attribute it became
        key = (kind, name) if (kind, name) in final else (kind, name.replace("_android_", "_", 1))
        if key in final:
            types.setdefault(kind, []).append((name, final[key]))
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(types):
        lines.append(f"    public static final class {kind} {{")
        for name, (jtype, value) in sorted(types[kind]):
            lines.append(f"        public static final {jtype} {name} = {value};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def app_res():
    """src/main/res as aapt reads it: this aapt has no navigation type, so the graphs go in as xml
    resources (references to them too); NAVIGATION names them for the R classes."""
    dest = os.path.join(TARGET, "res-app")
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree("src/main/res", dest)
    nav = os.path.join(dest, "navigation")
    graphs = [f[:-4] for f in os.listdir(nav)] if os.path.isdir(nav) else []
    if graphs:
        os.makedirs(os.path.join(dest, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dest, "xml", f))
        os.rmdir(nav)
    for dp, _, fns in os.walk(dest):
        for f in fns:
            if f.endswith(".xml"):
                path = os.path.join(dp, f)
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
    return dest, graphs


def add_navigation(graphs, final):
    """Adds R.navigation (the graphs' xml ids) to each generated R class of the app's packages."""
    fields = "".join(f"        public static final int {g} = {final[('xml', g)][1]};\n" for g in graphs)
    for package in ["ru.obtavia", *PROJECT_PACKAGES]:
        path = os.path.join(GEN, *package.split("."), "R.java")
        text = open(path, encoding="utf-8").read()
        cut = text.rstrip().rfind("}")
        open(path, "w", encoding="utf-8").write(
            text[:cut] + "    public static final class navigation {\n" + fields + "    }\n}\n")


def main():
    fw = framework_symbols()
    libs = copy_library_res(fw)
    res, graphs = app_res()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m", "-J", GEN,
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_"),
           "--output-text-symbols", TARGET, "-S", res]
    for lib in libs:
        cmd += ["-S", os.path.join(TARGET, "res-libs", lib)]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    if PROJECT_PACKAGES:
        cmd += ["--extra-packages", ":".join(PROJECT_PACKAGES)]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit(run.returncode)
    final = read_symbols(os.path.join(TARGET, "R.txt"))
    if graphs:
        add_navigation(graphs, final)
    done = {"ru.obtavia", *PROJECT_PACKAGES}
    for lib in sorted(os.listdir(os.path.join(TARGET, "aar"))):
        rtxt = os.path.join(TARGET, "aar", lib, "R.txt")
        if not os.path.isfile(rtxt) or not os.path.getsize(rtxt):
            continue
        package = manifest_package(lib)
        if package not in done:
            write_r(package, read_symbols(rtxt), final)
            done.add(package)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.abspath(os.path.join(TARGET, 'resources.ap_'))}\n")
        f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n")
        f.write(f"android_merged_assets={os.path.abspath('src/main/assets')}\n")
        f.write("android_custom_package=ru.obtavia\n")


main()
