// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

/** Converts between device pixels and the diagram's logical units. */
public interface IMapMode {
	int DPtoLP(int deviceUnit);
	int LPtoDP(int logicalUnit);

	/** Logical units are pixels. */
	IMapMode IDENTITY = new IMapMode() {
		public int DPtoLP(int deviceUnit) { return deviceUnit; }
		public int LPtoDP(int logicalUnit) { return logicalUnit; }
	};
}
