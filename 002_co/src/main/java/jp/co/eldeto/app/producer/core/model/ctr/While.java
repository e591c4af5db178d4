/*
 * Adds nothing itself, joining Control's child elements with Conditioned's condition expression,
 * item define and script/Java structures.
 */
package jp.co.eldeto.app.producer.core.model.ctr;

public interface While extends Control, Conditioned {

} // While
