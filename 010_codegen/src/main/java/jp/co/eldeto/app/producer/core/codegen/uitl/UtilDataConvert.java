/*
 * Builds the Java source expression that converts a value between two simple data types, and
 * checks whether a pair of such types may be converted. Both lists set up by the constructor hold
 * the same 21 type names in the same order, so a name's list index is the number that
 * isValidConvert compares. getSimpleDataTypeConverterResult first maps model type names to Java
 * simple names through PlatformModelUtil and ModelUtil. It then checks both names with
 * isVlaidDataType. Only when they are valid and differ does it emit a SimpleDataTypeConverter
 * call; otherwise the source expression comes back unchanged.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;

public class UtilDataConvert
{
	/**
	 * Accepted type names; isVlaidDataType checks membership here for both source and target
	 * names, and the position of each name is the index that isValidConvert reads.
	 */
	private List<String> arySourceType = new ArrayList<String>();
	/**
	 * Same names in the same order as arySourceType; isValidConvert takes the target index from
	 * this list.
	 */
	private List<String> arytargetType;

	public UtilDataConvert()
	{

		arySourceType.add("String");
		arySourceType.add("byte");
		arySourceType.add("Byte");
		arySourceType.add("short");
		arySourceType.add("Short");
		arySourceType.add("int");
		arySourceType.add("Integer");
		arySourceType.add("long");
		arySourceType.add("Long");
		arySourceType.add("float");
		arySourceType.add("Float");
		arySourceType.add("double");
		arySourceType.add("Double");
		arySourceType.add("BigInteger");
		arySourceType.add("BigDecimal");
		arySourceType.add("Date");
		arySourceType.add("Timestamp");
		arySourceType.add("boolean");
		arySourceType.add("Boolean");
		arySourceType.add("Number");//任意数値
		arySourceType.add("hexBinary");

		arytargetType=new ArrayList<String>();
		arytargetType.add("String");
		arytargetType.add("byte");
		arytargetType.add("Byte");
		arytargetType.add("short");
		arytargetType.add("Short");
		arytargetType.add("int");
		arytargetType.add("Integer");
		arytargetType.add("long");
		arytargetType.add("Long");
		arytargetType.add("float");
		arytargetType.add("Float");
		arytargetType.add("double");
		arytargetType.add("Double");
		arytargetType.add("BigInteger");
		arytargetType.add("BigDecimal");
		arytargetType.add("Date");
		arytargetType.add("Timestamp");
		arytargetType.add("boolean");
		arytargetType.add("Boolean");
		arytargetType.add("Number");
		arytargetType.add("hexBinary");
	}

	/**
	 * ベースコンバータ処理をチェックする
	 * @param srcType String
	 * @param targetType String
	 * @param convertType String
	 * @return boolean
	 */
	public boolean isValidConvert(String srcType,String targetType,String convertType){
		if(!isVlaidDataType(srcType)) return false;
		if(!isVlaidDataType(targetType)) return false;
		// Indices run from 0 for String to 20 for hexBinary; for example 1 to 8 are byte through
		// Long and 9 to 11 are float, Float and double.
		int x=0;
		int y=0;
		x=arytargetType.indexOf(targetType);
		y=arySourceType.indexOf(srcType);
		// This matches a pair where one side is byte through Long and the other is float through
		// double. Such a pair is allowed only when convertType is "0", the source is Short (4) and
		// the target is float or Float (9 or 10).
		if ( ( ( x >= 1 && x <= 8 ) && ( y >= 9 && y <= 11 ) ) ||
				( ( x >= 9 && x <= 11 ) && ( y >= 1 && y <= 8 ) ) ) {
			// 変換kindが"0"以外の場合はエラー
			if(! convertType.equals("0"))
			{
				return false;
			}
			else if((x== 9 || x == 10) && y == 4)
			{
				// Short→float/Floatのみ許可する
				return true;
			}
			else
			{
				return false;
			}
		}
		// floatとdoubleの相互変換は不可
		else if ( (x == 9 && y == 11 ) ||
				(x == 11 && y == 9 ) ) {
			return false;
		}
		// インデックスの合計が21になる組み合わせは除外する
		else if((x+y)==21){
			return false;
		}
		return true;
	}
	/**
	 * タイプがSimpleDataType項目かを判断する
	 * @param dataType String
	 * @return boolean
	 */
	public boolean isVlaidDataType(String dataType){
		// A null or unlisted name gets a message on standard output and false.
		if(dataType!=null){
			if(arySourceType.contains(dataType)) return true ;
		}
		System.out.println("It's not simple type :"+dataType);
		return false;
	}
	/**
	 * DataTypeに対して、コンバータ処理をチェックして、戻り値を返す
	 * @param srcData String 文字列
	 * @param srcDataType String ソースデータタイプ
	 * @param targetDataType String ターゲットデータタイプ
	 * @param formatId String フォーマット指定子
	 * @return String str java形態での文字列
	 */
	public String getSimpleDataTypeConverterResult(String srcData,String srcDataType, String targetDataType,String formatId)
	{
		String srcType=null;
		String targetType=null;
		// If either type name is null, or both are the same string, srcData is returned with no
		// conversion wrapped around it.
		if(srcDataType != null && targetDataType != null )
		{
			// ソースタイプがターゲットタイプ同じの場合はコンバータ処理なし
			if (!srcDataType.equals(targetDataType))
			{
				// "Number" in any letter case only has its initial passed through
				// changeInitialToUpper. hexBinary and byte[] skip the primitive lookup and go
				// through ModelUtil.getSimpleName.
				if (srcDataType!= null && srcDataType.equalsIgnoreCase("Number"))
				{
					//先頭にアルファベットのみ大文字にする
					srcType = UtilGenJavaEE.changeInitialToUpper(srcDataType);
				}
				else if (!srcDataType.equals("hexBinary") && !srcDataType.equals("byte[]")
						&& PlatformModelUtil.getPrimitiveTypeByPropertyName(srcDataType) != null)
				{
					//js_boolean,String->boolean,String
					srcType = ModelUtil.getSimpleName(
							PlatformModelUtil.getPrimitiveTypeByPropertyName(
									srcDataType).getJavaClassName());

				}
				else
				{
					srcType = ModelUtil.getSimpleName(srcDataType);
				}

				if (targetDataType != null && targetDataType.equalsIgnoreCase("Number"))
				{
					targetType =UtilGenJavaEE.changeInitialToUpper(targetDataType);
				}
				else
				{
					// A target with no primitive type mapping ends the method here, leaving
					// srcData untouched even when the source was mapped.
					if(PlatformModelUtil.getPrimitiveTypeByPropertyName(targetDataType) == null)
					{
						return srcData;
					}
					if(targetDataType.equals("hexBinary"))
					{
						targetType = "hexBinary";
					}
					else if (PlatformModelUtil.getPrimitiveTypeByPropertyName(targetDataType) != null)
					{
						//js_boolean,String->boolean,String
						targetType = ModelUtil.getSimpleName(
								PlatformModelUtil.getPrimitiveTypeByPropertyName(
										targetDataType).getJavaClassName());

					}
					else
					{
						targetType = ModelUtil.getSimpleName(targetDataType);
					}
				}

				//データ種類が存在しているかどうかチェック
				if (!isVlaidDataType(srcType))
				{
					return srcData;
				}
				if (!isVlaidDataType(targetType))
				{
					return srcData;
				}

				// Model names that differ can map to the same Java name, and then no conversion is
				// needed.
				if(srcType.equals(targetType))
				{
					return srcData;
				}

				String result = null;
				// Stringとの変換でフォーマット指定がある場合はフォーマットを渡す
				if((srcType.equalsIgnoreCase("String") || targetType.equalsIgnoreCase("String"))
						&& !(formatId == null || formatId.equals("")))
				{
					result =   "SimpleDataTypeConverter."
						+ "convert"
						+ UtilGenJavaEE.changeInitialToUpper(srcType)
						+ "To"
						+ UtilGenJavaEE.changeInitialToUpper(targetType)
						+ "(" + srcData + ",\"" + formatId + "\")";
				}
				else
				{
					result =   "SimpleDataTypeConverter."
						+ "convert"
						+ UtilGenJavaEE.changeInitialToUpper(srcType)
						+ "To"
						+ UtilGenJavaEE.changeInitialToUpper(targetType)
						+ "(" + srcData  + ")";
				}

				return result;
			}
		}


		return srcData;
}

	public static void main(String[] args) {

	}

}
