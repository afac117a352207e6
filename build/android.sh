#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars (their
# classes into target/classes), makes R and target/resources.ap_ with Debian's aapt from the app's
# and the libraries' res, and tells Robolectric where the manifest and the resources are.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
rm -f $T/resources.ap_
mkdir -p $T/aar $T/classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
    done
    if [ -d "$d/res" ]; then
        # aapt 10 rejects parts of newer res: rewrite the unpacked copies.
        rm -rf "$d"/res/*-v3[0-9]*
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        RES="$RES -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "${PKGS#:}" -F $T/resources.ap_ 2>&1 | grep -v -e 'Invalid ID 0x00000000' -e 'default translation' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$PWD/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
