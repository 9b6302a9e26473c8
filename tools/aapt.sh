#!/usr/bin/env bash
# Links the app's resources with Debian's aapt against framework-res.apk (API 29):
# R.java for the app, for com.newtourovod.app and for every library package that has resources,
# and target/aapt/resources.ap_ (binary manifest + resources) for Robolectric.
# Usage: aapt.sh <repo root> <app target dir>
set -euo pipefail
root=$1; target=$2
aars=$root/aar-deps/main/target/aar
out=$target/generated-sources/aapt
libres=$target/aapt/lib-res
rm -rf "$out" "$libres" && mkdir -p "$out" "$libres"
args=() pkgs=com.velvenor.app
for d in "$aars"/*/; do
  name=$(basename "$d")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
  [ -d "$d/res" ] || continue
  # aapt v1 rejects two aapt2 constructs: <id name> outside items and format= on android: attrs
  cp -r "$d/res" "$libres/$name"
  find "$libres/$name" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
  args+=(-S "$libres/$name")
done
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F "$target/aapt/resources.ap_" \
  --extra-packages "$pkgs"
# aapt's comments make each R.java six times larger
find "$out" -name R.java -exec sed -i -e '/^\s*\/\*/,/\*\/\s*$/d' -e '/^\s*\/\//d' {} +
