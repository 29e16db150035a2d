#!/usr/bin/env python3
"""Build step for the Android side of the Maven build (called by pom.xml at generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars, and puts the classes of
   its classes.jar and libs/*.jar into target/classes.
2. Copies each AAR's res/ to target/aar-res, rewritten into what Debian's aapt (v1) reads, with
   -I the framework-res.apk of Debian's android-framework-res (API 29): attributes the framework
   lacks are dropped, <macro> is inlined, <id> becomes <item type="id">, and so on.
3. Runs aapt on src/main/AndroidManifest.xml and src/main/res plus those copies: target/resources.ap_
   and the app's R.txt.
4. Writes the app's R (com.pa.aurum, every symbol), R for each other package of ours that had an R.java (our own resources) and for each AAR
   package (its own symbols), valued from the app's R.txt.
5. Writes com/android/tools/test_config.properties so that Robolectric finds the manifest and
   the resource apk.

usage: resources.py <project dir> <target dir>
"""
import os
import re
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29
APP_PACKAGE = 'com.pa.aurum'
# Packages of ours that get an R class of their own (each held an R.java in the first commit).
OWN_PACKAGES = [
    'com.ma.common', 'com.ma.common.core', 'com.ma.common.custom_views', 'com.ma.common.database',
    'com.ma.common.emulator_checker', 'com.ma.common.network', 'com.ma.common.ping_pong',
    'com.ma.common.spannable_text', 'com.ma.common.withdraw', 'com.ma.countrycode',
    'com.ma.floatingicon', 'com.ma.flow_feature', 'com.ma.metrics',
]


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                         capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def unpack(target):
    aars = os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    result = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(target, 'aar', name[:-4])
        marker = os.path.join(dest, '.unpacked')
        if not os.path.exists(marker):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(dest)
            for jar in ['classes.jar'] + ['libs/' + j for j in
                                          (os.listdir(os.path.join(dest, 'libs'))
                                           if os.path.isdir(os.path.join(dest, 'libs')) else [])]:
                path = os.path.join(dest, jar)
                if jar.endswith('.jar') and os.path.exists(path):
                    with zipfile.ZipFile(path) as z:
                        for member in z.namelist():
                            if member.endswith('.kotlin_module'):
                                # Kotlin finds top-level functions through these; names clash
                                out = os.path.join(classes, 'META-INF', '%s-%s' % (
                                    name[:-4], os.path.basename(jar)[:-4]) + '.kotlin_module')
                                os.makedirs(os.path.dirname(out), exist_ok=True)
                                with open(out, 'wb') as f:
                                    f.write(z.read(member))
                                continue
                            if member.endswith('/') or member.startswith('META-INF/') and \
                                    not member.startswith('META-INF/services/'):
                                continue
                            out = os.path.join(classes, member)
                            if not os.path.exists(out):
                                z.extract(member, classes)
            open(marker, 'w').close()
        result.append(dest)
    return result


def manifest_package(aar_dir):
    path = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(path):
        return None
    return ElementTree.parse(path).getroot().get('package')


ANDROID_ATTR = re.compile(r'android:(\w+)')
FRACTIONS = set()


def fractions(text):
    return re.sub(r'@dimen/(\w+)',
                  lambda m: '@fraction/' + m.group(1) if m.group(1) in FRACTIONS else m.group(0), text)


def rewrite_values(text, attrs, macros):
    # <macro name="m">value</macro>: removed; @macro/m is replaced by its value below.
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # format on a framework attribute inside a declare-styleable
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
    # <dimen>30%</dimen> is a fraction
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%%?p?)</dimen>',
                  r'<item name="\1" type="fraction">\2</item>', text)
    text = fractions(text)

    def unknown(m):
        return m.group(1) not in attrs
    # styleable entries and style items that name a framework attribute the API 29 jar lacks
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: '' if unknown(m) else m.group(0), text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: '' if unknown(m) else m.group(0), text, flags=re.S)
    return text


def rewrite_xml(text, attrs, macros):
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\sandroid:(\w+)="[^"]*"',
                  lambda m: '' if m.group(1) not in attrs else m.group(0), text)
    return fractions(text).replace('"@id/', '"@+id/')


def qualifier_api(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def collect_macros(aar_dirs):
    macros = {}
    for aar_dir in aar_dirs:
        src = os.path.join(aar_dir, 'res')
        for folder in os.listdir(src) if os.path.isdir(src) else []:
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(src, folder)):
                    text = open(os.path.join(src, folder, f), encoding='utf-8').read()
                    for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text,
                                                  re.S):
                        macros[name] = value.strip()
                    for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%', text):
                        FRACTIONS.add(name)
    return macros


def copy_res(aar_dir, dest, attrs, macros):
    src = os.path.join(aar_dir, 'res')
    if not os.path.isdir(src):
        return None
    wrote = False
    for folder in os.listdir(src):
        if qualifier_api(folder) > FRAMEWORK_API:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if f.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = rewrite_values(text, attrs, macros)
                else:
                    text = rewrite_xml(text, attrs, macros)
                open(out, 'w', encoding='utf-8').write(text)
            else:
                with open(path, 'rb') as a, open(out, 'wb') as b:
                    b.write(a.read())
            wrote = True
    return dest if wrote else None


def read_rtxt(path):
    """(type, name) -> (java type, value) from an R.txt."""
    entries = {}
    order = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) < 4:
            continue
        jtype, rtype, name, value = parts
        entries[(rtype, name)] = (jtype, value)
        order.append((rtype, name))
    return entries, order


def write_r(package, keys, app, out_dir):
    by_type = {}
    for rtype, name in keys:
        by_type.setdefault(rtype, []).append(name)
    lines = ['/* Written by tools/resources.py from the app\'s R.txt. */',
             'package %s;' % package, '', 'public final class R {', '  private R() {}']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        lines.append('    private %s() {}' % rtype)
        for name in sorted(set(by_type[rtype])):
            jtype, value = app[(rtype, name)]
            if jtype == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def library_keys(rtxt, app):
    """The AAR's own symbols, as the merged app R.txt has them. A styleable child that the merge
    lost (a framework attribute dropped for API 29, such as android_lStar) takes the index of
    the styleable's own entry of the same name."""
    lib, _ = read_rtxt(rtxt)
    keys = []
    for (rtype, name), (jtype, _) in lib.items():
        if (rtype, name) in app:
            keys.append((rtype, name))
        elif rtype == 'styleable' and jtype == 'int':
            parent, _, attr = name.rpartition('_android_')
            fallback = (rtype, parent + '_' + attr) if parent else None
            if fallback in app:
                app[(rtype, name)] = app[fallback]
            else:
                app[(rtype, name)] = ('int', '0')
            keys.append((rtype, name))
    return keys


def own_keys(res_dir, app):
    """Every symbol of the app's R.txt that src/main/res itself declares."""
    names = set()
    for folder in os.listdir(res_dir):
        rtype = folder.split('-')[0]
        for f in os.listdir(os.path.join(res_dir, folder)):
            path = os.path.join(res_dir, folder, f)
            if rtype != 'values':
                names.add((rtype, f.split('.')[0]))
            if f.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                names.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
                if rtype == 'values':
                    for tag, t, n in re.findall(r'<(\w+-?\w*)(?: type="(\w+)")? name="([^"]+)"', text):
                        kind = t or {'string-array': 'array', 'integer-array': 'array',
                                     'declare-styleable': 'styleable'}.get(tag, tag)
                        names.add((kind, n.replace('.', '_')))
    keys = [k for k in app if k in names]
    styleables = {n for (t, n) in names if t == 'styleable'}
    keys += [(t, n) for (t, n) in app if t == 'styleable' and
             any(n.startswith(s + '_') for s in styleables)]
    return keys


def main():
    project, target = sys.argv[1], sys.argv[2]
    attrs = framework_attrs()
    aar_dirs = unpack(target)
    res_copies = []
    macros = collect_macros(aar_dirs)
    for aar_dir in aar_dirs:
        copy = copy_res(aar_dir, os.path.join(target, 'aar-res', os.path.basename(aar_dir)), attrs,
                        macros)
        if copy:
            res_copies.append(copy)
    gen = os.path.join(target, 'generated-sources', 'r')
    symbols = os.path.join(target, 'r-symbols')
    os.makedirs(gen, exist_ok=True)
    os.makedirs(symbols, exist_ok=True)
    manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
    res = os.path.join(project, 'src', 'main', 'res')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-F', apk, '-J', symbols,
           '--output-text-symbols', symbols, '-S', res]
    assets = os.path.join(project, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for copy in res_copies:
        cmd += ['-S', copy]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit(run.returncode)
    app, _ = read_rtxt(os.path.join(symbols, 'R.txt'))
    write_r(APP_PACKAGE, list(app), app, gen)
    for package in OWN_PACKAGES:
        write_r(package, own_keys(res, app), app, gen)
    libraries = {}
    for aar_dir in aar_dirs:
        package = manifest_package(aar_dir)
        rtxt = os.path.join(aar_dir, 'R.txt')
        if package and package != APP_PACKAGE and package not in OWN_PACKAGES and \
                os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            libraries.setdefault(package, []).extend(library_keys(rtxt, app))
    for package, keys in libraries.items():
        write_r(package, keys, app, gen)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
