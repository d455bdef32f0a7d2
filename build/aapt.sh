#!/usr/bin/env bash
# Makes R, for the app's packages (build/r-packages.txt) and for each AAR's package, and the binary
# resource table (target/resources.ap_) that Robolectric loads, with Debian's aapt. aapt (API 29) cannot
# read folders qualified -v31 and up nor android:lStar, so those are dropped from the copies of the AARs' res.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
main=$base/src/main
apk=$target/resources.ap_
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
cat > "$config" <<CFG
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$apk
android_custom_package=com.fennenex.player.letras
CFG
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$main/res" "$main/AndroidManifest.xml" "$base/build/r-packages.txt" \
     "$base/build/aapt.sh" "$base/build/r.py" "$target/aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
libres=$target/aar-res
rm -rf "$libres" "$gen"; mkdir -p "$libres" "$gen"
libs=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$libres/$name"
  find "$libres/$name" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  grep -rlE 'lStar' "$libres/$name" | xargs -r sed -i -E 's/ *(android|app):lStar="[^"]*"//g; /name="android:lStar"/d' || true
  # aapt knows <item type="id"> but not <id>, and refuses an attr named twice in one declare-styleable
  sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' "$libres/$name"/values*/*.xml 2>/dev/null || true
  find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  python3 - "$libres/$name" <<'PY'
import re, sys, glob
for f in glob.glob(sys.argv[1] + '/values*/*.xml'):
    text = open(f, encoding='utf-8').read()
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            if re.search(r'<attr [^>]*name="android:', line):
                line = re.sub(r' format="[^"]*"', '', line)
            a = re.search(r'<attr [^>]*name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a: seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', new)
    for frac in re.findall(r'<item name="([^"]+)" type="fraction">', new):
        new = new.replace('@dimen/' + frac + '<', '@fraction/' + frac + '<')
    if new != text: open(f, 'w', encoding='utf-8').write(new)
PY
  libs+=(-S "$libres/$name")
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${libs[@]}" "${assets[@]}" \
  -I "$framework" -F "$apk" -J "$gen" --output-text-symbols "$target"
python3 "$base/build/r.py" "$target/R.txt" "$gen" "$base/build/r-packages.txt" "$target"/aars/*/
