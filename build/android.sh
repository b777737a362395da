#!/usr/bin/env bash
# Android part of the Maven build (called by maven-antrun-plugin).
#   main: unpack the app's AARs (classes into target/classes), run aapt over the app's and the
#         AARs' resources: R sources for every package with resources, and target/resources.ap_
#         (manifest, resources, assets) that Robolectric loads.
#   test: unpack the AARs that only the tests bring (classes into target/test-classes).
set -euo pipefail
scope=$1 target=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar/$scope
unpacked=$target/aar-unpacked/$scope
classes=$target/classes
[ "$scope" = test ] && classes=$target/test-classes
mkdir -p "$unpacked" "$classes"

res_dirs=() packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  # a test AAR that the app already has stays with the app's copy
  [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

[ "$scope" = main ] || exit 0

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
# The sources hold the app's own Manifest class already
rm -f "$gen/care/liip/parents/Manifest.java"
