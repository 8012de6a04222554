#!/usr/bin/env bash
# Builds the resource package and the R classes with Debian's aapt: the app's res/ first, then the
# splash screen's and each AAR's res/ as overlays. The splash screen's refs.xml, which would turn
# the app's launch_screen layout into a reference to itself, is left out. R is made for ai.advance.cigarette_box and for
# the package of each library; com.brarera.limited.pmiappm05728.R is the hand-written one.
# Usage: aapt.sh AAR_DIR SPLASH_DIR FRAMEWORK_RES_APK OUT_DIR
set -euo pipefail
aar_dir=$1 splash_dir=$2 framework=$3 out=$4
res=(-S src/main/res -S "$splash_dir/res")
packages=(org.devio.rn.splashscreen)
for lib in "$aar_dir"/*/; do
  [ -d "$lib/res" ] && res+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
  --ignore-assets '!refs.xml:!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~' \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
  -F "$out/resources.ap_" -J "$out/generated-sources/r" \
  --custom-package ai.advance.cigarette_box --extra-packages "$(IFS=:; echo "${packages[*]}")"
