/*
 * Shows one labelled text field for the file-root value under platform/service/storage and returns
 * the edited text as a path/value pair. The constructor stores the DOM node, jbInit fills the
 * field from it, and getDomValue reads the field back later, so the text field carries the value
 * between loading and saving.
 */
package jp.co.eldeto.tools.admin.view.config.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * <p>　<{service}/{platform}/SERVICE/STORAGE>部（ストレージ設定）に対応した画面。
 */
public class StoragePanel extends JPanel implements DomContainer {

    private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

    /**
     * Node the path is read from; left null when the no-argument constructor is used, which still
     * calls jbInit.
     */
    private Node node;
    private JLabel jLabelPath = new JLabel();
    private JTextField jTextFieldPath = new JTextField();

    public StoragePanel(Node node) {
        super();
        this.node = node;
        try {
            // Failures in jbInit are only printed, so construction always completes even when
            // components are missing.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StoragePanel() {
        super();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        XmlNode xmlNode = new XmlNode(node);
        Font plainFont  = new Font("Dialog", Font.PLAIN, 12);

        this.setLayout(new java.awt.GridBagLayout());
        this.setPreferredSize(new Dimension(450, 220));

        //格納ディレクトリ
        jLabelPath.setPreferredSize(new Dimension(160, 20));
        jLabelPath.setText(rbp.getProperty("admin.service_platform.config.storage.root", ""));
        jLabelPath.setFont(plainFont);
        jLabelPath.setForeground(Color.black);

        jTextFieldPath.setPreferredSize(new Dimension(100, 20));
        // The path is relative to the stored node; whatever getString returns is shown as the
        // field's starting text.
        jTextFieldPath.setText(xmlNode.getString("platform/service/storage/file-root", ""));

        // Both cells use zero weights and NONE fill, so they keep their preferred sizes (160x20
        // label, 100x20 field) and the single row sits centred in the 450x220 panel.
        this.add(jLabelPath, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        this.add(jTextFieldPath, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
    }

    public java.util.List getDomValue() {
        java.util.ArrayList resList = new java.util.ArrayList();
        // Same path as the one read in jbInit; the directory text is passed on exactly as typed.
        resList.add(new DOMValue("platform/service/storage/file-root",
                                 jTextFieldPath.getText()));
        return resList;
    }

}
