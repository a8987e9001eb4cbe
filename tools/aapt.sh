#!/usr/bin/env bash
# Usage: aapt.sh MANIFEST APP_RES FRAMEWORK_RES TARGET_DIR [EXTRA_OWN_PACKAGE...]
# 1. unpacks TARGET/aar-files/*.aar -> TARGET/aars/<name>/ and TARGET/test-aar-files/*.aar -> TARGET/test-aars/<name>/
#    (maven-dependency-plugin cannot unpack .aar: "No such archiver: 'aar'")
# 2. compiles the app's res/ plus every main AAR's res/ with aapt (v1) into
#    TARGET/app-resources.apk    binary manifest + resources.arsc + res/ (Robolectric's android_resource_apk)
#    TARGET/generated-sources/r  R.java for the app package, EXTRA_OWN_PACKAGEs and every AAR's package
set -euo pipefail
manifest=$1 appres=$2 frameworkres=$3 target=$(mkdir -p "$4" && cd "$4" && pwd); shift 4
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$frameworkres" ] || { echo "$frameworkres missing: apt-get install -y android-framework-res" >&2; exit 1; }

for kind in aar test-aar; do
  rm -rf "$target/${kind}s"
  for f in "$target/${kind}-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$target/${kind}s/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
done
# constraintlayout 2.x gives formats to android: attributes, which this aapt refuses as redefinitions
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$target"/aars/*/res/values/values.xml

res=(-S "$appres") pkgs=("$@")
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$frameworkres" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/app-resources.apk"
