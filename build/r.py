"""Writes R.java from aapt's R.txt: the whole table for the app's packages (r-packages.txt and the
manifest's), and for each AAR only the names in its own R.txt, as Android's build does."""
import os, re, sys

symbols_file, out_dir, packages_file, *aars = sys.argv[1:]
table = {}  # (type, name) -> (java type, value)
for line in open(symbols_file):
    jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
    table[(rtype, name)] = (jtype, value)


def write(package, keys):
    by_type = {}
    for key in keys:
        if key in table:
            by_type.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for key in sorted(by_type[rtype]):
            jtype, value = table[key]
            lines.append('        public static final %s %s = %s;' % (jtype, key[1], value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(out_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


main = os.path.join(os.path.dirname(os.path.abspath(packages_file)), '..', 'src', 'main', 'AndroidManifest.xml')
app = [re.search(r'package="([^"]+)"', open(main).read()).group(1)]
app += [l.strip() for l in open(packages_file) if l.strip() and not l.startswith('#')]
for package in app:
    write(package, table.keys())
for aar in aars:
    manifest, rtxt = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in app:
        continue
    keys = [tuple(l.split(' ', 3)[1:3]) for l in open(rtxt) if l.strip()]
    write(package, keys)
