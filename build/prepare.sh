#!/usr/bin/env bash
# Makes the copied AARs usable by javac and Robolectric (Maven knows no AAR): rewrites the third-party
# ones built on the old support library to androidx with Jetifier, explodes each, links the app's
# res with theirs through Debian's aapt (R classes for every package, target/resources.ap_ for
# Robolectric) and unzips their classes into target/classes (test AARs into target/test-classes).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
rm -rf "$t/aar" "$t/aar-jetified" "$t/aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/aar-jetified" "$t/aar-classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

# Jetifier: every AAR that is not Google's own (androidx.core itself ships android.support classes).
args=()
for f in "$t"/aars/*.aar; do
    case "$(basename "$f")" in
        androidx.*|com.google.*) ;;
        *) args+=("$f" "$t/aar-jetified/$(basename "$f")") ;;
    esac
done
java -cp "$t/jetifier/*" "$base/build/Jetify.java" "${args[@]}"

packages=()
res_args=()
for f in "$t"/aars/*.aar; do
    name=$(basename "$f" .aar)
    [ -f "$t/aar-jetified/$name.aar" ] && f="$t/aar-jetified/$name.aar"
    dir="$t/aar/$name"
    mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    dest="$t/aar-classes"
    case "$name" in androidx.test.*) dest="$t/test-aar-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ "$dest" = "$t/aar-classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" --extra-packages "$extra" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"

cp -r "$t/aar-classes/." "$t/classes/"
cp -r "$t/test-aar-classes/." "$t/test-classes/"
echo "$(cat "$t/cp-jars.txt"):$t/aar-classes" > "$t/cp.txt"
