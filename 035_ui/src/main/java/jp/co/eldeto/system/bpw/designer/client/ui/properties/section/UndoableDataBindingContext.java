/*
 * Gives every widget-to-model value binding made through this context an
 * UndoableUpdateValueStrategy, so each value written from a widget runs as an operation in the
 * given history under the given undo context. Model-to-widget updates and list bindings keep the
 * default strategies.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * SWTウイジット操作と連携して、undoableな操作を行うDataBindingContextです。
 */
public class UndoableDataBindingContext extends DataBindingContext {
	
	/**
	 * Both are passed unchanged to every strategy this context creates, so all of its bindings
	 * share one history and one undo context.
	 */
	private final IOperationHistory operationHistory;
	private final IUndoContext undoContext;

	/**
	 * コンストラクタ。
	 * @param operationHistory 利用するIOperationHistory
	 * @param undoContext 編集セッションの管理をコントロールするIUndoContext
	 */
	public UndoableDataBindingContext( final IOperationHistory operationHistory, final IUndoContext undoContext ) {
		super();
		this.operationHistory = operationHistory;
		this.undoContext = undoContext;
	}

	/**
	 * List bindings stay on the default strategy, so list changes from widgets are not recorded as
	 * operations.
	 */
	@Override
	protected UpdateListStrategy createTargetToModelUpdateListStrategy(
			final IObservableList target, final IObservableList model) {

		// デフォルト実装を利用する
		return super.createTargetToModelUpdateListStrategy(target, model);
	}
	
	/**
	 * DataBindingContext calls this when bindValue is given a null target-to-model strategy. The
	 * target and the model are not looked at.
	 */
	@Override
	protected UpdateValueStrategy createTargetToModelUpdateValueStrategy(
			final IObservableValue target, final IObservableValue model) {
		
		// UndoableなUpdateValueStrategyを作成する
		return new UndoableUpdateValueStrategy(operationHistory, undoContext);
	}
	
}
