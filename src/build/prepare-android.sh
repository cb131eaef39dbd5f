#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only)
#  3. runs Debian's aapt over src/main/res + the AARs' res: R.java for the app and every library
#     package (constant ids), and target/resources.ap_ (binary resources for Robolectric)
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:-$BASEDIR/target}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/r
AARS=$TARGET/aars
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = aar file, $2 = dir to receive classes
  local name; name=$(basename "$1" .aar)
  local dir=$AARS/$name
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    touch "$dir"
  fi
  mkdir -p "$2"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  return 0
}

mkdir -p "$AARS" "$GEN"
declare -A seen=()
for f in "$TARGET"/aar-files/main/*.aar; do
  [ -e "$f" ] || continue
  unpack "$(readlink -f "$f")" "$CLASSES"; seen[$(basename "$f")]=1
done
for f in "$TARGET"/aar-files/test/*.aar; do
  [ -e "$f" ] || continue
  [ -n "${seen[$(basename "$f")]:-}" ] && continue
  unpack "$(readlink -f "$f")" "$TEST_CLASSES"
done

# library res dirs and packages (main AARs only); the app's res comes first = highest priority
S_ARGS=(-S "$RES"); PKGS=""
for f in "$TARGET"/aar-files/main/*.aar; do
  [ -e "$f" ] || continue
  d=$AARS/$(basename "$f" .aar)
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="$PKGS${PKGS:+:}$pkg" ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
done
A_ARGS=(); [ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
PKGS="$PKGS${PKGS:+:}com.app.library"
X_ARGS=(--extra-packages "$PKGS")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${S_ARGS[@]}" "${A_ARGS[@]}" "${X_ARGS[@]}" \
  -J "$GEN" -F "$APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_merged_resources=$RES"
  echo "android_merged_assets=$ASSETS"
  echo "android_resource_apk=$APK"
  echo "android_custom_package=$PKG"
} > "$TEST_CLASSES/com/android/tools/test_config.properties"
echo "prepare-android: $(ls "$AARS" | wc -l) AARs, R for $PKG${PKGS:+:$PKGS}, $APK"
