#!/usr/bin/env bash
# Makes the AARs that Maven copied (target/aar/main: compile scope; target/aar/all: every scope)
# usable by a plain JVM build, and builds the app's resources the way Robolectric's binary
# resource mode wants them:
#   1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (main AARs)
#      or target/test-classes (test-only AARs), so kotlinc, javac and surefire see them;
#   2. aapt (Debian's, v1) compiles src/main/res + every AAR's res/ into target/resources.ap_,
#      and writes R.java for the app package and, through --extra-packages, for every library
#      package (androidx.core.R, androidx.compose.ui.R, ...), all with the ids of that apk
#      (target/generated-sources/aapt, compiled as main source; the R classes of test-only
#      libraries go to target/generated-test-sources/aapt);
#   3. writes com/android/tools/test_config.properties into target/test-classes.
# Debian's framework-res.apk is Android 10 (API 29). Newer framework resources that the AARs
# name (android:lStar, @android:color/system_accent1_0, ...) are put, with their real ids read
# from android-all's android.R classes, into a small extra framework package (aapt -x) given to
# aapt as a second -I, so the references compile to the ids that SDK 35 has at run time.
# Usage: android-res.sh <project basedir> <build directory> <android-all jar>
set -euo pipefail
base=$(cd "$1" && pwd)
mkdir -p "$2"; target=$(cd "$2" && pwd)
androidall=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-res.sh: $fw not found (apt-get install android-framework-res)" >&2; exit 1; }

# 1. unpack the AARs (skipped when the set of AARs is unchanged since the last run)
x=$target/aar-x
stamp=$(cd "$target/aar" && ls -l main all 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat "$x/.stamp" 2>/dev/null)" != "$stamp" ] || [ ! -d "$target/classes/androidx" ]; then
  # a changed set of AARs: start from empty class folders (nothing is compiled yet in this phase)
  rm -rf "$x" "$target/classes" "$target/test-classes"
  for scope in main test; do
    classes=$target/classes src=$target/aar/main
    if [ "$scope" = test ]; then classes=$target/test-classes src=$target/aar/all; fi
    mkdir -p "$classes"
    for aar in "$src"/*.aar; do
      [ -e "$aar" ] || continue
      if [ "$scope" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ]; then continue; fi
      d=$x/$scope/$(basename "$aar" .aar)
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
      done
      # aapt v1 does not know the <id name="x"/> shorthand that newer AARs use
      if [ -d "$d/res" ]; then
        { grep -rlZ --include='*.xml' '<id ' "$d/res" || true; } \
          | xargs -0 -r sed -i 's#<id \(name="[^"]*"\)[[:space:]]*/>#<item type="id" \1/>#g'
      fi
    done
  done
  echo "$stamp" > "$x/.stamp"
fi

# 2. resources: the app's first (they win over a library's of the same name), then each AAR's
res=(-S "$base/src/main/res")
pkgs=() testpkgs=() mainpkgs=" "
assets=$target/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi
for d in "$x"/main/* "$x"/test/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ]; then
      pkgs+=("$p")
      if [ "$(basename "$(dirname "$d")")" = test ]; then testpkgs+=("$p"); else mainpkgs+=" $p "; fi
    fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
gen=$target/generated-sources/aapt
gentest=$target/generated-test-sources/aapt
ext=$target/fw-extras
rm -rf "$gen" "$gentest" "$ext"; mkdir -p "$gen" "$gentest" "$ext/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
: > "$ext/names"

# framework resources the AARs name that API 29 lacks: stand-ins with the real (API 35) ids
javap_ids() {  # type -> "name id" lines of android.R$type in android-all
  [ -f "$ext/R.$1" ] || javap -constants -cp "$androidall" "android.R\$$1" 2>/dev/null \
    | sed -n 's/.* int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/\1 \2/p' > "$ext/R.$1"
  cat "$ext/R.$1"
}
add_extra() {  # type name -> appends "type name 0xid" to $ext/names, if android-all has it
  local type=$1 name=$2 id
  if grep -q "^$type $name " "$ext/names"; then return 1; fi
  id=$(javap_ids "$type" | awk -v n="${name//./_}" '$1 == n {print $2}')
  if [ -z "$id" ]; then return 1; fi
  printf '%s %s 0x%08x\n' "$type" "$name" "$id" >> "$ext/names"
}
build_extras() {
  { echo '<resources>'
    while read -r type name id; do
      case $type in
        attr) echo "  <attr name=\"$name\"/>" ;;
        color|drawable) echo "  <item type=\"$type\" name=\"$name\">#00000000</item>" ;;
        dimen) echo "  <dimen name=\"$name\">0dp</dimen>" ;;
        string) echo "  <string name=\"$name\">x</string>" ;;
        integer) echo "  <integer name=\"$name\">0</integer>" ;;
        bool) echo "  <bool name=\"$name\">false</bool>" ;;
        style) echo "  <style name=\"$name\"/>" ;;
        *) echo "android-res.sh: cannot stand in for framework $type/$name" >&2; exit 1 ;;
      esac
      echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
    done < "$ext/names"
    echo '</resources>'; } > "$ext/res/values/public.xml"
  aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/fw-extras.apk"
}
aapt dump resources "$fw" 2>/dev/null | sed -n 's/.* spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\):.*/\1/p' \
  | sort -u > "$ext/api29.txt"
{ find "$x" -path '*/res/*' -name '*.xml' -print0; find "$base/src/main/res" -name '*.xml' -print0
  printf '%s\0' "$base/src/main/AndroidManifest.xml"; } \
  | xargs -0 -r grep -hoE '@android:[a-z]+/[A-Za-z0-9_.]+|\?android:(attr/)?[A-Za-z0-9_.]+|android:[A-Za-z0-9_]+=|name="android:[A-Za-z0-9_]+"' \
  | sed -E 's#^@android:##; s#^\?android:(attr/)?#attr/#; s#^android:([A-Za-z0-9_]+)=$#attr/\1#; s#^name="android:([^"]*)"$#attr/\1#' \
  | sort -u | comm -23 - "$ext/api29.txt" > "$ext/wanted.txt"
while IFS=/ read -r type name; do add_extra "$type" "$name" || true; done < "$ext/wanted.txt"
if [ -s "$ext/names" ]; then build_extras; fi

ok=0
for attempt in 1 2 3 4 5 6 7 8 9 10; do
  inc=(-I "$fw")
  if [ -s "$ext/names" ]; then inc+=(-I "$ext/fw-extras.apk"); fi
  if out=$(aapt package -f -m --auto-add-overlay \
      -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" "${inc[@]}" \
      -J "$gen" -F "$target/resources.ap_" ${extra:+--extra-packages "$extra"} 2>&1); then
    ok=1; break
  fi
  # anything the scan above missed: take the names from aapt's errors and try again
  missing=$(printf '%s\n' "$out" \
    | grep -oE "@android:[a-z]+/[A-Za-z0-9_.]+|\?android:attr/[A-Za-z0-9_]+|attribute android:[A-Za-z0-9_]+|attribute '[A-Za-z0-9_]+' in package 'android'" \
    | sed -E "s#^@android:##; s#^\?android:##; s#^attribute android:#attr/#; s#^attribute '([^']+)' in package 'android'#attr/\1#" \
    | sort -u || true)
  added=0
  for tn in $missing; do if add_extra "${tn%%/*}" "${tn#*/}"; then added=1; fi; done
  if [ "$added" = 0 ]; then break; fi
  build_extras
done
if [ "$ok" != 1 ]; then printf '%s\n' "$out" >&2; exit 1; fi
for p in "${testpkgs[@]}"; do
  case $mainpkgs in *" $p "*) continue ;; esac
  mkdir -p "$gentest/${p//.//}"
  mv "$gen/${p//.//}/R.java" "$gentest/${p//.//}/R.java"
done
if [ -s "$ext/names" ]; then
  echo "android-res.sh: $(wc -l < "$ext/names") framework resources newer than API 29 stood in for, ids from android-all (target/fw-extras/names)"
fi

# 3. where Robolectric finds the app (binary resources): com/android/tools/test_config.properties
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
