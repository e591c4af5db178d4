/*
 * Builds one row of the service configuration screen for a single service id: an icon, a bold name
 * and a one-line description, with a checkbox beside them. The checkbox starts from the enable
 * flag found in the given XML node at the path AdminProperties gives for this id. After that it
 * holds the user's choice, which isTrue reports. ServiceConfigPanel creates one row per service
 * key and reads getId and isTrue back when its apply button is pressed.
 */
package jp.co.eldeto.tools.admin.view.config.service;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;

import org.w3c.dom.Node;

public class ServiceConfigExplainPanel extends JPanel {
	private String id = null;
	private Node node = null;
	/**
	 * Created with the field, so it exists before jbInit sets its starting state and adds it to
	 * the layout.
	 */
	private JCheckBox jCheckBox = new JCheckBox();
	
	public ServiceConfigExplainPanel(String id, Node node) {
		this.id = id;
		this.node = node;
		
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Leaves id and node null; any exception jbInit throws is only printed, so the panel may be
	 * left partly built.
	 */
	public ServiceConfigExplainPanel() {
		try {
			jbInit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception { 
		AdminProperties prop = new AdminProperties();
		XmlNode xmlNode = new XmlNode(this.node);
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
		Font fontBold = new Font("Dialog", Font.BOLD, 13);
		JLabel jLabelIcon = new JLabel();
		JLabel jLabelName = new JLabel();
		JLabel jLabelExplain = new JLabel();
		 
		// The checkbox starts selected only when the node is true at the enable path for this
		// id; otherwise it stays unchecked.
		if(xmlNode.isTrue(prop.getEnablePath(this.id))) this.jCheckBox.setSelected(true); 
 
		Border border = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		this.setBorder(border);
		this.setLayout(new GridBagLayout());
		// Class.getResource resolves the icon path relative to ServiceConfigPanel's package unless
		// the path starts with a slash.
		jLabelIcon.setIcon(new ImageIcon(ServiceConfigPanel.class.getResource(prop.getServiceBigIcon(this.id))));
		jLabelIcon.setPreferredSize(new Dimension(40, 40)); 
		jLabelIcon.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelName.setText(prop.getName(this.id)); 
		jLabelName.setPreferredSize(new Dimension(460, 20)); 
		jLabelName.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelName.setFont(fontBold); 
		jLabelExplain.setText(this.getExplain(this.id)); 
		jLabelExplain.setPreferredSize(new Dimension(460, 20)); 
		jLabelExplain.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelExplain.setFont(fontPlain); 
		// Grid: the icon fills column 0 across rows 0 and 1, the name sits above the description
		// in column 1, and the checkbox spans both rows in column 2.
		this.add(jLabelIcon,  	new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));	
		this.add(jLabelName, 	new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jCheckBox,     new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelExplain, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));		 
	}
	 
	/**
	 * ServiceConfigPanelのパネルIDを返す。
	 */
	public String getId() {
		return this.id;
	}
	 
	/**
	 * サービスの有効/無効 を返す。
	 */
	public boolean isTrue() {
		// Reads the live checkbox, so after the user edits it, the result can differ from the
		// value loaded from the XML.
		return this.jCheckBox.isSelected();
	}
	
	/**
	 * パネルの説明文を返す。
	 */
	private String getExplain(String key) {
		// Keys other than the eight listed give an empty string and a blank description line; key
		// must be non-null because equals is called on it.
		String str = "";
			 
		if(key.equals("server.service.application")) {
			str = "アプリケーション実行のためのランタイム。";
		} else if(key.equals("server.service.external")) {
			str = "外部共有メモリ機能。API Externalの機能。";
		} else if(key.equals("server.service.datastore")) {
			str = "データ管理機能。API Permanentの機能。";		
		} else if(key.equals("server.service.resource")) {
			str = "リソース配布機能。スクリプト開発モデルプログラムファイル";		 
		} else if(key.equals("server.service.storage")) {
			str = "ファイル管理機能。Storageディレクトリ内を管理します。";
		} else if(key.equals("server.service.singleton.management")) {
			str = "アプリケーションロックＡＰＩのフラグを管理する機能。";
		} else if(key.equals("server.service.batch.schedule")) {
			str = "バッチのスケジューラ。";
		} else if(key.equals("server.service.batch.runtime")) {
			str = "バッチプログラム実行のためのランタイム。";		 			 
		} 
		return str;
	} 
}
