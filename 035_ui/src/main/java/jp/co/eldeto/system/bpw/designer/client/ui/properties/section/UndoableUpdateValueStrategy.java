/*
 * Turns each widget-to-model value write of a data binding into an undoable operation. doSet
 * builds an operation through a factory, tags it with the undo context and runs it through the
 * operation history. The operation performs the real write by calling back through an accessor to
 * the base UpdateValueStrategy.doSet. SimpleDoSetOperation remembers the value present before the
 * write, so undo writes that value back and redo writes the new value again. A custom factory can
 * supply operations that also reverse side effects of the write.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * undoableな操作を行うUpdateValueStrategyです。IObservableValueを操作する
 * 各SWT Widget双方向バインディングにおける「ステップ1:ウイジット→モデル」用の
 * doSet()メソッドを突き動かすUndoableOperationを発行します。
 */
public class UndoableUpdateValueStrategy extends UpdateValueStrategy {

	private final IOperationHistory operationHistory;
	private final IUndoContext undoContext;
	/**
	 * Decides which operation wraps each write; the two-argument constructor uses
	 * SimpleDoSetOperationFactory.
	 */
	private final IDoSetOperationFactory doSetOperationFactory;
	
	/**
	 * doSet()をコールするOperationの生成を行う簡易ファクトリです。
	 */
	private static class SimpleDoSetOperationFactory implements IDoSetOperationFactory {

		@Override
		public IUndoableOperation create(final IPropertyAccessor propertyAccessor,
				final IObservableValue observableValue, final Object value) {
			
			return new SimpleDoSetOperation( propertyAccessor, observableValue, value );
		}	
	}
	
	/**
	 * コンストラクタ。
	 * @param operationHistory 利用する操作履歴を示すIOperationHistory
	 * @param undoContext 編集セッションの管理をコントロールするIUndoContext
	 * @param doSetOperationFactory doSet()をコールするOperationの生成工場
	 */
	public UndoableUpdateValueStrategy( final IOperationHistory operationHistory,
			final IUndoContext undoContext, final IDoSetOperationFactory doSetOperationFactory ) {
		super();
		
		this.operationHistory = operationHistory;
		this.undoContext = undoContext;
		this.doSetOperationFactory = doSetOperationFactory;
	}
	
	/**
	 * コンストラクタ。
	 * @param operationHistory 利用する操作履歴を示すIOperationHistory
	 * @param undoContext 編集セッションの管理をコントロールするIUndoContext
	 */
	public UndoableUpdateValueStrategy( final IOperationHistory operationHistory, final IUndoContext undoContext ) {
		this(operationHistory, undoContext, new SimpleDoSetOperationFactory());
	}
	
	@Override
	protected IStatus doSet(final IObservableValue observableValue, final Object value) {
		
		// The accessor is passed so the operation can reach the base doSet, which this override
		// hides. Calling this.doSet from the operation would wrap the write in a new operation
		// again.
		IUndoableOperation operation = doSetOperationFactory.create(propertyAccessor, observableValue, value);
		// The history undoes and redoes by context, so an operation without this context would not
		// be reached through this undo context.
		operation.addContext(undoContext); // コンテキストを登録する
		
		try {
			// The history runs the operation's execute, and its status is returned to the binding.
			// No progress monitor or adaptable info is passed.
			return operationHistory.execute(operation, null, null);
			
		} catch (ExecutionException ee) {
			// A failing execution is reported as an error status with code 3 instead of being
			// thrown, so the binding sees it like any other failed set.
			return new Status(IStatus.ERROR, "jp.co.eldeto.system.bpw.designer.client.ui", 3, "property update failed", ee);
		}
	}
	
	/**
	 * observableValueへの反映の実行に伴う副作用の管理を行う場合に利用されます。
	 * 設計者は、サブクラスで「実体の副作用」をモニターし、それに対応する「操作の取り消し」
	 * を実装を提供する必要があります。
	 */
	public static interface IDoSetOperationFactory {
		
		/**
		 * 表示コンポーネントの状態をオブジェクトの状態に反映する場合の副作用に対応する
		 * 操作生成を管理させる場合に利用されます。設計者はこのメソッド内で、副作用に対応する
		 * 操作の取り消し処理と生成を行う必要があります。
		 * @param propertyAccessor プロパティ設定情報アクセサ
		 * @param observableValue DataBindで保持しているIObservableValue
		 * @param value SWTコンポーネントの選択している内容を反映した内容
		 * @return IUndoableOperation 操作
		 */
		public IUndoableOperation create( 
				final IPropertyAccessor propertyAccessor, // 入力情報
				final IObservableValue observableValue, // 入力情報
				final Object value ); // 入力情報
	}
	
	/**
	 * superのdoSetの可視化インタフェースです。
	 */
	public static interface IPropertyAccessor {
		
		/**
		 * superのdoSetを呼び出します。
		 * @param observableValue DataBindで保持しているIObservableValue
		 * @param value SWTコンポーネントの選択している内容を反映した内容
		 * @return IStatus ステータス
		 */
		public IStatus doSet(final IObservableValue observableValue, final Object value);
	}
	
	/**
	 * 単純にdoSetを取り消す・やり直すのみを実装するOperationです。
	 * 副作用は個別の実装で対応してください。
	 */
	public static class SimpleDoSetOperation extends AbstractOperation  {
		
		protected final IPropertyAccessor propertyAccessor;
		protected final IObservableValue observableValue;
		protected final Object value;
		/**
		 * Read from the observable when the operation is built, which doSet does before executing
		 * it, so it holds the value present before this write; undo restores it.
		 */
		protected final Object oldValue;
	
		/**
		 * コンストラクタ。
		 * @param propertyAccessor プロパティ設定情報アクセサ
		 * @param observableValue DataBindで保持しているIObservableValue
		 * @param value SWTコンポーネントの選択している内容を反映した内容
		 */
		public SimpleDoSetOperation( final IPropertyAccessor propertyAccessor, 
				final IObservableValue observableValue, final Object value ) {
			
			super(Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label")); //$NON-NLS-1$
			
			this.propertyAccessor = propertyAccessor;
			this.observableValue = observableValue;
			this.value = value;
			this.oldValue = observableValue.getValue();
		}

		@Override
		public IStatus execute(final IProgressMonitor monitor, final IAdaptable info)
				throws ExecutionException {
			return propertyAccessor.doSet(observableValue, value);
		}

		@Override
		public IStatus undo(final IProgressMonitor monitor, final IAdaptable info)
				throws ExecutionException {
			return propertyAccessor.doSet(observableValue, oldValue);
		}

		@Override
		public IStatus redo(final IProgressMonitor monitor, final IAdaptable info)
				throws ExecutionException {
			return propertyAccessor.doSet(observableValue, value);
		}
	}

	/**
	 * An anonymous class is used so that UndoableUpdateValueStrategy.super.doSet reaches the base
	 * write. The field is set as the instance is created, before any doSet call can use it.
	 */
	private final IPropertyAccessor propertyAccessor = new IPropertyAccessor() {
		@Override
		public IStatus doSet(final IObservableValue observableValue, final Object value) {
			return UndoableUpdateValueStrategy.super.doSet(observableValue, value);
		}
	};
}
