// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import java.util.List;

public interface RelativeBendpoints extends Bendpoints {
	@SuppressWarnings("rawtypes") List getPoints();
	@SuppressWarnings("rawtypes") void setPoints(List value);
}
