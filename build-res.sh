#!/bin/sh
# Run by mvn in generate-sources, after maven-dependency-plugin has copied every AAR of the
# resolved dependency graph to target/aar/<artifact>-<version>.aar.
set -eu
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29) framework resources
mkdir -p $T/classes $T/generated-sources/aapt $T/fw-stub/res/values $T/test-classes/com/android/tools

RES="" ASSETS="" PKGS="com.elrizo.tv"   # the app's sources import R from both of its packages
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
for a in $T/aar/*.aar; do
  d=${a%.aar}/
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  # 1. AAR code -> target/classes: javac, kotlinc and surefire all have it on their class path
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d"res ]; then
    # aapt1 does not know aapt2's <id name="x"/> shorthand
    find "$d"res -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES="$RES -S ${d}res"      # library resources are overlays of the app's
  fi
  if [ -d "$d"assets ]; then ASSETS="$ASSETS -A ${d}assets"; fi
  # every library that has resources (non-empty R.txt) gets an R class with the app's ids
  if [ -s "$d"R.txt ]; then
    PKGS="$PKGS $(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)"
  fi
done

# 2. framework attributes newer than API 29 that AARs or the app use: a tiny "android" package with
#    their real ids (javap -constants 'android.R$attr' from android-all), included before $FW
cat > $T/fw-stub/AndroidManifest.xml <<XML
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
{ echo '<resources>'
  while read -r name format id; do
    echo "<attr name=\"$name\" format=\"$format\"/><public type=\"attr\" name=\"$name\" id=\"$id\"/>"
  done <<ATTRS
lStar float 0x01010647
windowOptOutEdgeToEdgeEnforcement boolean 0x0101069a
ATTRS
  echo '</resources>'; } > $T/fw-stub/res/values/attrs.xml
aapt package -f -x -M $T/fw-stub/AndroidManifest.xml -S $T/fw-stub/res -F $T/fw-stub.apk

# 3. one resource table for app + libraries: the app's res/ first (first -S wins), R.java for all packages
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $T/fw-stub.apk -I $FW \
    -S src/main/res $RES $ASSETS \
    --extra-packages "$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd:)" \
    -J $T/generated-sources/aapt -F $T/resources.ap_ 2> $T/aapt.log; then
  cat $T/aapt.log; exit 1
fi

# 4. what Robolectric 4.18.1 (DefaultManifestFactory) reads from the test class path
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elrizo.phone
PROPS
