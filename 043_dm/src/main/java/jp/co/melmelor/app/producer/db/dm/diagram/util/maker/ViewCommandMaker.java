/*
 * Builds undoable commands that change a data-model View inside the transactional editing domain
 * given at construction. Each model command is wrapped in an ICommandProxy so it can run as a GEF
 * command, and list updates are grouped in a CompoundCommand, which runs its parts in order and
 * undoes them in reverse. Commands are only built here; the model does not change until a caller
 * executes the result.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.AddViewColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.AddViewReferenceCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.EditViewCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.RefreshReferenceCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.RemoveViewColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.RemoveViewReferenceCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CommandUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * <p>
 * ビューコマンド作成
 * </p>
 *
 */
public class ViewCommandMaker {
	/** トランザクション */
	private TransactionalEditingDomain mDomain = null;

	/**
	 * コンストラクタ
	 * @param domain トランザクション
	 */
	public ViewCommandMaker(TransactionalEditingDomain domain) {
		mDomain = domain;
	}

	/**
	 * 参照情報リスト更新コマンドを作成します。
	 * @param view ビュー
	 */
	public Command makeReferenceListUpdateCommand(View view) {
		CompoundCommand cmd = new CompoundCommand();

		RefreshReferenceCommand refreshReferenceCommand = new RefreshReferenceCommand(mDomain, "RefreshReference", null);
		refreshReferenceCommand.setView(view);
		cmd.add(new ICommandProxy(refreshReferenceCommand));

		DataModelDiagram container = ModelUtil.getDataModelDiagram(view);
		// The second command is built by CommandUtil against the diagram that contains the view,
		// and it runs after the refresh.
		cmd.add(CommandUtil.makeDumyCommand(mDomain, container));

		return cmd;
	}

	/**
	 * ビューカラムリスト更新コマンドを作成します。
	 * @param view ビュー
	 * @param newViewColumnList ビューカラムリスト
	 */
	public Command makeViewColumnListUpdateCommand(View view, List<ViewColumn> newViewColumnList) {
		// The list is replaced wholesale: every current column is removed, then every new column
		// is added, so a view with 3 columns and a new list of 2 gives 5 commands, with the
		// removals first.
		CompoundCommand cmd = new CompoundCommand();

		// 削除コマンドの構築
		for (int i = 0; i < view.getViewColumnList().size(); i++) {
			// 情報の取得
			ViewColumn column = view.getViewColumnList().get(i);

			// The loop reads the view's current list while only building commands, so the list
			// does not shrink under it; the column name serves as the command label.
			RemoveViewColumnCommand command = new RemoveViewColumnCommand(mDomain, column.getName(), null);
			command.setView(view);
			command.setViewColumn(column);
			cmd.add(new ICommandProxy(command));
		}

		// 追加コマンドの構築
		for (int i = 0; i < newViewColumnList.size(); i++) {
			ViewColumn column = newViewColumnList.get(i);

			AddViewColumnCommand command = new AddViewColumnCommand(mDomain, column.getName(), null);
			command.setView(view);
			command.setViewColumn(column);
			// The column's view reference is passed with it, so the add command receives the link
			// as well as the column.
			command.setViewReference(column.getViewReference());
			cmd.add(new ICommandProxy(command));
		}

		// コマンドの確認
		if (cmd.isEmpty()) {
			// Null is returned only when the view has no columns and the new list is empty, so
			// callers must check for null before executing.
			return null;
		} else {
			return cmd;
		}
	}

	/**
	 * ビュー参照情報リスト更新コマンドを作成します。
	 * @param view ビュー
	 * @param newViewReferenceList ビュー参照情報リスト
	 */
	public Command makeViewReferenceListUpdateCommand(View view, List<ViewReference> newViewReferenceList) {
		// References follow the same remove-all-then-add-all pattern as columns, with null labels
		// on each command.
		CompoundCommand cmd = new CompoundCommand();

		// 削除コマンドの構築
		for (int i = 0; i < view.getViewReferenceList().size(); i++) {
			// 情報の取得
			ViewReference reference = view.getViewReferenceList().get(i);

			RemoveViewReferenceCommand command = new RemoveViewReferenceCommand(mDomain, null, null);
			command.setView(view);
			command.setViewReference(reference);
			cmd.add(new ICommandProxy(command));
		}

		// 追加コマンドの構築
		for (int i = 0; i < newViewReferenceList.size(); i++) {
			ViewReference viewRef = newViewReferenceList.get(i);

			AddViewReferenceCommand command = new AddViewReferenceCommand(mDomain, null, null);
			command.setView(view);
			command.setViewReference(viewRef);
			cmd.add(new ICommandProxy(command));
		}

		// コマンドの確認
		if (cmd.isEmpty()) {
			return null;
		} else {
			return cmd;
		}
	}

	/**
	 * ビュー情報更新コマンドを作成します。
	 * @param viewNew 更新後のビュー
	 * @param viewOld 更新前のビュー
	 * @return ビュー情報更新コマンド
	 */
	public Command makeViewUpdateCommand(View viewNew, View viewOld) {
		EditViewCommand command = new EditViewCommand(mDomain, "EditView", null);
		// EditViewCommand receives both the old and the new View rather than a list of changes,
		// and the result is a single proxy that is never null.
		command.setViewOld(viewOld);
		command.setViewNew(viewNew);
		return new ICommandProxy(command);
	}
}
