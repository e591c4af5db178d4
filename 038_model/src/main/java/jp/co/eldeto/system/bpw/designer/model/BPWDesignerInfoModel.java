/*
 * Gathers what the designer screen shows for one process: the basic process info, the node and
 * flow arrays, the category and process lists, an editable switch, the working width and height as
 * strings, and the reminder mail template. Each setter records the old value, assigns the new one
 * and publishes a change event under the field's name, so observers can react when a whole list is
 * replaced. isNew inspects the basic info to decide whether the process has never been saved.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * <p>BPWプロセスの画面情報のモデルです。</p>
 */
public class BPWDesignerInfoModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** プロセス概要 */
	private ProcessBasicModel basicInfo = null;

	/** ノード一覧 */
	private NodeModel[] nodes = new NodeModel[]{};

	/** エッジ一覧 */
	private FlowModel[] flows = new FlowModel[]{};

	/** カテゴリの一覧 */
	private CategoryDataModel[] categories = null;

	/** プロセスの一覧 */
	private ProcessDefDataModel[] processes = null;

	/** 編集可能か否か */
	private boolean editable = false;

	/** ワーキングサイズ(幅) */
	private String width = "";

	/** ワーキングサイズ(高さ) */
	private String height = "";

	/** リマインダーのメール情報 */
	private BPWMailTemplateInfo reminderMailTemplate = null;


	/**
	 * コンストラクタです。
	 */
	public BPWDesignerInfoModel() {
		super();
	}


	/**
	 * カテゴリ一覧を取得します。
	 * @return カテゴリ一覧
	 */
	public CategoryDataModel[] getCategories() {
		// Null until setCategories is called, unlike nodes and flows, which start as empty arrays.
		return categories;
	}


	/**
	 * プロセスのフローの概要を取得します。
	 * @return プロセスのフローの概要
	 */
	public ProcessBasicModel getBasicInfo() {
		// Null until set; isNew treats that null as a new process.
		return basicInfo;
	}


	/**
	 * エッジ一覧を取得します。
	 * @return エッジ一覧
	 */
	public FlowModel[] getFlows() {
		// Starts as an empty array, so callers can iterate without a null check until null is set
		// explicitly.
		return flows;
	}


	/**
	 * ノードの一覧を取得します。
	 * @return ノード一覧
	 */
	public NodeModel[] getNodes() {
		return nodes;
	}


	/**
	 * プロセスの一覧を取得します。
	 * @return プロセス一覧
	 */
	public ProcessDefDataModel[] getProcesses() {
		// Null until setProcesses is called.
		return processes;
	}


	/**
	 * リマインダーのメール情報を取得します。
	 * @return リマインダーのメール情報
	 */
	public BPWMailTemplateInfo getReminderMailTemplate() {
		return reminderMailTemplate;
	}


	/**
	 * 編集可か否か
	 * @return 編集可か否か
	 */
	public boolean isEditable() {
		return editable;
	}


	/**
	 * カテゴリ一覧を設定します。
	 * @param categories カテゴリ一覧
	 */
	public void setCategories(CategoryDataModel[] categories) {
		CategoryDataModel[] oldVal = this.categories;
		this.categories = categories;
		CategoryDataModel[] newVal = categories;
		support.firePropertyChange("categories", oldVal, newVal);
	}


	/**
	 * プロセスのフローの概要を設定します。
	 * @param basicInfo プロセスのフローの概要
	 */
	public void setBasicInfo(ProcessBasicModel basicInfo) {
		ProcessBasicModel oldVal = this.basicInfo;
		this.basicInfo = basicInfo;
		ProcessBasicModel newVal = basicInfo;
		support.firePropertyChange("basicInfo", oldVal, newVal);
	}


	/**
	 * 編集可か否かを設定します。
	 * @param editable 編集可か否か
	 */
	public void setEditable(boolean editable) {
		boolean oldVal = this.editable;
		this.editable = editable;
		boolean newVal = editable;
		support.firePropertyChange("editable", oldVal, newVal);
	}


	/**
	 * エッジ一覧を設定します。
	 * @param flows エッジ一覧
	 */
	public void setFlows(FlowModel[] flows) {
		FlowModel[] oldVal = this.flows;
		this.flows = flows;
		FlowModel[] newVal = flows;
		support.firePropertyChange("flows", oldVal, newVal);
	}


	/**
	 * ノード一覧を設定します。
	 * @param nodes ノード一覧
	 */
	public void setNodes(NodeModel[] nodes) {
		NodeModel[] oldVal = this.nodes;
		// Replacing the array is the only change reported for nodes; editing an element of the
		// array does not go through this setter.
		this.nodes = nodes;
		NodeModel[] newVal = nodes;
		support.firePropertyChange("nodes", oldVal, newVal);
	}


	/**
	 * プロセスの一覧を設定します。
	 * @param processes プロセス一覧
	 */
	public void setProcesses(ProcessDefDataModel[] processes) {
		ProcessDefDataModel[] oldVal = this.processes;
		this.processes = processes;
		ProcessDefDataModel[] newVal = processes;
		support.firePropertyChange("processes", oldVal, newVal);
	}


	/**
	 * リマインダーのメール情報を設定します。
	 * @param reminderMailTemplate リマインダーのメール情報
	 */
	public void setReminderMailTemplate(BPWMailTemplateInfo reminderMailTemplate) {
		BPWMailTemplateInfo oldVal = this.reminderMailTemplate;
		this.reminderMailTemplate = reminderMailTemplate;
		BPWMailTemplateInfo newVal = reminderMailTemplate;
		support.firePropertyChange("reminderMailTemplate", oldVal, newVal);
	}


	/**
	 * ワーキングサイズ(幅)を取得します
	 * @return ワーキングサイズ(幅)
	 */
	public String getWidth() {
		// Width is a string that starts empty; no numeric check is made here.
		return width;
	}


	/**
	 * ワーキングサイズ(高さ)を取得します<br>
	 * @return ワーキングサイズ(高さ)
	 */
	public String getHeight() {
		return height;
	}


	/**
	 * ワーキングサイズ(幅)を設定<br>
	 * @param width ワーキングサイズ(幅)
	 */
	public void setWidth(String width) {
		String oldVal = this.width;
		this.width = width;
		String newVal = width;
		support.firePropertyChange("width", oldVal, newVal);
	}


	/**
	 * ワーキングサイズ(高さ)を設定<br>
	 * @param height ワーキングサイズ(高さ)
	 */
	public void setHeight(String height) {
		String oldVal = this.height;
		this.height = height;
		String newVal = height;
		support.firePropertyChange("height", oldVal, newVal);
	}


	/**
	 * 新規作成のプロセスファイルかどうかの可否を判定します。
	 * @return true：新規作成のファイル false：保存されたことのあるファイル
	 */
	public boolean isNew() {

		// With no basic info there is nothing saved to inspect, so the process counts as new.
		if(basicInfo == null)return true;

		// ページ種別が "-1" なら新規プロセス
		String pageKind = basicInfo.getPathModel().getContens().getPageKind();
		// The literal is the receiver of equals, so a null page kind returns false instead of
		// throwing; any other value, such as "0", also falls through to false.
		if("-1".equals(pageKind)){
			return true;
		}

		return false;
	}
}
