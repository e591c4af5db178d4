/*
 * Contract for creating an ITracer for a given name or class.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

public interface ITracerFactory {
	public ITracer createTracer(String aName);
	public ITracer createTracer(Class aClass);
}
