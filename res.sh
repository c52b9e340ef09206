#!/usr/bin/env bash
# Unpacks the AAR dependencies and links all resources with aapt: target/resources.ap_ and R sources.
set -e
t=target; rm -rf $t/aar; mkdir -p $t/aar $t/generated-sources/r $t/classes
for f in $t/aar-files/*.aar; do d=$t/aar/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf ../../../$f); [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar); done
python3 jetify.py $t/classes/com/scwang
# aapt2-only forms in library resources, rewritten for aapt
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' $t/aar/*/res/values*/*.xml 2>/dev/null || true
sed -i 's#"@id/#"@+id/#g' $t/aar/*/res/layout*/*.xml 2>/dev/null || true
S=$(for d in $t/aar/*/res; do echo -n "-S $d "; done)
P=$( (echo com.jalnedor.base; for m in $t/aar/*/AndroidManifest.xml; do [ -d $(dirname $m)/res ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done) | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages "$P"
