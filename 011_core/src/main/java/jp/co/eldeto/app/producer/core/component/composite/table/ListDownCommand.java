/*
 * Moves one list element down a place by removing it and reinserting it after; [a,b,c] at row 0
 * becomes [b,a,c].
 */
package jp.co.eldeto.app.producer.core.component.composite.table;

import java.util.List;

public class ListDownCommand<T>{

	public boolean execute(List<T> inputs, int rowIndex){
		// 対象行を取り出して一つ下の位置に挿入する
		T remove = inputs.remove(rowIndex);
		inputs.add(rowIndex + 1, remove);
		return true;
	}

}
