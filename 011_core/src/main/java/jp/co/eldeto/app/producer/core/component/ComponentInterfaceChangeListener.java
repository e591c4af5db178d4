/*
 * Callback that receives a component's old and new versions when its interfaces change.
 */
package jp.co.eldeto.app.producer.core.component;

import jp.co.eldeto.app.producer.core.model.Component;

public interface ComponentInterfaceChangeListener{
	
	public void componentInterfaceChanged(Component oldComponent, Component newComponent);
}
