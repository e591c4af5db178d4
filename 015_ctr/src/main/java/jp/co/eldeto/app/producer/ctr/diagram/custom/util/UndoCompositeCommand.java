package jp.co.eldeto.app.producer.ctr.diagram.custom.util;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * 「元に戻す」を不可にする複合コマンド。
 */
public class UndoCompositeCommand extends CompositeCommand {

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.CompositeCommand#canExecute()
	 */
	@Override
	public boolean canExecute() {

		// Execution and redo keep the normal composite rules; only undo is blocked.
		return super.canExecute();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.CompositeCommand#canRedo()
	 */
	@Override
	public boolean canRedo() {
		return super.canRedo();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.CompositeCommand#canUndo()
	 */
	@Override
	public boolean canUndo() {
		// Always false, so once executed this composite cannot be undone, whatever its child
		// commands report.
		return false;
	}

	/**
	 * コンストラクタ
	 * @param label ラベル
	 */
	public UndoCompositeCommand(String label) {
		super(label);

	}

}
