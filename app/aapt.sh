#!/bin/bash
# Makes R for com.gartalor.lite, the code's other R packages and every library package, and the
# resource APK that Robolectric loads, with Debian's aapt (see ../shared/BUILD-NOTES.md).
# usage: aapt.sh PROJECT_DIR AAR_DIR OUT_DIR
set -e
project=$1; aars=$2; out=$3
framework=/usr/share/android-framework-res/framework-res.apk
packages=com.bokecc.livemodule:com.aliyun.vodplayer
resdirs=()
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ]; then
        # aapt 1 quirks in library res (only the unpacked copies under target/ are changed):
        # a format on android: attrs inside declare-styleable, and forward @id references in layouts.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
        resdirs+=(-S "$dir/res")
    fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$package" ] && packages=$packages:$package
    fi
done
assets=()
[ -d "$project/src/main/assets" ] && assets=(-A "$project/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$project/src/main/res" "${resdirs[@]}" \
    "${assets[@]}" \
    -J "$out/generated-sources/r" --extra-packages "$packages" \
    -F "$out/resources.ap_"
