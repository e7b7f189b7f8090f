#!/usr/bin/env bash
# Stages the app for the compilers: the sources of src/main/java less those listed in
# build/not-in-build.txt, and a copy of src/main/res in aapt 1's dialect; then aapt makes R for
# the app, the com.quabenix packages and every library package, and Robolectric's test config.
# Usage: prepare.sh ROOT TARGET LIBS_TARGET
set -euo pipefail
root="$1"; target="$2"; libs="$3"
staged="$target/staged"
rm -rf "$staged" "$target/generated-sources/r"
mkdir -p "$staged" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

cp -r "$root/src/main/java" "$staged/java"
while IFS= read -r line; do
    line="${line%%#*}"; line="$(echo "$line" | xargs)"
    [ -n "$line" ] && rm -f "$staged/java/${line#src/main/java/}"
done < "$root/build/not-in-build.txt"

cp -r "$root/src/main/res" "$staged/res"
python3 "$root/build/aapt-dialect.py" "$staged/res"

# The APK's assets: the libraries' (libphonenumber's metadata, say) and the app's own.
assets="$target/merged-assets"
rm -rf "$assets" && mkdir -p "$assets"
for dir in "$libs"/aars/*/assets "$root/src/main/assets"; do
    [ -d "$dir" ] && cp -r "$dir/." "$assets/"
done

extra="com.quabenix.common:com.quabenix.map"
while IFS= read -r pkg; do [ -n "$pkg" ] && extra="$extra:$pkg"; done < "$libs/aar-packages.txt"
args=()
while IFS= read -r res; do [ -n "$res" ] && args+=(-S "$res"); done < <(python3 "$root/build/aapt-dialect.py" --libs "$libs/aar-res.txt" "$target/libres")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -S "$staged/res" "${args[@]}" -A "$assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --custom-package com.teltedor --extra-packages "$extra" -F "$target/resources.ap_"
python3 "$root/build/aapt-dialect.py" --strip "$target/generated-sources/r" "$staged/res"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.teltedor
PROPS
