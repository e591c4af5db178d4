/*
 * Cancel-button listener: asks the owning ServiceConfigPanel's frame to show the config panel for
 * that panel's id, without reading any checkbox.
 */
package jp.co.eldeto.tools.admin.view.config.service;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * キャンセルボタンを押下 リスナ
 */
public class ServiceCancelActionListener implements ActionListener {
	private ServiceConfigPanel panel = null;
	
	public ServiceCancelActionListener(ServiceConfigPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		String id =  panel.getId();
		panel.getFrame().viewConfigPanel(id);
	}
}
