#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and makes R and the resources apk with aapt.
# Called by Maven in generate-sources with the build directory as its argument.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$target/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
# the app's assets (the poster/card fonts) go into the apk, where Robolectric's AssetManager finds them
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The IM protocol classes (com.brivazo.tt.protobuf) are generated from src/main/proto by protoc.
protoc --java_out="$target/generated-sources/r" -I "$base/src/main/proto" "$base"/src/main/proto/*.proto
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.fenvolix.app.activity
PROPS
