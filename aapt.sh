#!/usr/bin/env bash
# Called by Maven (generate-sources): puts each AAR's classes into target/classes and runs Debian's
# aapt over the app's and the AARs' resources, making R.java for each package and target/app.ap_.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/gen && mkdir -p $t/aar-x $t/gen $t/classes
res=() pkgs=()
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -F $t/app.ap_
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
