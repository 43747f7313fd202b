#!/bin/sh
# generate-sources step (run by exec-maven-plugin from the project root). Needs Debian's aapt2 (package aapt),
# android-framework-res, unzip, perl, python3. Input: target/aar/*.aar (maven-dependency-plugin copy-dependencies),
# $1 = the sources to leave out (paths under src/main/java, separated by white space).
# Output: target/src (the sources compiled), AAR classes + compiled R classes in target/classes, resources in target/app.ap_.
set -eu
T=target; A=$T/aar; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# 0. the sources to compile: src/main/java and the library stand-ins in stubs/libs, less the excluded files
rm -rf $T/src; mkdir -p $T/src; cp -r src/main/java/. stubs/libs/. $T/src/
for f in ${1:-}; do rm -f "$T/src/$f"; done
mkdir -p $T/classes $T/flat; rm -rf $T/r; mkdir $T/r
# 1.-3. only when the AARs changed since the last run (target/aar.stamp)
if [ ! -f $T/aar.stamp ] || [ -n "$(find $A -maxdepth 1 -name '*.aar' -newer $T/aar.stamp)" ]; then
  rm -f $T/flat/*
  # 1. explode each AAR to target/aar/<artifactId>/, its classes.jar (+ libs/*.jar) into target/classes
  for f in $A/*.aar; do
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  done
  python3 build/jetify.py $T/classes/com/scwang   # SmartRefreshLayout is built against the support library
  # 2. make the AAR resources digestible for aapt2 10 and the API-29 framework-res.apk
  rm -rf $A/*/res/*-v3[0-9]*                       # qualifiers > API 29 reference @android:color/system_* etc.
  rm -rf $A/support-*/res                          # the old support library's attrs clash with androidx.core's
  # <macro> (material >= 1.9) is unknown to aapt2 10: inline every @macro/x, drop the definitions
  find $A/*/res -name '*.xml' | perl -e 'chomp(@f = <STDIN>); undef $/;
    for $f (@f) { open F, $f; $t = <F>; $m{$1} = $2 while $t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
    for $f (@f) { open F, $f; $t = <F>; close F; next unless $t =~ /macro/;
      $t =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; 1 while $t =~ s/\@macro\/(\w+)/$m{$1}/g;
      open F, ">", $f; print F $t; close F }'
  find $A/*/res -path '*/values*' -name '*.xml' -exec perl -pi -e 's#<attr name="android:lStar"\s*/>##g' {} +
  # 3. compile each AAR's res
  for d in $A/*/; do if [ -d ${d}res ]; then aapt2 compile --dir ${d}res -o $T/flat/$(basename $d).zip; fi; done
  touch $T/aar.stamp
fi
# 4. one link: every AAR's res, then the app's (last wins), the ids of the tree's R$*.java files kept (build/pins.py);
#    an R class for the app's packages and for each AAR package that has resources (R.txt not empty), all with the same ids
R=""; P=""; AS=""; if [ -d src/main/assets ]; then AS="-A src/main/assets"; fi
for d in $A/*/; do
  if [ -f $T/flat/$(basename $d).zip ]; then R="$R -R $T/flat/$(basename $d).zip"; fi
  if [ -s ${d}R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${d}AndroidManifest.xml | head -1)"; fi
done
rm -f $T/app.zip; aapt2 compile --dir src/main/res -o $T/app.zip
python3 build/pins.py src/main/AndroidManifest.xml > $T/stable-ids.txt
aapt2 link -o $T/app.ap_ -I "$FW" --manifest src/main/AndroidManifest.xml $AS --java $T/r --auto-add-overlay \
  --stable-ids $T/stable-ids.txt --extra-packages "com.li.feiyang:com.net.jzplayer:com.jaldanix.pool:com.lives.common${P}" \
  $R -R $T/app.zip
# 5. android:lStar (API 31) is missing from framework-res 29: point androidx.core's field at app:lStar
find $T/r -name R.java -exec perl -pi -e 's#(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)#$1 public static final int ColorStateListItem_android_lStar = $2;#' {} +
# 6. compile all R classes once, into target/classes (so kotlinc and javac see them as classes)
find $T/r -name R.java > $T/r.list
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 17 -d $T/classes @$T/r.list
