/*
 * Wizard page, built on MappingDataSelectionWizardPage, that fills the base page's interfaceList
 * with what a diagram element can offer as mapping input. getDataFromElement picks the candidates
 * by element type. For a RefElement it walks the referenced diagram from its start element to the
 * ends whose incoming edge already has a mapping with a direct input. getSelectedObject then fills
 * selectedList with candidates used by sibling edges, by the same rules as FormSelectionPage, and
 * getSelectName turns the base page's selected data into a display name.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;
import jp.co.eldeto.app.producer.mapping.wizard.MappingDataSelectionWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * Screen Transitionのフォーム選択を行う際に起動されるWizardダイアログ。
 *
 */
public class IFMLeftDataSelectWizardPage extends MappingDataSelectionWizardPage {

	/**
	 * コンストラクタ
	 * @param source ScreenTransitionの接続先
	 * @param edgeElement エッジ要素
	 * @param fileExtension ファイル拡張子
	 */
	public IFMLeftDataSelectWizardPage(
		Element source,
		EObject edgeElement,
		String fileExtension) {

		super(source, edgeElement, fileExtension);

	}

	/**
	 * element要素から情報を取り出す
	 * @param source
	 */
	protected void getDataFromElement(Element source) {

		// Marks the page as not completable when the component reference is missing or does not
		// exist. Nothing more is read in that case.
		if (source.getComponent() == null || !source.getComponent().exist()) {
			canComplete = false;
			return;
		}
		Component component = source.getComponent().getComponent();

		if (source instanceof RequestControllerElement) {
			// Controller elements offer all their EnderElements and view elements their submit
			// models; the component is cast to the matching type, so a mismatched component fails
			// here.
			BizProcessControllerComponent ctr = (BizProcessControllerComponent) component;
			// 全てのEndElementを取得
			this.interfaceList = ctr.getAllEnderElements();

		} else if (source instanceof ViewElement) {
			ViewComponent vc = (ViewComponent) component;
			this.interfaceList = vc.getSubmitModels();

		} else if (source instanceof RefElement) {

			// A RefElement starts from a fresh list, so an empty start path or a missing start
			// element leaves no candidates.
			this.interfaceList = new ArrayList<Object>();
			RefElement refElement = (RefElement) source;
			if (refElement.getStartPath() == null || refElement.getStartPath().length() == 0) {
				return;
			}

			// The start path is resolved in the referenced component's own diagram, identified by
			// its producer id, file extension and id; the element found must be a StartElement.
			StartElement startElement = (StartElement) IFMUtil.getElement(
				component.getProducerId(), component.getFileExtension(), component.getId(), refElement.getStartPath());

			if (startElement == null) {
				return;
			}

			IFMUtil util = new IFMUtil();
			this.getInfoFromElement(startElement, util);
		}

	}

	/**
	 * 階層をたどってEndElementから情報を取り出す
	 * @param element STElement
	 * @param util 共通ユーティリティ
	 */
	private void getInfoFromElement(
		ScreenTransitionElement element,
		IFMUtil util) {

		// The set holds the elements on the current walk path, so a cycle of edges cannot recurse
		// forever.
		this.getInfoFromElement(element, util, new HashSet<ScreenTransitionElement>());
	}

	/**
	 * 階層をたどってEndElementから情報を取り出す（経路上の要素は再訪しない）
	 * @param element STElement
	 * @param util 共通ユーティリティ
	 * @param path 現在の経路上の要素
	 */
	private void getInfoFromElement(
		ScreenTransitionElement element,
		IFMUtil util,
		Set<ScreenTransitionElement> path) {

		// add returns false when the element is already on the path, which ends this branch of the
		// walk at a cycle.
		if (!path.add(element)) {
			return;
		}

		EList<DirectedEdgeElement> sElements = element.getSourceEdges();

		// エッジの数だけループ
		for (DirectedEdgeElement subElement : sElements) {

			ScreenTransitionElement target2 = subElement.getTarget();

			// Edges without a target are skipped.
			if (target2 == null) {
			} else if (target2 instanceof EndElement) {

				// 設定済みのマッピングを取得する

				IFMFileRefInfo interfaceMapping = util.getInterfaceMapping(subElement);
				InterfaceMappingComponent mappingComponent = util.getInterfaceMapping(interfaceMapping);

				// An end is offered only when the edge into it has a mapping component with a
				// direct input; it is added each time a walk path reaches it through such an edge.
				if (mappingComponent != null && mappingComponent.getDirectInput() != null) {
					this.interfaceList.add(target2);
				}

			} else {
				// Endまで進めながら回る。存在しなければ何も表示しない。
				this.getInfoFromElement(target2, util, path);
			}
		}
		// Removing the element once its edges are done lets other paths pass through it again,
		// since only the current path is guarded. For example, in Start→A→End and Start→B→A→End, A
		// is walked on both paths.
		path.remove(element);

	}

	/**
	 * 選択されたオブジェクトを取得する
	 * @param edgeElement
	 */
	@SuppressWarnings("unchecked")
	protected void getSelectedObject(EObject edgeElement) {

		// This returns before a new selectedList is created, so with no candidates selectedList
		// keeps whatever the base page held.
		if (interfaceList == null || interfaceList.isEmpty()) {
			return;
		}
		DiagramUtilImpl diagramUtilImpl = new DiagramUtilImpl();
		selectedList = new ArrayList<Object>();
		// 既に選択されているエンドの名称保存用
		List<String> selectedNameList = new ArrayList<String>();
		// edgeElement must be a DirectedEdgeElement; the other outgoing edges of its source are
		// the siblings whose stored choices are collected.
		ScreenTransitionElement source = ((DirectedEdgeElement) edgeElement).getSource();
		EList<DirectedEdgeElement> sourceEdges = source.getSourceEdges();
		if (sourceEdges.size() > 1) {
			for (DirectedEdgeElement relation : sourceEdges) {
				if (relation.equals(edgeElement)) {
					// current selected edge pass.
					continue;
				}
				IFile ifmFile = diagramUtilImpl
					.getCreateIFMFile((Component) source.eContainer(), relation.getIdx());
				if (!ifmFile.exists()) {
					// no ifm file. pass.
					continue;
				}
				IFMFileManager fileManager = new IFMFileManager(ifmFile);
				String selectStr = fileManager.getSTRefEndId();
				// A sibling without an st ref end id contributes its input data source's select
				// info, so both kinds of stored choice are compared by name.
				if (selectStr == null || selectStr.length() == 0) {
					// edge was fixed selection. add name for know selected data
					selectedNameList.add(fileManager.getInputDataSource().getSelectInfo());
					continue;
				}
				selectedNameList.add(fileManager.getSTRefEndId());
			}
			// EndElement and EnderElement candidates are matched by id, and any other candidate as
			// an Interface by variable name.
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
		return;
	}

	/**
	 * 選択されたデータの名称を取得する。
	 *
	 * @return 名称
	 */
	public String getSelectName() {

		// An EnderElement shows its end type's name in brackets before its own name, for example
		// "[Normal]save". It falls back to the raw end type id when no type model matches.
		// Anything that is not an end, ender or Interface, null included, gives an empty name.
		Object select = this.getSelectData();
		String name = ""; //$NON-NLS-1$

		if (select instanceof EndElement) {
			EndElement end = (EndElement) select;
			return end.getName();

		} else if (select instanceof EnderElement) {
			EnderElement ender = (EnderElement) select;
			RequestControllerEndType endType = RequestControllerEndTypeModelUtil
				.getRequestControllerEndModelById(ender.getEndTypeId());

			String endTypeString;
			if (endType != null) {
				endTypeString = "[" + endType.getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				endTypeString = "[" + ender.getEndTypeId() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			return endTypeString + ender.getName();

		} else if (select instanceof Interface) {
			name = ((Interface) select).getVariableName();
		}

		return name;
	}
}
