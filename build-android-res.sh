#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# runs Debian's aapt over the app's res and every library's res: R.java, the resource apk and
# Robolectric's test_config.properties.
# Usage: build-android-res.sh <basedir> <target-dir>
set -eu
BASE=$1
T=$2
RES_ARGS="-S $BASE/src/main/res"
PKGS=""
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  case $scope in main) CLS="$T/classes" ;; test) CLS="$T/test-classes" ;; esac
  for aar in "$T/aar/$scope"/*.aar; do
    d="$T/aar-unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$CLS"
    done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS="$RES_ARGS -S $d/res"
    if [ -s "$d/R.txt" ]; then
      PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk $RES_ARGS \
  ${PKGS:+--extra-packages "$PKGS"} -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.bravator.videoselfiewithmusic
PROPS
