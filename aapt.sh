#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aars, puts their
# classes into target/classes, and links their resources with src/main/res into R (under
# target/generated-sources/r) and target/resources.ap_, which Robolectric loads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar res.zip generated-sources/r && mkdir -p aar res.zip classes generated-sources/r
packages=() libraries=()
for file in aars/*.aar; do
  name=$(basename "$file" .aar)
  (mkdir "aar/$name" && cd "aar/$name" && jar xf "../../$file")
  for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml")")
  if [ -d "aar/$name/res" ]; then
    aapt2 compile --dir "aar/$name/res" -o "res.zip/$name.zip"
    libraries+=(-R "res.zip/$name.zip")
  fi
done
aapt2 compile --dir ../src/main/res -o res.zip/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" "${libraries[@]}" -R res.zip/app.zip \
  --java generated-sources/r -o resources.ap_
