#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and the tests find them, and runs Debian's aapt:
# R for the app, the SDK and each library package, and the resource apk that Robolectric loads.
set -e
t=$1
cd "$(dirname "$0")/../.."
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
    done
  fi
done
rm -rf "$t"/classes/META-INF
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t"/aars/*/AndroidManifest.xml | sort -u | paste -sd: -)
res=(); for d in "$t"/aars/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "com.velvivan.imepaysdk:$pk"
