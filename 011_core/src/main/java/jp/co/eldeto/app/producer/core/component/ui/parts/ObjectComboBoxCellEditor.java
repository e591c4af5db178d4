package jp.co.eldeto.app.producer.core.component.ui.parts;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * コンボボックスを表示セルを生成
 *
 */

public class ObjectComboBoxCellEditor extends CellEditor {

    /**
     * Contents of the Combo
     */
    private Object input;

    /**
     * The custom combo control
     */
    private ObjectCombo comboBox;

    /**
     * Default ComboBoxCellEditor style
     */
    private static final int defaultStyle = SWT.NONE;

    /**
     * Label Provider
     */
    private ILabelProvider labelProvider = null;

    /**
     * Content Provider
     */
    private IStructuredContentProvider contentProvider = null;

    /**
     * Creates a new cell editor with no control
     * and no set of choices. Initially, the cell editor has no cell 
     * validator.
     */
    public ObjectComboBoxCellEditor() {
        setStyle(defaultStyle);
    }

    /**
     * Creates a new cell editor with a combo built from the given
     * input and parented under the given control. The cell
     * editor value is the selected object.
     *  
     * @param parent the parent control
     * @param input the input for the combo box
     */
    public ObjectComboBoxCellEditor(Composite parent, Object input) {
        this(parent, input, defaultStyle);
    }

    /**
     * Creates a new cell editor with a combo built from the given
     * input and parented under the given control. The cell
     * editor value is the selected object.
     * 
     * @param parent the parent control
     * @param input the input for the combo box
     * @param style the style bits
     */
    public ObjectComboBoxCellEditor(Composite parent, Object input,
            int style) {
        super(parent, style);
        setInput(input);
    }

    /**
     * Returns the input for the combo box
     * 
     * @return the input for the combo box
     */
    public Object getInput() {
        return input;
    }

    /**
     * Sets the input for the combo box
     * 
     * @param input the input for the combo box
     */
    public void setInput(Object input) {
        Assert.isNotNull(input);
        this.input = input;
        populateComboBoxItems();
    }

    /* (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected Control createControl(Composite parent) {

        // Providers set before the control exists are applied here, then the stored input is
        // loaded.
        comboBox = new ObjectCombo(parent, getStyle());
        comboBox.setFont(parent.getFont());
        comboBox.setLabelProvider(labelProvider);
        comboBox.setContentProvider(contentProvider);

        populateComboBoxItems();

        comboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                keyReleaseOccured(e);
            }
        });

        comboBox.addSelectionListener(new SelectionAdapter() {
            public void widgetDefaultSelected(SelectionEvent event) {
                applyEditorValueAndDeactivate();
            }
        });

        comboBox.addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {
                // Vetoes Escape and Return traversal so the keys reach the combo's own handlers
                // instead of moving focus.
                if (e.detail == SWT.TRAVERSE_ESCAPE
                        || e.detail == SWT.TRAVERSE_RETURN) {
                    e.doit = false;
                }
            }
        });

        comboBox.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                // focusLost applies and deactivates only while the editor is active.
                ObjectComboBoxCellEditor.this.focusLost();
            }
        });

        return comboBox;
    }

    /*
     * (non-Javadoc) Method declared on CellEditor.
     */
    protected Object doGetValue() {
        return comboBox.getObject();
    }

    /*
     * (non-Javadoc) Method declared on CellEditor.
     */
    protected void doSetFocus() {
        comboBox.setFocus();
    }

    /*
     * (non-Javadoc) Method declared on CellEditor.
     */
    public LayoutData getLayoutData() {
        LayoutData layoutData = super.getLayoutData();
        // Without a live combo there are no font metrics, so a fixed 60-pixel width is used.
        if ((comboBox == null) || comboBox.isDisposed())
            layoutData.minimumWidth = 60;
        else {
            // make the comboBox 10 characters wide
            GC gc = new GC(comboBox);
            // Ten average characters plus 10 pixels; with a 7-pixel average width this is 80.
            layoutData.minimumWidth = (gc.getFontMetrics()
                    .getAverageCharWidth() * 10) + 10;
            gc.dispose();
        }
        return layoutData;
    }

    /**
     * The <code>ObjectComboBoxCellEditor</code> implementation of 
     * this <code>CellEditor</code> framework method selects the given object
     * in the combo box.
     *
     * @param value the object to select
     */
    protected void doSetValue(Object value) {
        // Values may only be set after createControl has built the combo.
        Assert.isTrue(comboBox != null);

        comboBox.setObject(value);
    }

    /**
     * Updates the list of choices for the combo box for the current control.
     */
    private void populateComboBoxItems() {
        if (comboBox != null && input != null) {
            comboBox.setInput(input);
            // Loading new input marks the editor value valid again.
            setValueValid(true);
        }
    }

    /**
     * Applies the currently selected value and deactivates the cell editor
     */
    private void applyEditorValueAndDeactivate() {
        Object newValue = doGetValue();

        // Marked dirty before validation so the applied value is always treated as changed.
        markDirty();
        boolean isValid = isCorrect(newValue);
        setValueValid(isValid);

        if (!isValid) {
            // try to insert the current value into the error message.
            setErrorMessage(MessageFormat
                    .format(getErrorMessage(), new Object[]{newValue}));
        }

        fireApplyEditorValue();
        deactivate();
    }

    /* (non-JavaDoc)
     * Method declared in CellEditor.
     */
    protected void focusLost() {
        if (isActivated()) {
            applyEditorValueAndDeactivate();
        }
    }

    /* (non-JavaDoc)
     * Method declared in CellEditor.
     */
    protected void keyReleaseOccured(KeyEvent keyEvent) {
        // Despite its name this handles key presses; Escape cancels and Tab applies.
        if (keyEvent.character == '\u001b') { // Escape character
            fireCancelEditor();
        } else if (keyEvent.character == '\t') { // tab key
            applyEditorValueAndDeactivate();
        }
    }

    /**
     * Set the label provider for this Cell Editor
     * 
     * @param labelProvider
     */
    public void setLabelProvider(ILabelProvider labelProvider) {
        this.labelProvider = labelProvider;
        if (comboBox != null) {
            comboBox.setLabelProvider(labelProvider);
            // reset the input
            setInput(input);
        }
    }

    /**
     * Set the structured content provider for this Cell Editor
     * 
     * @param contentProvider
     */
    public void setContentProvider(IContentProvider contentProvider) {
        // A provider that is not structured is ignored and the previous one stays in use.
        if (contentProvider instanceof IStructuredContentProvider)
            this.contentProvider = (IStructuredContentProvider) contentProvider;
        if (comboBox != null) {
            comboBox.setContentProvider(this.contentProvider);
            // reset the input
            setInput(input);
        }
    }
}
