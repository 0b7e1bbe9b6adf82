#!/usr/bin/env bash
# Unpacks each AndroidX AAR's classes into target/classes and links the app's resources with aapt.
set -euo pipefail
t=$1; res=()
for a in "$t"/aar/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (mkdir -p "$t/classes" && cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages androidx.fragment:androidx.core:androidx.viewpager
