#!/usr/bin/env bash
# Run by pom.xml with the resolved AARs: unpacks them, links all resources with aapt, compiles R for Robolectric.
set -euo pipefail
out=target; gen=$out/generated-sources/r
rm -rf $out/aar $gen; mkdir -p $gen $out/aar $out/classes/com/android/tools
res=(-S src/main/res); packages=()
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects <id name="…"/>
    { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0r sed -i 's/<id name=/<item type="id" name=/g'
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $out/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${res[@]}"
find $gen -name R.java -print0 | xargs -0 javac -nowarn -d $out/classes
echo "android_resource_apk=$PWD/$out/resources.ap_" > $out/classes/com/android/tools/test_config.properties
