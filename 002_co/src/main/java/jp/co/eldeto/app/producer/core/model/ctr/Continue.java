/*
 * Marker element adding nothing: combines Control's child elements and output with Record's Java
 * and script step strings.
 */
package jp.co.eldeto.app.producer.core.model.ctr;

public interface Continue extends Control, Record {

} // Continue
