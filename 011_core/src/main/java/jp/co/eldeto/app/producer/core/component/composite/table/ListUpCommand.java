/*
 * Moves one list element up a place by removing it and reinserting it one position earlier;
 * [a,b,c] at row 2 becomes [a,c,b].
 */
package jp.co.eldeto.app.producer.core.component.composite.table;

import java.util.List;

public class ListUpCommand<T>{

	public boolean execute(List<T> inputs, int rowIndex){
		// 対象行を取り出して一つ上の位置に挿入する
		T remove = inputs.remove(rowIndex);
		inputs.add(rowIndex - 1, remove);
		return true;
	}

}
