/*
 * Property section with two text fields, for the ID and name of a MenuElement. Edits to the ID
 * field are written to the model through a RecordingCommand on the editing domain, and edits to
 * the name go to the inherited nameChanged. inputChanged copies the model's values back into the
 * fields when the section's element changes, treating a null value as an empty string.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * メニューの属性プロパティセクションです。
 *
 */
public class MenuAttributePropertySection extends AbstractAttributePropertySection {
	/** メニューID */
	private Text idFiled;
	/** メニュー名 */
	private Text nameFiled;

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#createControls(org.eclipse.swt.widgets.Group)
	 */
	@Override
	protected void createControls(Group g) {

		// One GridData instance is given to both text fields, so each fills its row horizontally.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		//IDラベル
		this.getWidgetFactory().createCLabel(g, "\u30e1\u30cb\u30e5\u30fcID");
		//IDテキスト
		this.idFiled = this.getWidgetFactory().createText(g, "",SWT.BORDER);
		this.idFiled.setLayoutData(gridData);
		this.idFiled.addModifyListener(
			new ModifyListener() {
				
				/* (非 Javadoc)
				 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
				 */
				public void modifyText(ModifyEvent e) {
					// Fires on every keystroke and on setText, so each change records its own
					// command.
					idChanged();
				}
		});

		//名前ラベル
		this.getWidgetFactory().createCLabel(g, "\u30e1\u30cb\u30e5\u30fc\u540d");
		//名前テキスト
		this.nameFiled = this.getWidgetFactory().createText(g,"", SWT.BORDER);
		this.nameFiled.setLayoutData(gridData);
		this.nameFiled.addModifyListener(new ModifyListener() {
			
			/* (非 Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// Passes the whole current text, not just the changed part.
				nameChanged(nameFiled.getText());
			}
		});
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
	 */
	@Override
	protected void inputChanged(Element elementModel) {
		assert(elementModel instanceof MenuElement);
		MenuElement menu = (MenuElement) elementModel;

		//名前
		String nameText = menu.getName() == null ? "" : menu.getName();
		// Writes only when the text differs. SWT's setText raises a modify event, so an
		// unconditional write would trigger the listeners even when nothing changed.
		if(! nameText.equals(this.nameFiled.getText())) {
			this.nameFiled.setText(nameText);
		}

		//ID
		String idText =  menu.getMenuId()== null ? "" : menu.getMenuId();
		// The same guard for the ID, which would otherwise record a command on every input change.
		if(! idText.equals(this.idFiled.getText())) {
			this.idFiled.setText(idText);
		}
	}

	/**
	 * IDテキスト変更時のアクション
	 */
	protected void idChanged() {

		TransactionalEditingDomain editingDomain = this.getEditingDomain();
		// With no editing domain the edit is dropped and the model keeps its old ID.
		if(editingDomain != null) {
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				/* (非 Javadoc)
				 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
				 */					
				@Override
				protected void doExecute() {
					// ID
					MenuElement element = (MenuElement)MenuAttributePropertySection.this.getElementModel();
					// Reads the field when the command executes, not when the event fired.
					element.setMenuId(MenuAttributePropertySection.this.idFiled.getText());
				}
			});
		}
	}
}
