#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class paths, and runs Debian's aapt over the app's and
# the libraries' resources. Writes R for every package and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
res=()
packages=()
for aar in $(find target/aars -name '*.aar' | sort); do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    classes=target/classes
    case "$aar" in target/aars/test/*) classes=target/test-classes ;; esac
    mkdir -p "$classes"
    if [ -f "$dir/classes.jar" ]; then
        (cd "$classes" && jar xf "$root/$dir/classes.jar")
    fi
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        # aapt 1 knows no short <id name="x"/> of aapt2
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id /<item type="id" /g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
