/*
 * Wraps a JFace TreeViewer inside a titled white Group and feeds it a list of XSDSchemaContent
 * roots built by XSDUtil.getOrCreateXSDContent. The constructor lays out the group and creates the
 * viewer; callers then add entries with addToResource and refresh, since the viewer's input list
 * is changed in place. Each root is stored with an index string in a parallel list, so ElementList
 * and indexList stay aligned position by position, and removal matches on both.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDTreeContentProvider;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDTreeLabelProvider;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * ツリービューのクラス<br>
 */
public class MappingTreeView {

	/** データの順番を保持するList */
	private List<String> indexList = new ArrayList<String>();

	private List<XSDResourceImpl> resourceList;

	/** true:反転, false:非反転 */
	private boolean isOpposite;

	private Group group;

	private TreeViewer treeViewer;

	/** Treeの要素のList */
	private List<XSDSchemaContent> ElementList;

	/** コンストラクタ
	 * @param composite
	 * @param groupName グループの名前
	 * @param isOpposite trueの場合は右から左に表示
	 */
	public MappingTreeView(Composite composite, String groupName, boolean isOpposite) {

		this.isOpposite = isOpposite;

		composite.setLayout(new FillLayout());
		composite.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		group = new Group(composite, SWT.NONE);
		group.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		group.setText(groupName);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		group.setLayout(gridLayout);

		addTreeViewer();
	}

	/**
	 * 変数初期化
	 */
	private void initResource() {
		if(this.resourceList == null) {		// new前のみ
			this.resourceList = new ArrayList<XSDResourceImpl>();
		} else {
			resourceList.clear();
		}
		if(this.ElementList == null) {		// new前のみ
			this.ElementList = new ArrayList<XSDSchemaContent>();
		} else {
			ElementList.clear();
		}

		ElementList = new ArrayList<XSDSchemaContent>();
	}

	/**
	 * ツリービューを追加
	 */
	public void addTreeViewer() {

		initResource();

		if(isOpposite){
			// A true isOpposite mirrors the tree so it reads from right to left.
			treeViewer = new TreeViewer(group, SWT.RIGHT_TO_LEFT | SWT.H_SCROLL);
		}else{
			treeViewer = new TreeViewer(group, SWT.H_SCROLL);
		}
		treeViewer.setContentProvider(new XSDTreeContentProvider());
		treeViewer.setLabelProvider(new XSDTreeLabelProvider());
		// The input is the same list object addToResource appends to, so later additions appear
		// after refresh.
		treeViewer.setInput(ElementList);
		final GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL |
										       GridData.VERTICAL_ALIGN_FILL |
										       GridData.GRAB_HORIZONTAL |
										       GridData.GRAB_VERTICAL);
		gridData.widthHint = 200;
		treeViewer.getTree().setLayoutData(gridData);
	}

	/**
	 * ツリービューを返す
	 *
	 * @return ツリービュー
	 */
	public  TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * 選択要素を保持するリストに要素を追加する
	 *
	 * @param subResource リソース
	 * @param isError エラー
	 * @param name 名前
	 * @param typeName タイプ名
	 * @param index インデックス
	 * @return 作成されたコンテント、作成されなかった場合はnull
	 */
	public XSDSchemaContent addToResource(XSDResourceImpl subResource, boolean isError, String name, String typeName, String index){

		// Null resources are skipped, so resourceList can hold fewer entries than ElementList.
		if(subResource != null) {
			this.resourceList.add(subResource);
		}

		//既にItemsがあるかをチェックして登録する
		XSDSchemaContent content = XSDUtil.getOrCreateXSDContent(subResource,
				isError, name,typeName);

		// Content and index are added only together, keeping the two lists aligned.
		if(content != null){
			this.ElementList.add(content);
			this.indexList.add(index);
		}

		return content;
	}

	/**
	 * 選択した要素を削除
	 * @param content 削除する要素
	 * @param indexValue 削除する要素のインデックス
	 */
	public boolean removeElement(XSDSchemaContent content, String indexValue) {

		XSDSchemaContent checkElement = content;
		// Only the first position whose content and index both match is removed; the same content
		// added under indices "0" and "1" loses only the one asked for. Returns false if none
		// match.
		int order = ElementList.size();

		for (int i = 0; i < order; i++) {
			if ((this.ElementList.get(i)).equals(checkElement) && this.indexList.get(i).equals(indexValue)) {
				this.ElementList.remove(i);
				this.indexList.remove(i);
				return true;
			}
		}

		return false;
	}

	public void refresh() {
		this.treeViewer.refresh();
	}

	/**
	 * リソースをクリア
	 */
	public void clear(){
		// Clears only the resources; the tree entries and indices stay.
		this.resourceList.clear();
	}

	/**
	 * データをクリア
	 */
	public void clearData(){
		this.resourceList.clear();
		initResource();
		this.ElementList.clear();
		this.indexList.clear();
		// initResource replaced ElementList with a new list object, so the viewer must be given it
		// again or it would keep the old input.
		treeViewer.setInput(ElementList);
	}

	/**
	 * 選択要素を保持するリストを返す
	 *
	 * @return 選択要素のリスト
	 */
	public List<XSDSchemaContent> getElementList() {
		return ElementList;
	}

	/**
	 * 要素のインデックスのリストを返す
	 *
	 * @return インデックスリスト
	 */
	public List<String> getIndexList() {
		return indexList;
	}
}
