#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (or to $2/aars), puts their classes into target/classes and
# runs aapt over the app's and the AARs' resources: R.java for every package into
# target/generated-sources/r and the resource table Robolectric loads into target/resources.ap_.
set -euo pipefail
FRAMEWORK="$1"
cd "$(dirname "$0")/.."
T="${2:-target}"
rm -rf "$T/aar" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

RES_ARGS=()
PACKAGES=(com.prilafen.monitoring com.netease.nim.uikit com.haibin.calendarview)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=".."/> in values nor format= on android: attrs in styleables.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res -S stubs/res "${RES_ARGS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
