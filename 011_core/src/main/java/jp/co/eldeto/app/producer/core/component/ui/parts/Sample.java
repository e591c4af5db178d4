/*
 * Lays out a fixed demo composite on a three-column grid holding a combo, list, styled text,
 * button and a two-column table, with empty labels used as spacers. All widgets are created once
 * in the constructor, and none has listeners or data.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class Sample extends Composite {
    private Combo combo = null;

    private List list = null;

    private StyledText styledText = null;

    private Button button = null;

    private Table table = null;

    /**
     * This is the constructor
     */
    public Sample(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        this.setLayout(gridLayout);
        this.createCombo();
        // This is only the starting size; the parent's layout may resize the composite later.
        this.setSize(new Point(300, 200));
        // GridLayout fills cells left to right, so the empty labels push widgets into place. Row 0
        // is combo plus two blanks; row 1 is list, styled text, blank; row 2 is blank, button,
        // blank; row 3 is two blanks then the table in the third column.
        new Label(this, SWT.NONE);
        new Label(this, SWT.NONE);
        list = new List(this, SWT.NONE);
        styledText = new StyledText(this, SWT.NONE);
        new Label(this, SWT.NONE);
        new Label(this, SWT.NONE);
        button = new Button(this, SWT.NONE);
        button.setText("aaa");
        new Label(this, SWT.NONE);
        new Label(this, SWT.NONE);
        new Label(this, SWT.NONE);
        table = new Table(this, SWT.NONE);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Both columns are 60 pixels wide and have no header text, and the table gets no rows.
        TableColumn tableColumn = new TableColumn(table, SWT.NONE);
        tableColumn.setWidth(60);
        TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
        tableColumn1.setWidth(60);
    }

    /**
     * This method initializes combo
     * 
     */
    private void createCombo() {
        combo = new Combo(this, SWT.NONE);
    }

}  //  @jve:decl-index=0:visual-constraint="10,10"
