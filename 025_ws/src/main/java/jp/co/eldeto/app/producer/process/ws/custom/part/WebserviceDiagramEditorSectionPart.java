/*
 * Builds a form section that lists the web service component's referenced services and shows the
 * details of the one picked. createSection must run first. It takes the toolkit from the managed
 * form and puts the service table on the left. On the right it adds input and output interface
 * views, read-only alias and operation fields and a description table, then calls init to select
 * the first referenced service. A selection in the table sets selectedComponent and calls
 * refreshInputAndOuputTreeViewer, which copies that service's inputs, outputs, descriptions, name
 * and service into the widgets; clearService empties them again.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.process.ws.diagram.part.Messages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * WebService図のエディタ用セクションクラスです。
 */
public class WebserviceDiagramEditorSectionPart {

	/** WebServiceコンポーネントモデル */
	private WebserviceComponent webserviceComponent;

	/** インターフェース(入力)用コンポジット */
	private MultiInterfaceComposite inputComposite;

	/** インターフェース(出力)用コンポジット */
	private Composite outputComposite;

	/** 共通説明欄 */
	private WebserviceOperationDescriptionPart descriptionSettingComposite;

	/** Webserviceサービス一覧ビューワ */
	private WebserviceTableViewerSectionPart wsTableViewer;

	/** 選択したインナーサービス */
	private ServiceArchitecture selectedComponent;

	/** 表示名用テキストボックス */
	private Text txtAlias;

	/** オペレーション用テキストボックス */
	private Text txtOperation;

	/** WEBサービス図エディタ用フォーム */
	private FormToolkit toolkit;

	/**
	 * WebService図のエディタ用セクションクラスのコンストラクタです。
	 *
	 */
	public WebserviceDiagramEditorSectionPart(WebserviceComponent webserviceComponent) {
		this.webserviceComponent = webserviceComponent;
	}

	/**
	 * セクションを作成する.
	 * @param sectionPart セクションパーツ
	 * @return 本セクション
	 */
	public Section createSection(SectionPart sectionPart) {

		Section parentSection = sectionPart.getSection();
		IManagedForm form = sectionPart.getManagedForm();
		// The toolkit is kept in a field because createSectionComposite builds every titled
		// section with it, so it must be assigned before any of those calls.
		toolkit = form.getToolkit();

		Composite left = toolkit.createComposite(parentSection);
		parentSection.setClient(left);
		GridLayout layout = new GridLayout();
		// Two columns place the service table and the right-hand detail area side by side.
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		left.setLayout(layout);
		left.setLayoutData(new GridData(GridData.FILL_BOTH));

		wsTableViewer = new WebserviceTableViewerSectionPart(left, sectionPart, this);

		// Only a RefComponent whose target exists changes the selection; an empty selection,
		// another element type or a dangling reference leaves the detail widgets showing the
		// previous service.
		wsTableViewer.getTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection select = (StructuredSelection) selection;
					Object firstElement = select.getFirstElement();
					if (firstElement instanceof RefComponent) {
						RefComponent ref = (RefComponent) firstElement;
						if (ref.exist()) {
							selectedComponent = (ServiceArchitecture) ref.getComponent();
							refreshInputAndOuputTreeViewer();
						}
					}
				}
			}
		});

		Composite right = toolkit.createComposite(left);

		parentSection.setClient(left);
		GridLayout lay = new GridLayout();
		lay.marginWidth = 0;
		lay.marginHeight = 0;
		right.setLayout(lay);
		right.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite interfaceComponent = createSectionComposite(right,
				Messages.WebserviceDiagramEditorSectionPart_interface);
		this.createInterfacesComp(interfaceComponent);

		Composite operationComponent = createSectionComposite(right,
				Messages.WebserviceDiagramEditorSectionPart_service);
		{
			Composite operComp = toolkit.createComposite(operationComponent);
			operComp.setLayout(new GridLayout(2, false));
			toolkit.createLabel(operComp, "エイリアス:"); //$NON-NLS-1$
			txtAlias = new Text(operComp, SWT.BORDER);
			// The alias and operation fields are display only; they are filled from the selected
			// service and not edited here.
			txtAlias.setEnabled(false);
			GridData gridData = new GridData();
			gridData.widthHint = 370;
			txtAlias.setLayoutData(gridData);
			toolkit.createLabel(operComp, Messages.WebserviceDiagramEditorSectionPart_operation);
			txtOperation = new Text(operComp, SWT.BORDER);
			txtOperation.setEnabled(false);
			txtOperation.setLayoutData(gridData);
		}
		this.createOperationDescriptionComposite(operationComponent);

		// init runs last because the refresh it triggers reads inputComposite, outputComposite,
		// the description part and both text fields, all created above.
		init();
		return parentSection;
	}

	private void createInterfacesComp(Composite composite) {
		composite.setLayout(new GridLayout(2, true));

		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		treeGridData.heightHint = 160;
		{
			Composite createSectionComponent = createSectionComposite(composite,
					Messages.WebserviceDiagramEditorSectionPart_inputInterface);

			inputComposite = new MultiInterfaceComposite(createSectionComponent, false);
			inputComposite.setLayoutData(treeGridData);
		}
		{
			Composite outputComp = createSectionComposite(composite,
					Messages.WebserviceDiagramEditorSectionPart_outputInterface);
			// The output side uses a single-interface view while the input side lists many;
			// refresh and clear check the output field's runtime type to reach its setter.
			outputComposite = new SingleInterfaceComposite(outputComp, false, false);
			outputComposite.setLayoutData(treeGridData);
		}
	}

	private void createOperationDescriptionComposite(Composite composite) {
		composite.setLayout(new GridLayout(1, true));
		Composite desc = createSectionComposite(composite,
				Messages.WebserviceDiagramEditorSectionPart_description);
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		treeGridData.heightHint = 120;
		// WSサービスの共通コンポーネント（説明欄）
		descriptionSettingComposite = new WebserviceOperationDescriptionPart(
				desc);
		descriptionSettingComposite.setLayoutData(treeGridData);
	}

	/**
	 * WebServiceコンポーネントビューワ更新
	 */
	public void refreshInputAndOuputTreeViewer() {
		// Nothing is copied unless a service is selected and it has an interface list; alias,
		// operation and descriptions are filled only when the service also has descriptions,
		// otherwise those widgets keep their earlier values.
		if (selectedComponent != null) {
			if (selectedComponent.getInterfaces() != null) {
				inputComposite.setInterfaces(selectedComponent.getInputs());
				if (outputComposite instanceof SingleInterfaceComposite) {
					((SingleInterfaceComposite) outputComposite).setInterfaces(selectedComponent.getOutputs());
				} else if ((Object) outputComposite instanceof MultiInterfaceComposite) {
					((MultiInterfaceComposite) (Object) outputComposite).setInterfaces(selectedComponent.getOutputs());
				}

				if (selectedComponent.getDescriptions() != null) {
					descriptionSettingComposite.setDescriptions(selectedComponent.getDescriptions());
					txtAlias.setText(selectedComponent.getName());
					txtOperation.setText(selectedComponent.getService());
				}
			}
		}

		// WebService一覧更新
		if (wsTableViewer.getTableViewer() != null) {
			wsTableViewer.getTableViewer().refresh();
		}
	}

	/**
	 * サービスクリア
	 *
	 */
	public void clearService() {
		// A fresh empty list is handed to both interface views; selectedComponent is not reset, so
		// a later refresh shows the last selected service again.
		List<Interface> list = new ArrayList<Interface>();
		inputComposite.setInterfaces(list);
		if (outputComposite instanceof SingleInterfaceComposite) {
			((SingleInterfaceComposite) outputComposite).setInterfaces(list);
		} else if ((Object) outputComposite instanceof MultiInterfaceComposite) {
			((MultiInterfaceComposite) (Object) outputComposite).setInterfaces(list);
		}
		// Passing null makes the description part store an empty list of its own.
		descriptionSettingComposite.setDescriptions(null);
		txtAlias.setText(""); //$NON-NLS-1$
		txtOperation.setText(""); //$NON-NLS-1$
	}

	private void init() {
		if (wsTableViewer != null) {
			EList<RefComponent> refService = webserviceComponent.getRefService();
			// Only the first RefComponent in refService is examined: the loop breaks after it
			// whether or not its target exists, so a dangling first reference leaves nothing
			// selected.
			for (Iterator<RefComponent> iterator = refService.iterator(); iterator.hasNext();) {
				EObject next = (EObject) iterator.next();
				if (next instanceof RefComponent) {
					// 最初の参照サービスのみを選択対象とする
					RefComponent ref = (RefComponent) next;
					if (ref.exist()) {
						// The table row is selected as well so the list shows which service the
						// details belong to.
						wsTableViewer.getTableViewer().setSelection(new StructuredSelection(ref));
						selectedComponent = (ServiceArchitecture) ref.getComponent();
						refreshInputAndOuputTreeViewer();
					}
					break;
				}
			}
		}
	}

	/**
	 * Returns the section's client composite, not the section, so callers add their widgets inside
	 * the titled, collapsible area, which starts expanded.
	 */
	private Composite createSectionComposite(Composite parent, String sectionName) {
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED
				| Section.FOCUS_TITLE | Section.TWISTIE);
		section.setText(sectionName);
		section.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		section.setExpanded(true);

		Composite composite = toolkit.createComposite(section);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		section.setClient(composite);

		return composite;
	}

	/**
	 * 選択したサービスを設定します。
	 * @param c サービスコンポーネント
	 */
	public void setSelectedComponent(ServiceArchitecture c) {
		// Only stores the service; callers must call refreshInputAndOuputTreeViewer to show it.
		this.selectedComponent = c;
	}

	/**
	 * WebServiceコンポーネントモデルを取得します。
	 * @return WebServiceコンポーネントモデル
	 */
	public WebserviceComponent getWebserviceComponent() {
		return webserviceComponent;
	}

	/**
	 * Webserviceサービス一覧ビューワ取得します。
	 * @return Webserviceサービス一覧ビューワ
	 */
	public WebserviceTableViewerSectionPart getWsTableViewer() {
		return wsTableViewer;
	}
}
