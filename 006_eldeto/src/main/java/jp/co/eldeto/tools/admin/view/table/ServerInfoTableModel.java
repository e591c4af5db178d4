/*
 * Table model for server info rows of date, host and message, each row stored as a list inside one
 * outer list; rows are added through setValueAtLine, and Observer notifications are ignored.
 */
package jp.co.eldeto.tools.admin.view.table;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.table.AbstractTableModel;

/*******************************************************************************************
 * サーバインフォ情報テーブルモデル
 */
public class ServerInfoTableModel extends AbstractTableModel implements Observer {
	/* テーブルヘッダ */
	private static String[] head ={"日時","ホスト","メッセージ"};
	/* 行データ */
	private List data;
	
	public ServerInfoTableModel() {
		super();
		this.clear();
	}
	
	public void clear(){
		data = new ArrayList();
	}

	@Override
	public int getColumnCount() {
		return head.length;
	}

	@Override
	public int getRowCount() {
		return data.size();
	}
	
	@Override
	public String getColumnName(int column){
		return head[column];
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object list = data.get(row);
		// A null row entry yields null for every column.
		if(list == null){
			return null;
		}else{
			return ((List)list).get(col);
		}
	}
	
	@Override
	public void setValueAt(Object value, int row, int column) {
		// A null row entry gets a new list inserted at row; the value is then inserted at column,
		// shifting later cells of that row right.
		if(data.get(row) == null){
			data.add(row, new ArrayList());
		}
		List data = (List)this.data.get(row);
		data.add(column,value);
	}
	
	/**
	 * Inserts at row, shifting later rows down, so row must be between 0 and the current row
	 * count.
	 */
	public void setValueAtLine(String date,String host,String msg,int row) {
		ArrayList list = new ArrayList();
		list.add(date);
		list.add(host);
		list.add(msg);
		data.add(row,list);
	}
	
	/**
	 * Appends the row after all existing rows.
	 */
	public void setValueAtLine(String date,String host,String msg) {
		ArrayList list = new ArrayList();
		list.add(date);
		list.add(host);
		list.add(msg);
		data.add(list);
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		// 何もせず。
	}
}
