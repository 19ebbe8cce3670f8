#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): gathers the source set, puts the AARs'
# classes on the class path (target/classes) and compiles the Android resources with aapt.
set -euo pipefail
base=$1; target=$2
set_dir=$target/source-set; r_dir=$target/generated-sources/r; aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk

# 1. The explicit source set: build/sources*.txt (paths under src/main/java, '#' starts a
#    comment; one list per area of the app) and everything under stubs/.
rm -rf "$set_dir"; mkdir -p "$set_dir"
( cd "$base/src/main/java" && cat "$base"/build/sources*.txt | sed -e 's/#.*//' -e '/^\s*$/d' | sort -u | xargs -r cp -r --parents -t "$set_dir" )
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$set_dir/"

# 2. Classes of the AARs, again whenever the set of AARs changes.
if [ "$(ls "$target"/aar-files)" != "$(cat "$target/aar.stamp" 2>/dev/null)" ]; then
  rm -rf "$aar"; mkdir -p "$target/classes"
  for f in "$target"/aar-files/*.aar; do
    mkdir -p "$aar/$(basename "$f" .aar)"; unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$aar/$(basename "$f" .aar)" 2>/dev/null || true
  done
  find "$aar" -name '*.jar' -print0 | xargs -0 -I{} unzip -qo {} -d "$target/classes"
  ls "$target"/aar-files > "$target/aar.stamp"
fi

# 3. Resources: the app's own and the libraries', linked against the framework of Debian's aapt.
#    build/fixres.py makes the libraries' copies readable to that aapt.
libres=$target/aar-res; rm -rf "$libres" "$r_dir"; mkdir -p "$libres" "$r_dir"
args=(); pkgs=()
for d in "$aar"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$pkg" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ "$name" != "${name#material-1.}" ]; then :; elif [ -d "$d/res" ]; then
    cp -r "$d/res" "$libres/$name"
    args+=(-S "$libres/$name")
  fi
done
python3 "$base/build/fixres.py" "$libres"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'co.quanotro.hifly' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$r_dir" --extra-packages "$extra" -F "$target/resources.ap_"

# Robolectric reads the app's manifest and resource package from this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=co.quanotro.hifly
PROPS
