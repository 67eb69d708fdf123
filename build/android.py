#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): does what the Android build tools would.

Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes into target/classes,
those of target/aar-test into target/test-classes), compiles src/main/res with every library's res
through Debian's aapt into target/resources.ap_ (read by Robolectric), and compiles R for the app
and for each library package, all with the app's final ids. Run it from the project's root.
"""
import glob, os, re, subprocess, zipfile

T = 'target'
GEN = T + '/generated-sources/r'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar, classes):
    out = os.path.join(T, 'aar-unpacked', os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    with zipfile.ZipFile(out + '/classes.jar') as z:
        z.extractall(classes)
    return out


def fix_res(res):
    """Rewrites what aapt v1 can't read in the libraries' res."""
    for path in glob.glob(res + '/*/*.xml'):
        text = old = open(path, encoding='utf-8').read()
        text = re.sub(r'<id name=', '<item type="id" name=', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
        text = text.replace('"@id/', '"@+id/')
        if text != old:
            open(path, 'w', encoding='utf-8').write(text)


def symbols(path):
    """R.txt lines 'int[] styleable Foo { 1, 2 }' as {('styleable', 'Foo'): ('int[]', '{ 1, 2 }')}."""
    out = {}
    for line in open(path, encoding='utf-8'):
        kind, type_, name, value = line.split(' ', 3)
        out[(type_, name)] = (kind, value.strip())
    return out


def write_r(package, names, ids):
    types = {}
    for key in names:
        if key in ids:
            types.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, 'public final class R {']
    for type_, keys in sorted(types.items()):
        lines.append('  public static final class %s {' % type_)
        lines += ['    public static final %s %s = %s;' % (ids[k][0], k[1], ids[k][1]) for k in keys]
        lines.append('  }')
    lines.append('}')
    path = os.path.join(GEN, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


libraries = [unpack(aar, T + '/classes') for aar in sorted(glob.glob(T + '/aar/*.aar'))]
for aar in glob.glob(T + '/aar-test/*.aar'):
    unpack(aar, T + '/test-classes')
res = [lib + '/res' for lib in libraries if os.path.isdir(lib + '/res')]
for r in res:
    fix_res(r)
os.makedirs(GEN, exist_ok=True)
aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
        '-S', 'src/main/res', '-I', FRAMEWORK, '-J', GEN, '--output-text-symbols', T,
        '-F', T + '/resources.ap_']
for r in res:
    aapt += ['-S', r]
subprocess.run(aapt, check=True)

ids = symbols(T + '/R.txt')
for lib in libraries:
    package = re.search(r'package="([^"]+)"', open(lib + '/AndroidManifest.xml').read()).group(1)
    if os.path.exists(lib + '/R.txt') and os.path.getsize(lib + '/R.txt'):
        write_r(package, symbols(lib + '/R.txt'), ids)
sources = glob.glob(GEN + '/**/R.java', recursive=True)
subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', T + '/classes'] + sources, check=True)
