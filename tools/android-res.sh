#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#   target/aar-files/main/*.aar  (compile+runtime scope)   target/aar-files/test/*.aar  (all scopes)
# It
#   - unzips each AAR to target/aar/<artifact>-<version>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#   - patches the few aapt2-only constructs that Debian's aapt (v1) rejects,
#   - runs aapt once: R.java for the app + every library package that has resources, and target/res.apk.
# Usage: android-res.sh <project basedir> [<build directory>]
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T=${2:-$B/target}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Library packages whose R class is hand-written in src/main/java: keep them out of --extra-packages.
SKIP_R_PACKAGES=${SKIP_R_PACKAGES-androidx.cardview}

EX=$T/aar; GEN=$T/generated-sources/r; ASSETS=$T/android-assets
rm -rf "$EX" "$GEN" "$ASSETS"; mkdir -p "$EX" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes"

resdirs=(); pkgs=()
for aar in "$T"/aar-files/main/*.aar "$T"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$EX/$n
  [ -d "$d" ] && continue                      # test/ repeats the main AARs
  case "$aar" in */aar-files/test/*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$dest" = "$T/test-classes" ] && continue  # test-only AARs: classes only
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects a format on a framework attr inside declare-styleable
    # (constraintlayout 2.x: <attr format="dimension" name="android:translationZ"/>): drop the format
    for f in $(grep -l -E '<attr format="[^"]*" name="android:' -r "$d/res" || true); do
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$f"
      echo "android-res: fixed android:attr formats in ${f#$EX/}"
    done
    # aapt2-only shorthand <id name="x"/> (lifecycle 2.3, savedstate 1.1) -> <item type="id" name="x"/>
    for f in $(grep -l -E '<id name="' -r "$d/res" || true); do
      sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' "$f"
      echo "android-res: fixed <id/> shorthand in ${f#$EX/}"
    done
    # aapt v1 rejects forward references "@id/x" before x is declared (material layouts): use "@+id/x"
    for f in $(grep -l -E '"@id/' -r "$d/res" --include='*.xml' --exclude-dir='values*' || true); do
      sed -i -E 's/"@id\//"@+id\//g' "$f"
    done
    resdirs+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    skip=no; for s in $SKIP_R_PACKAGES; do [ "$s" = "$pkg" ] && skip=yes; done
    [ "$skip" = no ] && pkgs+=("$pkg")
  fi
done
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$ASSETS/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# App res first (highest priority), then the libraries; --auto-add-overlay lets the later -S dirs add resources.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${resdirs[@]}" \
  -A "$ASSETS" \
  -I "$FW" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/res.apk"
# Robolectric reads the resources from res.apk (binary mode); tell it where this build put it.
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_custom_package=pk.drasanix.pknews\n' "$T/res.apk" \
  > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-res: $(ls "$EX" | wc -l) AARs, R.java for the app + $(echo "$extra" | tr ':' '\n' | wc -l) library packages, res.apk $(stat -c %s "$T/res.apk") bytes"
