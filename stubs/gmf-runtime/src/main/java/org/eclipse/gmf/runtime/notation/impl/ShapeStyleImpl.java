// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.ShapeStyle;

/**
 * Only these seven values; GMF's ShapeStyle also has gradient and description.
 */
public class ShapeStyleImpl extends NotationObjectImpl implements ShapeStyle {
	protected ShapeStyleImpl() { super(pkg().getShapeStyle()); }
	public String getFontName() { return (String) get("fontName"); }
	public void setFontName(String value) { set("fontName", value); }
	public int getFontHeight() { return getInt("fontHeight"); }
	public void setFontHeight(int value) { set("fontHeight", Integer.valueOf(value)); }
	public boolean isBold() { return getBool("bold"); }
	public void setBold(boolean value) { set("bold", Boolean.valueOf(value)); }
	public boolean isItalic() { return getBool("italic"); }
	public void setItalic(boolean value) { set("italic", Boolean.valueOf(value)); }
	public int getFontColor() { return getInt("fontColor"); }
	public void setFontColor(int value) { set("fontColor", Integer.valueOf(value)); }
	public int getFillColor() { return getInt("fillColor"); }
	public void setFillColor(int value) { set("fillColor", Integer.valueOf(value)); }
	public int getLineColor() { return getInt("lineColor"); }
	public void setLineColor(int value) { set("lineColor", Integer.valueOf(value)); }
}
