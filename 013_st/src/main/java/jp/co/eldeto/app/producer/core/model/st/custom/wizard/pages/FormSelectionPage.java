/*
 * Wizard page that shows the candidate request sources of a diagram element in an
 * OutputInterfaceViewer and records the one the user picks. The constructor takes the source
 * element and, from the current selection, the edge being edited. createControl collects the
 * candidates by source type through getTempData, which also fills selectedList with candidates
 * that sibling edges of the same source already use. isPageComplete rejects a selection found in
 * selectedList, and selectionChanged stores the viewer's chosen Interface for
 * getSelectSubmitInterface.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.mapping.treeview.OutputInterfaceViewer;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * Screen Transitionのフォーム選択を行う際に起動されるWizardダイアログ。
 *
 */
public class FormSelectionPage extends WizardPage implements ISelectionChangedListener {

	/** リクエスト元要素 */
	private ScreenTransitionElement source;

	/** ビューア */
	private OutputInterfaceViewer viewer;

	/** 選択データ */
	private Interface selectSubmitInterface;

	/** 選択されたエッジ要素 */
	private DirectedEdgeElement edge;

	/**選択済みオブジェクト*/
	private List<Object> selectedList = new ArrayList<Object>();

	/**
	 * コンストラクタ
	 * @param source ScreenTransitionの接続先
	 * @param selection 選択情報
	 */
	public FormSelectionPage(
		ScreenTransitionElement source,
		StructuredSelection selection) {

		super("formSelectionPage"); //$NON-NLS-1$
		setDescription("\u30ea\u30af\u30a8\u30b9\u30c8\u5143(\u30d5\u30ec\u30fc\u30e0\u540d\u3001\u30d5\u30a9\u30fc\u30e0\u540d\u3001\u30a4\u30d9\u30f3\u30c8\u540d)\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"); //$NON-NLS-1$

		if (selection instanceof StructuredSelection) {
		}

		// The edge is taken only when the first selected object is a ConnectionEditPart, and its
		// adapted model object must be a DirectedEdgeElement for the cast; with any other
		// selection, edge stays null.
		Object firstSelectObject = selection.getFirstElement();
		if (firstSelectObject instanceof ConnectionEditPart) {
			this.edge = (DirectedEdgeElement) ((ConnectionEditPart) firstSelectObject).getAdapter(EObject.class);
		}

		this.source = source;
	}

	/**
	 * 一時的なデータを取得する。
	 * @return 一時データのリスト
	 */
	private List<Object> getTempData() {
		List<Object> temps = new ArrayList<Object>();

		if (this.source == null) {
			return temps;
		}

		// Start, end and outside-view sources have no candidates; they return before selectedList
		// is recomputed, so it stays as it was.
		if (this.source instanceof StartElement || this.source instanceof EndElement
			|| this.source instanceof OutsideViewElement) {
			return temps;
		} else if (this.source instanceof MenuElement) {
			temps.addAll(((MenuElement) this.source).getMenuParameters());
		} else if (this.source instanceof RequestElement) {
			temps.addAll(((RequestElement) this.source).getParameters());
		} else if (this.source instanceof ViewElement) {
			Component component = Util.elementTOComponent(this.source);
			if (component != null && component instanceof ViewComponent) {
				temps.addAll(((ViewComponent) component).getSubmitModels());
			}
		} else if (this.source instanceof RequestControllerElement) {
			// The controller element's reference and its component are dereferenced directly, so
			// both must be present; all of the controller's EnderElements become candidates.
			BizProcessControllerComponent ctr = (BizProcessControllerComponent) ((RequestControllerElement) this.source)
				.getComponent().getComponent();
			temps.addAll(ctr.getAllEnderElements());
		} else if (this.source instanceof RefElement) {

			temps.addAll(Util.getRefEndElement((RefElement) this.source));

		}

		// This runs after the candidates are known so that entries in use can be matched against
		// them; createControl then passes both lists to the viewer together.
		selectedList = getSettedObject(edge, temps);

		return temps;
	}

	/**
	 * -STのエンドから既に選択済みの項目を取得または同じ選択データが指定されていないか選択不可に追加。
	 * @return 選択不可のデータ
	 */
	private List<Object> getSettedObject(DirectedEdgeElement edgeElement, List<Object> interfaceList) {

		List<Object> selectedList = new ArrayList<Object>();
		// A null or empty candidate list blocks nothing and reads no files.
		if (interfaceList == null || interfaceList.isEmpty()) {
			return selectedList;
		}
		DiagramUtilImpl diagramUtilImpl = new DiagramUtilImpl();
		// 既に選択されているエンドの名称保存用
		List<String> selectedNameList = new ArrayList<String>();
		ScreenTransitionElement source = edgeElement.getSource();
		EList<DirectedEdgeElement> sourceEdges = source.getSourceEdges();
		// With a single outgoing edge there is no sibling whose choice could collide, so nothing
		// is blocked.
		if (sourceEdges.size() > 1) {
			for (DirectedEdgeElement relation : sourceEdges) {
				if (relation.equals(edgeElement)) {
					// current selected edge pass.
					continue;
				}
				// Each sibling edge's IFM file is found by the edge's index within the component
				// that contains the source; siblings without a file are skipped.
				IFile ifmFile = diagramUtilImpl
					.getCreateIFMFile((Component) source.eContainer(), relation.getIdx());
				if (!ifmFile.exists()) {
					// no ifm file. pass.
					continue;
				}
				IFMFileManager fileManager = new IFMFileManager(ifmFile);
				String stRefEndId = fileManager.getSTRefEndId();
				// When the sibling's mapping has no st ref end id, its input data source's select
				// info is recorded instead, so both kinds of stored choice are compared as plain
				// names.
				if (stRefEndId == null || stRefEndId.length() == 0) {
					// edge was fixed selection. add name for know selected data
					selectedNameList.add(fileManager.getInputDataSource().getSelectInfo());
					continue;
				}
				selectedNameList.add(fileManager.getSTRefEndId());
			}
			// Candidates are matched by kind: EndElement and EnderElement by id, anything else as
			// an Interface by variable name. Example: siblings recorded e1 and e2, and the
			// candidates are End e1, End e3 and an Interface named e2; End e1 and the Interface
			// are blocked, and End e3 stays selectable.
			for (int i = 0, size = interfaceList.size(); i < size; i++) {
				if (interfaceList.get(i) instanceof EndElement) {
					if (selectedNameList.contains(((EndElement) interfaceList.get(i)).getId())) {
						selectedList.add(interfaceList.get(i));
					}
				} else if (interfaceList.get(i) instanceof EnderElement) {
					if (selectedNameList.contains(((EnderElement) interfaceList.get(i)).getId())) {
						selectedList.add(interfaceList.get(i));
					}
				} else {
					if (selectedNameList.contains(((Interface) interfaceList.get(i)).getVariableName())) {
						selectedList.add(interfaceList.get(i));
					}
				}
			}

		}
		return selectedList;
	}

	/**
	 * 組み込み部品からエンドを取得する。
	 * @param refElement 組み込み部品要素
	 * @return エンドのリスト
	 */
	private List<Interface> getRefEndInputs(RefElement refElement) {

		List<Interface> inputs = new ArrayList<Interface>();

		Component component = refElement.getComponent() != null ? refElement.getComponent().getComponent() : null;

		if (refElement.getComponent() == null || component == null) {
			return inputs;
		}

		List<EndElement> refEndElements = Util.getRefEndElement(refElement);

		for (EndElement endElement : refEndElements) {

			EList<DirectedEdgeElement> edges = endElement.getTargetEdges();
			// Only an end reached by exactly one incoming edge, of view-to-view type, yields an
			// input, and only when Util.getInput finds one; a missing reference returns the empty
			// list earlier.
			if (edges.size() == 1 && edges.get(0) instanceof ViewToViewDirectedEdgeElement) {
				ViewToViewDirectedEdgeElement edge = (ViewToViewDirectedEdgeElement) edges.get(0);
				Interface input = Util.getInput(component, edge);
				if (input != null) {
					inputs.add(input);
				}
			}
		}

		return inputs;
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete() {

		// Without a source there is nothing to choose, so the page counts as complete.
		if (this.source == null)
			return true;

		// A candidate already used by a sibling edge shows an error and blocks completion;
		// otherwise the error is cleared and any selection completes the page.
		if (selectedList.contains(viewer.getSelected())) {
			setErrorMessage("\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044"); //$NON-NLS-1$
			return false;
		}
		setErrorMessage(null);
		return viewer.getSelected() != null;
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(org.eclipse.swt.widgets.Composite parent) {

		viewer = new OutputInterfaceViewer(parent, SWT.BORDER, "", "\u30ea\u30af\u30a8\u30b9\u30c8\u5143"); //$NON-NLS-1$ //$NON-NLS-2$
		// getTempData must run before setInput because it also recomputes selectedList, the second
		// argument.
		List<Object> tempData = getTempData();
		viewer.setInput(tempData, selectedList);
		viewer.addSelectionChangedListener(this);
		setControl(viewer.getControl());
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		selectSubmitInterface = viewer.getSelectInfs();
		// isPageComplete is overridden and ignores the stored flag, so this call mostly makes the
		// wizard refresh its buttons, and that refresh reruns the already-used check.
		setPageComplete(viewer.getSelected() != null);

	}

	/**
	 * 選択データを取得する。
	 * @return 選択データ
	 */
	public Interface getSelectSubmitInterface() {
		return selectSubmitInterface;
	}

}
