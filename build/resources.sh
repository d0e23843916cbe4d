#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/files: their classes go into $2 (the build's class
# folder, which compiling and testing both read), their res/ beside the app's into aapt, which writes R for the app and every library package
# and packs the resource apk that Robolectric loads through test_config.properties.
set -euo pipefail
out=$1
classes=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
rm -rf "$out/libs" "$out/r" "$out/test-config"
mkdir -p "$out/libs" "$classes" "$out/r" "$out/test-config/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/files/*.aar; do
    lib="$out/libs/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$lib"
    [ -f "$lib/classes.jar" ] && unzip -q -o "$lib/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -d "$lib/res" ]; then
        # aapt v1 rejects a few aapt2-only forms: bare <id> items in values, a format on a
        # redeclared android: attr, and forward @id/ references in layouts.
        find "$lib/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
        find "$lib/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        res+=(-S "$lib/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" "${res[@]}" -J "$out/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.app.stepforlocal
PROPS
