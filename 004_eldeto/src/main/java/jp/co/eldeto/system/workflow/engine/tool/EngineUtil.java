/*
 * Groups small static helpers for the engine, and none of them keep any state. They cover
 * date-part formatting for time-bucketed directory names, elapsed-time formatting, array merging
 * and conversion, and a check for task statuses that hand work to a person. The rest edit
 * '|'-separated route parameter strings.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class EngineUtil {

	/**
	 * 指定時刻をyyyyMM形式の文字列で返す。<br>
	 * @param time
	 * @return
	 */
	public static String getYearMonth(long time) {
		// A formatter is created on every call. The pattern gives a six-digit year-month, while
		// getDay and getHour give two digits each, and these values become directory names in
		// EngineFilePathUtil.
		DateTimeFormatter format = DateTimeFormatter.withPattern("yyyyMM");
		Date dt = new Date(time);
		return format.format(dt);
	}

	public static String getDay(long time) {
		DateTimeFormatter format = DateTimeFormatter.withPattern("dd");
		Date dt = new Date(time);
		return format.format(dt);
	}

	public static String getHour(long time) {
		DateTimeFormatter format = DateTimeFormatter.withPattern("HH");
		Date dt = new Date(time);
		return format.format(dt);
	}

	/**
	 * 処理時間より.<br>
	 * 処理時間を算出しフォーマットして返す。<br>
	 * フォーマットの形式
	 *
	 * [時間]h[分]m[秒],[ミリ秒]
	 *
	 * @return 処理時間
	 */
	public static String calculateProcessTime(Date startTime, Date endTime) {

		// The elapsed milliseconds are split by division and modulo: 3,723,456 ms gives
		// '1h2m3,456'. Hours do not wrap at 24 and the millisecond part is not padded, so 5 ms
		// shows as ',5'. If endTime precedes startTime, each nonzero part comes out negative.
		long proTime = endTime.getTime() - startTime.getTime();

		long ms = (proTime % 1000);
		long sec = ((proTime/1000) % 60);
		long min = ((proTime/1000)/60 % 60);
		long hour = (((proTime/1000)/60)/60);

		return hour + "h" + min + "m" + sec + "," + ms;
	}

	public static String calculateProcessTime(String startTime, String endTime){
		// Both strings are parsed with WorkflowUtil.getTimeFromStr before the Date overload
		// formats the difference.
		return calculateProcessTime(WorkflowUtil.getTimeFromStr(startTime), WorkflowUtil.getTimeFromStr(endTime));
	}

	/**
	 * 処理時間を分単位で算出して返す。<br>
	 *
	 * @return 処理時間（分）
	 */
	public static long calculateProcessMinute(Date startTime, Date endTime) {

		long proTime = endTime.getTime() - startTime.getTime();
		// Integer division truncates, so 119,999 ms gives 1 minute.
		return proTime/1000/60;
	}

	/**
	 * 2つの配列をマージして同じ型の配列にて返す。<br>
	 *
	 * @param type マージの結果返す配列の種類（型の参照のみに使用し中身は使わない）
	 * @param first マージの最初のオブジェクト配列
	 * @param second マージの2番目のオブジェクト配列
	 * @return マージした結果の配列
	 */
	public static <T> T[] mergeTowObjectAry(Object[] first, Object[] second, T[] type){

		// When one side is null the other array itself is returned as-is, and its runtime type
		// need not match that of type.
		if(first == null && second == null){
			return null;
		}else if(first != null && second == null){
			return (T[])first;
		}else if(first == null && second != null){
			return (T[])second;
		}

		// type supplies only the component class, and the lengths add, so 2 and 3 elements give 5.
		// An element that is not an instance of that class makes System.arraycopy throw
		// ArrayStoreException.
		T[] rtnStr = (T[])Array.newInstance(type.getClass().getComponentType(), first.length + second.length);

		System.arraycopy(first, 0, rtnStr, 0, first.length);
		System.arraycopy(second, 0, rtnStr, first.length, second.length);

		return rtnStr;
	}

	/**
	 * 人に処理を依頼するステータスかどうか。<br>
	 *
	 * @return 人に処理を依頼するステータス
	 */
	public static boolean isHumanStatus(String status){

		// Matches case-sensitively against the toString form of twelve TaskStatus values; any
		// other string, null or empty, gives false.
		if(status == null || status.isEmpty()){
			return false;
		}

		if(status.equals(TaskStatus.APPLY.toString()))          return true;
		if(status.equals(TaskStatus.REAPPLY.toString()))		return true;
		if(status.equals(TaskStatus.APPROVE.toString()))		return true;

		if(status.equals(TaskStatus.APPROVEEND.toString()))	return true;

		if(status.equals(TaskStatus.DENY.toString()))			return true;
		if(status.equals(TaskStatus.SENDBACK.toString()))		return true;
		if(status.equals(TaskStatus.PULLBACK.toString()))		return true;

		if(status.equals(TaskStatus.SENDBACKTOPULLBACK.toString()))		return true;
		if(status.equals(TaskStatus.MATTERHANDLE.toString()))	return true;
		if(status.equals(TaskStatus.RESERVE.toString()))		return true;
		if(status.equals(TaskStatus.DISCONTINUE.toString()))	return true;
		if(status.equals(TaskStatus.RESERVECANCEL.toString()))	return true;



		return false;
	}

	/**
	 * 配列をリストに変換する。<br>
	 *
	 * @return リスト
	 */
	public static <E> ArrayList<E> toArrayList(E[] e){

		// A null array throws NullPointerException in the loop, while null elements are copied
		// into the list.
		ArrayList<E> list = new ArrayList<E>();
		for(E add : e){ list.add(add); }
		return list;
	}

	/**
	 * 文字列（｜）区切りの文字列のうち、指定した文字列と一致する要素を置き換えて返す。
	 * 指定されたものが1つより多く存在した場合や
	 * パラメータ自身がnullの場合は、nullを返す。 <br>
	 *
	 * @return 置換後の文字列
	 */
	public static String changeSelectRouteParamter(String parameter, String search, String modify){

		if(parameter == null) return null;

		StringBuilder sb = new StringBuilder();
		boolean findFlag = false;
		// split drops trailing empty fields, so 'a|b|' is treated as 'a|b'. For example, ('a|b|c',
		// 'b', 'x') gives 'a|x|c', and ('b|a|b', 'b', 'x') returns null at the second 'b'. An
		// empty parameter comes back empty.
		for(String temp : parameter.split("\\|")){

			if(temp.equals(search)){

				//一度前に発見している場合規定外としてnullを返却する。
				if(findFlag) return null;

				sb.append(modify);
				findFlag = true;
			}else{
				sb.append(temp);
			}
			sb.append("|");
		}

		//最後の｜を除いて返却する（パラメータはすべて｜の後につく）
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * 文字列（｜）区切りの文字列から、重複している要素をすべて取り除いて返す。
	 * 残る要素がない場合や、パラメータ自身がnullの場合は、nullを返す。 <br>
	 *
	 * @return 重複を除いた文字列
	 */
	public static String deleteDuplicateRouteParamter(String parameter){

		if(parameter == null) return null;

		//パラメータをバラして、重複箇所を削除する。
		String[] parameters = parameter.split("\\|");
		// Every value seen more than once is removed entirely, not reduced to one copy: 'a|b|a|c'
		// gives 'b|c', and 'a|a' gives null.
		List<String> dupCheckList = new ArrayList<String>();
		List<String> duplcatedList = new ArrayList<String>();
		for(String temp : parameters){

			//既に存在している文字列の場合は、重複要素として登録
			if(dupCheckList.contains(temp)){

				duplcatedList.add(temp);
			}

			//重複要素でないのは判断できないのでそのまま登録する。
			dupCheckList.add(temp);
		}

		StringBuilder sb = new StringBuilder();
		//重複パラメータ以外の文字列を返す
		for(String temp : parameters){

			// The second pass keeps the original order of the surviving elements.
			if(!duplcatedList.contains(temp)){

				sb.append(temp);
				sb.append("|");
			}
		}

		//すべてが重複候補だった場合
		if(sb.length() == 0) return null;

		//最後の｜を除いて返却する（パラメータはすべて｜の後につく）
		return sb.substring(0, sb.length() - 1);
	}
}
