/*
 * Exposes category records to scripts as an object bound to one connection id. The script
 * constructor stores that id, and each jsFunction_ method builds an AckUtil for it. getCategory
 * returns code, name and notes in a ValueObject. setCategory updates an existing category, or
 * builds a new one when the lookup throws DataNotFoundException, and delCategory removes one. When
 * Util.getUsingConnection finds no connection for the id, the write methods open their own through
 * DbManager and release it in finally, while errors in the database work are logged and returned
 * as false, or as null from getCategory.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.category.AckCategory;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.ackwkfimpl.Util;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * <H2>RouteCategory</H2>
 *
 * カテゴリ情報を表すクラスです.<br>
 *
 */

public class RouteCategoryObject extends ScriptableObject implements Serializable
{
	/**
	 * Connection id used by every AckUtil and connection lookup in this object; it stays null when
	 * the no-argument constructor is used.
	 */
	private String conId = null;

	public					RouteCategoryObject()
	{
	}

	public String toString()
	{
		return "[RouteCategoryObject]";
	}

	public String getClassName()
	{
		// Scripts see this object under the class name AckCategory, not under the Java class name.
		return "AckCategory";
	}

	public					RouteCategoryObject(String conId)
	{
		this.conId = conId;
	}

	public static Object	jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// Called as a plain function rather than with new, no object is made and null is returned.
		if (!inNewExpr) return null;

		RouteCategoryObject ac;
		// Only new with exactly one string argument creates an instance; any other argument list
		// yields null.
		if (args.length == 1 && args[0] instanceof String)
		{
			ac = new RouteCategoryObject((String)args[0]);
			return ac;
		}

		return null;
	}

	/**
	 * カテゴリ情報を取得します。<br>
	 *
	 * @param cat_cd カテゴリコード
	 * @return カテゴリ情報、取得できない場合はnull
	 */
	public Object 			jsFunction_getCategory(String cat_cd)
	{
		AckUtil au = new AckUtil(conId);

		// A connection already in use for this id is reused when present; otherwise the
		// one-argument getCategory is used, so this method opens nothing it would have to release.
		DbsConnection con = Util.getUsingConnection(conId);
		AckCategory cat = null;
		try
		{
			if( con == null) {
				cat = au.getCategory(cat_cd);
			} else {
				cat = au.getCategory(cat_cd,con);
			}
		}
		catch (Exception e)
		{
			Log.sysErr("RouteCategory.getCategory(): Exception!");
			Log.sysErr(e);
			return null;
		}

		if (cat == null) return null;

		// The keys cat_cd, cat_name and notes are the same ones setCategory reads from a script
		// object.
		Map ackMap = new HashMap();
		ackMap.put("cat_cd", cat.getCategoryCode());
		ackMap.put("cat_name", cat.getCategoryName());
		ackMap.put("notes", cat.getCategoryNotes());
		return new ValueObject(ackMap);
	}

	/**
	 * カテゴリ情報を設定・更新します。<br>
	 *
	 * @param routeCat カテゴリ情報
	 * @param isTransaction トランザクション有無(true/false)
	 * @return true・・成功、false・・失敗
	 */
	public Boolean 			jsFunction_setCategory(Object routeCat, Object isTransaction)
	{
		// Both arguments are type-checked before any database work, so a non-script object or a
		// non-Boolean flag returns false at once.
		if(! (routeCat instanceof ScriptableObject))
		{
			return new Boolean(false);
		}
		if(! (isTransaction instanceof Boolean))
		{
			return new Boolean(false);
		}

		boolean isRelease = false;

		ScriptableObject catObj = (ScriptableObject)routeCat;
		String cat_cd = (String)catObj.get("cat_cd", null);
		String cat_name = (String)catObj.get("cat_name", null);

		Boolean isTran = (Boolean)isTransaction;

		AckUtil au = new AckUtil(conId);

		DbsConnection con = null;
		AckCategory cat = null;
		try
		{
			con = Util.getUsingConnection(conId);
			if( con == null)
			{
				// No shared connection exists, so one is opened here and flagged for release; a
				// borrowed connection is never released by this method.
				con = new DbManager(conId).getConnection();
				isRelease = true;
			}

			try
			{
				// An existing category only has its name replaced. DataNotFoundException means
				// none exists, so a new one is built from code and name. A null lookup result
				// returns null without saving, while finally still releases the connection.
				cat = au.getCategory(cat_cd, con);
				if (cat == null) return null;
				cat.setCategoryName(cat_name);
			}
			catch (DataNotFoundException d)
			{
				cat = au.getNewCategory(cat_cd, cat_name);
			}
			// Notes are applied on both the update path and the create path.
			cat.setCategoryNotes((String)catObj.get("notes", null));

			au.setCategory(cat, con, isTran.booleanValue());
		}
		catch (SQLException se)
		{
			// con is still null here when opening a new connection failed.
			Log.dbErr(conId, se, "", con != null ? con.getConnectionInfo().getConId() : conId);
			return new Boolean(false);
		}
		catch (Exception e)
		{
			Log.sysErr("RouteCategory.setCategory(): Exception!");
			Log.sysErr(e);
			return new Boolean(false);
		}
		finally
		{
			// Only a connection this method opened is released, and release errors are ignored so
			// they cannot change the returned result.
			if (isRelease && con != null)
			{
				try
				{
					con.release();
				}
				catch (SQLException e) {}
			}
		}

		return new Boolean(true);
	}

	/**
	 * カテゴリ情報を削除します。<br>
	 *
	 * @param cat_cd カテゴリコード
	 * @param isTransaction トランザクション有無(true/false)
	 * @return true・・成功、false・・失敗
	 */
	public Boolean 			jsFunction_delCategory(Object cat_cd, Object isTransaction)
	{
		// Same guard as setCategory: a non-string code or a non-Boolean flag returns false before
		// any connection is taken.
		if(! (cat_cd instanceof String))
		{
			return new Boolean(false);
		}
		if(! (isTransaction instanceof Boolean))
		{
			return new Boolean(false);
		}

		boolean isRelease = false;

		boolean isTran = ((Boolean)isTransaction).booleanValue();

		AckUtil au = new AckUtil(conId);

		DbsConnection con = null;

		try
		{
			con = Util.getUsingConnection(conId);
			if( con == null)
			{
				// As in setCategory, a connection is opened only when none is in use for this id,
				// and it is released in finally.
				con = new DbManager(conId).getConnection();
				isRelease = true;
			}

			au.delCategory((String)cat_cd, con, isTran);
		}
		catch (SQLException se)
		{
			// con is null here if opening it failed, so conId is logged in its place.
			Log.dbErr(conId, se, "", con != null ? con.getConnectionInfo().getConId() : conId);
			return new Boolean(false);
		}
		catch (Exception e)
		{
			Log.sysErr("RouteCategory.jsFunction_delCategory(): Exception!");
			Log.sysErr(e);
			return new Boolean(false);
		}
		finally
		{
			if (isRelease && con != null)
			{
				try
				{
					con.release();
				}
				catch (SQLException e) {}
			}
		}

		return new Boolean(true);
	}

}
