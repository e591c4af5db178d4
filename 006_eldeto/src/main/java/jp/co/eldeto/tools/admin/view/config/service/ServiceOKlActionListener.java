/*
 * Apply-button listener that walks every row panel in the owning ServiceConfigPanel's map and
 * pairs each service's enable path from AdminProperties with its checkbox state.
 */
package jp.co.eldeto.tools.admin.view.config.service;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.tools.admin.util.AdminProperties;

/**
 * 適用ボタンを押下 リスナ
 */
public class ServiceOKlActionListener implements ActionListener {
	private ServiceConfigPanel panel = null;
	
	public ServiceOKlActionListener(ServiceConfigPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		HashMap map = new HashMap(); 
		// The buttons are added only after this map is filled, so it is non-null when the button
		// is clicked.
		Map serviceConfigMap = this.panel.getServerConfigMap();
		Iterator iterator = serviceConfigMap.keySet().iterator(); 
		AdminProperties prop = new AdminProperties();
		
		while(iterator.hasNext()) {
			ServiceConfigExplainPanel explainPanel = (ServiceConfigExplainPanel)serviceConfigMap.get(iterator.next());
			// Gives the string "true" or "false".
			String boolString = new Boolean(explainPanel.isTrue()).toString();
			String keyString = prop.getEnablePath(explainPanel.getId());
			
			map.put(keyString, boolString);
		}
	}
}
