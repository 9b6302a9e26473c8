#!/usr/bin/env bash
# Unzips each AAR of target/aar-files into target/aar/<name>/ and merges every classes.jar and
# libs/*.jar into target/classes. Skipped while the set of AARs is unchanged.
set -euo pipefail
target=$1
cd "$target"
stamp=$(cat aar-files/*.aar 2>/dev/null | cksum)
if [ -f aar.stamp ] && [ "$(cat aar.stamp)" = "$stamp" ] && [ -d classes ]; then exit 0; fi
rm -rf aar classes && mkdir -p aar classes
for f in aar-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  mkdir -p "aar/$name"
  unzip -qo "$f" -d "aar/$name"
  for j in "aar/$name/classes.jar" "aar/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
done
rm -f classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA classes/META-INF/MANIFEST.MF
echo "$stamp" > aar.stamp
