#!/bin/bash
# Build step (generate-sources): unpacks the support AARs that Maven copied to target/aar
# (classes onto the class path, res into aapt), runs Debian's aapt to make R and resources.ap_,
# and writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$target/aar-res"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/aar-res"
res_args=(-S "$base/src/main/res")
packages=android.support.design:com.gensee.rtmpresourcelib:io.vov.vitamio
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # androidx.test:monitor is for the tests alone; the support libraries are the app's own
  out="$target/classes"; case "$name" in monitor|espresso*) out="$target/test-classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solnelin.mlds.business.main
PROPS
