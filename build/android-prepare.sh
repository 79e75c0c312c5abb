#!/usr/bin/env bash
# Android half of the Maven build; exec-maven-plugin runs it in generate-sources, after
# dependency:list has written the AAR lists. It
#  1. unzips every AAR of the dependency tree into $AAR_DIR/<groupId>.<artifactId>/
#  2. unzips their classes.jar + libs/*.jar into target/classes (compile-scope AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor from Robolectric),
#     which is how they get onto javac's and surefire's class paths
#  3. writes the manifest Robolectric reads (the app manifest + <uses-sdk> + ${applicationId})
#  4. runs Debian's aapt once over the app res + every AAR res: R.java for the app package and
#     every library package (into $GEN_DIR) and the binary resource package resources.ap_
#  5. writes com/android/tools/test_config.properties (Robolectric's build-system API)
# aapt, android-framework-res and unzip are installed with apt-get when missing.
set -euo pipefail

: "${APP_MANIFEST:?}" "${APP_RES:?}" "${APP_ASSETS:?}" "${APP_PACKAGE:?}"
: "${MIN_SDK:?}" "${TARGET_SDK:?}"
: "${AAR_DIR:?}" "${MAIN_AAR_LIST:?}" "${TEST_AAR_LIST:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${OUT_DIR:?}" "${GEN_DIR:?}" "${TEST_RES_DIR:?}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

log() { echo "[android-prepare] $*" >&2; }

# --- 0. tools -----------------------------------------------------------------------------
missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FRAMEWORK_RES" ]          || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  log "installing ${missing[*]} with apt-get"
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"
  apt_log="$(mktemp)"
  if ! { $SUDO apt-get update -qq && DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${missing[@]}"; } >"$apt_log" 2>&1; then
    cat "$apt_log" >&2; exit 1
  fi
  rm -f "$apt_log"
fi

# --- 1+2. AARs ----------------------------------------------------------------------------
# dependency:list lines: "   group:artifact:aar[:classifier]:version:scope:/abs/path.aar".
# Their order (dependents before dependencies) is also the resource overlay priority.
unpack_aars() { # $1 list file, $2 classes destination, $3 name of the array to fill with dirs
  local list="$1" dest="$2" name aar dir jar
  local -n dirs="$3"
  dirs=()
  [ -f "$list" ] || { log "missing $list (run through Maven)"; exit 1; }
  mkdir -p "$dest"
  while read -r name aar; do
    dir="$AAR_DIR/$name"
    # .unpacked holds the path of the AAR it came from (the path carries the version)
    if [ "$(cat "$dir/.unpacked" 2>/dev/null)" != "$aar" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      echo "$aar" > "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    dirs+=("$dir")
  done < <(sed -n 's#^ *\([^: ]*\):\([^: ]*\):aar:[^/]*\(/.*\.aar\).*$#\1.\2 \3#p' "$list")
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unpack_aars "$MAIN_AAR_LIST" "$CLASSES_DIR" MAIN_AARS
unpack_aars "$TEST_AAR_LIST" "$TEST_CLASSES_DIR" TEST_AARS
log "AARs: ${#MAIN_AARS[@]} main, ${#TEST_AARS[@]} test-only"

# --- 3. manifest --------------------------------------------------------------------------
mkdir -p "$OUT_DIR"
manifest="$OUT_DIR/AndroidManifest.xml"
sed "s/\${applicationId}/$APP_PACKAGE/g" "$APP_MANIFEST" > "$manifest"
if ! grep -q '<uses-sdk' "$manifest"; then   # Gradle-style manifest: add what build.gradle had
  USES_SDK="<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />" \
    perl -0pi -e 's#(<manifest\b[^>]*>)#$1\n    $ENV{USES_SDK}#' "$manifest"
  grep -q '<uses-sdk' "$manifest" || { log "could not add <uses-sdk> to $manifest"; exit 1; }
fi

# --- 4. aapt ------------------------------------------------------------------------------
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
pkgs=()
for dir in "${MAIN_AARS[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  # a library gets its own R class when its R.txt lists symbols (its code reads them)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${pkgs[*]-} " != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
  fi
  if grep -qE '<(activity|service|receiver|provider|uses-permission)[ >]' "$dir/AndroidManifest.xml" 2>/dev/null; then
    log "WARNING: $(basename "$dir") declares manifest entries that are not merged into $manifest"
  fi
done

tmp_gen="$OUT_DIR/gen.tmp"
rm -rf "$tmp_gen"; mkdir -p "$tmp_gen"
extra=$(IFS=:; echo "${pkgs[*]-}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$tmp_gen" ${extra:+--extra-packages "$extra"} \
  -F "$OUT_DIR/resources.ap_.tmp"
mv -f "$OUT_DIR/resources.ap_.tmp" "$OUT_DIR/resources.ap_"

# the app keeps its own Manifest.java (the permission it declares), as it keeps its BuildConfig.java
rm -f "$tmp_gen/${APP_PACKAGE//.//}/Manifest.java"

# move generated sources into place only when changed: an unchanged build compiles nothing
mkdir -p "$GEN_DIR"
(cd "$tmp_gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp_gen/$f" "$GEN_DIR/$f"; then mkdir -p "$(dirname "$GEN_DIR/$f")"; cp "$tmp_gen/$f" "$GEN_DIR/$f"; fi
done
(cd "$GEN_DIR" && find . -name '*.java') | while read -r f; do
  if [ ! -f "$tmp_gen/$f" ]; then rm -f "$GEN_DIR/$f"; fi
done
rm -rf "$tmp_gen"
log "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R.java for $APP_PACKAGE + ${#pkgs[@]} library packages"

# --- 5. Robolectric build-system config ---------------------------------------------------
mkdir -p "$TEST_RES_DIR/com/android/tools"
cat > "$TEST_RES_DIR/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$OUT_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
