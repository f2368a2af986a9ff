#!/usr/bin/env bash
# Unpack the AAR dependencies that Maven resolved and link all Android resources with aapt (v1).
#   $1 = project base dir   $2 = build dir (target)   $3 = framework resources for aapt -I
#        ($3: Debian's /usr/share/android-framework-res/framework-res.apk (API 29), or an
#         org.robolectric:android-all jar up to 14-robolectric-10818077 (API 34); 15's cannot be read)
# Reads  target/aar/main.txt, target/aar/test.txt  (maven-dependency-plugin build-classpath, ':'-separated)
# Writes target/classes/**             classes.jar (+ libs/*.jar) of every main AAR
#        target/test-classes/**        classes.jar of AARs only the tests use (androidx.test:monitor)
#        target/generated-sources/r    R.java of the app and of every library package that has resources
#        target/android/resources.ap_  binary resources (resources.arsc + compiled XML) for Robolectric
#        target/test-classes/com/android/tools/test_config.properties  (points Robolectric at them)
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; FRAMEWORK=$3
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
X=$OUT/aar/x                 # unpacked AARs
GEN=$OUT/generated-sources/r
AND=$OUT/android
mkdir -p "$X" "$OUT/classes" "$OUT/test-classes" "$AND"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK (apt-get install -y android-framework-res)" >&2; exit 1; }
API=$(aapt dump badging "$FRAMEWORK" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
API=${API:-29}

split() { local s; s=$(cat "$1" 2>/dev/null || true); if [ -n "$s" ]; then tr ':' '\n' <<<"$s"; fi; }
mapfile -t MAIN < <(split "$OUT/aar/main.txt")
mapfile -t ALL < <(split "$OUT/aar/test.txt")

# aapt (v1) rejects some aapt2-only syntax found in AAR resources: rewrite it (in our unpacked copies)
fix_res() {
  [ -d "$1" ] || return 0
  # resource dirs for a newer API than the framework (e.g. values-v31 naming @android:color/system_*)
  # cannot link: drop them, the runtime then uses the next older variant
  find "$1" -mindepth 1 -maxdepth 1 -type d | while read -r dir; do
    v=$(basename "$dir" | grep -oE -- '-v[0-9]+(-|$)' | tr -dc 0-9 || true)
    if [ -n "$v" ] && [ "$v" -gt "$API" ]; then rm -rf "$dir"; fi
  done
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id( [^>]*[^/])/>#<item type="id"\1/>#g; s#<id( [^>]*)/>#<item type="id"\1/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt2 accepts forward references "@id/x"; aapt needs "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}

# unpack <aar> <classes dir>: extract the AAR once, then its classes.jar and libs/*.jar into the classes dir
unpack() {
  local aar=$1 dest=$2 d
  d=$X/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    fix_res "$d/res"; touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    fi
  done
}

RES=(); PKGS=(com.quarenex.bebase); RTXT=(); ASSETS=()
[ -d "$APP_ASSETS" ] && ASSETS+=(-A "$APP_ASSETS")
for aar in "${MAIN[@]}"; do            # Maven's order: a library before its dependencies
  unpack "$aar" "$OUT/classes"
  d=$X/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSETS+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then           # library has resources -> its code reads <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); RTXT+=("$pkg=$d/R.txt"); fi
  fi
done
for aar in "${ALL[@]}"; do              # AARs only the tests use
  skip=; for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && skip=1 && break; done
  [ -z "$skip" ] && unpack "$aar" "$OUT/test-classes"
done

# <macro> (aapt2 only; material >= 1.7) -> expand in place
if grep -rlq '<macro ' "$X"/*/res 2>/dev/null; then
  python3 "$(dirname "$0")/expand-macros.py" "$X"/*/res
fi

# the app's own res get the same rewrites, in a copy
rm -rf "$AND/res" && cp -r "$APP_RES" "$AND/res" && fix_res "$AND/res"

# link: app res first, then libraries (first match wins, so the app overrides libraries,
# and a library overrides its dependencies); one R.java per library package
rm -rf "$GEN" && mkdir -p "$GEN"
EXTRA=$(IFS=:; echo "${PKGS[*]-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$AND/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$AND/resources.ap_"
# keep in each library's R only the symbols of its R.txt (javac then compiles ~2 MB instead of ~60 MB)
[ ${#RTXT[@]} -gt 0 ] && python3 "$(dirname "$0")/trim-r.py" "$GEN" "${RTXT[@]}"

# point Robolectric (binary resources, its default) at the result: the same file AGP writes for
# unitTests.includeAndroidResources. Robolectric 4.18.1 reads the first three keys.
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$AND/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
PROPS
echo "android-res: framework API $API, ${#MAIN[@]} AARs, ${#PKGS[@]} library R packages: ${PKGS[*]-}"
