#!/usr/bin/env bash
# Unpacks every AAR listed in target/aars.txt: merges classes.jar and libs/*.jar into
# target/classes (keeping META-INF/*.kotlin_module), and writes target/aar-res.txt (their res/
# folders, in resolution order) and target/aar-packages.txt (the packages that have an R.txt).
set -euo pipefail
target="$1"
out="$target/aars"
rm -rf "$out"
mkdir -p "$out" "$target/classes"
: > "$target/aar-res.txt"
: > "$target/aar-packages.txt"
i=0
while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir="$out/$(printf '%03d' $i)-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        echo "$dir/res" >> "$target/aar-res.txt"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$target/aar-packages.txt"
    fi
done < <(tr ':' '\n' < "$target/aars.txt")
