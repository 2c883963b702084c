#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars) onto the class paths, links the app's
# resources with Debian's aapt, and writes the R classes of the app and of each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${TARGET:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res-out"
rm -rf "$T/aar" && mkdir -p "$T/aar"

unpack() {  # unpack AAR $1 into $T/aar/<name>, its classes into class dir $2
  local aar=$1 dir="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  return 0
}
for aar in target/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in target/test-aars/*.aar; do [ -f "target/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"; done

# Library resources that aapt v1 rejects are rewritten on the unpacked copies.
resdirs=()
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] || continue
  rm -rf "$dir"/res/*-v3[0-9]*
  find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  resdirs+=(-S "$dir/res")
done
# forward @id references in library layouts: declare every id used there up front
python3 - "$T" <<'PY'
import glob, os, re, sys
t = sys.argv[1]
for res in glob.glob(os.path.join(t, "aar", "*", "res")):
    ids = set()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(f, encoding="utf-8").read()))
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_forward_ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
PY

aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/res-out" -F "$T/res-out/resources.ap_"

# R classes of the libraries' own packages, with the final ids of the app's R.txt
python3 - "$T" <<'PY'
import glob, os, re, sys
t = sys.argv[1]
final = {}
for line in open(os.path.join(t, "res-out", "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
for dir in glob.glob(os.path.join(t, "aar", "*")):
    rtxt, manifest = os.path.join(dir, "R.txt"), os.path.join(dir, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if pkg == "grant.code.scanner":
        continue
    types = {}
    for line in open(rtxt):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append((parts[2],) + final[(parts[1], parts[2])])
    out = os.path.join(t, "generated-sources", "r", *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            f.write(f"  public static final class {typ} {{\n")
            for name, kind, value in fields:
                f.write(f"    public static {kind} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")
PY

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/res-out/resources.ap_
android_custom_package=grant.code.scanner
PROPS
