/*
 * Holds the settings of one JDBC connection as a serializable, cloneable value: alias, driver
 * class, driver file paths, URL, user, password and schema. Every setter passes its input through
 * StringUtil.trimDoubleByteSpaceNotNull and then KanaUtil.cleanup. It returns early when the
 * result equals the stored value. Otherwise it stores the result and hands a "replace.*"
 * PropertyChangeEvent with the old and new values to firePropertyChangeEvent. equals, isEmpty and
 * toDbconfigEntry call methods on the fields without null checks, so the initializers and the
 * constructor start every field as an empty string or an empty array.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.KanaUtil;

/**
 * 簡単なDB接続設定用のDAOクラス.
 */
public class ConnectionDescriptor implements Serializable, Cloneable
{

	private static final long serialVersionUID = 5632328121830396197L;

	/**
	 * 接続ネームスペース.
	 */
	private String mAlias;

	/**
	 * 接続DBドライバ.
	 */
	private String mDriver = "";

	/**
	 * ドライバロケーション.
	 */
	private String[] mDriverLocations;

	/**
	 * 接続DBパスワード.
	 */
	private String mPassword;

	/**
	 * 接続DBURL.
	 */
	private String mUrl = "";

	/**
	 * 接続DBユーザ.
	 */
	private String mUser = "";

	/**
	 * 接続DBスキーマ.
	 */
	private String mSchema;
	

	/**
	 * デフォルトコンストラクタ.
	 */
	public ConnectionDescriptor()
	{
		mPassword = "";
		mAlias = "";
		mSchema = "";
		mDriverLocations = new String[0];
	}

	/**
	 * PropertyChangeListenerの登録.
	 * @param listener リスナ
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
	}

	/**
	 * クローン.
	 * @return オブジェクト.
	 */
	public Object clone()
	{
		try
		{
			// Object.clone copies fields shallowly, so the clone shares the same driver location
			// array. The catch cannot normally be reached, because the class implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException ex)
		{
			throw new InternalError(ex.toString());
		}
	}

	/**
	 * 比較メソッド.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if (o instanceof ConnectionDescriptor)
		{
			ConnectionDescriptor other = (ConnectionDescriptor)o;
			// Driver locations match only when the lengths agree and every entry is equal at the
			// same index. The loop stops at the first mismatch.
			boolean sameDrivers = mDriverLocations.length == other.mDriverLocations.length;
			for (int i = 0; i < mDriverLocations.length && sameDrivers; i++)
			{
				sameDrivers &= mDriverLocations[i].equals(other.mDriverLocations[i]);
			}
			return getAlias().equals(other.getAlias()) && getDriver().equals(other.getDriver())
					&& getUser().equals(other.getUser()) && getPassword().equals(other.getPassword())
					&& getUrl().equals(other.getUrl()) && sameDrivers;
		} else
		{
			return false;
		}
	}

	/**
	 * イベント発行.
	 * @param changeEvent プロパティチェンジイベント
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent changeEvent)
	{
	}

	/**
	 * 取得.
	 * @return 接続ネームスペース
	 */
	public String getAlias()
	{
		return mAlias;
	}

	/**
	 * 取得.
	 * @return 接続スキーマ
	 */
	public String getSchema()
	{
		return mSchema;
	}

	/**
	 * 取得.
	 * @return 接続DBドライバ
	 */
	public String getDriver()
	{
		return mDriver;
	}

	/**
	 * 取得.
	 * @return ドライバファイル
	 */
	public File[] getDriverLocationFiles()
	{
		// Builds one File per stored path, in the same order. An empty array gives an empty
		// result.
		File[] result = new File[mDriverLocations.length];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = new File(mDriverLocations[i]);
		}
		return result;
	}

	/**
	 * 取得.
	 * @return ドライバロケーション
	 */
	public String[] getDriverLocations()
	{
		// Returns the stored array itself, so changing its entries changes this descriptor without
		// going through setDriverLocations.
		return mDriverLocations;
	}

	/**
	 * 取得.
	 * @return ドライバURL
	 */
	public URL[] getDriverLocationURLs() throws MalformedURLException
	{
		File[] files = getDriverLocationFiles();
		URL[] result = new URL[files.length];
		for (int i = 0; i < result.length; i++)
		{
			// File.toURL turns each path into a file URL. A MalformedURLException ends the call
			// with no result.
			result[i] = files[i].toURL();
		}
		return result;
	}

	/**
	 * 取得.
	 * @return 接続パスワード
	 */
	public String getPassword()
	{
		return mPassword;
	}

	/**
	 * 取得.
	 * @return 接続URL
	 */
	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * 取得.
	 * @return 接続ユーザ
	 */
	public String getUser()
	{
		return mUser;
	}

	/**
	 * ハッシュ値取得.
	 * @return ハッシュコード
	 */
	public int hashCode()
	{
		// Starts from the class name hash times 17, then folds in each field as 37 * result +
		// field hash, with a null field counting as 0. Driver locations are folded in index order,
		// so the result depends on their order.
		int result = 17 * getClass().getName().hashCode();
		result = 37 * result + (getAlias() != null ? getAlias().hashCode() : 0);
		result = 37 * result + (getDriver() != null ? getDriver().hashCode() : 0);
		result = 37 * result + (getUser() != null ? getUser().hashCode() : 0);
		result = 37 * result + (getPassword() != null ? getPassword().hashCode() : 0);
		result = 37 * result + (getUrl() != null ? getUrl().hashCode() : 0);
		for (int i = 0; i < mDriverLocations.length; i++)
		{
			result = 37 * result + (mDriverLocations[i] != null ? mDriverLocations[i].hashCode() : 0);
		}
		return result;
	}

	/**
	 * 存在確認.
	 * @return true : 空　/ false : 存在
	 */
	public boolean isEmpty()
	{
		// True only when driver, URL, user, password and alias are all empty strings and no driver
		// location is set.
		return mDriver.length() == 0 && mUrl.length() == 0 && mUser.length() == 0 && mPassword.length() == 0
				&& mAlias.length() == 0 && mDriverLocations.length == 0;
	}

	/**
	 * PropertyChangeListenerの削除.
	 * @param listener　リスナー
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
	}

	/**
	 * 設定.
	 * @param newAlias 接続ネームスペース
	 */
	public void setAlias(String newAlias)
	{
		// Normalization happens before the comparison. A value that differs from the stored one
		// only in what the cleanup removes causes no change and no event.
		newAlias = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(newAlias));
		if (newAlias.equals(mAlias))
		{
			return;
		}
		String old = mAlias;
		mAlias = newAlias;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.alias", old, newAlias));
	}

	/**
	 * 設定.
	 * @param schema 接続スキーマ
	 */
	public void setSchema(String schema)
	{
		schema = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(schema));
		if (schema.equals(mSchema))
		{
			return;
		}
		String old = mSchema;
		mSchema = schema;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.schema", old, schema));
	}

	/**
	 * 設定.
	 * @param newDriver 接続ドライバ
	 */
	public void setDriver(String newDriver)
	{
		newDriver = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(newDriver));
		if (newDriver.equals(mDriver))
		{
			return;
		}
		String old = mDriver;
		mDriver = newDriver;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.driver", old, newDriver));
	}

	/**
	 * 設定.
	 * @param locations ドライバファイル
	 */
	public void setDriverLocations(String[] locations)
	{
		if (locations == null)
		{
			// A null array is treated as having no driver locations.
			locations = new String[0];
		}
		for (int i = 0; i < locations.length; i++)
		{
			// Entries are normalized in place, so the caller's array is modified and then stored
			// itself as the new value.
			locations[i] = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(locations[i]));
		}
		// List equality compares size and each entry in order. Reordering the same paths therefore
		// counts as a change and fires an event.
		if (Arrays.asList(mDriverLocations).equals(Arrays.asList(locations)))
		{
			return;
		}
		String[] old = mDriverLocations;
		mDriverLocations = locations;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.driverLocations", old, locations));
	}

	/**
	 * 設定.
	 * @param newPassword 接続パスワード
	 */
	public void setPassword(String newPassword)
	{
		newPassword = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(newPassword));
		if (newPassword.equals(mPassword))
		{
			return;
		}
		String old = mPassword;
		mPassword = newPassword;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.password", old, newPassword));
	}

	/**
	 * 設定.
	 * @param newUrl 接続URL
	 */
	public void setUrl(String newUrl)
	{
		newUrl = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(newUrl));
		if (newUrl.equals(mUrl))
		{
			return;
		}
		String old = mUrl;
		mUrl = newUrl;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.url", old, newUrl));
	}

	/**
	 * 設定.
	 * @param newUser 接続ユーザ
	 */
	public void setUser(String newUser)
	{
		newUser = KanaUtil.cleanup(StringUtil.trimDoubleByteSpaceNotNull(newUser));
		if (newUser.equals(mUser))
		{
			return;
		}
		String old = mUser;
		mUser = newUser;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "replace.user", old, newUser));
	}

	/**
	 * メッセージエントリ.
	 * @return メッセージ
	 */
	public String toDbconfigEntry()
	{
		// With alias dev, user u, password p, URL jdbc:x and driver D, the result is
		// database.dev=u/p@jdbc:x, a line break, then dev.jdbc.driver=D. If user and password are
		// both empty, the first line becomes database.dev=@jdbc:x.
		StringBuffer result = new StringBuffer();
		result.append("database.").append(getAlias());
		result.append("=");
		if (getUser().length() > 0 || getPassword().length() > 0)
		{
			result.append(getUser()).append('/').append(getPassword());
		}
		result.append('@').append(getUrl());
		// The driver line is added only for a non-empty driver, after the platform line separator.
		if (getDriver().length() > 0)
		{
			result.append(System.getProperty("line.separator"));
			result.append(getAlias()).append(".jdbc.driver=").append(getDriver());
		}
		return result.toString();
	}

}
