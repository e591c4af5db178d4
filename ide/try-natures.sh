#!/bin/bash
# Tries the project's natures on the IDE built by run-ide.sh (same workspace setting): see TryNatures.java.
set -euo pipefail
IDE_DIR=$(cd "$(dirname "$0")" && pwd)
WORKSPACE=${IDE_WORKSPACE:-$IDE_DIR/target/workspace}
mkdir -p "$WORKSPACE"
exec java -cp "$(ls "$IDE_DIR"/target/ide/plugins/org.eclipse.osgi_*.jar)" "$IDE_DIR/TryNatures.java" "$IDE_DIR/target/ide" "$WORKSPACE"
