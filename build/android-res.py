#!/usr/bin/env python3
"""Resource step: merge manifests, filter library res for framework-res API 29, run aapt v1.

usage: android-res.py <basedir> <target-dir> <aar-files-dir> <aar-dir> <classes-dir>
The app's R is also written, without its comments, into each package of build/r-packages.txt that has
sources in the build (their code uses a bare R) or that staged code names; aapt's Manifest.java is dropped (the app has its own).
Inputs : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, <aar-files-dir>/*.aar (from dependency:copy)
Step 0 : each X.aar -> <aar-dir>/X/ ; its classes.jar and libs/*.jar -> <classes-dir> (on every class path)
Outputs: <target>/android/{AndroidManifest.xml,resources.ap_,R.txt,assets/}, <target>/generated-sources/r/**/R.java
"""
import glob, io, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

basedir, target, aarfiles, aardir, classes = sys.argv[1:6]
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FILTER = os.environ.get('SPIKE_RES_FILTER', '1') == '1'
# aapt writes only the app R; each library R holds just the symbols in its own R.txt (AGP-like)
R_MODE = 'rtxt'
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = 'http://schemas.android.com/tools'
out = os.path.join(target, 'android')
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(os.path.join(out, 'assets'))
os.makedirs(gen)
t0 = time.time()

# ---- 0. unpack AARs (dependency:unpack has no 'aar' unarchiver) and their classes into target/classes
os.makedirs(classes, exist_ok=True)
for f in sorted(os.listdir(aarfiles)):
    if not f.endswith('.aar'):
        continue
    src, dst = os.path.join(aarfiles, f), os.path.join(aardir, f[:-4])
    stamp = os.path.join(dst, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src):
        continue
    shutil.rmtree(dst, ignore_errors=True)
    with zipfile.ZipFile(src) as z:
        z.extractall(dst)
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as j:
                    for e in j.infolist():
                        if not e.is_dir() and e.filename != 'META-INF/MANIFEST.MF':
                            j.extract(e, classes)
    open(stamp, 'w').close()
t1 = time.time()

# ---- 1. libraries, highest overlay priority first (dependents before dependencies)
FIRST = ['com.google.android.material-material', 'androidx.appcompat-appcompat']
libs = sorted(os.listdir(aardir), key=lambda n: (n not in FIRST, FIRST.index(n) if n in FIRST else 0, n))
app_manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
app_pkg = ET.parse(app_manifest).getroot().get('package')

# ---- 2. framework attrs/resources known to API 29 (from framework-res.apk's table)
known = set()
if True:
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):', dump):
        known.add((m.group(1), m.group(2)))

removed = []
compat_attrs = set()
NEW_API = re.compile(r'-v(3\d|[4-9]\d)$')
REF = re.compile(r'[@?]\*?android:(?:(\w+)/)?(\w+)')

def unknown_refs(text):
    if not FILTER:
        return []
    return [f'{t or "attr"}/{n}' for t, n in REF.findall(text or '')
            if (t or 'attr') != 'id' and ((t or 'attr'), n) not in known]

def fix_values(path, macros):
    """aapt2-era values.xml -> something aapt v1 (API 29 framework) accepts."""
    rel = os.path.relpath(path, out)
    txt = open(path, encoding='utf-8').read()
    txt = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], txt)
    root = ET.fromstring(txt.encode('utf-8'))
    for el in list(root):
        tag, name = el.tag, el.get('name', '')
        if tag == 'macro':                      # aapt2-only; references were inlined above
            root.remove(el); continue
        if tag == 'id':                         # aapt2 short form -> <item type="id"/>
            el.tag = 'item'; el.set('type', 'id'); continue
        if tag == 'dimen' and (el.text or '').strip().endswith('%'):   # aapt v1: fraction only via <item type="dimen">
            el.tag = 'item'; el.set('type', 'dimen'); continue
        if tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                an = a.get('name', '')
                if a.tag == 'attr' and an in seen:   # aapt v1: duplicate attr in one styleable is an error
                    root_dups.append(f'{rel}: duplicate {name}.{an} removed'); el.remove(a); continue
                seen.add(an)
                if an.startswith('android:'):
                    a.attrib.pop('format', None)   # aapt v1: format on android:X == redefinition
                    for c in list(a): a.remove(c)
                    if FILTER and ('attr', an[8:]) not in known:   # API 30+ attr: keep R field name, point it at a local attr
                        removed.append(f'{rel}: styleable {name}: android:{an[8:]} -> local attr android_{an[8:]}')
                        a.set('name', 'android_' + an[8:]); compat_attrs.add('android_' + an[8:])
            continue
        if tag == 'style':
            for it in list(el):
                iname = it.get('name', '')
                bad = (FILTER and iname.startswith('android:') and ('attr', iname[8:]) not in known) or unknown_refs(it.text)
                if bad:
                    removed.append(f'{rel}: style {name}: item {iname} dropped'); el.remove(it)
            if unknown_refs(el.get('parent')):
                removed.append(f'{rel}: style {name} dropped (parent)'); root.remove(el)
            continue
        bad = unknown_refs(''.join(el.itertext()))
        if bad:
            removed.append(f'{rel}: <{tag} {name}> dropped ({bad[0]})'); root.remove(el)
    ET.ElementTree(root).write(path, encoding='utf-8', xml_declaration=True)

root_dups = []

def bad_xml_file(path):
    txt = open(path, encoding='utf-8', errors='replace').read()
    bad = unknown_refs(txt)
    bad += [f'attr/{a}' for a in re.findall(r'\bandroid:(\w+)=', txt) if ('attr', a) not in known]
    return bad

res_args, pkgs, lib_manifests, lib_res_dirs = [], [], [], []
for n in libs:
    d = os.path.join(aardir, n)
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(man):
        continue
    lib_manifests.append(man)
    pkg = ET.parse(man).getroot().get('package')
    rtxt = os.path.join(d, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg != app_pkg:
        pkgs.append(pkg)
    src = os.path.join(d, 'res')
    if not os.path.isdir(src) or not any(os.scandir(src)):
        continue
    dst = os.path.join(out, 'libres', n)
    shutil.copytree(src, dst)
    # API 30+ qualified dirs (values-v31, color-v31, values-v34 ...): if any file in them needs framework symbols
    # that API 29's framework-res lacks (android:lStar, @android:color/system_*), drop ALL of this library's v30+
    # dirs (they reference each other); the base configs remain and are what Robolectric then uses on SDK 35.
    if FILTER:
        newdirs = [x for x in os.listdir(dst) if NEW_API.search(x)]
        bad = [f'{x}/{f}' for x in newdirs for f in os.listdir(os.path.join(dst, x)) if bad_xml_file(os.path.join(dst, x, f))]
        if bad:
            for x in newdirs:
                shutil.rmtree(os.path.join(dst, x))
            removed.append(f'{n}: dropped {", ".join(sorted(newdirs))} ({len(bad)} files need API 30+ framework symbols, e.g. {bad[0]}: {bad_xml_file(os.path.join(src, bad[0]))[:2]})')
    lib_res_dirs.append(dst)

# ---- 2b. filter: macros are global (material defines them, other files use @macro/...)
macros = {}
for d in lib_res_dirs:
    for v in glob.glob(os.path.join(d, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', open(v, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
for d in lib_res_dirs:
    for r_, _, files in os.walk(d):
        for f in files:
            pth = os.path.join(r_, f)
            if not f.endswith('.xml'):
                continue
            if os.path.basename(r_).startswith('values'):
                fix_values(pth, macros)
                continue
            txt = open(pth, encoding='utf-8').read()
            if '@macro/' in txt:
                open(pth, 'w', encoding='utf-8').write(re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], txt))
            bad = bad_xml_file(pth) if FILTER else []
            if bad:   # layout/drawable/color file needing API 30+ framework symbols: drop it (a base-config copy usually exists)
                removed.append(f'{os.path.relpath(pth, out)}: file dropped ({", ".join(sorted(set(bad))[:3])})')
                os.remove(pth)
# aapt v1 needs every id declared before a forward @id/ reference (aapt2 doesn't): declare all ids from the R.txt files
lib_ids = set()
for n in libs:
    rt = os.path.join(aardir, n, 'R.txt')
    if os.path.exists(rt):
        lib_ids.update(re.findall(r'^int id (\w+) ', open(rt).read(), re.M))
os.makedirs(os.path.join(out, 'compat-res', 'values'))
with open(os.path.join(out, 'compat-res', 'values', 'compat.xml'), 'w') as fh:
    fh.write('<resources>\n' + ''.join(f'  <attr name="{a}" format="string"/>\n' for a in sorted(compat_attrs))
             + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(lib_ids)) + '</resources>\n')
res_args += ['-S', os.path.join(out, 'compat-res')]
res_args += [x for d in lib_res_dirs for x in ('-S', d)]
removed += root_dups

# ---- 3. merged manifest: app + library <application> children (+ uses-permission), providers merged by name
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS)
tree = ET.parse(app_manifest)
root = tree.getroot()
app = root.find('application')
by_name = {(c.tag, c.get(A + 'name')): c for c in app}
perms = {(p.tag, p.get(A + 'name')) for p in root.findall('uses-permission') + root.findall('permission')}
for man in lib_manifests:
    txt = open(man, encoding='utf-8').read().replace('${applicationId}', app_pkg)
    lroot = ET.fromstring(txt)
    lpkg = lroot.get('package')
    for p in lroot.findall('uses-permission') + lroot.findall('permission'):
        if (p.tag, p.get(A + 'name')) not in perms:
            perms.add((p.tag, p.get(A + 'name')))
            root.insert(0, p)
    lapp = lroot.find('application')
    if lapp is None:
        continue
    for c in list(lapp):
        name = c.get(A + 'name')
        if name and name.startswith('.'):
            c.set(A + 'name', lpkg + name)
        key = (c.tag, c.get(A + 'name'))
        if key in by_name:  # e.g. androidx.startup.InitializationProvider: merge meta-data
            for sub in c:
                by_name[key].append(sub)
        else:
            by_name[key] = c
            app.append(c)
for el in root.iter():
    for k in [k for k in el.attrib if k.startswith('{' + TOOLS + '}')]:
        del el.attrib[k]
merged = os.path.join(out, 'AndroidManifest.xml')
# the app's assets (Robolectric reads them from target/android/assets, test_config.properties)
if os.path.isdir(os.path.join(basedir, 'src', 'main', 'assets')):
    shutil.copytree(os.path.join(basedir, 'src', 'main', 'assets'), os.path.join(out, 'assets'), dirs_exist_ok=True)
tree.write(merged, encoding='utf-8', xml_declaration=True)

# ---- 4. aapt v1
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', merged, '-I', FRAMEWORK,
       '-S', os.path.join(basedir, 'src', 'main', 'res')] + res_args + [
       '-J', gen] + (['-A', os.path.join(out, 'assets')] if os.path.isdir(os.path.join(out, 'assets')) else []) + (['--extra-packages', ':'.join(dict.fromkeys(pkgs))] if R_MODE == 'extra' else []) + [
       '-F', os.path.join(out, 'resources.ap_'), '--output-text-symbols', out]
open(os.path.join(out, 'aapt-cmd.txt'), 'w').write(' '.join(cmd) + '\n')
open(os.path.join(out, 'filtered.txt'), 'w').write('\n'.join(removed) + '\n')
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit('aapt failed (see above); command in target/android/aapt-cmd.txt')
if R_MODE == 'rtxt':
    final = {}
    for line in open(os.path.join(out, 'R.txt')):
        jt, typ, name, val = line.rstrip('\n').split(' ', 3)
        final[(typ, name)] = (jt, val)
    missing = 0
    for n in libs:
        rt = os.path.join(aardir, n, 'R.txt')
        if not os.path.exists(rt) or os.path.getsize(rt) == 0:
            continue
        pkg = ET.parse(os.path.join(aardir, n, 'AndroidManifest.xml')).getroot().get('package')
        by_type = {}
        for line in open(rt):
            jt, typ, name, val = line.rstrip('\n').split(' ', 3)
            if (typ, name) in final:
                jt, val = final[(typ, name)]
            else:   # dropped (API 30+-only, e.g. material m3_dynamic_* colors) or stale: field kept so code links,
                missing += 1   # id 0 so a lookup fails loudly instead of aliasing another resource
                val = val if typ == 'styleable' and jt == 'int' else ('{ }' if jt == 'int[]' else '0')
            by_type.setdefault(typ, {})[name] = (jt, val)
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as fh:
            fh.write(f'package {pkg};\n\npublic final class R {{\n')
            for typ, syms in sorted(by_type.items()):
                fh.write(f'  public static final class {typ} {{\n')
                for name, (jt, val) in sorted(syms.items()):
                    val = val.replace('{', '{ ').replace('}', ' }') if jt == 'int[]' else val
                    fh.write(f'    public static final {jt} {name} = {val};\n')
                fh.write('  }\n')
            fh.write('}\n')
    print(f'[android-res] R_MODE=rtxt: {missing} library symbols not in the final table (fields kept, value 0)')
app_dir = os.path.join(gen, *app_pkg.split('.'))
if os.path.exists(os.path.join(app_dir, 'Manifest.java')):
    os.remove(os.path.join(app_dir, 'Manifest.java'))
app_r = open(os.path.join(app_dir, 'R.java'), encoding='utf-8').read()
app_r = re.sub(r'/\*.*?\*/', '', app_r, flags=re.S)
app_r = '\n'.join(l for l in app_r.split('\n') if l.strip())
src_in = os.path.join(target, 'src-in')
staged = ''
for r_, _, files in os.walk(src_in):
    for f in files:
        if f.endswith(('.java', '.kt')):
            staged += open(os.path.join(r_, f), encoding='utf-8', errors='replace').read()
for line in open(os.path.join(basedir, 'build', 'r-packages.txt'), encoding='utf-8'):
    pkg = line.split('#', 1)[0].strip()
    d = os.path.join(src_in, *pkg.split('.')) if pkg else None
    # the package's own sources use a bare R; other code may name <pkg>.R
    if not pkg or not ((os.path.isdir(d) and any(f.endswith(('.java', '.kt')) for f in os.listdir(d)))
                       or (pkg + '.R.') in staged or ('import ' + pkg + '.R') in staged):
        continue
    os.makedirs(os.path.join(gen, *pkg.split('.')), exist_ok=True)
    with open(os.path.join(gen, *pkg.split('.'), 'R.java'), 'w', encoding='utf-8') as fh:
        fh.write(re.sub(r'^package [\w.]+;', f'package {pkg};', app_r, count=1, flags=re.M) + '\n')
print(f'[android-res] {len(res_args)//2} lib res dirs, {len(pkgs)} extra R packages, '
      f'{len(removed)} filter actions, {time.time()-t0:.1f}s')
