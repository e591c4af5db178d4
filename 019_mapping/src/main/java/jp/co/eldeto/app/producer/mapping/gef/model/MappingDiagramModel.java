/*
 * Holds the mapping editor's model state in three lists: non-connection children, connections and
 * constants, with constants also kept among the children. The diagram subscribes to each constant
 * and connection it is given. While listening is on, propertyChange forwards only ConstantChange,
 * FormatChange and MappingChange from them, re-fired with the child as the new value. Derived
 * queries filter the lists by node class or by validation grade into new lists, while the plain
 * getters return the live lists.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * マッピング設定画面のデータを保持するモデル.
 */
@SuppressWarnings("all")
public class MappingDiagramModel extends MappingModel implements PropertyChangeListener {
	/**
	 * While false, child events reaching propertyChange are dropped, and addChild does not
	 * announce new connections.
	 */
	boolean listening = false;
	
	public boolean isListening() {
		return listening;
	}
	
	public void setListening(boolean listening) {
		this.listening = listening;
		// Turning listening on fires MappingChange with null old and new values.
		// PropertyChangeSupport delivers that, because it suppresses only equal non-null values,
		// so listeners can refresh once.
		if (listening) {
			this.firePropertyChangeListener("MappingChange", null, null);
		}
	}

	private static final long serialVersionUID = 1929835799010157060L;

	/**
	 * Holds every non-connection child, including constants. Connections are never stored here.
	 */
	private List<MappingModel> mappingModels = new ArrayList<MappingModel>();
	
	private List<MConnectionModel> connectionModels = new ArrayList<MConnectionModel>();
	
	/**
	 * Constants appear both here and in mappingModels.
	 */
	private List<ConstantModel> constantModels = new ArrayList<ConstantModel>();
	
	/**
	 * 現在の設定をすべてクリアします。
	 */
	public void clear() {
		int size = mappingModels.size();
		for (int i = 0; i < size; i++) {
			// Only constants and connections had this diagram attached as a listener by addChild,
			// so those are the ones detached here.
			if (mappingModels.get(i) instanceof ConstantModel) {
				mappingModels.get(i).removePropertyChangeListener(this);

			} 
		}
		for (int i = 0; i < size; i++) {
			if (mappingModels.get(i) instanceof MConnectionModel) {
				mappingModels.get(i).removePropertyChangeListener(this);
	
			}
		}		
		// All three lists are emptied in place. References obtained earlier from getAllChildren,
		// getRelations or getConstants see the emptied lists.
		mappingModels.clear();
		connectionModels.clear();
		constantModels.clear();
		this.firePropertyChangeListener("MappingChange", null, null);
		// The old value is the now-empty list and the new value is null, so the event is not
		// suppressed.
		this.firePropertyChangeListener("childrenChange", mappingModels, null);
	}
	
	/**
	 * マッピングEditor暫定管理の為の項目を追加する。
	 * @param model　追加する項目
	 */
	public void addChild(final MappingModel model) {
		if (model != null) {
			// Connections skip mappingModels and childrenChange and are tracked only in
			// connectionModels. Nothing prevents the same model from being added twice, which
			// would store it twice and register the listener twice.
			if (!(model instanceof MConnectionModel)) {
				mappingModels.add(model);
				this.firePropertyChangeListener("childrenChange", null, model);
			}
			if (model instanceof ConstantModel) {
				constantModels.add((ConstantModel) model);
				model.addPropertyChangeListener(this);
			} else if (model instanceof MConnectionModel) {
				connectionModels.add((MConnectionModel) model);
				model.addPropertyChangeListener(this);
				// A connection is announced only while listening, whereas a non-connection child
				// always fires childrenChange.
				if (isListening()) {
					this.firePropertyChangeListener("MappingChange", null, model);
				}
			}
		}
	}
	
	/**
	 * マッピングeditor暫定管理の為保持していた項目を取り除く。
	 * @param model　削除する項目
	 */
	public void removeChild(final MappingModel model) {
		if (model != null) {
			if (!(model instanceof MConnectionModel)) {
				// List.remove drops only the first occurrence. The events here are fired whether
				// or not listening is on.
				mappingModels.remove(model);
				this.firePropertyChangeListener("childrenChange", null, model);
			}
			if (model instanceof ConstantModel) {
				model.removePropertyChangeListener(this);
				constantModels.remove(model);
				this.firePropertyChangeListener("ConstantChange", model, null);
			} else if (model instanceof MConnectionModel) {
				model.removePropertyChangeListener(this);
				connectionModels.remove((MConnectionModel)model);
				this.firePropertyChangeListener("MappingChange", model, null);
			}
		}
	}
	
	
	/**
	 * 子ノードからこのモデルのリスナー登録を解除し、指定のリスナーも解除する.
	 * @param listener リスナー
	 */
	public void removeAllListener(final PropertyChangeListener listener) {
		// This detaches the diagram from node and right tree item children, then removes the given
		// listener from the diagram itself.
		for (MappingNodeModel node : getAllMappingNodeModels()) {
			node.removePropertyChangeListener(this);
		}
		for (RightTreeItemNodeModel node : getRightTreeItemNodeModels()) {
			node.removePropertyChangeListener(this);
		}
		super.removePropertyChangeListener(listener);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Each forwarded event has a null old value and the child as its new value. Other property
		// names, such as location or color, are not passed on.
		if (this.isListening()) {
			if (evt.getPropertyName().equals("ConstantChange")) {
			this.firePropertyChangeListener("ConstantChange", null, evt.getSource());
			}
			if (evt.getPropertyName().equals("FormatChange")) {
				this.firePropertyChangeListener("FormatChange", null, evt.getSource());
			}
			if (evt.getPropertyName().equals("MappingChange")) {
				this.firePropertyChangeListener("MappingChange", null, evt.getSource());
			}
		}
	}
	
	/**
	 * Return all children models.
	 * @return all children models. never return null.
	 */
	public List<MappingModel> getAllChildren() {
		// This returns the live list, so changes made by the caller change the diagram without
		// firing events.
		return mappingModels;
	}
	
	

	/**
	 * @return List&lt;MappingNodeModel&gt; 
	 */
	public List<MappingNodeModel> getAllMappingNodeModels() {
		// A new list is built on each call, so callers may modify it freely.
		List<MappingNodeModel> nodes = new ArrayList<MappingNodeModel>();
		for (MappingModel content : mappingModels) {
			if (content instanceof MappingNodeModel) {
				nodes.add((MappingNodeModel)content);
			}
		}
		return nodes;
	}
	
	/**
	 * @return List&lt;RightTreeItemNodeModel&gt;
	 */
	public List<RightTreeItemNodeModel> getRightTreeItemNodeModels() {
		List<RightTreeItemNodeModel> conns = new ArrayList<RightTreeItemNodeModel>();
		for (MappingModel content : mappingModels) {
			if (content instanceof RightTreeItemNodeModel) {
				conns.add((RightTreeItemNodeModel)content);
			}
		}
		return conns;
	}
	
	/**
	 * @return List&lt;LeftTreeItemNodeModel&gt;
	 */
	public List<LeftTreeItemNodeModel> getLeftTreeItemNodeModels() {
		List<LeftTreeItemNodeModel> conns = new ArrayList<LeftTreeItemNodeModel>();
		for (MappingModel content : mappingModels) {
			if (content instanceof LeftTreeItemNodeModel) {
				conns.add((LeftTreeItemNodeModel)content);
			}
		}
		return conns;
	}
	
	/**
	 * マッピング要素を取得.
	 * @return List&lt;MConnectionModel&gt;
	 */
	public List<MConnectionModel> getRelations() {
		// These are the live connection list and the live constant list below, both also changed
		// by addChild, removeChild and clear.
		return this.connectionModels;
	}
	
	/**
	 * constantModels要素を取得.
	 * @return List&lt;ConstantModel&gt;
	 */
	public List<ConstantModel> getConstants() {
		return this.constantModels;
	}
	
	
	/**
	 * エラー発生しているマッピング要素を取得.
	 * @return List&lt;MConnectionModel&gt;
	 */
	public List<MConnectionModel> getErrorRelations() {
		// This keeps connections whose last validate call left them at ERROR. Connections are not
		// validated again here.
		List<MConnectionModel> conns = new ArrayList<MConnectionModel>();
		for (MConnectionModel content : connectionModels) {
			if (content.getType() == IFMValidateType.ERROR) {
				conns.add(content);
			}
		}
		return conns;
	}
	
	/**
	 * 警告が発生しているマッピング要素を取得.
	 * @return List&lt;MConnectionModel&gt;
	 */
	public List<MConnectionModel> getWarningRelations() {
		// This does the same for WARNING, so a connection appears in at most one of these two
		// lists.
		List<MConnectionModel> conns = new ArrayList<MConnectionModel>();
		for (MConnectionModel content : connectionModels) {
			if (content.getType() == IFMValidateType.WARNING) {
				conns.add(content);
			}
		}
		return conns;
	}
	
	/**
	 * エラー発生している定数要素を取得.
	 * @return List&lt;ConstantModel&gt;
	 */
	public List<ConstantModel> getErrorConstants() {
		// This filters constants by their own ERROR grade into a new list.
		List<ConstantModel> conns = new ArrayList<ConstantModel>();
		for (ConstantModel content : constantModels) {
			if (content.getType() == IFMValidateType.ERROR) {
				conns.add(content);
			}
		}
		return conns;
	}
}
