#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path, and runs Debian's aapt over the app's and
# the libraries' resources: R classes into target/generated-sources/r, the resource package into
# target/res.ap_, and the file that tells Robolectric where both are.
set -euo pipefail
T=$1
B=$(cd "$T/.." && pwd)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S "$B/src/main/res")
pkgs=
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res/values" ]; then
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
    fi
  fi
  case $(basename "$d") in monitor-*) continue ;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/res.ap_" --extra-packages "${pkgs#:}"
# src/main/java/androidx/appcompat/R$layout.java and R$string.java stand as these two nested classes.
perl -0pi -e 's/\n    public static final class (layout|string) \{.*?\n    \}//gs' \
  "$T/generated-sources/r/androidx/appcompat/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/res.ap_
android_custom_package=com.ralnoza.hua
CFG
