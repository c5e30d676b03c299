#!/usr/bin/env bash
# Makes what Gradle's Android plugin would: the AARs' classes on the classpath, R for the app and
# for every AAR package (Debian's aapt), the resource table and the file that tells Robolectric
# where they are.  Usage: resources.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # <dir of .aar files> <classes dir>
    for file in "$1"/*.aar; do
        rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
        unzip -qo "${file%.aar}/classes.jar" -d "$2"
    done
}
unpack "$aar/main" "$target/classes"
unpack "$aar/test" "$target/test-classes"

res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
packages=com.garvorio.base
for dir in "$aar"/main/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.xiyue.rong.piano
PROPS
