/*
 * Control element with no members of its own; it keeps only inherited child elements and output
 * interface.
 */
package jp.co.eldeto.app.producer.core.model.ctr;

public interface TRY extends Control {

} // TRY
