/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package jp.co.eldeto.app.producer.process.ws.diagram.providers;

public class ElementInitializers {

}
