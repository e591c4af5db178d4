/*
 * Ender interface section for CTR diagrams that adds a read-only Mime Type combo above the output
 * tree viewer. createTreeViewerComp builds the combo row before delegating to the base class, so
 * the row appears first. initialization refreshes the combo from the selected EnderElement, and a
 * selection listener writes the chosen text back to the element's mime type through a
 * RecordingCommand.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * CTR用のInterfaceセクション Ender
 * 
 * 
 */
public class InterfaceForCTREnderPropertySection extends InterfacePropertySection {

	/**
	 * Created in createContentComp; both initialization and the selection listener require it to
	 * exist already.
	 */
	private CCombo mimeTypeCombo;

	/**
	 * 初期化処理
	 */
	@Override
	protected void initialization() {
		super.initialization();

		// コンボ初期化
		mimeTypeCombo.setItems(new String[] {});
		// Items and text are cleared first, so a selected element that is not an EnderElement
		// shows an empty combo with no items.
		mimeTypeCombo.setText("");
		if (getControllerElement() instanceof EnderElement) {
			mimeTypeCombo.setItems(new String[] { "STから自動判別" });

			String mimeTypeInitValue = ((EnderElement) getControllerElement()).getMimeType();
			// A null or empty stored mime type shows the combo's single fixed item; any other
			// stored value is passed to setText.
			if ((mimeTypeInitValue != null) && !mimeTypeInitValue.isEmpty()) {
				mimeTypeCombo.setText(mimeTypeInitValue);
			} else {
				// 未設定の場合は先頭の項目を設定
				mimeTypeCombo.setText(mimeTypeCombo.getItem(0));
			}
		}
	}

	@Override
	protected void createTreeViewerComp(Composite composite) {
		// コンテントタイプ用コンポジット生成
		createContentComp(composite);

		// Called after createContentComp so that the mime type row sits above the tree viewer in
		// the same parent composite.
		super.createTreeViewerComp(composite);
	}
	
	/**
	 * コンテントタイプ用コンポジット生成
	 * 
	 * @param composite
	 */
	private void createContentComp(Composite composite) {
		Composite contentComp = getWidgetFactory().createComposite(composite);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.verticalIndent = 10;
		contentComp.setLayoutData(gridData);
		// Two columns with no margins: the label, then the combo, which fills the remaining width.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 15;
		contentComp.setLayout(layout);

		getWidgetFactory().createLabel(contentComp, "Mime Type:");
		mimeTypeCombo = getWidgetFactory().createCCombo(contentComp,
				SWT.BORDER);
		mimeTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Because the combo is not editable, its value changes only through selection, which is
		// the event the listener reacts to.
		mimeTypeCombo.setEditable(false);
		
		addMimeTypeChangeListener();
	}

	/**
	 * InterfaceTreeViewerを生成して返す
	 * 
	 */
	@Override
	protected InterfaceTreeViewer createTreeViewer(Composite treeViewerComp) {
		return new InterfaceTreeViewer(treeViewerComp,
				Messages.App_producer_ctrPropertySection_InterfacePropertySection_OutputVariableLable, true,
				new InterfaceType[] { InterfaceType.TYPE_PRIMITIVE, InterfaceType.TYPE_XSD, InterfaceType.TYPE_VOID });
	}
	
	/**
	 * mimetype文字列変更リスナを追加
	 */
	private void addMimeTypeChangeListener() {

		mimeTypeCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				final TransactionalEditingDomain editingDomain = getEditingDomain();

				// The element type is checked again when the event fires, so a selection made
				// while a non-Ender element is shown writes nothing.
				if (getControllerElement() instanceof EnderElement) {
					editingDomain.getCommandStack().execute(
							new RecordingCommand(editingDomain) {
								protected void doExecute() {
									((EnderElement) getControllerElement())
											.setMimeType(mimeTypeCombo.getText());
								}
							});
				}
			}
		});
	}
}
