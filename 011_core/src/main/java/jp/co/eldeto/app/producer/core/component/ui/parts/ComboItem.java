/*
 * Builds a labeled SWT combo box and tracks its edits, reporting them to an optional
 * IComboItemListener. Any text change marks the item dirty and calls comboDirty. Enter or loss of
 * focus commits the combo text into value and calls comboValueChanged. Escape puts the last
 * committed text back and drops the pending edit. Because of this, getValue lags the live text
 * from getSelectedText until a commit happens. If no listener is set, edits are still tracked, but
 * nobody is notified.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 
 * ComboBoxパーツクラス
 */
public class ComboItem {

    /** プロパティの変更を管理するインターフェース */
    private IComboItemListener listener;

    /** ComboBoxを表すラベル */
    private Control label;
    
    /**
     * Last committed text. It starts as the combo text after the initial selection and changes
     * only in commit, which is what lets Escape roll back to it.
     */
    private String value = "";

    private Combo combo;

    /**
     * Set by every modify event and cleared by commit or Escape. It guards commit so that an
     * untouched combo never reports comboValueChanged.
     */
    private boolean dirty = false;

    /**
     * A defaultSelectedIndex outside 0..contents.size()-1, for example -1 or contents.size(),
     * leaves no item selected, so value starts as whatever text the unselected combo reports.
     */
    public ComboItem(Composite parent, FormToolkit toolkit, String labelText,
            List<String> contents, boolean editable, int defaultSelectedIndex) {

        // The label takes one default grid cell. The variable is then reused for the combo's cell,
        // which fills horizontally and spans three columns.
        GridData aGridData = new GridData();

        // ラベル
        label = createLabel(parent, toolkit, labelText + ":");
        label.setLayoutData(aGridData);

        aGridData = new GridData(GridData.FILL_HORIZONTAL);
        aGridData.horizontalSpan = 3;
        aGridData.grabExcessHorizontalSpace = true;

        // ComboBox編集区分に応じたComboBoxをセットする。
        int style = editable ? SWT.DROP_DOWN : SWT.READ_ONLY;
        this.combo = new Combo(parent, style);
        this.combo.setItems(contents.toArray(new String[contents.size()]));
        if (0 <= defaultSelectedIndex && defaultSelectedIndex < contents.size()) {
            this.combo.select(defaultSelectedIndex);
        }
        this.value = combo.getText();
        this.combo.setLayoutData(aGridData);

        // Listeners are attached only after the items and default selection are set, so that setup
        // neither marks the item dirty nor notifies anyone.
        addComboListeners();
    }

    /**
     * With no toolkit, a plain SWT label is created. With a toolkit, the toolkit creates the label
     * and it is colored with the form title color.
     */
    private Label createLabel(Composite parent, FormToolkit toolkit, String text) {
        Label label = null;
        if (toolkit == null) {
            label = new Label(parent, SWT.NONE);
            label.setText(text);
        } else {
            label = toolkit.createLabel(parent, text);
            label.setForeground(toolkit
                    .getColors()
                    .getColor(IFormColors.TITLE));
        }
        return label;
    }

    private void addComboListeners() {
        combo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                keyReleaseOccured(e);
            }
        });
        combo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                editOccured(e);
            }
        });
        combo.addFocusListener(new FocusAdapter() {
            /**
             * フォーカス取得時イベント。
             * 
             * @param e フォーカスイベント
             */
            public void focusGained(FocusEvent e) {
                if (listener != null) {
                    listener.focusGained(ComboItem.this);
                }
            }

            // Leaving the combo commits pending edits, so a value typed before tabbing away is
            // kept.
            public void focusLost(FocusEvent e) {
                if (dirty) {
                    commit();
                }
            }
        });
    }

    private void keyReleaseOccured(KeyEvent e) {
        if (e.character == '\r') {
            if (dirty) {
                commit();
            }
        } else if (e.character == '\u001b') {
            if (!value.equals(combo.getText())) {
                combo.setText(value != null ? value : "");
            }
            // Restoring the text above fires a modify event that sets dirty again, so dirty has to
            // be cleared after setText, not before.
            dirty = false;
        }
        // Fires on every key release, including right after Enter commits or Escape rolls back.
        if (listener != null) {
            listener.selectionChanged(this);
        }
    }

    private void editOccured(ModifyEvent e) {
        dirty = true;
        if (listener != null) {
            listener.comboDirty(this);
        }
    }

    /**
     * Owners can call this to force a commit. Dirty is cleared even when there was nothing to
     * report.
     */
    public void commit() {
        if (dirty) {
            value = combo.getText();
            if (listener != null) {
                listener.comboValueChanged(this);
            }
        }
        dirty = false;
    }

    public void setFormEntryListener(IComboItemListener listener) {
        this.listener = listener;
    }
    
    /**
     * Returns the committed value trimmed, so " abc " yields "abc". Typed text that is not yet
     * committed is not included.
     */
    public String getValue() {
        return this.value.trim();
    }
    
    /**
     * Returns the live, untrimmed combo text, including edits that are not yet committed.
     */
    public String getSelectedText() {
        return this.combo.getText();
    }
}
