/*
 * Component that adds a settable batch identifier string to AbstractComponent.
 */
package jp.co.eldeto.app.producer.core.model.process;

public interface BatchComponent extends AbstractComponent{
	public String getBatch();
	public void setBatch(String batchId);
}
