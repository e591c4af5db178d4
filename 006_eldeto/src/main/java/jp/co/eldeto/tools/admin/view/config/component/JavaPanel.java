/*
 * Builds an editing form for JVM launch settings: minimum and maximum heap size, each with a unit,
 * plus the executable path and an option string. initialize reads each value from the DOM node
 * through XmlNode paths under platform/java/server and places the widgets on a GridBagLayout.
 * getDomValue reads the current widget contents back and returns them as DOMValue entries keyed by
 * the same paths. The path strings in the two methods must therefore stay identical, or a saved
 * value lands in a different element than the one it was loaded from.
 */
package jp.co.eldeto.tools.admin.view.config.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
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
 * 配備先環境設定 - Java の設定画面.
 * 
 */
public class JavaPanel extends JPanel implements DomContainer {

	/** リソースバンドル */
    private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
    /** サイズ単位 */
    private static String[] unit = {"", "k", "m"};
    /** Node */
    private Node node;
    /** ラベル:最小ヒープサイズ */
    private JLabel jLabelXms = new JLabel();
    /** ラベル:最大ヒープサイズ */
    private JLabel jLabelXmx = new JLabel();
    /** テキストフィールド:最小ヒープサイズ */
    private JTextField jTextFieldXmsSize = new JTextField();
    /** テキストフィールド:最大ヒープサイズ */
    private JTextField jTextFieldXmxSize = new JTextField();
    /** 最小ヒープサイズの単位 */
    private JComboBox jComboBoxXmsUnit = new JComboBox();
    /** 最大ヒープサイズの単位 */
    private JComboBox jComboBoxXmxUnit = new JComboBox();
    /** ラベル:JVMのパス */
    private JLabel jLabelExe = new JLabel();
    /** JVMのパス */
    private JTextField jTextFieldExe = new JTextField();
    /** ラベル:オプション */
    private JLabel jLabelOption = new JLabel();
    /** オプション */
    private JTextField jTextFieldOption = new JTextField();

    /**
     * コンストラクタ.
     * @param node ドキュメント
     */
    public JavaPanel(Node node) {
        // The node must be stored before initialize runs, because initialize wraps it in an
        // XmlNode to fill every field.
        this.node = node;
        try {
            // Any exception from initialize is printed and swallowed, so construction still
            // succeeds and the panel may be left partly built.
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ.
     */
    public JavaPanel() {
        // Builds the same form without assigning node, so initialize runs with the field at its
        // Java default.
        try {
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンポーネントの初期化.
     * @throws Exception 例外
     */
    private void initialize() throws Exception {

        XmlNode xmlNode = new XmlNode(node);

        AdminProperties prop = new AdminProperties();
        prop.getServerCharset();

        Font plainFont = new Font("Dialog", Font.PLAIN, 12);

        // Every component below is added with explicit GridBagConstraints, so the grid positions
        // given there define the whole layout.
        setLayout(new GridBagLayout());
        setPreferredSize(new Dimension(450, 220));

        // Label text comes from the "admin" resource bundle; all four labels get the same 160x20
        // preferred size, so column 0 has a uniform width.
        jLabelXms.setText(rbp.getProperty("admin.service_platform.config.java.xms", ""));
        jLabelXms.setPreferredSize(new Dimension(160, 20));
        jLabelXms.setFont(plainFont);
        jLabelXms.setForeground(Color.black);

        jLabelXmx.setText(rbp.getProperty("admin.service_platform.config.java.xmx", ""));
        jLabelXmx.setPreferredSize(new Dimension(160, 20));
        jLabelXmx.setFont(plainFont);
        jLabelXmx.setForeground(Color.black);

        jLabelExe.setText(rbp.getProperty("admin.service_platform.config.java.vm", ""));
        jLabelExe.setFont(plainFont);
        jLabelExe.setPreferredSize(new Dimension(160, 20));
        jLabelExe.setForeground(Color.black);

        jLabelOption.setText(rbp.getProperty("admin.service_platform.config.java.option", ""));
        jLabelOption.setFont(plainFont);
        jLabelOption.setPreferredSize(new Dimension(160, 20));
        jLabelOption.setForeground(Color.black);

        // The size fields are only 60 wide because the unit combo sits right after them in column
        // 2.
        jTextFieldXmsSize.setPreferredSize(new Dimension(60, 20));
        jTextFieldXmsSize.setText(xmlNode.getString("platform/java/server/memory/xms/size", ""));

        jTextFieldXmxSize.setPreferredSize(new Dimension(60, 20));
        jTextFieldXmxSize.setText(xmlNode.getString("platform/java/server/memory/xmx/size", ""));

        jComboBoxXmsUnit.setPreferredSize(new Dimension(40, 20));
        jComboBoxXmsUnit.setFont(plainFont);
        // The combo is filled from the static unit array in order, so its first item is the empty
        // unit.
        for (int cnt = 0; cnt < unit.length; cnt++) {
            jComboBoxXmsUnit.addItem(unit[cnt]);
        }
        // For a non-editable JComboBox, setSelectedItem keeps the current selection when the value
        // is not in the list. A stored unit other than the three offered, for example "g",
        // therefore leaves the first item selected, and that first item is what getDomValue saves.
        jComboBoxXmsUnit.setSelectedItem(xmlNode.getString("platform/java/server/memory/xms/unit", ""));

        jComboBoxXmxUnit.setPreferredSize(new Dimension(40, 20));
        jComboBoxXmxUnit.setFont(plainFont);
        for (int cnt = 0; cnt < unit.length; cnt++) {
            jComboBoxXmxUnit.addItem(unit[cnt]);
        }
        jComboBoxXmxUnit.setSelectedItem(xmlNode.getString("platform/java/server/memory/xmx/unit", ""));

        jTextFieldExe.setPreferredSize(new Dimension(200, 20));
        jTextFieldExe.setText(xmlNode.getString("platform/java/server/command/exefile", ""));

        jTextFieldOption.setPreferredSize(new Dimension(200, 20));
        jTextFieldOption.setText(xmlNode.getString("platform/java/server/command/option", ""));

        // Rows 0 and 1 hold the heap label, size field and unit combo in columns 0 to 2; the
        // bottom inset of 10 spaces the rows apart.
        add(jLabelXms, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jLabelXmx, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jTextFieldXmsSize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jTextFieldXmxSize, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jComboBoxXmsUnit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jComboBoxXmxUnit, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jLabelExe, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        // A gridwidth of 3 lets the 200-wide path field span columns 1 to 3 instead of fitting
        // into the narrow size column.
        add(jTextFieldExe, new GridBagConstraints(1, 2, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jLabelOption, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        add(jTextFieldOption, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    }

    /**
     * Jサーバ設定パラメータの取得.
     * @return Jサーバ設定パラメータ
     */
    @Override
    public List getDomValue() {
        // Returns six entries in a fixed order, each read live from the widgets at call time.
        List resList = new ArrayList();

        resList.add(new DOMValue("platform/java/server/memory/xms/size", jTextFieldXmsSize.getText()));
        // The cast to String holds because only String items from the unit array are ever added to
        // the combo.
        resList.add(new DOMValue("platform/java/server/memory/xms/unit", (String)jComboBoxXmsUnit.getSelectedItem()));
        resList.add(new DOMValue("platform/java/server/memory/xmx/size", jTextFieldXmxSize.getText()));
        resList.add(new DOMValue("platform/java/server/memory/xmx/unit", (String)jComboBoxXmxUnit.getSelectedItem()));
        // The path and option text are passed through unchanged, with no trimming or validation.
        resList.add(new DOMValue("platform/java/server/command/exefile", jTextFieldExe.getText()));
        resList.add(new DOMValue("platform/java/server/command/option", jTextFieldOption.getText()));

        return resList;
    }

}
