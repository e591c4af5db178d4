#!/bin/bash
# Builds the IDE (the parts it loads and ide/target/ide) and starts the Eclipse workbench with them.
# Workspace: $IDE_WORKSPACE (default ide/target/workspace). Set IDE_SKIP_BUILD=1 to start the last build.
# Without a display it runs inside 'xvfb-run -a'. Further arguments go to Eclipse (e.g. -consoleLog).
set -euo pipefail
IDE_DIR=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$IDE_DIR")
WORKSPACE=${IDE_WORKSPACE:-$IDE_DIR/target/workspace}

if [ "${IDE_SKIP_BUILD:-0}" != 1 ]; then
  if grep -q '<module>ide</module>' "$ROOT/pom.xml"; then
    mvn -B -q -f "$ROOT/pom.xml" -pl ide -am install -DskipTests
  else  # ide not yet in the root reactor: the parts must be installed already
    mvn -B -q -f "$IDE_DIR/pom.xml" install
  fi
fi

mkdir -p "$WORKSPACE"
cd "$IDE_DIR/target/ide"
LAUNCHER=$(ls plugins/org.eclipse.equinox.launcher_*.jar)
CMD=(java -jar "$LAUNCHER" -configuration "$IDE_DIR/target/ide/configuration" -clean -data "$WORKSPACE" "$@")
if [ -z "${DISPLAY:-}" ] && command -v xvfb-run >/dev/null; then
  CMD=(xvfb-run -a -s "-screen 0 1280x1024x24" "${CMD[@]}")
fi
exec "${CMD[@]}"
