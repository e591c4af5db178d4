// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface ShapeStyle extends Style {
	String getFontName();
	void setFontName(String value);
	int getFontHeight();
	void setFontHeight(int value);
	boolean isBold();
	void setBold(boolean value);
	boolean isItalic();
	void setItalic(boolean value);
	int getFontColor();
	void setFontColor(int value);
	int getFillColor();
	void setFillColor(int value);
	int getLineColor();
	void setLineColor(int value);
}
