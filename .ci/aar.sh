#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks each AAR that Maven copied (target/aar-files, target/aar-test-files),
# puts its classes into the main or test output directory, then makes R (final ids) for the app and for each AAR
# package, and the resource APK that Robolectric loads.
# Usage: aar.sh TARGET_DIR GEN_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 gen=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
  mkdir -p "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$f")
    fi
    [ -f "$d/classes.jar" ] && (cd "$3" && jar xf "$d/classes.jar")
  done
  return 0
}
unpack "$target/aar-files" "$target/aar" "$target/classes"
unpack "$target/aar-test-files" "$target/aar-test" "$target/test-classes"
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
args=() pkgs=()
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" --extra-packages "$extra" \
  -I "$framework" -F "$target/resources.ap_"
