package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.awt.Point;

/**
 * A bendpoint of a foreign key's line on the diagram.
 */
public class ForeignKeyBendpoint {

	private final Point mLocation;

	public ForeignKeyBendpoint(Point location) {
		// The mutable Point is kept and returned without a copy, so changing it moves the
		// bendpoint.
		mLocation = location;
	}

	public Point getLocation() {
		return mLocation;
	}
}
