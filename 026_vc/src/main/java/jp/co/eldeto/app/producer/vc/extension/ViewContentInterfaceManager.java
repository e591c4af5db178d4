/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.eldeto.app.producer.vc.extension;

public class ViewContentInterfaceManager {
}
