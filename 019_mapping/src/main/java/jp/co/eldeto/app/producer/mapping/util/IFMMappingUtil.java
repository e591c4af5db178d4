/*
 * Static helpers for the mapping editor. They check whether a source data type may map to a target
 * type, and read names, type names, array and nillable flags from XSD features. They also sort
 * elements into IFMDataType kinds, turn internal variable paths into display names, and check
 * quoted constant strings against the specialByte escape table. Finally, they load toolbar images
 * and find the one format setting type shared by a set of selected connections. The class holds no
 * state besides that byte table.
 */
package jp.co.eldeto.app.producer.mapping.util;

import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.model.IFMBaseModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * IFMユーティル
 */
public class IFMMappingUtil
{

	/**
	 * ターゲットタイプとソースタイプは、マッピングが許可されているかどうかを決定します。 
	 * 
	 * @param sourceType ソースタイプ、nullも処理することができます。 
	 * @param targetType ターゲットタイプ
	 * @return ソースタイプは、ターゲットタイプにマッピングすることができる場合は、真を返し、偽返し
	 */
	public static boolean isMapping(String sourceType, String targetType)
	{
		// ソースタイプはパラメータを受け入れるが、現時点ではnullについてだけ判断される
		if (sourceType == null)
		{
			// A null source is compared as the literal text "null", so isMapping(null, "null")
			// returns true.
			sourceType = "null";
		}

		if (sourceType.equals(targetType))
		{
			return true;
		}
		// Beyond exact equality, a target matches only if it is in the mappable list for the
		// source type; an unknown source (null list) maps to nothing else.
		List<String> sourceTypes = ApplicationProducerDatatypeManager
				.getMappablePatternDataTypeList(sourceType);
		if (null == sourceTypes)
		{
			return false;
		}
		if (sourceTypes.contains(targetType))
		{
			return true;
		}
		return false;
	}

	/**
	 * 何も行わない
	 * @param mappingStr マッピングString
	 * @param ifmTree ifmツリー
	 */
	public static void createErrorElement(String mappingStr, List<IFMBaseModel> ifmTree)
	{

	}

	/**
	 * 要素の名前を返します。名前がnullの場合は空文字を返します。
	 * @param element 要素
	 * @return 要素の名前
	 */
	public static String getName(XSDFeature element)
	{
		String show = "";
		// Never returns null, so callers can concatenate or compare the result directly.
		if (element.getName() != null)
		{
			show = element.getName();
		}
		return show;
	}

	/**
	 * 要素の型の別名を返します。
	 * @param element 要素
	 * @return 要素の型名を返します。
	 */

	public static String getSimpleType(XSDFeature element)
	{
		String show = "";
		if (element.getType().getAliasName() != null)
		{
			show = element.getType().getAliasName();
		}
		show = element.getType().getAliasName();
		if (XSDEntityUtil.TIMESTAMP_XSD_NAME
				.equals(show))
		{
			return ModelUtil.decapitalize(show);
		}
		return show;
	}

	/**
	 * 要素の親XSDParticleのMax Occursが無制限(-1)の場合 true を返します。
	 * @param element 要素
	 * @return 配列であればtrue
	 */
	public static boolean isArray(XSDFeature element)
	{
		EObject parent = element.eContainer();
		// In the XSD model a maxOccurs of -1 means unbounded; an element that is not directly
		// inside a particle is never treated as an array.
		if (parent instanceof XSDParticle && (((XSDParticle) parent).getMaxOccurs()) == -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * 要素の型を返します。複合型の要素の場合はXSDのIDを返します。
	 * 
	 * @param element データ要素
	 * @return 要素の型を返します。
	 */
	public static String getType(XSDFeature element)
	{
		String show = "";
		// A complex-typed element is reported by the XSD id derived from its type's target
		// namespace instead of a type name.
		if (element instanceof XSDElementDeclaration
				&& ((XSDElementDeclaration) element).getType() instanceof XSDComplexTypeDefinition)
		{
			show = XSDUtil.getXSDIdFromURINamespace(((XSDElementDeclaration) element).getType()
					.getTargetNamespace());
		}
		else
		{
			show = element.getType().getAliasName();
			// The timestamp alias is returned decapitalized so it matches the lower-case form used
			// elsewhere; other aliases pass through unchanged.
			if (XSDEntityUtil.TIMESTAMP_XSD_NAME
					.equals(show))
			{
				return ModelUtil.decapitalize(show);
			}
		}
		return show;
	}

	/**
	 * エレメントがNullOK判定 trueの場合true、その以外はfalse
	 * 
	 * @param element 要素
	 * @return boolean nullOK判定
	 */
	public static boolean getXsdElementNillable(Object element)
	{
		// Attributes, other objects and null all give false.
		if (element instanceof XSDElementDeclaration)
		{
			return ((XSDElementDeclaration) element).isNillable();
		}
		return false;
	}

	/**
	 * 要素のIFMデータ型を判定します。
	 * @param element 要素
	 * @return IFMデータ型
	 */
	public static IFMDataType getIFMDataType(Object element)
	{
		if (element instanceof XSDElementDeclaration)
		{
			XSDTypeDefinition type = ((XSDElementDeclaration) element).getTypeDefinition();
			// A simple type counts as primitive only if XSDUtil says so; any other simple type is
			// an error.
			if (type instanceof XSDSimpleTypeDefinition)
			{
				if (XSDUtil.isPrimitiveType(element))
				{
					return IFMDataType.IFM_DATATYPE_PRIMITIVE;
				}
				else
				{
					return IFMDataType.IFM_DATATYPE_ERROR;
				}
			}
			else
			{
				// A complex element with a container is an inner element; a top-level one with no
				// container is a whole XSD.
				if (((XSDElementDeclaration) element).eContainer() != null)
				{
					return IFMDataType.IFM_DATATYPE_INNERXSD;
				}
				else
				{
					return IFMDataType.IFM_DATATYPE_XSD;
				}
			}
		}
		else if (element instanceof XSDAttributeDeclaration)
		{
			return IFMDataType.IFM_DATATYPE_ERROR;
		}
		else
		{
			return IFMDataType.IFM_DATATYPE_ERROR;
		}
	}

	/**
	 * 表示用の変数名に変換します。
	 * 
	 * @param varName 変数名
	 * @param type 型
	 * @return 表示用の変数名
	 */
	public static String changeStrToshow(String varName, String type)
	{

		String returnName;
		/* "*"で始まり型名で終わる場合は、末尾の型名を取り除く */
		if (varName.startsWith("*") && type.contains(".") && varName.endsWith(type))
		{
			// The extra -1 also removes the dot before the type. Example: "*item.com.x.Foo" with
			// type "com.x.Foo" is 15 minus 9 minus 1 = 5 characters long, giving "*item".
			returnName = varName.substring(0, varName.length() - type.length() - 1);
		}
		else
		{
			String[] names = varName.split("\\.");
			if (names.length > 0)
			{
				/* "*"で始まる各部分の"|"以降を取り除く */
				for (int i = 0; i < names.length; i++)
				{
					// Only parts that start with "*" are trimmed, so "*a|1.b|2" becomes "*a.b|2".
					if (names[i].startsWith("*") && names[i].contains("|"))
					{
						names[i] = names[i].substring(0, names[i].indexOf("|"));
					}
				}
			}
			returnName = names[0];
			for (int i = 1; i < names.length; i++)
			{
				returnName += "." + names[i];
			}
		}
		return returnName;
	}

	/**
	 * エスケープ文字 \ と、その後に続けることができる文字 " b t n f r '
	 */
	private static byte[] specialByte = new byte[] { 0x5c, 0x22, 0x62, 0x74, 0x6E, 0x66, 0x72, 0x27 };

	/**
	 * ダブルクォートで囲まれ、内部のエスケープが正しい定数文字列であるかを判定します。
	 * @param name 定数項目
	 * @return 定数項目であることを表し、trueを返し、そうでない場合はfalseを返します。
	 */
	public static boolean checkConstantString(String name)
	{
		// A single character can't hold both quotes, while "\"\"" (two quotes) passes with an
		// empty inside.
		if (name.length() < 2)
		{
			return false;
		}
		String innerStr = name;
		if (name.startsWith("\"") && name.endsWith("\""))
		{
			innerStr = name.substring(1, name.length() - 1);
			// Bytes come from the platform default charset, so the checks run on bytes, not
			// characters.
			byte[] bytes = innerStr.getBytes();
			for (int i = 0; i < bytes.length; i++)
			{
				if (bytes[i] == specialByte[0])
				{
					boolean isYes = false;
					int next = i + 1;
					// An escape byte at the very end of the inner text has nothing to escape and
					// is rejected.
					if (next == bytes.length)
					{
						return false;
					}
					for (byte bit : specialByte)
					{
						if (bit == (bytes[next]))
						{
							isYes = true;
							break;
						}
					}
					// A byte in the range 48 to 57 is also accepted after the escape byte.
					if (!isYes && bytes[next] >= 48 && bytes[next] <= 57)
					{
						isYes = true;
					}
					if (!isYes)
					{
						return false;
					}
					// Skips the escaped byte so it is not checked again as an escape or a quote.
					i++;
				}
				else if (bytes[i] == specialByte[1])
				{
					// An unescaped quote inside the text ends the constant early, so the name is
					// rejected.
					return false;
				}

			}
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * ツールアイテム用のimageを取得
	 * @param imagePath imagepath
	 * @return
	 */
	public static Image getToolItemImage(String imagePath)
	{
		return Activator.getDefault().getImage(
				"jp.co.eldeto.app.producer.mapping", imagePath);
	}

	/***
	 * 選択された線に共通のフォーマット設定種別を返します。0 は設定不可。
	 * 
	 * @param selectLines 選択された線
	 * @return
	 */
	public static int getFormatSetType(List<MConnectionModel> selectLines)
	{
		// An empty list returns 0, meaning formatting can't be set.
		int type = 0;
		for (MConnectionModel connectionModel : selectLines)
		{
			String sourceType = connectionModel.getMapping().getSourceType();
			String targetType = connectionModel.getMapping().getTargetType();
			int setType = IFMUtil.formatSetType(sourceType, targetType);
			// Types 1 and 2 form one group and higher types another; mixing the groups, or any 0,
			// gives 0. Example: types 1, 2 give 1; types 1, 3 give 0.
			if (setType == 0)
			{
				return 0;
			}
			else if (type == 0)
			{
				type = setType;
			}
			else if (setType <= 2)
			{
				if (type > 2)
				{
					return 0;
				}
			}
			else
			{
				if (type <= 2)
				{
					return 0;
				}
			}
		}
		// The result is the first line's type; later lines only need to be in the same group, not
		// equal to it.
		return type;
	}

}
