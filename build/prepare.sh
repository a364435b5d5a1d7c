#!/usr/bin/env bash
# Run by the pom before javac: puts the AARs' classes on the class paths, makes both R classes and the
# resources file that Robolectric reads with Debian's aapt, and builds the native stand-ins of stubs/jni.
# Arguments: the target folder, the JDK's home, then the compile-scope and the test-scope AARs, each a
# space-separated list.
set -euo pipefail
target=$1 jdk=$2 main_aars=$3 test_aars=$4

# Unzips an AAR into a numbered folder and its classes.jar into the given class folder.
n=0
unpack() {
  n=$((n + 1))
  dir=$target/aar/$n
  rm -rf "$dir"
  mkdir -p "$dir" "$2"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
}

res=() packages=(com.example.phamhuudat.beatvoicechangeversion)
for aar in $main_aars; do
  unpack "$aar" "$target/classes"
  # A non-empty R.txt marks a library whose package needs its own R; only some hold res/ themselves.
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
for aar in $test_aars; do
  unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$target/generated-sources/r" -F "$target/voicechanger.ap_"

mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -o "$target/native/libfmod.so" -Wl,-soname,libfmod.so stubs/jni/fmod.c \
  -lsndfile
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libvcmain.so" \
  stubs/jni/vcmain.c -L"$target/native" -lfmod -Wl,-rpath,'$ORIGIN'
