// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.gmf.runtime.notation.Location;

public class LocationImpl extends NotationObjectImpl implements Location {
	protected LocationImpl(EClass eClass) { super(eClass); }
	public int getX() { return getInt("x"); }
	public void setX(int value) { set("x", Integer.valueOf(value)); }
	public int getY() { return getInt("y"); }
	public void setY(int value) { set("y", Integer.valueOf(value)); }
}
