/*
 * Subtype of AbstractElement that declares no members of its own.
 */
package jp.co.eldeto.app.producer.core.model.process;

public interface CtrElement extends AbstractElement {
}
