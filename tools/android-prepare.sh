#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote the paths
# of all AARs to target/aar-main.txt (compile+runtime) and target/aar-test.txt (test).
#   0. rewrites the synthetic-views compiler plugin for the unshaded compiler (Unshade.java) and converts
#      vlayout to AndroidX with the Jetifier (Jetify.java);
#   1. unzips each AAR to target/aar/{main,test}/<name>/ and its classes.jar (+ libs/*.jar) into
#      target/classes or target/test-classes, so kotlinc, javac and Surefire see the classes;
#   2. gathers the sources to compile into target/app-src: src/main/java and stubs/, less the files that
#      tools/excluded-sources.txt names (the first commit's files that do not compile);
#   3. aapt2: the app's res and every AAR's res -> R.java with final ids for the app and each library
#      package that has resources, and target/resources.ap_ for Robolectric.
# Usage: android-prepare.sh <basedir> <buildDir> <appPackage> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 pkg=$3 fw=${4:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt2 >/dev/null || { echo "android-prepare: aapt2 not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-prepare: $fw not found (apt-get install android-framework-res)" >&2; exit 1; }

# --- 0. build tools ------------------------------------------------------------------
kp="$out/kotlin-plugins"
if [ ! -f "$kp/kotlin-android-extensions-unshaded.jar" ]; then
  java -cp "$kp/asm.jar:$kp/asm-commons.jar" "$base/tools/Unshade.java" \
    "$kp/kotlin-android-extensions.jar" "$kp/kotlin-android-extensions-unshaded.jar"
fi
jt="$out/jetifier"
if [ ! -f "$jt/vlayout-androidx.aar" ]; then
  java -cp "$(ls "$jt"/*.jar | paste -sd:)" "$base/tools/Jetify.java" "$jt/vlayout.aar" "$jt/vlayout-androidx.aar"
fi

# --- 1. AARs -> classes ----------------------------------------------------------------
explode() { # <list file> <unzip root> <classes dir> [extra aar...]
  local list=$1 root=$2 classes=$3; shift 3
  rm -rf "$root"; mkdir -p "$root" "$classes"
  { [ -s "$list" ] && tr ':' '\n' < "$list"; echo; printf '%s\n' "$@"; } | while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    d="$root/$(basename "$aar" .aar)"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" >/dev/null 2>&1 ||
      [ $? -eq 11 ] || { echo "android-prepare: cannot unzip $aar" >&2; exit 1; }
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
  done
}
explode "$out/aar-main.txt" "$out/aar/main" "$out/classes" "$jt/vlayout-androidx.aar"
explode "$out/aar-test.txt" "$out/aar/test" "$out/test-classes"

# --- 2. sources ------------------------------------------------------------------------
rm -rf "$out/app-src"; mkdir -p "$out/app-src"
excl="${EXCLUDED_SOURCES:-$base/tools/excluded-sources.txt}"   # EXCLUDED_SOURCES=file overrides it
for root in "$base/src/main/java" "$base/stubs"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' |
     { if [ -s "$excl" ]; then grep -v -F -f <(grep -v '^#' "$excl" | sed '/^$/d') || true; else cat; fi; } |
     while IFS= read -r f; do mkdir -p "$out/app-src/$(dirname "$f")"; ln -f "$root/$f" "$out/app-src/$f" 2>/dev/null || cp "$root/$f" "$out/app-src/$f"; done)
done

# --- 3. resources ----------------------------------------------------------------------
rc="$out/res-compiled"; rm -rf "$rc"; mkdir -p "$rc"
links=() extra=()
n=0
for dir in "$out"/aar/main/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    n=$((n+1))
    aapt2 compile --dir "$dir/res" -o "$rc/lib$n.zip"
    links+=(-R "$rc/lib$n.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$rc/app.zip"
links+=(-R "$rc/app.zip")
args=()
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")

rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt2 link --auto-add-overlay -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  "${links[@]}" "${args[@]}" --java "$out/generated-sources/r" -o "$out/resources.ap_"
