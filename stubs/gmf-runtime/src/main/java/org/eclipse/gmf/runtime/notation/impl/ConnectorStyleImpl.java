// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.ConnectorStyle;

public class ConnectorStyleImpl extends RoutingStyleImpl implements ConnectorStyle {
	protected ConnectorStyleImpl() { super(pkg().getConnectorStyle()); }
	public int getLineColor() { return getInt("lineColor"); }
	public void setLineColor(int value) { set("lineColor", Integer.valueOf(value)); }
	public int getLineWidth() { return getInt("lineWidth"); }
	public void setLineWidth(int value) { set("lineWidth", Integer.valueOf(value)); }
}
