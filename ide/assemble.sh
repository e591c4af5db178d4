#!/bin/bash
# Lays out the IDE under <target>/ide: plugins/bsn_version.jar for every bundle that maven-dependency-plugin
# copied to <target>/jars and <target>/extra (plain jars the workbench needs are wrapped with bnd first),
# and configuration/config.ini naming every bundle. Called by ide/pom.xml at package.
set -euo pipefail
T=$(cd "$1" && pwd)
OUT="$T/ide"
BND_JAR=$(ls "$T"/extra/biz.aQute.bnd-*.jar)
rm -rf "$OUT/plugins" "$OUT/configuration" "$T/wrapped"  # a stale registry cache would hide new bundles
mkdir -p "$OUT/plugins" "$OUT/configuration" "$T/wrapped"

# plain jar (its file name) -> bundle symbolic name and version to wrap it as
wrap_rule() {
  case "$1" in
    batik-css-1.17.jar)        echo "org.apache.batik.css 1.17.0" ;;
    batik-util-1.17.jar)       echo "org.apache.batik.util 1.17.0" ;;
    batik-i18n-1.17.jar)       echo "org.apache.batik.i18n 1.17.0" ;;
    batik-constants-1.17.jar)  echo "org.apache.batik.constants 1.17.0" ;;
    xmlgraphics-commons-2.9.jar) echo "org.apache.xmlgraphics 2.9.0" ;;
    xml-apis-ext-1.3.04.jar)   echo "org.w3c.css.sac 1.3.0" ;;
    commons-jxpath-1.3.jar)    echo "org.apache.commons.jxpath 1.3.0" ;;
    icu4j-3.8.jar)             echo "com.ibm.icu 3.8.0" ;;
    xercesImpl-2.12.2.jar)     echo "org.apache.xerces 2.12.2" ;;
    ant-1.10.15.jar)           echo "org.apache.ant 1.10.15" ;;
    commons-logging-1.0.4.jar) echo "org.apache.commons.logging 1.0.4" ;;
    org.eclipse.birt.runtime-4.6.0-20160607.jar) echo "org.eclipse.birt.runtime 4.6.0.20160607" ;;
  esac
}

# prints one main-section header of a jar's manifest (continuation lines joined)
header() {
  unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' |
    awk -v h="$2" 'BEGIN{v=""} done{next} /^$/{done=1; next} /^ /{if(cur==h) v=v substr($0,2); next}
                   {cur=substr($0,1,index($0,":")-1); if(cur==h) v=substr($0,index($0,":")+2)} END{print v}'
}

for jar in "$T"/jars/*.jar "$T"/extra/*.jar; do
  name=$(basename "$jar")
  [ "$jar" = "$BND_JAR" ] && continue
  rule=$(wrap_rule "$name")
  if [ -n "$rule" ]; then
    set -- $rule
    # Ant's launcher classes (org.apache.tools.ant.launch; Project.init needs AntMain) travel in the Ant bundle
    if [ "$1" = org.apache.ant ]; then
      rm -rf "$T/wrapped/ant-launcher" && mkdir -p "$T/wrapped/ant-launcher"
      (cd "$T/wrapped/ant-launcher" && unzip -q "$T"/jars/ant-launcher-*.jar 'org/*')
      cp "$jar" "$T/wrapped/ant-with-launcher.jar" && jar uf "$T/wrapped/ant-with-launcher.jar" -C "$T/wrapped/ant-launcher" org
      jar="$T/wrapped/ant-with-launcher.jar"
    fi
    bsn="$1"; imports="*;resolution:=optional"; extra=""
    # The BIRT runtime jar holds the report engine's plugins merged, with one plugin.xml of fully qualified
    # extension point ids: the bundle exports them all, reads that plugin.xml as 3.2 (so the ids stay as written) and
    # starts BIRT's core activator, which sets the engine's platform on the workbench's extension registry. It takes
    # ICU from the bundle the DTP ODA bundles require (56.1), so both see the same ICU classes.
    # Its jar index and signature files (the manifest changes) and the sample database stay out.
    if [ "$1" = org.eclipse.birt.runtime ]; then
      rm -rf "$T/wrapped/birt-runtime" && mkdir -p "$T/wrapped/birt-runtime"
      (cd "$T/wrapped/birt-runtime" && unzip -q "$jar" -x 'META-INF/*' 'BirtSample/*' &&
        sed -i '1s/?>/?><?eclipse version="3.2"?>/' plugin.xml && jar cf "$T/wrapped/birt-runtime.jar" .)
      jar="$T/wrapped/birt-runtime.jar"
      extra="Bundle-Activator: org.eclipse.birt.core.internal.plugin.CorePlugin
Bundle-ActivationPolicy: lazy
Require-Bundle: org.eclipse.core.runtime"
      imports="!org.eclipse.core.runtime*, !org.eclipse.birt.*, com.ibm.icu.*;version=\"[54.1.1,64)\";resolution:=optional, $imports"
      bsn="$1;singleton:=true"
    fi
    cat > "$T/wrapped/$1.bnd" <<BND
Bundle-SymbolicName: $bsn
Bundle-Version: $2
Export-Package: *;version=$2
Import-Package: $imports
$extra
BND
    java -jar "$BND_JAR" wrap -f -p "$T/wrapped/$1.bnd" -b "$bsn" -v "$2" -o "$T/wrapped/$1_$2.jar" "$jar" >/dev/null
    jar="$T/wrapped/$1_$2.jar"
  fi
  bsn=$(header "$jar" Bundle-SymbolicName); bsn=${bsn%%;*}; bsn=${bsn// /}
  if [ -z "$bsn" ]; then echo "assemble: $name is not a bundle, left out"; continue; fi
  ver=$(header "$jar" Bundle-Version); ver=${ver// /}; ver=${ver:-0.0.0}
  cp "$jar" "$OUT/plugins/${bsn}_${ver}.jar"
done

# config.ini: every bundle by name (by file name where one name has two versions), start levels as pinned
entries=()
for f in "$OUT"/plugins/*.jar; do
  file=$(basename "$f" .jar); bsn=${file%_*}
  case "$bsn" in org.eclipse.osgi|org.eclipse.equinox.launcher) continue ;; esac
  n=$(ls "$OUT"/plugins/"${bsn}"_*.jar | wc -l)
  ref=$bsn; [ "$n" -gt 1 ] && ref="$file.jar"
  case "$bsn" in
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) ref="$ref@2:start" ;;
    org.eclipse.core.runtime) ref="$ref@start" ;;
  esac
  entries+=("$ref")
done
{
  echo "# written by ide/assemble.sh"
  echo "osgi.bundles=$(IFS=,; echo "${entries[*]}")"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "eclipse.application=org.eclipse.ui.ide.workbench"
} > "$OUT/configuration/config.ini"
echo "assemble: $(ls "$OUT"/plugins | wc -l) bundles in $OUT/plugins"
