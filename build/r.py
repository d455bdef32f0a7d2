"""Writes R.java from aapt's R.txt: the whole table for the app's packages (r-packages.txt and the
manifest's), and for each AAR only the names in its own R.txt, as Android's build does."""
import os, re, sys

symbols_file, out_dir, packages_file, *aars = sys.argv[1:]
table = {}  # (type, name) -> (java type, value)
for line in open(symbols_file):
    jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
    table[(rtype, name)] = (jtype, value)


# aapt (API 29) drops framework attributes it does not know (android:lStar); put each back into the
# styleables that an AAR declares with it, with the AAR's framework id, keeping the arrays sorted.
for aar in aars:
    rtxt = os.path.join(aar, 'R.txt')
    if not os.path.exists(rtxt):
        continue
    lines = [l.rstrip('\n').split(' ', 3) for l in open(rtxt) if l.strip()]
    arrays = {l[2]: l[3] for l in lines if l[0] == 'int[]'}
    for jtype, rtype, name, value in lines:
        m = re.match(r'(\w+)_android_\w+$', name)
        if rtype != 'styleable' or jtype != 'int' or (rtype, name) in table or not m or ('styleable', m.group(1)) not in table:
            continue
        parent = m.group(1)
        aar_ids = re.findall(r'0x[0-9a-f]+', arrays.get(parent, ''))
        framework_id = int(aar_ids[int(value)], 16) if int(value) < len(aar_ids) else 0
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', table[('styleable', parent)][1])]
        if not framework_id or framework_id in ids:
            continue
        fields = {k[1]: ids[int(v[1])] for k, v in table.items() if k[0] == 'styleable' and v[0] == 'int' and k[1].startswith(parent + '_') and k[1][len(parent) + 1:].replace('android_', '', 1).isidentifier()}
        fields = {f: i for f, i in fields.items() if f.count('_') == parent.count('_') + 1 or f.startswith(parent + '_android_')}
        fields[name] = framework_id
        ids = sorted(ids + [framework_id])
        table[('styleable', parent)] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in ids) + ' }')
        for f, i in fields.items():
            table[('styleable', f)] = ('int', str(ids.index(i)))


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
