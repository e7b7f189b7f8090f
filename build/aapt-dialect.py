"""aapt 1 dialect fixes, made on copies, never on the sources.

  aapt-dialect.py RES                 fix a staged copy of the app's res/ in place
  aapt-dialect.py --libs LIST OUT     copy each library res/ of LIST under OUT, fixed; print the copies
  aapt-dialect.py --strip RDIR RES    strip javadoc from the generated R.java files, add R.navigation
"""
import os, re, shutil, sys


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)


def fix_res(res):
    nav = os.path.join(res, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(res, "xml"), exist_ok=True)
        with open(os.path.join(os.path.dirname(res.rstrip("/")), "navigation-names.txt"), "w") as f:
            f.write("\n".join(n[:-4] for n in os.listdir(nav) if n.endswith(".xml")))
        for name in os.listdir(nav):
            shutil.move(os.path.join(nav, name), os.path.join(res, "xml", name))
        os.rmdir(nav)
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if not os.path.isdir(path):
            continue
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            file = os.path.join(path, name)
            with open(file, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                new = fix_values(text)
            else:
                new = re.sub(r'"@id/', '"@+id/', text).replace("@navigation/", "@xml/")
            if new != text:
                with open(file, "w", encoding="utf-8") as f:
                    f.write(new)


def libs(listing, out):
    shutil.rmtree(out, ignore_errors=True)
    with open(listing) as f:
        dirs = [l.strip() for l in f if l.strip()]
    for i, res in enumerate(dirs):
        copy = os.path.join(out, "%03d" % i)
        shutil.copytree(res, copy)
        fix_res(copy)
        print(copy)


def strip(rdir, res):
    names = os.path.join(os.path.dirname(res.rstrip("/")), "navigation-names.txt")
    navs = open(names).read().split() if os.path.exists(names) else []
    for root, _, files in os.walk(rdir):
        for name in files:
            if name != "R.java":
                continue
            file = os.path.join(root, name)
            with open(file, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
            text = re.sub(r"\n\s*\n", "\n", text)
            if file.endswith(os.path.join("com", "teltedor", "R.java")):
                body = "".join("        public static final int %s = xml.%s;\n" % (n, n) for n in navs)
                text = text.rstrip()[:-1] + "    public static final class navigation {\n" + body + "    }\n}\n"
            with open(file, "w", encoding="utf-8") as f:
                f.write(text)


if __name__ == "__main__":
    if sys.argv[1] == "--libs":
        libs(sys.argv[2], sys.argv[3])
    elif sys.argv[1] == "--strip":
        strip(sys.argv[2], sys.argv[3])
    else:
        fix_res(sys.argv[1])
