// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.datatype;

/** A bendpoint kept as its offsets from the source and the target end. */
public class RelativeBendpoint {
	private final int sourceX;
	private final int sourceY;
	private final int targetX;
	private final int targetY;

	public RelativeBendpoint(int sourceX, int sourceY, int targetX, int targetY) {
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public int getSourceX() { return sourceX; }
	public int getSourceY() { return sourceY; }
	public int getTargetX() { return targetX; }
	public int getTargetY() { return targetY; }

	public String convertToString() {
		return sourceX + "," + sourceY + "," + targetX + "," + targetY;
	}

	public static RelativeBendpoint parse(String s) {
		String[] p = s.trim().split(",");
		return new RelativeBendpoint(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
				Integer.parseInt(p[2].trim()), Integer.parseInt(p[3].trim()));
	}

	public boolean equals(Object o) {
		if (!(o instanceof RelativeBendpoint)) return false;
		RelativeBendpoint b = (RelativeBendpoint) o;
		return b.sourceX == sourceX && b.sourceY == sourceY && b.targetX == targetX && b.targetY == targetY;
	}

	public int hashCode() {
		return ((sourceX * 31 + sourceY) * 31 + targetX) * 31 + targetY;
	}
}
