#!/bin/bash
# Unpacks the AARs that pom.xml copies to target/aars: their classes join target/classes, their res/ folders
# (with the textual fixes that Debian's aapt needs) join the app's res/ in one aapt run, which writes R for the
# app and each library, and target/resources.ap_ with the manifest that Robolectric's binary resource mode reads.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=() PKGS=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#; s#<attr format="[^"]*" name="(android:translation[XYZ])"/>#<attr name="\1"/>#' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
done
for f in $T/test-aars/*.aar; do  # Robolectric's own AAR dependency, for the tests
  unzip -q -o -d $T/test-aars "$f" classes.jar && unzip -q -o $T/test-aars/classes.jar -d $T/test-classes
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${S[@]}" "${A[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bhiuh.uygh
P
