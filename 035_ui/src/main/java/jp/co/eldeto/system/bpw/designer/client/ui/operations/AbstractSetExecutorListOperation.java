/*
 * Base for undoable edits that replace one list of executors on a node. The constructor takes
 * copies of the before and after lists. execute and redo pass the after list to the subclass's
 * setValue, and undo passes the before list, so the operation history can move the node back and
 * forth. Each step returns OK status once setValue returns.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ExecutorListに対する変更を行うAbstractOperation。
 */
abstract class AbstractSetExecutorListOperation extends AbstractOperation {

	private final NodeModel nodeModel;
	/**
	 * Copy of the list before the change, held unmodifiable so that no caller can alter what undo
	 * restores.
	 */
	private final List<ExecutorInfoModel> oldValue;
	/**
	 * Copy of the list after the change, written by both execute and redo.
	 */
	private final List<ExecutorInfoModel> newValue;
	private final BPWEditor editor;

	/**
	 * コンストラクタ
	 *
	 * @param label ラベル
	 * @param nodeModel ノード
	 * @param oldValue 変更前
	 * @param newValue 変更後
	 * @param editor エディタ
	 */
	public AbstractSetExecutorListOperation(String label, NodeModel nodeModel, List<ExecutorInfoModel> oldValue, List<ExecutorInfoModel> newValue, BPWEditor editor) {
		super(label);
		this.nodeModel = nodeModel;
		// The lists are copied, so later changes to the caller's lists do not reach undo and
		// redo.
		this.oldValue = Collections.unmodifiableList(new ArrayList<ExecutorInfoModel>(oldValue));
		this.newValue = Collections.unmodifiableList(new ArrayList<ExecutorInfoModel>(newValue));
		this.editor = editor;
	}

	@Override
	public IStatus execute(IProgressMonitor progressMonitor, IAdaptable adaptable) throws ExecutionException {
		setValue(nodeModel, newValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor progressMonitor, IAdaptable adaptable) throws ExecutionException {
		setValue(nodeModel, oldValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor progressMonitor, IAdaptable adaptable) throws ExecutionException {
		// Redo just runs execute again and writes the same after list.
		return execute(progressMonitor, adaptable);
	}

	protected NodeModel getNodeModel() {
		return nodeModel;
	}

	protected BPWEditor getEditor() {
		return editor;
	}

	/**
	 * Writes the given list into the node property chosen by the subclass. It is called with
	 * either copy, so it must replace the property rather than add to it.
	 */
	protected abstract void setValue(NodeModel nodeModel, List<ExecutorInfoModel> value);
}
