#!/bin/bash
# Builds and starts the workflow designer: 036's RCP application on the platform laid out the IDE's way.
# 035's runtime jars (the pinned platform, 041, the databinding stand-ins, 037-040 and their libraries), 035
# and 036 go through ide/assemble.sh into target/designer-build/ide; plain jars (037-040, NetBeans
# Visual Library, commons-httpclient ...) are wrapped as bundles with bnd first (all packages exported, all
# imports optional). config.ini then names the designer's application instead of the IDE's.
#
# The designer reads its start settings from system properties jnlp.jp.co.eldeto.system.bpw.designer.<name>
# (as a JNLP launch sets them): contextPath, sessionId, userId, groupId, locale, processDefCd, versionCd,
# effectiveDate are required; password, useCookie, cookieSessionIdName, urlSessionIdPrefix, useInsecureSSL
# optional. The defaults below point at a server on this machine; DESIGNER_JAVA_OPTS adds or overrides
# (-Djnlp.jp.co.eldeto.system.bpw.designer.processDefCd=...). DESIGNER_SKIP_BUILD=1 starts the last build.
# Workspace: $DESIGNER_WORKSPACE (default target/designer-workspace). Further arguments go to Eclipse.
# Unless DESIGNER_SERVER=none or a server already answers on localhost:$DESIGNER_SERVER_PORT (default 8080), the
# stand-in workflow server (stubs/designer-server) is started there in the background first, and stopped after;
# its log is target/designer-build/designer-server.log, saved flows go to target/designer-server-flows. The
# defaults log in as its user aoyama and open its process definition expense, version 1.
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$HERE")
B=$HERE/target/designer-build
WORKSPACE=${DESIGNER_WORKSPACE:-$HERE/target/designer-workspace}
APP=jp.co.eldeto.system.bpw.designer.client.workbench.application

if [ "${DESIGNER_SKIP_BUILD:-0}" != 1 ]; then
  mvn -B -q -f "$ROOT/pom.xml" -pl 036_workbench,stubs/designer-server -am install -DskipTests
  rm -rf "$B"
  mkdir -p "$B/jars" "$B/extra" "$B/plain"
  mvn -B -q -f "$ROOT/stubs/designer-server/pom.xml" dependency:build-classpath -Dmdep.outputFile="$B/server.classpath"
  echo ":$ROOT/stubs/designer-server/target/designer-server-1.0.0-SNAPSHOT.jar" >> "$B/server.classpath"
  mvn -B -q -f "$ROOT/035_ui/pom.xml" dependency:copy-dependencies -DincludeScope=runtime -DexcludeTypes=pom \
    -DoutputDirectory="$B/plain"
  cp "$ROOT"/035_ui/target/035_ui-*.jar "$HERE"/target/036_workbench-*.jar "$B/jars/"
  mvn -B -q -f "$HERE/pom.xml" dependency:copy -Dartifact=biz.aQute.bnd:biz.aQute.bnd:7.1.0 -DoutputDirectory="$B/extra"
  BND=$(ls "$B"/extra/biz.aQute.bnd-*.jar)
  for jar in "$B"/plain/*.jar; do
    name=$(basename "$jar" .jar)
    # a bundle already, or a plain jar the IDE assembly wraps itself (batik, xmlgraphics, jxpath, ...)
    manifest=$(unzip -p "$jar" META-INF/MANIFEST.MF 2>/dev/null || true)
    if grep -q '^Bundle-SymbolicName:' <<< "$manifest" ||
       [[ $name =~ ^(batik-|xmlgraphics-commons|xml-apis-ext|commons-jxpath) ]]; then
      mv "$jar" "$B/jars/"; continue
    fi
    bsn=$(echo "$name" | sed -E 's/-(RELEASE)?[0-9][0-9.]*(-SNAPSHOT)?$//')
    ver=$(echo "$name" | sed -E 's/^.*-(RELEASE)?([0-9][0-9.]*)(-SNAPSHOT)?$/\2/; s/\.$//')
    printf 'Bundle-SymbolicName: %s\nBundle-Version: %s\nExport-Package: *;version=%s\n' "$bsn" "$ver" "$ver" > "$B/plain/$bsn.bnd"
    if [[ $bsn =~ ^org-(netbeans|openide)- ]]; then
      # NetBeans splits org.openide.util over util, util-ui and util-lookup: take it whole through Require-Bundle
      req=$(for b in org-openide-util org-openide-util-ui org-openide-util-lookup; do
        [ "$b" = "$bsn" ] || printf '%s;resolution:=optional,' "$b"; done)
      printf 'Import-Package: !org.openide.util,*;resolution:=optional\nRequire-Bundle: %s\n' "${req%,}" >> "$B/plain/$bsn.bnd"
    else
      echo 'Import-Package: *;resolution:=optional' >> "$B/plain/$bsn.bnd"
    fi
    java -jar "$BND" wrap -f -p "$B/plain/$bsn.bnd" -b "$bsn" -v "$ver" -o "$B/jars/${bsn}_$ver.jar" "$jar" >/dev/null
  done
  bash "$ROOT/ide/assemble.sh" "$B"
  sed -i "s/^eclipse.application=.*/eclipse.application=$APP/" "$B/ide/configuration/config.ini"
fi

PORT=${DESIGNER_SERVER_PORT:-8080}
SERVER_PID=
if [ "${DESIGNER_SERVER:-}" != none ] && ! (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then
  java -Ddesigner.server.folder="$HERE/target/designer-server-flows" -cp "$(tr -d '\n' < "$B/server.classpath")" \
    jp.co.eldeto.stubs.designerserver.DesignerServer "$PORT" > "$B/designer-server.log" 2>&1 &
  SERVER_PID=$!
  trap 'kill $SERVER_PID 2>/dev/null' EXIT
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null && break; sleep 0.2; done
fi

P=-Djnlp.jp.co.eldeto.system.bpw.designer.
DEFAULTS=("${P}contextPath=http://localhost:$PORT/imart/" "${P}sessionId=" "${P}userId=aoyama" "${P}password=aoyama"
  "${P}groupId=default" "${P}locale=en" "${P}processDefCd=expense" "${P}versionCd=1" "${P}effectiveDate=2026/01/01"
  "${P}useCookie=true")
mkdir -p "$WORKSPACE"
cd "$B/ide"
LAUNCHER=$(ls plugins/org.eclipse.equinox.launcher_*.jar)
# The scene is an AWT frame in an SWT.EMBEDDED composite (a GtkSocket). As an XEmbed client, AWT leaves the X
# drag-and-drop to the socket's proxy, and GTK 3's proxy never passes the drop's XdndFinished back to the AWT
# drag source: the palette drag stays open (until GTK's 5-minute abort), and every later drag fails with
# "Drag and drop in progress". Without XEmbed, AWT proxies the shell's drops itself and each drag ends.
# -clearPersistedState: the designer keeps no workbench state (its advisor leaves save-and-restore off), but the
# 4.x workbench's periodic model save keeps the open editor; after an end without closing, that editor came back
# beside the one the start opens (two tabs of the process).
CMD=(java -Dsun.awt.noxembed=true "${DEFAULTS[@]}" ${DESIGNER_JAVA_OPTS:-} -jar "$LAUNCHER" -configuration "$B/ide/configuration" -clean
  -clearPersistedState -data "$WORKSPACE" "$@")
if [ -z "${DISPLAY:-}" ] && command -v xvfb-run >/dev/null; then
  CMD=(xvfb-run -a -s "-screen 0 1280x1024x24" "${CMD[@]}")
fi
"${CMD[@]}"
