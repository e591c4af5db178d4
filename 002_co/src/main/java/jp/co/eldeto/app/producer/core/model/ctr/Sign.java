/*
 * Element adding no members, so it holds only the inherited idx, relations, descriptions, mappings
 * and logic name.
 */
package jp.co.eldeto.app.producer.core.model.ctr;

public interface Sign extends BizProcessControllerElement {

} // Sign
