package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.AttributeType;

/**
 * DBのデータと出力データを変換するクラスです。<br>
 */
public class DataConverter
{
  /* ユーティリティクラスのインスタンス */
  private static DataConverter converter = null; 
  
  /* 列タイプ */
  private static final String DATE        = "DATE";
  private static final String DECIMAL     = "DECIMAL";
  private static final String VARCHAR     = "VARCHAR";
  
  /**
   * <p>コンストラクタです。</p>
   *
   */
  private DataConverter()
  {
    
  }
  
  /**
   * インスタンスの取得です。<br>
   * 
   * @return コンバータクラスのインスタンス。
   */
  public static synchronized DataConverter getInstance()
  {
    // Lazy singleton; synchronized so concurrent first calls create only one instance.
    if( converter == null )
    {
      converter = new DataConverter();
    }
    return converter;
  }
  
  /**
   * PropertyTypeをDatabaseTypeに変換します。<br>
   * 
   * @param data　データ
   * @param attribute 属性
   * @param type データタイプ
   * @return コンバートされたデータ
   */
  public Object toDatabaseType( Object data, Attribute attribute, String type )
  {
    // Data, attribute and type are all needed to convert. Null data with a known type becomes a
    // typed null marker. Any other combination is returned as it is.
    if( data != null && attribute != null && type != null )
    {
      return getDataBaseData( data, attribute, type );
    }
    else if( data == null && type != null )
    {
      return getNullType( type );
    }
    else
    {
      return data;
    }
  }
  
  /**
   * データを指定のプロパティー型に変換します。<br>
   * 
   * @param data データ
   * @param type データタイプ
   * @return データタイプにコンバートされたデータ
   */
  public Object toPropertyType( Object data, String type )
  {
    if( data != null && type != null )
    {
      return getPropertyData( data, type );
    }
    else
    {
      return data;
    }
  }
  
  /**
   * Database用のデータ型に変換します。<br>
   * 
   * @param data データ
   * @param attribute 属性情報
   * @param type データタイプ
   * @return DB型のデータ
   */
  private Object getDataBaseData( Object data, Attribute attribute, String type )
  {
    // Matches by prefix, so sized types such as VARCHAR(100) or DECIMAL(10,2) are handled the same
    // way.
    if( type.startsWith( VARCHAR ) )
    {
      return getString( data );
    }
    else if( type.startsWith( DATE ) )
    {
      // A string date is parsed first, then converted to java.sql.Date. Null or a value that is
      // neither string nor Date fails here.
      return getSQLDate( getDate( data ) );
    }
    else if( type.startsWith( DECIMAL ) )
    {
      return getNumeric( data, attribute );
    }
    else
    {
      return data;
    }
  }
  
  /**
   * プロパティー用のデータ型に変換します。<br>
   * @param data データ
   * @param type データタイプ
   * @return プロパティー用のデータ
   */
  private Object getPropertyData( Object data, String type )
  {
    try
    {
      // type must be a fully qualified class name. An unknown name falls through to the catch,
      // which returns the data unconverted.
      Class cls = Class.forName( type );
      if( String.class.equals( cls ) )
      {
        return getString( data );
      }
      else if( Integer.class.equals( cls ) )
      {
        // Numeric conversions parse toString(), so non-numeric text throws NumberFormatException,
        // which is not caught here.
        return new Integer( data.toString() );
      } 
      else if( Long.class.equals( cls ) )
      {
        return new Long( data.toString() );
      }
      else if( Float.class.equals( cls ) )
      {
        return new Float( data.toString() );
      }
      else if( Double.class.equals( cls ) )
      {
        return new Double( data.toString() );
      }
      else if( Date.class.equals( cls ) )
      {
        return getDate( data );
      }
      else if( Locale.class.equals( cls ) )
      {
        return getLocale( data );
      }
      else if( BigDecimal.class.equals( cls ) )
      {
        return new BigDecimal( data.toString() );
      }
      else
      {
        return data;
      }
    }
    catch( ClassNotFoundException cnfe )
    {
      return data;
    }
  }
  
  /**
   * String型を取得します。<br>
   * @param data データ
   * @return String型のデータ
   */
  private String getString( Object data )
  {
    if( Date.class.isInstance( data ) )
    {
      return DateUtil.dateToString( (Date)data );
    }
    else
    {
      return data.toString();
    }
  }
  
  /**
   * Date型を取得します。<br>
   * @param data データ
   * @return Date型のデータ
   */
  private Date getDate( Object data )
  {
    
    if( String.class.isInstance( data ) )
    {
      return DateUtil.stringToDate( (String)data );
    }
    else
    {
      return (Date)data;
    }
  }
  
  /**
   * Numeric型を取得します。<br>
   * @param data データ
   * @param attribute 属性情報
   * @return Long/BigDecimal型のデータ
   */
  private Object getNumeric( Object data, Attribute attribute )
  {
    if( String.class.isInstance( data ) )
    {
      // Strings for a DECIMAL attribute (the whole-number attributes) become Long. Other
      // attribute types become BigDecimal.
      if( AttributeType.DECIMAL.equals( attribute.getType() ) )
      {
        return Long.valueOf( (String)data );
      }
      else
      {
        return new BigDecimal( data.toString() );
      }
    }
    else
    {
      // Non-string values are passed through unconverted.
      return data;
    }
  }
  
  /**
   * SQL日付型を返却します<br>
   * @param date データ
   * @return SQLのDate型データ
   */
  private java.sql.Date getSQLDate( Date date )
  {
    return new java.sql.Date( date.getTime() );
  }
  
  /**
   * Locale型を取得します。<br>
   * @param data データ
   * @return Locale型のデータ
   */
  private Locale getLocale( Object data )
  {
    if( String.class.isInstance( data ) )
    {
      return LocaleUtil.toLocale( ( String )data );
    }
    else
    {
      return (Locale)data;
    }
  }
  
  /**
   * NULL用のオブジェクトを返却します。
   * @param type 型
   * @return NULLオブジェクト
   */
  private NullType getNullType( String type )
  {
    // Only VARCHAR, DATE and DECIMAL get typed nulls; any other column type throws
    // IllegalArgumentException.
    if( type.startsWith( VARCHAR ) )
    {
      return new NullType( Types.VARCHAR );
    }
    else if( type.startsWith( DATE ) )
    {
      return new NullType( Types.DATE );
    }
    else if( type.startsWith( DECIMAL ) )
    {
      return new NullType( Types.DECIMAL );
    }
    else
    {
      throw new IllegalArgumentException( "column type is invalid" );
    }
  }
}
