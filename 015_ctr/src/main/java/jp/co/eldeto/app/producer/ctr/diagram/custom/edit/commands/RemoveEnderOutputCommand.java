/*
 * Removes the output data item of an end element from the enclosing component's output interfaces,
 * but only when that component is a CTR file; for BIZ components nothing is removed. The enclosing
 * component is found by walking up the model containers and is then cached.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.commands;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

/**
 * 終了コントロールの出力を取り消すCommand です。
 *
 */
public class RemoveEnderOutputCommand extends Command {
	private EObject element;
	private BizProcessControllerComponent diagram = null;

	public RemoveEnderOutputCommand(EObject element) {
		this.element = element;
	}

	/**
	 * 実行処理
	 *
	 */
	public void execute() {

		// Anything other than an end element with an output set is left untouched.
		if(!(element instanceof EnderElement)) return;

		if(((EnderElement)element).getOutput() == null) return;

		if(getDiagram() != null && getDiagram().getInterfaces() != null) {

			//IM-CTR Componentの場合のみ、出力データ項を削除する。
			//IM-CTRBIZ Componentの場合、出力データ項は宣言しない
			if(isCTRComponent()) {
				Interface output = ((EnderElement)element).getOutput();
				getDiagram().getInterfaces().getOutputs().remove(output);
			}
			return;
		}
	}

	/**
	 * コントロールフローモデルを取得
	 *
	 */
	private BizProcessControllerComponent getDiagram() {
		// Cached after the first successful search; a failed search is not cached and is repeated
		// on the next call.
		if(diagram != null) return diagram;

		EObject diagram = element;

		while(true) {
			if(diagram instanceof BizProcessControllerComponent) {
				this.diagram = (BizProcessControllerComponent)diagram;
				return this.diagram;
			}

			diagram = diagram.eContainer();

			if(diagram == null) return null;
		}
	}

	/**
	 * IM-CTR部品か否かの判定
	 *
	 */
	private boolean isCTRComponent() {
		   // Only reached after getDiagram returned non-null; the extension is compared ignoring
		   // case.
		   return getDiagram().getFileExtension().equalsIgnoreCase("ctr");
	}
}
