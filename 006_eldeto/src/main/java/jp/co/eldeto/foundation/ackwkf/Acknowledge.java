/*
 * Gives Java callers the workflow acknowledgement operations (approve, reject, send back, hold and
 * pull back) and the pending and overdue lookups. Most of them forward the call to a script
 * function of the same name, in a scope built by the constructor. Each forwarding method runs the
 * same steps: enter a VirtualSession4Script for the stored user code and connection ID, pack the
 * Java arguments into an Object array, call the function inside a Context.enter/exit pair, and
 * narrow the result to a Number or a List. Any failure gives null. transfer is done directly in
 * Java: under a lock, it checks the latest progress row of a block, deletes the block's dynamic
 * candidates and rewrites the holder with SQL.
 */
package jp.co.eldeto.foundation.ackwkf;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.foundation.scenario.core.VirtualSession4Script;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 *  Acknowledgeクラス
 *  
 *  説明:
 *  IM-ワークフロー SSFファイル：保留、返上、差戻
 *
 */
public class Acknowledge extends WorkFlow {
	/** デバッグフラグ */
	private static final boolean DEBUG = false;
	/** JSスクリプト名 */
	private static final String jsName = "Acknowledge";
	/** ユーザーコード */
	private String userCd = null;	
	/** コネクションID */
	private String connectID = null;
	
	/**
	 * コンストラクタ
	 */
	public Acknowledge(String user_cd,String connectID){
		super(); 		
		
		// The session is built from the constructor arguments because the fields are not set yet.
		// makeScope runs only while this session is entered.
		VirtualSession4Script session = new VirtualSession4Script(user_cd, connectID);
		try
		{
			try
			{
				// If entry throws, the constructor returns early. makeScope is then never called
				// and userCd and connectID stay null, so every later method opens its session with
				// null values.
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge constructor: Exception!");
				Log.sysErr(e);
				return;
			}
			// The script receives the same two values when its scope is built, in the order user
			// code, then connection ID.
			Object[] args = new Object[2];
			args[0] = user_cd;
			args[1] = connectID;
			super.makeScope(jsName,args);
			// The fields are assigned only after makeScope returns. If makeScope throws, they stay
			// null and the exception propagates once the session has exited.
			this.userCd = user_cd;
			this.connectID = connectID;
		}
		finally
		{
			// exit is called on every path, including the early return after a failed entry.
			session.exit();
		}

	}
	/**
	 *
	 *  説明:
	 *  ACK承認
	 *  api:String ack(String itemNo,String comment,Object nowAck,Object nextAck,Object nego,Boolean isFinish)
	 *
	 */
	public Number ack(String itemNo,String comment,Map nowAck,Map nextAck,Map nego,boolean isFinish){
		
		// The session lasts only for this one call. The other forwarding methods below follow the
		// same session, context and result steps.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				// A failed session entry reaches the caller only as null, the same value as a
				// script exception or a non-numeric result.
				return null;
			}
			
			Object[] args = new Object[6];
			args[0] = itemNo;
			args[1] = comment;
			// nowAck is wrapped without a null check. nextAck and nego are converted only when
			// present and are otherwise passed as null.
			args[2] = new ValueObject(nowAck);
			if(nextAck != null){
				args[3] = new ValueObject(nextAck);
			}else{
				args[3] = null;
			}
			if(nego != null){
				// nego goes through Converter.MapToObject rather than ValueObject, unlike the two
				// ack maps.
				args[4] = Converter.MapToObject(nego);
			}else{
				args[4] = null;
			}
			// The six slots follow the script API order itemNo, comment, nowAck, nextAck, nego,
			// isFinish. Reordering them changes what the script receives.
			args[5] = new Boolean(isFinish);

			Object result = null;
			// The context is entered after the session and exited in the inner finally, so the
			// script context is closed before the outer finally exits the session.
			Context cx = Context.enter();
			try
			{
				// Only JavaScriptException is caught here. Any other runtime exception from the
				// call propagates after both finally blocks have run.
				result = scope.call(cx,"ack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// Any result that is not a Number instance becomes null, including the null set by the
			// catch block.
			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}
	
	/**
	 *
	 *  説明:
	 *  ACK承認
	 *  api:String ack(String itemNo,String comment,Object nowAck,Object nextAck,Object nego,Boolean isFinish,Boolean isTransaction)
	 *
	 */
	public Number ack(String itemNo,String comment,Map nowAck,Map nextAck,Map nego,boolean isFinish,boolean isTransaction){
		
		// Same flow as the six-argument ack, with isTransaction added as a seventh argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[7];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			if(nextAck != null){
				args[3] = new ValueObject(nextAck);
			}else{
				args[3] = null;
			}
			if(nego != null){
				args[4] = Converter.MapToObject(nego);
			}else{
				args[4] = null;
			}
			args[5] = new Boolean(isFinish);
			// isTransaction is boxed as a Boolean and placed last, after isFinish, matching the
			// seven-argument script signature.
			args[6] = new Boolean(isTransaction);

			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"ack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// As in the other numeric methods, a non-Number result and a script error cannot be
			// told apart by the caller.
			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK否決
	 *  api:String reject(String itemNo,String comment,Object nowAck,Object nego)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param nego
	 * @return
	 */
	public Number reject(String itemNo,String comment,Map nowAck,Map nego){
		
		// Forwards to the script function reject with four arguments. The session-failure log
		// message uses the same wording as ack.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[4];
			args[0] = itemNo;
			args[1] = comment;
			// nowAck is always wrapped as a ValueObject. nego is converted only when non-null.
			args[2] = new ValueObject(nowAck);
			if(nego != null){
				args[3] = Converter.MapToObject(nego);
			}else{
				args[3] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// The function name string must match the script's function exactly; the call is
				// resolved by name in the scope.
				result = scope.call(cx,"reject",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge reject: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK否決
	 *  api:String reject(String itemNo,String comment,Object nowAck,Object nego,Boolean isTransaction)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param nego
	 * @return
	 */
	public Number reject(String itemNo,String comment,Map nowAck,Map nego,boolean isTransaction){
		
		// Same flow as the four-argument reject, with isTransaction passed as the fifth argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[5];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			if(nego != null){
				args[3] = Converter.MapToObject(nego);
			}else{
				args[3] = null;
			}
			// Boxed as a Boolean so the script gets a boolean value in slot 4.
			args[4] = new Boolean(isTransaction);
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"reject",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge reject: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK差戻
	 *  api:String sendBack(String itemNo,String comment,Object nowAck,double Where,Object nego)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param where
	 * @param nego
	 * @return
	 */
	public Number sendBack(String itemNo,String comment,Map nowAck,int where,Map nego){
		
		// Forwards to the script function sendBack. The int where is the only numeric argument in
		// this group.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[5];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			// where is boxed as a Double, so 2 reaches the script as 2.0. This matches the double
			// parameter in the script API line above.
			args[3] = new Double(where);
			if(nego != null){
				args[4] = Converter.MapToObject(nego);
			}else{
				args[4] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// The arguments go in the order itemNo, comment, nowAck, where, nego.
				result = scope.call(cx,"sendBack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge sendBack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK差戻
	 *  api:String sendBack(String itemNo,String comment,Object nowAck,double Where,Object nego,Boolean isTransaction)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param where
	 * @param nego
	 * @return
	 */
	public Number sendBack(String itemNo,String comment,Map nowAck,int where,Map nego,boolean isTransaction){
		
		// Same flow as the five-argument sendBack, with isTransaction as the sixth argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[6];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			args[3] = new Double(where);
			if(nego != null){
				args[4] = Converter.MapToObject(nego);
			}else{
				args[4] = null;
			}
			// isTransaction follows nego, so slot 5 is the only boolean argument.
			args[5] = new Boolean(isTransaction);
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"sendBack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge sendBack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK保留
	 *  api:String reserve(String itemNo,String comment,Object nowAck,Object nego)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param nego
	 * @return
	 */
	public Number reserve(String itemNo,String comment,Map nowAck,Map nego){
		
		// Forwards to the script function reserve with the same argument layout as the
		// four-argument reject.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[4];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			if(nego != null){
				args[3] = Converter.MapToObject(nego);
			}else{
				args[3] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// A JavaScriptException from reserve is logged under the reserve message and
				// turned into null.
				result = scope.call(cx,"reserve",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge reserve: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  ACK保留
	 *  api:String reserve(String itemNo,String comment,Object nowAck,Object nego,Boolean isTransaction)
	 *
	 * @param itemNo
	 * @param comment
	 * @param nowAck
	 * @param nego
	 * @return
	 */
	public Number reserve(String itemNo,String comment,Map nowAck,Map nego,boolean isTransaction){
		
		// Same flow as the four-argument reserve, with isTransaction passed as the fifth argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[5];
			args[0] = itemNo;
			args[1] = comment;
			args[2] = new ValueObject(nowAck);
			if(nego != null){
				args[3] = Converter.MapToObject(nego);
			}else{
				args[3] = null;
			}
			// isTransaction occupies the last slot, after the converted nego.
			args[4] = new Boolean(isTransaction);
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"reserve",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge reserve: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  自分の前のレベルに差戻
	 *  api:String pullBack(String itemNo,String blk_cd)
	 *
	 * @param itemNo
	 * @param blk_cd
	 * @return
	 */
	public Number pullBack(String itemNo,String blk_cd){
		
		// Takes only the item number and a block code, so there is no map conversion.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			// The script receives both strings as given, including null.
			Object[] args = new Object[2];
			args[0] = itemNo;
			args[1] = blk_cd;
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"pullBack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge pullBack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 *  説明:
	 *  最も浅い一つ前か、最も深い一つ後フェーズのユーザーまでの１階層分を一括で差し戻す（処理中ステータスになる）
	 *  api:String pullBack(String itemNo,String blk_cd,Boolean isTransaction)
	 *
	 * @param itemNo
	 * @param blk_cd
	 * @param isTransaction
	 * @return
	 */
	public Number pullBack(String itemNo,String blk_cd,boolean isTransaction){
		
		// Same as the two-argument pullBack, with isTransaction added as a third, boxed argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[3];
			args[0] = itemNo;
			args[1] = blk_cd;
			// Boxed as a Boolean in slot 2.
			args[2] = new Boolean(isTransaction);
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"pullBack",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge pullBack: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * 未承認者の一覧を取得
	 * api:List getYetAck(String kind_cd,Number start,Number amount,Object objSorts)
	 *
	 * @param kind_cd
	 * @param start
	 * @param amount
	 * @param objSorts
	 * @return
	 */
	public List getYetAck(String kind_cd,Number start,Number amount,Map objSorts){
		
		// Returns a page of pending items as a List, with start and amount as the paging values
		// the script receives.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[4];
			args[0] = kind_cd;
			// start and amount are passed through unconverted; a null Number reaches the script as
			// null.
			args[1] = start;
			args[2] = amount;
			if(objSorts != null){
				// objSorts is wrapped as a ValueObject only when present.
				args[3] = new ValueObject(objSorts);
			}else{
				args[3] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"getYetAck",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getYetAck: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// The list methods accept only a NativeArray result and convert it with jsArrayToList.
			// Any other result, including a script error, yields null rather than an empty list.
			if(!(result instanceof NativeArray)){
				return null;
			}else{
				return this.jsArrayToList((NativeArray)result);
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * 被承認者を対象とした期限を過ぎたACK一覧取得
	 * api:List getAckOver(int flg,String kind_cd,Number start,Number amount,Object objSorts)
	 *
	 * @param flg
	 * @param kind_cd
	 * @param start
	 * @param amount
	 * @param objSorts
	 * @return
	 */
	public List getAckOver(int flg,String kind_cd,Number start,Number amount,Map objSorts){
		
		// Same paging shape as getYetAck, with flg added in front.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[5];
			// flg is boxed as an Integer, while sendBack boxes its int as a Double.
			args[0] = new Integer(flg);
			args[1] = kind_cd;
			args[2] = start;
			args[3] = amount;
			if(objSorts != null){
				args[4] = new ValueObject(objSorts);
			}else{
				args[4] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"getAckOver",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAckOver: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// A non-array result gives null, so callers must handle null separately from an empty
			// list.
			if(!(result instanceof NativeArray)){
				return null;
			}else{
				return this.jsArrayToList((NativeArray)result);
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * 被承認者を対象とした期限を過ぎたACK件数取得
	 * api:Number getAckOverCnt(int flg, String kind_cd)
	 *
	 * @param flg
	 * @param kind_cd
	 * @return
	 */
	public Number getAckOverCnt(int flg,String kind_cd){
		
		// Count variant of getAckOver, taking only flg and kind_cd.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			// Same first two slots as getAckOver, so the script gets flg and kind_cd in the same
			// positions.
			Object[] args = new Object[2];
			args[0] = new Integer(flg);
			args[1] = kind_cd;
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"getAckOverCnt",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAckOverCnt: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * 未承認ACKの件数取得
	 * api:Number getYetAckCnt(String kind_cd)
	 *
	 * @param kind_cd
	 * @return
	 */
	public Number getYetAckCnt(String kind_cd){
		
		// Count of pending items for kind_cd, returned as whatever Number type the script
		// produced.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			// A single-slot array, since the script API takes only kind_cd.
			Object[] args = new Object[1];
			args[0] = kind_cd;
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"getYetAckCnt",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getYetAckCnt: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * ACK代理人の未承認者の一覧を取得
	 * api:List getAgentYetAck(String kind_cd,Number start,Number amount,Object objSorts)
	 *
	 * @param kind_cd
	 * @param start
	 * @param amount
	 * @param objSorts
	 * @return
	 */
	public List getAgentYetAck(String kind_cd,Number start,Number amount,Map objSorts){
		
		// Agent variant of getYetAck, with an identical argument layout.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[4];
			args[0] = kind_cd;
			args[1] = start;
			args[2] = amount;
			if(objSorts != null){
				args[3] = new ValueObject(objSorts);
			}else{
				args[3] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// The call goes to getAgentYetAck, so the same paging and sort arguments are read
				// by the agent function.
				result = scope.call(cx,"getAgentYetAck",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAgentYetAck: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// As in the other list methods, only a NativeArray is converted.
			if(!(result instanceof NativeArray)){
				return null;
			}else{
				return this.jsArrayToList((NativeArray)result);
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * ACK代理人の未承認ACKの件数取得
	 * api:Number getAgentYetAckCnt(String kind_cd)
	 *
	 * @param kind_cd
	 * @return
	 */
	public Number getAgentYetAckCnt(String kind_cd){
		
		// Agent variant of getYetAckCnt, with kind_cd as the only argument.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[1];
			args[0] = kind_cd;
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// A non-Number result yields null, not zero.
				result = scope.call(cx,"getAgentYetAckCnt",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAgentYetAckCnt: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * ACK代理人の期限を過ぎたACK件数取得
	 * api:Number getAckAgentOverCnt(int flg, String kind_cd)
	 *
	 * @param flg
	 * @param kind_cd
	 * @return
	 */
	public Number getAckAgentOverCnt(int flg, String kind_cd){
		
		// Agent variant of getAckOverCnt, with flg boxed as an Integer.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[2];
			// The order is flg, then kind_cd, matching getAckOverCnt.
			args[0] = new Integer(flg);
			args[1] = kind_cd;
			Object result = null;
			Context cx = Context.enter();
			try
			{
				result = scope.call(cx,"getAckAgentOverCnt",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAckAgentOverCnt: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			if(!(result instanceof Number)){
				return null;
			}else{
				return (Number)result;
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * ACK代理人の期限を過ぎたACK一覧取得
	 * api:List getAckAgentOver(int flg,String kind_cd,Number start,Number amount,Object objSorts)
	 *
	 * @param flg
	 * @param kind_cd
	 * @param start
	 * @param amount
	 * @param objSorts
	 * @return
	 */
	public List getAckAgentOver(int flg,String kind_cd,Number start,Number amount,Map objSorts){
		
		// Agent variant of getAckOver, with the same five-slot layout.
		VirtualSession4Script session = new VirtualSession4Script(this.userCd, this.connectID);
		try
		{
			try
			{
				session.entry();
			}
			catch (Exception e)
			{
				Log.sysErr("Acknowledge ack: Exception!");
				Log.sysErr(e);
				return null;
			}
			
			Object[] args = new Object[5];
			args[0] = new Integer(flg);
			args[1] = kind_cd;
			args[2] = start;
			args[3] = amount;
			if(objSorts != null){
				args[4] = new ValueObject(objSorts);
			}else{
				args[4] = null;
			}
			Object result = null;
			Context cx = Context.enter();
			try
			{
				// The array is passed as built; the sort object is present only when objSorts was
				// non-null.
				result = scope.call(cx,"getAckAgentOver",args);
			}
			catch (JavaScriptException jsException)
			{
				Log.sysErr("Acknowledge getAckAgentOver: Exception!");
				Log.sysErr(jsException);
				result = null;
			}
			finally
			{
				Context.exit();
			}

			// Converted with jsArrayToList only when the script returned an array.
			if(!(result instanceof NativeArray)){
				return null;
			}else{
				return this.jsArrayToList((NativeArray)result);
			}
		}
		finally
		{
			session.exit();
		}
	}

	/**
	 *
	 * 説明:
	 * ACK転送
	 *
	 * 指定したブロックの現在アクセス権を持っているユーザーより
	 * 別のユーザーにアクセス権を譲渡します
	 *
	 * @param itemNo
	 * @param nowAck 今のSSF
	 * @param nextAck 次のSSF
	 * @param isTransaction
	 * @return
	 *  0:正常終了
	 *  1:該当のプロセスが存在しない、または現在の保有者ではない
	 *  -1:引数不正
	 *  null:エラー
	 *   
	 */
	public Number transfer(String itemNo,Map nowAck,Map nextAck,boolean isTransaction){
		
		// The argument checks run before any lock or connection is taken, so a -1 return changes
		// nothing. A missing "cd" counts as absent; any other value is turned into a string, so
		// 123 becomes "123".
		String user_cd = nowAck.get("cd") == null ? null : nowAck.get("cd").toString();
		if(user_cd == null){
			return new Integer(-1);
		}
		String blk_cd = nowAck.get("blk_cd") == null ? null : nowAck.get("blk_cd").toString();
		if(blk_cd == null){
			return new Integer(-1);
		}
		// The new holder's cd is required, like the current holder's cd and blk_cd.
		String next_user_cd = nextAck.get("cd") == null ? null : nextAck.get("cd").toString();
		if(next_user_cd == null){
			return new Integer(-1);
		}
		// name is optional and defaults to an empty string, which is written to user_name.
		String next_user_name = "";
		if(nextAck.get("name") != null){
			next_user_name = nextAck.get("name").toString();
		}
		
		// isLock records whether this call began the lock. Only a call that began it ends it.
		boolean isLock = false;
		/*lock開始*/
		Lock lock = new Lock(AckConst.IM_ACK_LOCK_ACK);
		try
		{
			// If the lock is already held, this call runs without beginning it and never ends it.
			if (!lock.isLocked())
			{
				lock.begin();
				isLock = true;
			}
		} catch (IOException e)
		{
			Log.sysErr("Acknowledge transfer Exception!");
			Log.sysErr(e);
			// A failure to begin the lock returns null before any database access.
			return null;
		}
		boolean isSuccess = false;
		// connectID is the field set by the constructor, not a per-call value.
		DbManager dbManager = new DbManager(connectID);
		DbsConnection dbsConnection = null;
		try
		{
			dbsConnection = dbManager.getConnection();
			// A null connection returns null. isSuccess is still false, so the finally block ends
			// the lock if this call began it.
			if(dbsConnection == null){
				Log.sysErr("Acknowledge transfer Exception!");
				return null;
			}
			
			if(isTransaction)
			{
				// When isTransaction is false, this method issues no transaction, commit or
				// rollback calls.
				dbsConnection.transaction();
			}
			
			// データを取得
			String sql = new String();
			sql = "SELECT ack_user_sts,ack_type,user_cd,through_date ";
			sql += "FROM b_t_ack_prog ";
			// Values are embedded as SQL literals after escapeSql doubles their single quotes.
			sql += "WHERE ack_no='" + escapeSql(itemNo) + "'";
			sql += " and blk_cd='" + escapeSql(blk_cd) + "' ";
			// Sorting by through_date descending makes row 0 the most recent progress record of
			// the block. That row is the one checked and later updated.
			sql += "ORDER BY through_date DESC";

			List resData = dbsConnection.select(sql);
			// No progress row returns 1. The finally block ends the lock if this call began it,
			// because isSuccess is false.
			if(resData.size() == 0)
			{
				//該当のプロセスが存在しない
				if(isTransaction)
				{
					dbsConnection.rollback();
				}
				dbsConnection.release();
				return new Integer(1);
			}
			Map progMap = (Map)resData.get(0);
			// A Wait status allows the transfer. Any other status passes only when it is Reserve,
			// the type is a user and the stored user_cd equals nowAck's cd. For example, Reserve
			// held by u1 proceeds with cd u1 and returns 1 with cd u2.
			if( ! progMap.get("ack_user_sts").equals(AckStatus.IM_ACK_STS_WT))
			{
				//WaitではなくReserve状態があった場合、現在の保有者のみ実行可能
				if( ! (progMap.get("ack_user_sts").equals(AckStatus.IM_ACK_STS_RV) &&
					   progMap.get("ack_type").equals(AckTypes.IM_ACK_TYPE_USER) &&
					   progMap.get("user_cd").equals(user_cd)) )
				{
					//現在の保有者ではない
					if(isTransaction)
					{
						dbsConnection.rollback();
					}
					dbsConnection.release();
					return new Integer(1);
				}
			}
			
			// The delete clause covers every row of the item and block, not just the latest one.
			String whereClause = "ack_no='" + escapeSql(itemNo) + "'";
			whereClause += " and blk_cd='" + escapeSql(blk_cd) + "'";
			//delete時と同じwhereClause
			dbsConnection.remove("b_t_ack_cnddt_dynmc", whereClause);// 動的候補者リストを全て削除
			
			//update時専用のwhereClause
			whereClause += " and through_date='" + progMap.get("through_date") + "'";
			
			// record_user_cd keeps the previous holder's code, and record_date holds the time of
			// this transfer.
			Map updateMap = new HashMap();
			updateMap.put("user_cd", next_user_cd);
			updateMap.put("user_name", next_user_name);
			updateMap.put("ack_type ", AckTypes.IM_ACK_TYPE_USER);
			updateMap.put("record_user_cd", user_cd);
			updateMap.put("record_date", DbManager.dateToString(new Date()));
			// The organisation, path and post are written only when nextAck carries them;
			// otherwise those columns are not in the update.
			if(nextAck.get("orgn") != null){
				updateMap.put("grouping_name ", nextAck.get("orgn"));
			}
			if(nextAck.get("orgn_path") != null){
				updateMap.put("orgn_path", nextAck.get("orgn_path"));
			}
			if(nextAck.get("post") != null){
				updateMap.put("post_name", nextAck.get("post"));
			}
			// The where clause extended with through_date limits the update to the latest row, so
			// older progress rows of the block keep their holder.
			dbsConnection.update("b_t_ack_prog", whereClause, updateMap);
			
			if(isTransaction)
			{
				dbsConnection.commit();
			}
			// isSuccess is set only after the optional commit. It tells the finally block not to
			// end the lock; the lock is ended after the finally instead.
			isSuccess = true;
		}catch (SQLException e){
			// On SQL failure the work is rolled back and the connection released, and null is
			// returned. The lock is ended in the finally block.
			Log.sysErr("Acknowledge transfer Exception!");
			Log.sysErr(e);
			try
			{
				// The connection may still be null if getConnection itself threw. In that case
				// there is nothing to roll back or release.
				if(dbsConnection != null)
				{
					if(isTransaction)
					{
						dbsConnection.rollback();
					}
					dbsConnection.release();
				}
			} catch (SQLException e2){
				
			}
			// The finally block below still runs after this return, so the lock is ended there.
			return null;
		}finally
		{
			try
			{
				// This release covers every path, including the early returns and success. The
				// isClosed check avoids a second release where the connection is already closed.
				if(dbsConnection != null && ! dbsConnection.isClosed())
				{
					dbsConnection.release();
				}
			} catch (SQLException e3){
			}
			// Only a failed call that began the lock ends it here. A failure to end it is logged
			// but does not change the return value.
			if (isLock && !isSuccess)
			{
				try
				{
					lock.end();
				} catch (IOException e4)
				{
					Log.sysErr("Acknowledge transfer Exception!");
					Log.sysErr(e4);
				}
			}
		}
		// 正常終了時のlock解放
		try
		{
			// On the success path the lock is ended here if this call began it. A failure
			// here returns null even though the database work was already committed.
			if (isLock)
			{
				lock.end();
			}
		} catch (IOException e)
		{
			Log.sysErr("Acknowledge transfer Exception!");
			Log.sysErr(e);
			return null;
		}
		// 0 is returned only after the update and, where this call began the lock, the lock
		// release have both completed.
		return new Integer(0);
	}

	/**
	 * SQL文字列リテラル用にシングルクォートをエスケープする
	 */
	private static String escapeSql(String value){
		// Doubles each single quote, so it's becomes it''s. null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
