#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (their classes into target/classes, their
# resources beside them), then runs Debian's aapt once: R for the app and each AAR's package,
# target/resources.ap_, and the test config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/aar" "$t/classes" "$t/assets" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"; done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): classes only
for aar in "$t"/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] && continue
  dir=$t/aar/test-$(basename "$aar" .aar)
  mkdir -p "$dir" "$t/test-classes"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/test-classes"; done
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
cp -r src/main/assets/. "$t/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" ${extra:+--extra-packages "$extra"}
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zallelin.jclife
PROPS
