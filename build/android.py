#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources): what the Android Gradle plugin would do.

Usage: python3 build/android.py TARGET_DIR FRAMEWORK_RES_APK   (from the project root; the pom runs it)

- reads TARGET_DIR/aars.txt (dependency:list of the AARs), unpacks each AAR (jetified first when its classes
  still use android.support), puts its classes.jar and libs/*.jar into TARGET_DIR/classes (test-classes for
  test scope);
- runs Debian's aapt on src/main/res and every AAR's res: com.zalratix.nest.R, the resource apk and R.txt;
- writes com.sylabex.base.R and an R class for each library package, with the app's final ids;
- writes the test_config.properties through which Robolectric finds the manifest, resources and assets.
"""
import io, os, re, shutil, subprocess, sys, zipfile

target, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
root = os.getcwd()
work = os.path.join(target, 'aars')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(work, exist_ok=True)

aars = []  # (name, scope, path)
for line in open(os.path.join(target, 'aars.txt')):
    m = re.match(r'\s*([^:\s]+):([^:]+):aar:(?:[^:]+:)?([^:]+):(\w+):(/.+\.aar)\s*$', line.strip())
    if m:
        aars.append((f'{m.group(1)}.{m.group(2)}-{m.group(3)}', m.group(4), m.group(5)))


def uses_support(aar):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return False
        with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as classes:
            return any(b'Landroid/support/' in classes.read(e) for e in classes.namelist() if e.endswith('.class'))


# Jetify the AARs that still use android.support, all in one run
todo = []
for i, (name, scope, path) in enumerate(aars):
    if not name.startswith('androidx.') and uses_support(path):
        out = os.path.join(work, 'jetified', name + '.aar')
        if not os.path.exists(out):
            todo += [path, out]
        aars[i] = (name, scope, out)
if todo:
    os.makedirs(os.path.join(work, 'jetified'), exist_ok=True)
    cp = os.path.join(target, 'jetifier', '*')
    subprocess.run(['java', '-cp', cp, os.path.join(root, 'build', 'Jetify.java')] + todo, check=True)


def fix_res(resdir):
    """Rewrites the newer resource syntax that aapt1 rejects."""
    for dirpath, _, files in os.walk(resdir):
        values = os.path.basename(dirpath).startswith('values')
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dirpath, f)
            t = s = open(p, encoding='utf-8').read()
            if values:
                t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
            else:
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


libs = []  # (package, R.txt path, res dir)
for name, scope, path in aars:
    dest = os.path.join(work, name)
    stamp = os.path.join(dest, '.unpacked')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            fix_res(os.path.join(dest, 'res'))
        open(stamp, 'w').close()
    classes = os.path.join(target, 'test-classes' if scope == 'test' else 'classes')
    jars = [os.path.join(dest, 'classes.jar')]
    if os.path.isdir(os.path.join(dest, 'libs')):
        jars += [os.path.join(dest, 'libs', j) for j in sorted(os.listdir(os.path.join(dest, 'libs'))) if j.endswith('.jar')]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for e in z.infolist():
                if e.is_dir() or e.filename.upper() == 'META-INF/MANIFEST.MF':
                    continue
                out = e.filename
                if out.endswith('.kotlin_module'):
                    out = os.path.join(os.path.dirname(out), name + '-' + os.path.basename(out))
                out = os.path.join(classes, out)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(z.read(e))
    manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(dest, 'res')
    libs.append((package, os.path.join(dest, 'R.txt'), res if os.path.isdir(res) and os.listdir(res) else None))

# aapt: the app's resources first (they win), then each library's
symbols = os.path.join(target, 'aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(symbols, exist_ok=True)
assets = os.path.join(root, 'src', 'main', 'assets')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(root, 'src', 'main', 'res')]
seen = set()
for package, _, res in libs:
    if res and res not in seen:
        seen.add(res)
        cmd += ['-S', res]
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['--output-text-symbols', symbols, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# R.txt of the app: (type, name) -> (java type, value)
final = {}
for line in open(os.path.join(symbols, 'R.txt'), encoding='utf-8'):
    parts = line.rstrip('\n').split(' ', 3)
    if len(parts) == 4:
        final[(parts[1], parts[2])] = (parts[0], parts[3])


def write_r(package, entries):
    by_type = {}
    for t, n in entries:
        if (t, n) in final:
            by_type.setdefault(t, {})[n] = final[(t, n)]
    lines = [f'package {package};', '', 'public final class R {']
    for t in sorted(by_type):
        lines.append(f'    public static final class {t} {{')
        for n, (jt, v) in sorted(by_type[t].items()):
            lines.append(f'        public static {jt} {n} = {v};')
        lines.append('    }')
    lines.append('}')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


app_r = os.path.join(gen, 'com', 'zalratix', 'nest', 'R.java')
base = os.path.join(gen, 'com', 'sylabex', 'base')
os.makedirs(base, exist_ok=True)
with open(app_r, encoding='utf-8') as f:
    text = f.read().replace('package com.zalratix.nest;', 'package com.sylabex.base;', 1)
open(os.path.join(base, 'R.java'), 'w', encoding='utf-8').write(text)

done = {'com.zalratix.nest', 'com.sylabex.base'}
for package, rtxt, _ in libs:
    if package in done or not os.path.exists(rtxt):
        continue
    done.add(package)
    entries = []
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries.append((parts[1], parts[2]))
    write_r(package, entries)

# Robolectric finds the app through this file (no @Config needed)
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={os.path.join(root, "src", "main", "AndroidManifest.xml")}\n')
    f.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\n')
    f.write(f'android_merged_assets={assets}\n')
    f.write('android_custom_package=com.zalratix.nest\n')
