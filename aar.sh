#!/usr/bin/env bash
# Android resources without the SDK (run by exec-maven-plugin in generate-sources):
# unpack the AARs that maven-dependency-plugin copied to target/aar, put their classes
# on the class path (target/classes) and run aapt v1 over app + library res. Writes
# R.java for the app and for each library that has resources, and target/app.ap_,
# the binary resource APK that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target; res=(); pkgs=
mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):; fi
done
# app res first: left-most -S wins, so the app overrides library resources (as in Gradle)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW --extra-packages "${pkgs%:}" -J $T/generated-sources/r -F $T/app.ap_
