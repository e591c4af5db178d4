/*
 * Element adding no members; CtrFactory.createStarterElement creates instances, which carry only
 * inherited element data.
 */
package jp.co.eldeto.app.producer.core.model.ctr;

public interface StarterElement extends BizProcessControllerElement {

} // StarterElement
