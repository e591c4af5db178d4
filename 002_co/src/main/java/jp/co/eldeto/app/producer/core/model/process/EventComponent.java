/*
 * Component that adds an event string and a settable RefComponent reference to AbstractComponent.
 */
package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.RefComponent;

public interface EventComponent extends AbstractComponent {
	public String getEvent();
	public void setEvent(String value);
	public RefComponent getRefVC();
	public void setRefVC(RefComponent value);
}
