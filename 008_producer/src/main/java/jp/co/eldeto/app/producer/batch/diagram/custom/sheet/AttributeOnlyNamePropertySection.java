/*
 * Provides a property section with a single name field for the selected diagram element.
 * createControls builds the label and bordered text field and sends every edit to nameChanged from
 * the base class. setInput then loads the selected element's name into that field, so
 * createControls must run first.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 名称のみを編集するプロパティセクションです。
 *
 */
public class AttributeOnlyNamePropertySection extends AbstractAttributePropertySection {
    /** 属性名称入力フィールド */
	private Text nameFiled;
	
    /**
     * 名称のラベルと入力フィールドを作成します。
     */
    protected void createControls(final Group g) {

        // 属性名称入力ボックスをセットする
		getWidgetFactory().createCLabel(g,"名称"); //$NON-NLS-1$
		// The field starts empty and stays empty until setInput supplies the element's name.
		nameFiled = getWidgetFactory().createText(g,"",SWT.BORDER); //$NON-NLS-1$
		nameFiled.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameFiled.setFocus();
		
		nameFiled.addModifyListener(new ModifyListener(){
		    public void modifyText(ModifyEvent e) {
		    	// The listener reads the field's whole current text, so every keystroke pushes the
		    	// full name, not just the change.
		    	nameChanged(nameFiled.getText());
            }
		});
    }

    /**
     * 設計図でターゲットが選択された時に呼び出される<br>
     * @param part
     * @param selection
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // The check runs only when assertions are enabled; otherwise the element is used without
        // it.
        assert getElementModel() instanceof Element;

        Element start = getElementModel();

        // A null name is shown as an empty field. SWT's setText also fires the modify listener, so
        // nameChanged receives the loaded name.
        nameFiled.setText((start.getName()==null)?"":start.getName()); //$NON-NLS-1$
    }

    /**
     * エレメントが変更された場合に呼ばれるメソッドです。
     * @param elementModel
     */
    protected void inputChanged(Element elementModel) {

    }

}
