#!/bin/bash
# Build step run by Maven (generate-sources): copies the sources that are in the build,
# unpacks the AARs' classes, links the resources with Debian's aapt and writes
# Robolectric's test_config.properties.
set -euo pipefail
base="$1"
target="${2:-$base/target}"
extra="${3:-}"
framework=/usr/share/android-framework-res/framework-res.apk
main_package=filemanager.tools.fenvaro.net.filemanager

# 1. Sources: src/main/java and stubs/ less the files named in not-built.txt (stubs' with "stubs/").
left_out=$(grep -v '^#' "$base/not-built.txt" | sed '/^$/d' | grep -vxF -f <(cat ${extra:+"$extra"} /dev/null) || true)
copy_sources() { # from, to, prefix of its lines in not-built.txt
  rm -rf "$2"
  mkdir -p "$2"
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s|^\./|$3|" | sort \
    | grep -vxF -f <(echo "$left_out") | sed "s|^$3||" \
    | tar -cf - -T - | tar -xf - -C "$2")
}
copy_sources "$base/src/main/java" "$target/build-src" ""
copy_sources "$base/stubs" "$target/build-stubs" "stubs/"

# 2. The AARs' classes onto the class path, their res/ into the link (made readable for aapt 1).
mkdir -p "$target/classes" "$target/aar-res" "$target/aar"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  [ -d "$target/aar/$name" ] || unzip -qo "$file" -d "$target/aar/$name"
done
packages=""
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ] && [ ! -f "$target/aar-res/$name.unpacked" ]; then
    unzip -qo "$aar/classes.jar" -d "$target/classes" >/dev/null
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$target/classes" >/dev/null; done
    touch "$target/aar-res/$name.unpacked"
  fi
  if [ -d "$aar/res" ]; then
    if [ ! -d "$target/aar-res/$name" ]; then
      cp -r "$aar/res" "$target/aar-res/$name"
      find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
        -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")/\1\2/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done

# 3. R packages the built code uses: imported R classes, qualified R uses, and the packages
# of files that use R unqualified (android.R is the framework's). The five R.java files of the
# first commit keep theirs.
own_r=$(cd "$target/build-src" && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g')
code_r=$( (cd "$target/build-src" && {
  grep -rhoE '^import +([a-z][A-Za-z0-9_]*\.)+R( |;|$)' . | sed -E 's/^import +//; s/\.R[ ;]*$//'
  grep -rhoE '\b([a-z][A-Za-z0-9_]*\.)+R\.(id|layout|string|drawable|color|dimen|style|attr|menu|array|raw|anim|xml|mipmap|styleable|bool|integer|font|navigation|plurals|animator)\b' . | sed -E 's/\.R\.[a-z]+$//'
  grep -rlE '(^|[^A-Za-z0-9_.])R\.(id|layout|string|drawable|color|dimen|style|attr|menu|array|raw|anim|xml|mipmap|styleable|bool|integer|font|navigation|plurals|animator)\b' . \
    | xargs -r grep -hoE '^package +[A-Za-z0-9_.]+' | sed -E 's/^package +//'
}) | sort -u)
for p in $code_r; do
  if [ "$p" != "$main_package" ] && [ "$p" != android ] && ! grep -qxF "$p" <<<"$own_r"; then packages="$packages:$p"; fi
done
packages=$(tr ':' '\n' <<<"$packages" | sed '/^$/d' | grep -vxF "$main_package" | sort -u | paste -sd: -)

# 4. One resource table for every R package.
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
for d in "$target"/aar-res/*/; do res_args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"

# 5. Where Robolectric finds the manifest and the resources.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=$main_package
PROPS
