package jp.co.eldeto.system.bpw.designer.model;

import java.awt.Color;
import java.io.Serializable;
import java.util.Arrays;

/**
 * フロー上のノード(作業、分岐、プール、注釈など)の情報です。
 */
public class NodeModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** ノードID */
	private int id = -1;

	/** ノード種別(DesignerConstants) */
	private String nodeType;

	/** X座標 */
	private int x = 0;

	/** Y座標 */
	private int y = 0;

	/** 幅 */
	private int width = 0;

	/** 高さ */
	private int height = 0;

	/** 対になるノードのID */
	private int pairId = -1;

	/** 枠線の色 */
	private Color lineColor;

	/** 遷移元ノードID */
	private int[] prevId = new int[]{};

	/** 遷移先ノードID */
	private int[] nextId = new int[]{};

	/** 基本情報 */
	private BasicInfoOptionModel basicInfo = new BasicInfoOptionModel();

	/** 処理対象者 */
	private TargetInfoOptionModel targetInfo = new TargetInfoOptionModel();

	/** 画面パス */
	private PathInfoOptionModel pathInfo = new PathInfoOptionModel();

	/** 自動承認 */
	private AutoPassInfoOptionModel autoPassInfo = new AutoPassInfoOptionModel();

	/** 滞留通知 */
	private AutoReminderInfoOptionModel autoReminderInfo = new AutoReminderInfoOptionModel();

	/** 自動実行 */
	private AutoExecutorInfoOptionModel autoInfo = new AutoExecutorInfoOptionModel();

	/** 終了処理 */
	private EndInfoOptionModel endInfo = new EndInfoOptionModel();

	/** 条件分岐 */
	private ConditionInfoOptionModel conditionInfo = new ConditionInfoOptionModel();

	/** ルート選択 */
	private RouteSelectInfoOptionModel routeSelectInfo = new RouteSelectInfoOptionModel();

	/** 同期条件 */
	private AutoExecutorInfoOptionModel flowConditionInfo = new AutoExecutorInfoOptionModel();

	/** サブプロセス呼び出し */
	private ProcessSelectionInfoOptionModel processAdapterInfo = new ProcessSelectionInfoOptionModel();

	/** イベント呼び出し */
	private EventFrameWorkInfoOptionModel eventAdapterInfo = new EventFrameWorkInfoOptionModel();

	/** プール */
	private PoolInfoOptionModel poolInfo = new PoolInfoOptionModel();

	/** 注釈 */
	private AnnotationInfoOptionModel annotationInfo = new AnnotationInfoOptionModel();

	/**
	 * コンストラクタです。
	 */
	public NodeModel() {
		// id and pairId start at -1, and the id arrays start empty. Every option model starts as
		// its own fresh instance, so its getter is non-null until a setter passes null. lineColor
		// and nodeType start null.
		super();
	}

	/**
	 * ノードIDを取得します。
	 * @return ノードID
	 */
	public int getId() {
		return id;
	}

	/**
	 * ノードIDを設定します。
	 * @param id ノードID
	 */
	public void setId(int id) {
		int oldVal = this.id;
		this.id = id;
		int newVal = id;
		// Integer events fire only on a real change, so setting the same id twice sends one event.
		support.firePropertyChange("id", oldVal, newVal);
	}

	/**
	 * ノード種別(DesignerConstants)を取得します。
	 * @return ノード種別(DesignerConstants)
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * ノード種別(DesignerConstants)を設定します。
	 * @param nodeType ノード種別(DesignerConstants)
	 */
	public void setNodeType(String nodeType) {
		String oldVal = this.nodeType;
		this.nodeType = nodeType;
		String newVal = nodeType;
		support.firePropertyChange("nodeType", oldVal, newVal);
	}

	/**
	 * X座標を取得します。
	 * @return X座標
	 */
	public int getX() {
		return x;
	}

	/**
	 * X座標を設定します。
	 * @param x X座標
	 */
	public void setX(int x) {
		int oldVal = this.x;
		this.x = x;
		int newVal = x;
		// Moving a node changes x and y one at a time, so a listener sees two separate events.
		// After the first one, the position is only half updated.
		support.firePropertyChange("x", oldVal, newVal);
	}

	/**
	 * Y座標を取得します。
	 * @return Y座標
	 */
	public int getY() {
		return y;
	}

	/**
	 * Y座標を設定します。
	 * @param y Y座標
	 */
	public void setY(int y) {
		int oldVal = this.y;
		this.y = y;
		int newVal = y;
		support.firePropertyChange("y", oldVal, newVal);
	}

	/**
	 * 幅を取得します。
	 * @return 幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 幅を設定します。
	 * @param width 幅
	 */
	public void setWidth(int width) {
		int oldVal = this.width;
		this.width = width;
		int newVal = width;
		support.firePropertyChange("width", oldVal, newVal);
	}

	/**
	 * 高さを取得します。
	 * @return 高さ
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 高さを設定します。
	 * @param height 高さ
	 */
	public void setHeight(int height) {
		int oldVal = this.height;
		this.height = height;
		int newVal = height;
		support.firePropertyChange("height", oldVal, newVal);
	}

	/**
	 * 対になるノードのIDを取得します。
	 * @return 対になるノードのID
	 */
	public int getPairId() {
		return pairId;
	}

	/**
	 * 対になるノードのIDを設定します。
	 * @param pairId 対になるノードのID
	 */
	public void setPairId(int pairId) {
		int oldVal = this.pairId;
		this.pairId = pairId;
		int newVal = pairId;
		// Only a value above 0 counts as a pair in hasPair, so the default -1, or 0, leaves the
		// node unpaired.
		support.firePropertyChange("pairId", oldVal, newVal);
	}

	/**
	 * 枠線の色を取得します。
	 * @return 枠線の色
	 */
	public Color getLineColor() {
		return lineColor;
	}

	/**
	 * 枠線の色を設定します。
	 * @param lineColor 枠線の色
	 */
	public void setLineColor(Color lineColor) {
		Color oldVal = this.lineColor;
		this.lineColor = lineColor;
		Color newVal = lineColor;
		// Color compares by value, so setting an equal colour sends no event.
		support.firePropertyChange("lineColor", oldVal, newVal);
	}

	/**
	 * 遷移元ノードIDを取得します。
	 * @return 遷移元ノードID
	 */
	public int[] getPrevId() {
		// This returns the stored array itself. Writing into it changes the model without any
		// event.
		return prevId;
	}

	/**
	 * 遷移元ノードIDを設定します。
	 * @param prevId 遷移元ノードID
	 */
	public void setPrevId(int[] prevId) {
		int[] oldVal = this.prevId;
		this.prevId = prevId;
		int[] newVal = prevId;
		// Arrays are compared by identity. Passing the same array after changing its contents
		// therefore sends no event, while any new array always fires.
		support.firePropertyChange("prevId", oldVal, newVal);
	}

	/**
	 * 遷移先ノードIDを取得します。
	 * @return 遷移先ノードID
	 */
	public int[] getNextId() {
		return nextId;
	}

	/**
	 * 遷移先ノードIDを設定します。
	 * @param nextId 遷移先ノードID
	 */
	public void setNextId(int[] nextId) {
		int[] oldVal = this.nextId;
		this.nextId = nextId;
		int[] newVal = nextId;
		support.firePropertyChange("nextId", oldVal, newVal);
	}

	/**
	 * 基本情報を取得します。
	 * @return 基本情報
	 */
	public BasicInfoOptionModel getBasicInfo() {
		return basicInfo;
	}

	/**
	 * 基本情報を設定します。
	 * @param basicInfo 基本情報
	 */
	public void setBasicInfo(BasicInfoOptionModel basicInfo) {
		BasicInfoOptionModel oldVal = this.basicInfo;
		this.basicInfo = basicInfo;
		BasicInfoOptionModel newVal = basicInfo;
		// A null here is stored as is. Code that reads the option model afterwards gets null.
		support.firePropertyChange("basicInfo", oldVal, newVal);
	}

	/**
	 * 処理対象者を取得します。
	 * @return 処理対象者
	 */
	public TargetInfoOptionModel getTargetInfo() {
		return targetInfo;
	}

	/**
	 * 処理対象者を設定します。
	 * @param targetInfo 処理対象者
	 */
	public void setTargetInfo(TargetInfoOptionModel targetInfo) {
		TargetInfoOptionModel oldVal = this.targetInfo;
		this.targetInfo = targetInfo;
		TargetInfoOptionModel newVal = targetInfo;
		support.firePropertyChange("targetInfo", oldVal, newVal);
	}

	/**
	 * 画面パスを取得します。
	 * @return 画面パス
	 */
	public PathInfoOptionModel getPathInfo() {
		return pathInfo;
	}

	/**
	 * 画面パスを設定します。
	 * @param pathInfo 画面パス
	 */
	public void setPathInfo(PathInfoOptionModel pathInfo) {
		PathInfoOptionModel oldVal = this.pathInfo;
		this.pathInfo = pathInfo;
		PathInfoOptionModel newVal = pathInfo;
		support.firePropertyChange("pathInfo", oldVal, newVal);
	}

	/**
	 * 自動承認を取得します。
	 * @return 自動承認
	 */
	public AutoPassInfoOptionModel getAutoPassInfo() {
		return autoPassInfo;
	}

	/**
	 * 自動承認を設定します。
	 * @param autoPassInfo 自動承認
	 */
	public void setAutoPassInfo(AutoPassInfoOptionModel autoPassInfo) {
		AutoPassInfoOptionModel oldVal = this.autoPassInfo;
		this.autoPassInfo = autoPassInfo;
		AutoPassInfoOptionModel newVal = autoPassInfo;
		support.firePropertyChange("autoPassInfo", oldVal, newVal);
	}

	/**
	 * 滞留通知を取得します。
	 * @return 滞留通知
	 */
	public AutoReminderInfoOptionModel getAutoReminderInfo() {
		return autoReminderInfo;
	}

	/**
	 * 滞留通知を設定します。
	 * @param autoReminderInfo 滞留通知
	 */
	public void setAutoReminderInfo(AutoReminderInfoOptionModel autoReminderInfo) {
		AutoReminderInfoOptionModel oldVal = this.autoReminderInfo;
		this.autoReminderInfo = autoReminderInfo;
		AutoReminderInfoOptionModel newVal = autoReminderInfo;
		support.firePropertyChange("autoReminderInfo", oldVal, newVal);
	}

	/**
	 * 自動実行を取得します。
	 * @return 自動実行
	 */
	public AutoExecutorInfoOptionModel getAutoInfo() {
		return autoInfo;
	}

	/**
	 * 自動実行を設定します。
	 * @param autoInfo 自動実行
	 */
	public void setAutoInfo(AutoExecutorInfoOptionModel autoInfo) {
		AutoExecutorInfoOptionModel oldVal = this.autoInfo;
		this.autoInfo = autoInfo;
		AutoExecutorInfoOptionModel newVal = autoInfo;
		support.firePropertyChange("autoInfo", oldVal, newVal);
	}

	/**
	 * 終了処理を取得します。
	 * @return 終了処理
	 */
	public EndInfoOptionModel getEndInfo() {
		return endInfo;
	}

	/**
	 * 終了処理を設定します。
	 * @param endInfo 終了処理
	 */
	public void setEndInfo(EndInfoOptionModel endInfo) {
		EndInfoOptionModel oldVal = this.endInfo;
		this.endInfo = endInfo;
		EndInfoOptionModel newVal = endInfo;
		support.firePropertyChange("endInfo", oldVal, newVal);
	}

	/**
	 * 条件分岐を取得します。
	 * @return 条件分岐
	 */
	public ConditionInfoOptionModel getConditionInfo() {
		return conditionInfo;
	}

	/**
	 * 条件分岐を設定します。
	 * @param conditionInfo 条件分岐
	 */
	public void setConditionInfo(ConditionInfoOptionModel conditionInfo) {
		ConditionInfoOptionModel oldVal = this.conditionInfo;
		this.conditionInfo = conditionInfo;
		ConditionInfoOptionModel newVal = conditionInfo;
		support.firePropertyChange("conditionInfo", oldVal, newVal);
	}

	/**
	 * ルート選択を取得します。
	 * @return ルート選択
	 */
	public RouteSelectInfoOptionModel getRouteSelectInfo() {
		return routeSelectInfo;
	}

	/**
	 * ルート選択を設定します。
	 * @param routeSelectInfo ルート選択
	 */
	public void setRouteSelectInfo(RouteSelectInfoOptionModel routeSelectInfo) {
		RouteSelectInfoOptionModel oldVal = this.routeSelectInfo;
		this.routeSelectInfo = routeSelectInfo;
		RouteSelectInfoOptionModel newVal = routeSelectInfo;
		support.firePropertyChange("routeSelectInfo", oldVal, newVal);
	}

	/**
	 * 同期条件を取得します。
	 * @return 同期条件
	 */
	public AutoExecutorInfoOptionModel getFlowConditionInfo() {
		return flowConditionInfo;
	}

	/**
	 * 同期条件を設定します。
	 * @param flowConditionInfo 同期条件
	 */
	public void setFlowConditionInfo(AutoExecutorInfoOptionModel flowConditionInfo) {
		AutoExecutorInfoOptionModel oldVal = this.flowConditionInfo;
		this.flowConditionInfo = flowConditionInfo;
		AutoExecutorInfoOptionModel newVal = flowConditionInfo;
		support.firePropertyChange("flowConditionInfo", oldVal, newVal);
	}

	/**
	 * サブプロセス呼び出しを取得します。
	 * @return サブプロセス呼び出し
	 */
	public ProcessSelectionInfoOptionModel getProcessAdapterInfo() {
		return processAdapterInfo;
	}

	/**
	 * サブプロセス呼び出しを設定します。
	 * @param processAdapterInfo サブプロセス呼び出し
	 */
	public void setProcessAdapterInfo(ProcessSelectionInfoOptionModel processAdapterInfo) {
		ProcessSelectionInfoOptionModel oldVal = this.processAdapterInfo;
		this.processAdapterInfo = processAdapterInfo;
		ProcessSelectionInfoOptionModel newVal = processAdapterInfo;
		support.firePropertyChange("processAdapterInfo", oldVal, newVal);
	}

	/**
	 * イベント呼び出しを取得します。
	 * @return イベント呼び出し
	 */
	public EventFrameWorkInfoOptionModel getEventAdapterInfo() {
		return eventAdapterInfo;
	}

	/**
	 * イベント呼び出しを設定します。
	 * @param eventAdapterInfo イベント呼び出し
	 */
	public void setEventAdapterInfo(EventFrameWorkInfoOptionModel eventAdapterInfo) {
		EventFrameWorkInfoOptionModel oldVal = this.eventAdapterInfo;
		this.eventAdapterInfo = eventAdapterInfo;
		EventFrameWorkInfoOptionModel newVal = eventAdapterInfo;
		support.firePropertyChange("eventAdapterInfo", oldVal, newVal);
	}

	/**
	 * プールを取得します。
	 * @return プール
	 */
	public PoolInfoOptionModel getPoolInfo() {
		return poolInfo;
	}

	/**
	 * プールを設定します。
	 * @param poolInfo プール
	 */
	public void setPoolInfo(PoolInfoOptionModel poolInfo) {
		PoolInfoOptionModel oldVal = this.poolInfo;
		this.poolInfo = poolInfo;
		PoolInfoOptionModel newVal = poolInfo;
		support.firePropertyChange("poolInfo", oldVal, newVal);
	}

	/**
	 * 注釈を取得します。
	 * @return 注釈
	 */
	public AnnotationInfoOptionModel getAnnotationInfo() {
		return annotationInfo;
	}

	/**
	 * 注釈を設定します。
	 * @param annotationInfo 注釈
	 */
	public void setAnnotationInfo(AnnotationInfoOptionModel annotationInfo) {
		AnnotationInfoOptionModel oldVal = this.annotationInfo;
		this.annotationInfo = annotationInfo;
		AnnotationInfoOptionModel newVal = annotationInfo;
		support.firePropertyChange("annotationInfo", oldVal, newVal);
	}

	/**
	 * 遷移先ノードIDを追加します。
	 * @param id 遷移先ノードID
	 */
	public void addNextId(int id) {
		// Duplicates are kept. For example, [3] after addNextId(5) is [3, 5], and adding 3 again
		// gives [3, 5, 3]. A null nextId makes this throw NullPointerException.
		setNextId(add(nextId, id));
	}

	/**
	 * 遷移先ノードIDを1件削除します。
	 * @param id 遷移先ノードID
	 */
	public void removeNextId(int id) {
		// Only the first match is removed, so [3, 5, 3] becomes [5, 3]. An id that is absent
		// leaves the same array in place, so no event fires.
		setNextId(remove(nextId, id));
	}

	/**
	 * 遷移元ノードIDを追加します。
	 * @param id 遷移元ノードID
	 */
	public void addPrevId(int id) {
		setPrevId(add(prevId, id));
	}

	/**
	 * 遷移元ノードIDを1件削除します。
	 * @param id 遷移元ノードID
	 */
	public void removePrevId(int id) {
		setPrevId(remove(prevId, id));
	}

	/**
	 * 対になるノード(分岐と合流)を持つかを返します。
	 * @return 対になるノードを持つ場合はtrue
	 */
	public boolean hasPair() {
		// Ids of 0 or below mean there is no pair.
		return pairId > 0;
	}

	private static int[] add(int[] ids, int id) {
		// copyOf pads the new last slot with 0, and the next line overwrites it with the id.
		int[] result = Arrays.copyOf(ids, ids.length + 1);
		result[ids.length] = id;
		return result;
	}

	private static int[] remove(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				// For example, removing 5 from [3, 5, 7] finds it at i = 1. It copies [3] and then
				// [7] into a new array of length 2.
				int[] result = new int[ids.length - 1];
				System.arraycopy(ids, 0, result, 0, i);
				System.arraycopy(ids, i + 1, result, i, ids.length - i - 1);
				return result;
			}
		}
		// When the id is absent, the very same array is returned, not a copy.
		return ids;
	}

}
