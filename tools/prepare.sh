#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R and the
# resources apk with Debian's aapt, and writes the file by which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar
rm -rf $t/generated-sources/r $t/assets $t/res-app
mkdir -p $t/generated-sources/r $t/assets

unpack() {  # unpack AAR $1 and put its classes under $2
  local aar=$1 into=$2 dir=$t/aar/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then   # res that Debian's aapt (v1) rejects
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$into"
  done
  rm -f "$into/META-INF/MANIFEST.MF"
}

IFS=: read -r -a main_aars < $t/aars.txt || true
IFS=: read -r -a test_aars < $t/test-aars.txt || true
sources=() packages=()
for aar in "${main_aars[@]}"; do
  unpack "$aar" $t/classes
  dir=$t/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    sources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $t/assets/
done
for aar in "${test_aars[@]}"; do
  case ":$(cat $t/aars.txt):" in *":$aar:"*) ;; *) unpack "$aar" $t/test-classes ;; esac
done
cp -r src/main/assets/. $t/assets/ 2>/dev/null || true

# aapt only takes attr as type 0x01: it gets the pinned attr ids as 0x7f01xxxx, and
# SwapAttrType turns types 0x01 and 0x03 round afterwards, so they stand at 0x7f03xxxx.
cp -r src/main/res $t/res-app
sed -i 's/id="0x7f03/id="0x7f01/' $t/res-app/values/public.xml
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I $framework \
  -S $t/res-app "${sources[@]}" -A $t/assets -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$extra" > $t/aapt.log
java tools/SwapAttrType.java $t/resources.ap_ $t/generated-sources/r

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pelnemex.clock.alarm
EOF
