/*
 * Shows and edits the settings of one log type, picked by the id passed in. jbInit asks
 * AdminProperties for that id's log home path, looks up the matching sub-node, lays out checkboxes
 * and fields, and loads their values. The "enable" checkbox controls whether the other controls
 * are enabled, both at load time and later on click through setCheckBox. getDomValue writes values
 * back under the same home path. It uses the enabled state of the optional detail, stderr and
 * stdout checkboxes to decide whether their keys are written at all. If the lookup finds no
 * sub-node, the panel is emptied and no values are loaded.
 */
package jp.co.eldeto.tools.admin.view.config.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * ログの設定画面.
 *
 */
public class LogPanel extends JPanel implements DomContainer {

	/** リソースバンドル */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	/** ログの種類 */
	private String id;
	/** Node */
	private Node node;
	/** ホームのパス */
	private String homePath;
	/** チェックボックス:利用する */
	private JCheckBox jCheckBoxEnable = new JCheckBox();
	/** チェックボックス:ファイルに出力する */
	private JCheckBox jCheckBoxFile = new JCheckBox();
	/** パスのラベル */
	private JLabel jLabelPath = new JLabel();
	/** テキストフィールド:パス */
	private JTextField jTextFieldPath = new JTextField();
	/** 出力形式のラベル */
	private JLabel jLabelFormat = new JLabel();
	/** テキストフィールド:出力形式 */
	private JTextField jTextFieldFormat = new JTextField();
	/** 詳細情報 */
	private JCheckBox jCheckBoxDetal = new JCheckBox();
	/** チェックボックス:ファイルのローテート */
	private JCheckBox jCheckBoxRefresh = new JCheckBox();
	/** テキストフィールド:ローテート条件 */
	private JTextField jTextFieldRefresh = new JTextField();
	/** ローテート条件のラベル */
	private JLabel jLabelRefresh = new JLabel();
	/** チェックボックス:標準出力に出力する */
	private JCheckBox jCheckBoxSTDOut = new JCheckBox();
	/** チェックボックス:標準エラー出力に出力する */
	private JCheckBox jCheckBoxSTDErr = new JCheckBox();
	/** チェックボックス:ローテートファイルをバックアップする */
	private JCheckBox jCheckBoxBackup = new JCheckBox();

	/**
	 * コンストラクタ.
	 * @param id tabのid
	 * @param node ドキュメント
	 */
	public LogPanel(String id, Node node) {
		// id and node must be set before jbInit, which derives homePath from id and reads the
		// settings from node.
		this.id = id;
		this.node = node;
		try {
			// Exceptions are printed and swallowed, so a failed build still yields a panel,
			// possibly partly filled.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ.
	 */
	public LogPanel() {
		// Builds without id or node assigned, so jbInit works with both fields at their Java
		// defaults.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * コンポーネントの初期化.
	 * @throws Exception 例外
	 */
	private void jbInit() throws Exception {

		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		AdminProperties prop = new AdminProperties();

		setLayout(new GridBagLayout());
		// The panel prefers 420x200, slightly smaller than the Java and resource panels.
		setPreferredSize(new Dimension(420, 200));

		// ログのホームのパスのを取得
		homePath = prop.getLogHomePath(id);

		// DOM操作を行うObjectの取得
		XmlNode xmlNode = new XmlNode(node).lookup(homePath);

		//
		// 利用するの有効化
		//
		jCheckBoxEnable.setText(id + " " + rbp.getProperty("admin.service_platform.config.log.enable", ""));
		// Every click on the enable checkbox is routed to jCheckBoxEnable_actionPerformed, which
		// re-applies the enabled state to all other components.
		jCheckBoxEnable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jCheckBoxEnable_actionPerformed(e);
			}
		});
		jCheckBoxEnable.setFont(fontPlain);

		//
		// ファイルに出力するの設定
		//
		jCheckBoxFile.setText(rbp.getProperty("admin.service_platform.config.log.output.file", ""));
		jCheckBoxFile.setFont(fontPlain);

		//
		// パスの表示とパスの設定
		//

		jLabelPath.setText(rbp.getProperty("admin.service_platform.config.log.path", ""));
		jLabelPath.setFont(fontPlain);
		jLabelPath.setForeground(Color.black);

		// The path and format fields share a 200-wide preferred size so they line up in the grid.
		jTextFieldPath.setPreferredSize(new Dimension(200, 20));
		jTextFieldPath.setFont(fontPlain);

		//
		// 出力形式の設定
		//
		jLabelFormat.setText(rbp.getProperty("admin.service_platform.config.log.format", ""));
		jLabelFormat.setFont(fontPlain);
		jLabelFormat.setForeground(Color.black);

		jTextFieldFormat.setPreferredSize(new Dimension(200, 20));
		jTextFieldFormat.setFont(fontPlain);

		//
		// 詳細情報の設定
		//
		jCheckBoxDetal.setText(rbp.getProperty("admin.service_platform.config.log.detail", ""));
		jCheckBoxDetal.setFont(fontPlain);

		//
		// ログのローテート機能の有効化と条件の設定
		//
		jCheckBoxRefresh.setText(rbp.getProperty("admin.service_platform.config.log.refresh", ""));
		jCheckBoxRefresh.setFont(fontPlain);

		jTextFieldRefresh.setPreferredSize(new Dimension(100, 20));
		jTextFieldRefresh.setFont(fontPlain);

		// The unit label is a fixed "Byte", not taken from the bundle, so the rotation threshold
		// entered beside it reads as a byte count.
		jLabelRefresh.setText("Byte");
		jLabelRefresh.setFont(fontPlain);
		jLabelRefresh.setForeground(Color.black);

		//
		// ログのバックアップ機能の有効化
		//
		jCheckBoxBackup.setText(rbp.getProperty("admin.service_platform.config.log.backup", ""));
		jCheckBoxBackup.setFont(fontPlain);

		//
		// 標準出力に出力する設定
		//
		jCheckBoxSTDOut.setText(rbp.getProperty("admin.service_platform.config.log.output.console", ""));
		jCheckBoxSTDOut.setFont(fontPlain);

		//
		// 標準エラー出力に出力する設定
		//
		jCheckBoxSTDErr.setText(rbp.getProperty("admin.service_platform.config.log.output.console", ""));
		jCheckBoxSTDErr.setFont(fontPlain);

		//
		// label,textfieldの貼付
		//
		add(jCheckBoxEnable,
				new GridBagConstraints(0, 0, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Left insets show nesting: 20 for the file checkbox, 40 for the file sub-settings and 60
		// for backup under rotation.
		add(jCheckBoxFile,
				new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));

		add(jLabelPath,
				new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));

		// Spans columns 1 and 2 so its width matches the refresh field plus "Byte" label in row 4.
		add(jTextFieldPath,
				new GridBagConstraints(1, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		add(jLabelFormat,
				new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));

		add(jTextFieldFormat,
				new GridBagConstraints(1, 3, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The detail checkbox is placed only when the exception element exists; it then sits in
		// row 1 beside the file checkbox, across columns 1 and 2.
		if (xmlNode != null && xmlNode.getString("output/exception/enable") != null) {
			add(jCheckBoxDetal,
					new GridBagConstraints(1, 1, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
		}

		add(jCheckBoxRefresh,
				new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));

		add(jTextFieldRefresh,
				new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		add(jLabelRefresh,
				new GridBagConstraints(2, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

		// Spans all three columns so its longer text is not squeezed into column 0.
		add(jCheckBoxBackup,
				new GridBagConstraints(0, 5, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 60, 0, 0), 0, 0));

		// With no sub-node, removeAll discards everything added above, and validate and repaint
		// refresh the now-empty panel. The return skips all value loading, so the controls keep
		// their default, unselected state.
		if (xmlNode == null) {
			removeAll();
			this.validate();
			this.repaint();
			return;
		}

		// bool, the stored enable flag, sets the enabled state of every dependent control below,
		// the same rule setCheckBox applies on later clicks.
		boolean bool = xmlNode.isTrue("output/enable");

		// 値の初期化
		jLabelPath.setEnabled(bool);
		jLabelFormat.setEnabled(bool);
		jLabelRefresh.setEnabled(bool);

		// setSelected does not fire an ActionEvent, so the listener does not run here; that is why
		// each control's enabled state is set explicitly from bool.
		jCheckBoxEnable.setSelected(xmlNode.isTrue("output/enable"));

		jCheckBoxFile.setSelected(xmlNode.isTrue("output/file/enable"));
		jCheckBoxFile.setEnabled(bool);

		jTextFieldPath.setText(xmlNode.getString("output/file/path"));
		jTextFieldPath.setEnabled(bool);

		jTextFieldFormat.setText(xmlNode.getString("output/file/format"));
		jTextFieldFormat.setEnabled(bool);

		// Without the exception element the detail checkbox stays disabled, which getDomValue
		// treats as absent; see the check there.
		jCheckBoxDetal.setEnabled(false);
		// When the exception element exists, the detail checkbox takes its stored value and
		// follows bool like the other dependents.
		if (xmlNode.getString("output/exception/enable") != null) {
			jCheckBoxDetal.setSelected(xmlNode.isTrue("output/exception/enable"));
			jCheckBoxDetal.setEnabled(bool);
		}

		// The rotation checkbox does not disable the size field or the backup checkbox; all three
		// follow only bool.
		jCheckBoxRefresh.setSelected(xmlNode.isTrue("output/file/refresh/enable"));
		jCheckBoxRefresh.setEnabled(bool);


		// The file size text is shown as stored, with no check that it is numeric.
		jTextFieldRefresh.setText(xmlNode.getString("output/file/refresh/filesize"));
		jTextFieldRefresh.setEnabled(bool);

		jCheckBoxBackup.setSelected(xmlNode.isTrue("output/file/refresh/backup"));
		jCheckBoxBackup.setEnabled(bool);

		// Both console checkboxes start disabled, and stderr is tested first. If both elements
		// exist, only stderr is shown and written back, while stdout stays disabled and its key is
		// omitted.
		jCheckBoxSTDErr.setEnabled(false);
		jCheckBoxSTDOut.setEnabled(false);
		//標準エラー出力による出力を行うかを取得する。
		if (xmlNode.getString("output/stderr/enable") != null) {
			jCheckBoxSTDErr.setSelected(xmlNode.isTrue("output/stderr/enable"));
			jCheckBoxSTDErr.setEnabled(bool);

			// Whichever console checkbox applies goes in row 6 with the same 20-pixel indent as
			// the file checkbox.
			add(jCheckBoxSTDErr,
					new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));

		} else if (xmlNode.getString("output/stdout/enable") != null) {
			//標準出力による出力を行うかを取得する。
			jCheckBoxSTDOut.setSelected(xmlNode.isTrue("output/stdout/enable"));
			jCheckBoxSTDOut.setEnabled(bool);

			add(jCheckBoxSTDOut,
					new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));

		} else {
			//　ラベルの追加
			JLabel label = new JLabel();
			// When neither console element exists, an empty 25x25 label fills row 6 so the panel
			// keeps the same height.
			label.setPreferredSize(new Dimension(25, 25));

			add(label,
					new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
		}

	}

	/**
	 * ログタブでの変更内容をDOMオブジェクトに反映させる.
	 * @return DOMオブジェクトに設定する設定値
	 */
	@Override
	public List getDomValue() {
		// Keys are homePath plus "/" plus a relative path; with a home path of "a/b", for example,
		// the first key is "a/b/output/enable".
		List list = new ArrayList();
		String path = homePath + "/";

		// new Boolean(flag).toString() gives the strings "true" or "false", the form the DOM
		// stores for each flag.
		list.add(new DOMValue(path + "output/enable", new Boolean(jCheckBoxEnable.isSelected()).toString()));

		list.add(new DOMValue(path + "output/file/enable", new Boolean(jCheckBoxFile.isSelected()).toString()));

		// Text fields are written exactly as typed, with no trimming or validation.
		list.add(new DOMValue(path + "output/file/path", jTextFieldPath.getText()));

		list.add(new DOMValue(path + "output/file/format", jTextFieldFormat.getText()));

		// isEnabled is used as the marker for whether the setting exists: jbInit disables the
		// detail checkbox when the exception element is absent, so its key is not written then.
		if(jCheckBoxDetal.isEnabled()) {
			list.add(new DOMValue(path + "output/exception/enable", new Boolean(jCheckBoxDetal.isSelected()).toString()));
		}

		// Rotation enable, size and backup are always written, even when the whole log is
		// disabled.
		list.add(new DOMValue(path + "output/file/refresh/enable", new Boolean(jCheckBoxRefresh.isSelected()).toString()));

		list.add(new DOMValue(path + "output/file/refresh/filesize", jTextFieldRefresh.getText()));

		list.add(new DOMValue(path + "output/file/refresh/backup", new Boolean(jCheckBoxBackup.isSelected()).toString()));

		// jbInit disables the stderr or stdout checkbox whose element is absent, so only the key
		// that exists in the DOM is written.
		if(jCheckBoxSTDErr.isEnabled()) {
			list.add(new DOMValue(path + "output/stderr/enable", new Boolean(jCheckBoxSTDErr.isSelected()).toString()));
		}

		if(jCheckBoxSTDOut.isEnabled()) {
			list.add(new DOMValue(path + "output/stdout/enable", new Boolean(jCheckBoxSTDOut.isSelected()).toString()));
		}
		return list;
	}

	/**
	 * 利用するのチェック状態に合わせて他のコンポーネントの有効/無効を切り替える.
	 */
	private void setCheckBox() {
		// Applies the enable checkbox's current state to every other component on the panel.
		boolean bool = jCheckBoxEnable.isSelected();
		// getComponents returns only what was added in jbInit. A detail or console checkbox that
		// was never added is not touched here, so it stays disabled and getDomValue keeps omitting
		// its key.
		Component[] components = this.getComponents();
		for (int cnt = 0; cnt < components.length; cnt++) {
			// The enable checkbox is skipped so it can never disable itself and lock the panel.
			if (!components[cnt].equals(jCheckBoxEnable)) {
				// This also reaches plain labels, the "Byte" label and the row-6 placeholder,
				// which grey out together with the inputs.
				components[cnt].setEnabled(bool);
			}
		}

	}

	/**
	 * 利用するのチェックボックスの変更時の処理.
	 * @param e ActionEvent
	 */
	void jCheckBoxEnable_actionPerformed(ActionEvent e) {
		// Handles both checking and unchecking, because setCheckBox reads the checkbox state
		// instead of toggling.
		this.setCheckBox();
	}

}
