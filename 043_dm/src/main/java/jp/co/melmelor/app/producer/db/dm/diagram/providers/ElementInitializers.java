/*
 * Empty class with no fields or methods, so it does nothing.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.providers;

public class ElementInitializers {

}
