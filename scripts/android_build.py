#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Puts each AAR's classes.jar (and libs/*.jar) on the class paths: the classes of the
   runtime AARs go into target/classes, those of test-only AARs into target/test-classes.
2. Copies each AAR's res/ into target/aar-res, rewritten so that Debian's aapt (v1) reads it.
3. Writes src/main/res/values/public.xml: each resource that res/ holds and that the code
   names by number (app.resources2.*, app.resources.ids.*) keeps that number.
4. Links the app's res with the AARs' res against framework-res.apk: R.java for the app and
   every library package, target/resources.ap_, and Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, 'target')
RES = os.path.join(BASE, 'src/main/res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.elderex.scanner'

# id class -> resource type of its fields
ID_CLASSES = {
    'app/resources2/ViewIds.java': 'id',
    'app/resources2/MenuIds.java': 'menu',
    'app/resources2/LabelResourceIds.java': 'array',
    'app/resources2/LayoutRes.java': 'layout',
    'app/resources2/StringResIds.java': 'string',
    'app/resources2/ColorRes.java': 'color',
    'app/resources2/AttrResourceIds.java': 'attr',
    'app/resources2/DrawableRes.java': 'drawable',
    'app/resources/ids/DrawableResourceIds.java': 'drawable',
    'app/resources/ids/AnimatorResourceIds.java': 'animator',
}


# type ids of the build whose numbers the code holds (aapt2's order: the code pins 02 animator,
# 03 array, 04 attr, 06 color, 08 drawable, 09 id, 0c layout, 0e menu, 12 string). aapt v1 wants
# type 01 to be attr or empty, so anim takes the free 0d.
TYPE_IDS = {'anim': 0x0d, 'animator': 0x02, 'array': 0x03, 'attr': 0x04, 'bool': 0x05, 'color': 0x06,
            'dimen': 0x07, 'drawable': 0x08, 'id': 0x09, 'integer': 0x0a, 'interpolator': 0x0b,
            'layout': 0x0c, 'menu': 0x0e, 'mipmap': 0x0f, 'plurals': 0x10, 'raw': 0x11,
            'string': 0x12, 'style': 0x13, 'xml': 0x14, 'font': 0x15, 'fraction': 0x16}


def extract_aars():
    stamp = os.path.join(T, 'aars/.extracted')
    if os.path.exists(stamp):
        return
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars/main/*.aar'))}
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars/all/*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'classes' if name + '.aar' in main else 'test-classes')
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    tmp = os.path.join(T, 'aars/tmp.jar')
                    with open(tmp, 'wb') as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(tmp) as j:
                        for member in j.namelist():
                            if member.endswith('.class'):
                                j.extract(member, dest)
                    os.remove(tmp)
            if name + '.aar' not in main:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            out = os.path.join(T, 'aar-res', name)
            os.makedirs(out, exist_ok=True)
            with open(os.path.join(out, 'package'), 'w') as f:
                f.write(package)
            for e in res:
                z.extract(e, out)
    open(stamp, 'w').close()


def rewrite_aar_res():
    """The rewrite that aapt v1 needs: <id> items, macros inlined, -v30+ folders dropped, twice-declared
    styleable attributes kept once, forward @id references made @+id."""
    macros = {}
    dirs = sorted(glob.glob(os.path.join(T, 'aar-res/*/res')))
    for d in dirs:
        for f in glob.glob(os.path.join(d, 'values*/*.xml')):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[name] = value
    for d in dirs:
        for sub in os.listdir(d):
            m = re.search(r'-v(\d+)$', sub)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(d, sub))
                continue
            for f in glob.glob(os.path.join(d, sub, '*.xml')):
                s = open(f, encoding='utf-8').read()
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], t)
                if sub.startswith('values'):
                    t = re.sub(r'<attr format="\w+" name="(android:\w+)"/>', r'<attr name="\1"/>', t)
                    # android:lStar is API 31, newer than framework-res.apk: R maps it to lStar (see link)
                    t = t.replace('<attr name="android:lStar"/>', '')
                    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
                    t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe_styleable, t, flags=re.S)
                else:
                    t = t.replace('"@id/', '"@+id/')
                if t != s:
                    open(f, 'w', encoding='utf-8').write(t)


def dedupe_styleable(m):
    seen = set()

    def keep(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return a.group(0)
    body = re.sub(r'<attr name="[^"]+"[^>]*?(/>|>.*?</attr>)', keep, m.group(2), flags=re.S)
    return m.group(1) + body + m.group(3)


def declared_resources(res=RES):
    """(type, name) of each resource that a res/ folder declares."""
    found = set()
    for sub in os.listdir(res):
        kind = sub.split('-')[0]
        for f in glob.glob(os.path.join(res, sub, '*')):
            if kind != 'values':
                found.add((kind, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
                if f.endswith('.xml'):
                    for name in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()):
                        found.add(('id', name))
                continue
            if f.endswith('public.xml'):
                continue
            s = open(f, encoding='utf-8').read()
            for tag, name in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|attr|bool|integer|drawable|plurals|fraction)\s[^>]*?name="([^"]+)"', s):
                kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                found.add((kind2, name))
            for kind2, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', s):
                found.add((kind2, name))
            for name in re.findall(r'<item\s+name="([^"]+)"\s+type="id"', s):
                found.add(('id', name))
    return found


def write_public_xml():
    declared = declared_resources()
    entries = {}
    for path, kind in ID_CLASSES.items():
        s = open(os.path.join(BASE, 'src/main/java', path), encoding='utf-8').read()
        for name, value in re.findall(r'public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s):
            if (kind, name) in declared:
                entries[(kind, name)] = int(value, 0)
    # aapt v1 gives an unpinned type the first free type id and then fails unless that is attr
    # ("First type is not attr!"); the code's numbers put attr at 0x04. So every type that the
    # app or an AAR holds gets one pinned entry, at the type id of the build the numbers come from.
    everything = set(declared)
    for d in glob.glob(os.path.join(T, 'aar-res/*/res')):
        everything |= declared_resources(d)
    pinned = {kind for kind, name in entries}
    code_ids = {}
    for (kind, name), value in entries.items():
        code_ids.setdefault(kind, set()).add(value)
    for kind in sorted({k for k, n in everything} - pinned):
        type_id = TYPE_IDS.get(kind)
        if type_id is None:
            sys.exit('no type id for resource type ' + kind)
        name = min(n for k, n in everything if k == kind)
        entries[(kind, name)] = 0x7f000000 | type_id << 16
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by scripts/android_build.py: the numbers that the code names. -->', '<resources>']
    for (kind, name), value in sorted(entries.items(), key=lambda e: e[1]):
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
    lines.append('</resources>')
    text = '\n'.join(lines) + '\n'
    path = os.path.join(RES, 'values/public.xml')
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write(text)


def link():
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    dirs = sorted(glob.glob(os.path.join(T, 'aar-res/*')))
    packages = sorted({open(os.path.join(d, 'package')).read() for d in dirs} - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '--extra-packages', ':'.join(packages), '-S', RES]
    for d in dirs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    for r_java in glob.glob(os.path.join(gen, '**/R.java'), recursive=True):
        s = open(r_java, encoding='utf-8').read()
        t = re.sub(r'(public static (?:final )?int ColorStateListItem_)lStar(\s*=\s*\d+;)', r'\g<0>\n        \1android_lStar\2', s)
        if t != s:
            open(r_java, 'w', encoding='utf-8').write(t)
    conf = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else os.path.join(T, 'assets')))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    extract_aars()
    if not os.path.exists(os.path.join(T, 'aar-res/.rewritten')):
        rewrite_aar_res()
        open(os.path.join(T, 'aar-res/.rewritten'), 'w').close()
    write_public_xml()
    link()
