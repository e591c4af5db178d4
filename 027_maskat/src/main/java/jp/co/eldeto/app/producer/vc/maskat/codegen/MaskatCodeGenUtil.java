/*
 * Helps Maskat code generation by composing package names and resource paths and by inspecting
 * model classes of a producer's project. getGenSrcPkg joins a common package, a sub package, the
 * layout package and layout name, then normalises dots through repairPackage. Class inspection
 * comes in two forms: getClassNameOfSubModel reads the JDT source model, while getAllSubClasses
 * and getAllFields load real classes reflectively. getAllSubClasses uses the URLClassLoader that
 * getAppProducerClassLoader builds from the project's runtime classpath, and getAllFields uses
 * whatever loader the caller passes in.
 */
package jp.co.eldeto.app.producer.vc.maskat.codegen;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * JavaCodeGenerator用工具类。
 * 
 *
 */
public class MaskatCodeGenUtil {

	/**
	 * Builds the package for a generated resource: for .xml it is the layout package plus conf,
	 * for .java the sub package, layout package and converted layout name, and for any other type
	 * only the common package. E.g. .xml with common package com.x and no layout package gives
	 * conf., then com.x.conf., and repairPackage returns com.x.conf.
	 */
	static String getGenSrcPkg(String genSrcType,
			String commPkg, String subPkgNm,
			String layoutXmlPkg, String layoutName) {
		if (layoutXmlPkg != null && layoutXmlPkg.length() > 0) {
			// パッケージ変換
			layoutXmlPkg = ViewComponentCodeGenerator
					.toPackageName(layoutXmlPkg);

			// A trailing dot lets the layout package be prefixed directly to what follows.
			layoutXmlPkg = layoutXmlPkg + ".";//$NON-NLS-1$
		} else {
			layoutXmlPkg = "";//$NON-NLS-1$
		}

		String genPkg = "";//$NON-NLS-1$

		// 生成対象がjavaの場合
		if (genSrcType.equals(MKCodeGenConst.EXTTYPE_JAVA)) {
			if (subPkgNm != null &&
					subPkgNm.length() > 0) {
				
				// A sub package already ending in a dot is used as is, otherwise a dot is added.
				if (!subPkgNm.endsWith(".")) { //$NON-NLS-1$
					genPkg = subPkgNm + ".";//$NON-NLS-1$
				}else{
					genPkg = subPkgNm ;
				}
				
			}

			layoutName = ViewComponentCodeGenerator.toPackageName(layoutName);
			
			genPkg = genPkg + layoutXmlPkg + layoutName;
		}
		// 生成対象がxmlの場合
		else if (genSrcType.equals(MKCodeGenConst.EXTTYPE_XML)) {
			genPkg = layoutXmlPkg + "conf.";//$NON-NLS-1$
		}
		
		// With no common package the result is returned without repairPackage, so it may keep a
		// trailing dot, e.g. conf. for .xml.
		if(commPkg == null){
			return genPkg;
		}
		
		if(commPkg.endsWith(MKCodeGenConst.DELIM_DOT)){
			genPkg = commPkg + genPkg;
		}else{
			genPkg = commPkg + MKCodeGenConst.DELIM_DOT + genPkg;
		}
		
		// Joining can leave doubled or trailing dots, e.g. com.x. plus an empty part;
		// repairPackage collapses them.
		genPkg = repairPackage(genPkg);

		return genPkg;
	}

	/**
	 * Service-Controller生成リソースのフルネーム取得。
	 * 
	 * @param packageName
	 *            パッケージ。
	 * @param srcName
	 *            リソースファイル名(layout-defx.xmlのファイル構造)
	 * @param type
	 *            リソースファイル種別(TYPE_SERVICECTRL、他定数)
	 * @param extType
	 *            リソースファイル拡張子(EXTTYPE_JAVA、EXTTYPE_XML他定数)
	 * @return Service-Controller生成リソースのフルネーム。
	 */
	public static String getResourceFullName(String packageName, String srcName,
			String type, String extType) {
		StringBuffer sbf = new StringBuffer(512);

		if (packageName != null && packageName.length() > 0) {
			if (!packageName.endsWith(MKCodeGenConst.DELIM_DOT)) {
				packageName = packageName + MKCodeGenConst.DELIM_DOT;
			}
		}

		// Package dots become slashes, so package a.b, name Foo, type ServiceController and .java
		// give a/b/FooServiceController.java; the service-config type gives a/b/service-config-Foo
		// plus the extension.
		sbf.append(packageName.replaceAll("\\.", "/"));

		if (type.equals(MKCodeGenConst.TYPE_SERVICECONFIG)) {
			sbf.append(MKCodeGenConst.TYPE_SERVICECONFIG).append(srcName);
		} else {
			sbf.append(srcName).append(type);
		}
		sbf.append(extType);

		return sbf.toString();
	}

	/**
	 * 生成pkg修正。
	 * 
	 * @param originPkg
	 *            指定pkg。
	 * @return 修正pkg。
	 */
	public static String repairPackage(String originPkg) {
		// Splits on dots and rejoins only non-empty parts, so a..b. becomes a.b and .a becomes a;
		// because split drops trailing empty parts, the last kept part is never followed by a dot.
		// Null or empty input returns null.
		if (originPkg != null && originPkg.length() >= 1) {

			String[] splitedPkgStrs = originPkg
					.split("\\" + MKCodeGenConst.DELIM_DOT);
			StringBuffer repairedPkgSbf = new StringBuffer(originPkg.length());
			// チェックを行い、連続した'.'は単掲一つの'.'に修正
			// 又は、末尾に現れたら、'.'を削除
			if (splitedPkgStrs != null) {
				for (int i = 0; i < splitedPkgStrs.length; i++) {
					if (splitedPkgStrs[i] != null
							&& splitedPkgStrs[i].length() > 0) {
						repairedPkgSbf.append(splitedPkgStrs[i]);
						if (i != splitedPkgStrs.length - 1) {
							repairedPkgSbf.append(MKCodeGenConst.DELIM_DOT);
						}
					}
				}
			}
			return repairedPkgSbf.toString();
		}
		return null;
	}

	/**
	 * クラス名からパッケージ名を除いた名前を取得。
	 * 
	 * @param fullClassName
	 *            フルネームクラス名。
	 * @return クラスの簡単名を返す。
	 * 
	 */
	public static String getClassSimpleName(String fullClassName) {

		// Null or empty input gives an empty string; otherwise the text after the last dot is
		// returned, e.g. a.b.C gives C, and a name without a dot comes back unchanged.
		if (fullClassName == null || fullClassName.length() == 0) {
			return ""; //$NON-NLS-1$
		}

		// 最後の"."のインデックスを求める
		int lastIdxOfDot = fullClassName.lastIndexOf("."); //$NON-NLS-1$

		if (lastIdxOfDot == -1) {
			return fullClassName;
		}

		return fullClassName.substring(lastIdxOfDot + 1);
	}
	
	/**
	 * Upper-cases only the first character, e.g. foo becomes Foo; null and empty strings are
	 * returned as they are.
	 */
	public static String upperFirst(String str){
		
		if(str == null || str.length() == 0){
			return str; 
		}
		
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
	
	/**
	 * Modelのクラス内に定義されているプロパティの型から、
	 * 最初の'<'と最後の'>'の間に記述されたパラメータ型を取得する。
	 * パラメータ型がない場合は型名をそのまま返す。
	 * 
	 * @param fullClazzName
	 *          Modelのクラス名  
	 * @param propertyName
	 *          プロパティ名 
	 * @param producerId
	 *           ProducerID
	 * @return 設定されたパラメータ型のクラス名
     */
	public static String getClassNameOfSubModel(String fullClazzName,String propertyName,String producerId){
		
		try {
			
			IProject prj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);			
			IJavaProject javaPrj = JavaCore.create(prj);
			// The type is looked up by fully qualified name in the Java project of the given
			// producer; when it is missing an error is logged and null returned.
			IType type = javaPrj.findType(fullClazzName);
			if (type == null) {
				IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", "Model class not found: " + fullClazzName);
				LogUtil.log(new CoreException(status));
				return null;
			}
			type.getFields();//モデルからフィールドを取得
			IField selectedMember = type.getField(propertyName);//選択のプロパティ取得
			// The field's declared type is rendered as source text and the text between the first
			// < and last > is returned, e.g. List<Item> gives Item and Map<String, Item> gives
			// String, Item; a type without brackets is returned whole.
			String typeString = Signature.toString(selectedMember.getTypeSignature());
			
			int startIdx = typeString.indexOf("<");
			int endIdx = typeString.lastIndexOf(">");
			if(startIdx != -1 && endIdx != -1 && startIdx <= endIdx){
				return typeString.substring(startIdx + 1, endIdx);
			}
			return typeString;
		} catch (SecurityException e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
			LogUtil.log(new CoreException(status));
			
		} catch (JavaModelException e) {
			// Java model failures are logged rather than thrown, and the method then returns null.
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
			LogUtil.log(new CoreException(status));
		}
		return null;
	
	}
	
	/**
	 * 引数のfullClassNameに対し、
	 * パラメータ化型フィールドの型引数のクラス名を取得する。
	 *
	 * 0.一時的クラスローダを取得する。
	 * 1.fullClassNameに対し、Classオブジェクトを作成する。
	 * 2.Classオブジェクトにより、Fieldを取得する。
	 * 3.Fieldの型がパラメータ化型の場合、型引数のクラス名を追加する。
     
	 * @param producerId 作成対象のＭＰＤＬ
	 * @param fullClassName 元のクラス名
	 * @return 型引数のクラス名一覧
	 */
			
    public static List<String> getAllSubClasses(String producerId ,
 		   String fullClassName) 
 			throws CoreException{
 
        // 型引数のクラス名一覧
        List<String> importList = new ArrayList<String>();
 
        // jarなどライブラリを含み、コンテキストクラスローダーを一時的に取得する
        ClassLoader classLoader = getAppProducerClassLoader(producerId);
 
        // Class.forName with initialize false loads the class from the project loader without
        // running its static initialisers; a class that cannot be found becomes a CoreException.
        try {
        	
        	//１．Classオブジェクトを作成
            Class modelClass =
                Class.forName(fullClassName, false, classLoader);
            
            //２．Fieldを取得
            Field[] fieldArys = modelClass.getDeclaredFields();
            for (Field field : fieldArys) {
           	
                //３．パラメータ化型の場合、型引数のクラス名を追加する
                if (field.getGenericType() instanceof ParameterizedType) {
 
                    ParameterizedType parameterizedType =
                        (ParameterizedType)field.getGenericType();
                    Type[] allTypes = parameterizedType.getActualTypeArguments();
                    
                    for (Type type : allTypes) {
                   
                        // Type arguments are reduced to the text after the last space of their
                        // toString, so class a.Foo gives a.Foo; names are collected in field order
                        // and repeats are kept.
                        String tempStr = type.toString();
                        
                        int idx = tempStr.lastIndexOf(" ");
                        String fullClazzName = tempStr.substring(idx + 1);
 
                        importList.add(fullClazzName);
                       
                    }
 
                }//if
 
            }// for fieldArys
 
            return importList;
 
        } catch (ClassNotFoundException e) {
        	IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
            throw new CoreException(status);
        }
 
    }//getAllSubClasses
    
    /**
     * AppProducerClassLoader取得
     * 
     * @param producerId ProducerID
     * @return classLoader javaClass載入
     * @throws CoreException
     */
    public static ClassLoader getAppProducerClassLoader(String producerId) throws CoreException
	{
	     ClassLoader loader = null;

	    try
	    {
	  
	      	IProject prj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
	      	IJavaProject javaPrj = JavaCore.create(prj);
	      	// Javaランタイムによって判断されるデフォルトのクラスパスを取得します
	      	String[] classPaths = JavaRuntime.computeDefaultRuntimeClassPath(javaPrj);
	
	      	// URLArrayに変換
	      	URL[] urls = new URL[classPaths.length];
	      	// Each entry of the project's default runtime classpath becomes one file URL in the
	      	// same order, so class lookup follows that order; the resulting loader has the system
	      	// class loader as parent.
	      	int idx = 0;
	      	for(String classPath : classPaths){
	      	     // ディレクトリのパスが"/"で終わっていなければ"/"を追加
		         if(!classPath.endsWith("/")){
	               // URLClassLoader treats a URL ending in / as a directory and anything else as a
	               // jar, so existing directories get the slash appended while file paths are left
	               // alone.
	               File file = new File(classPath);
	
		           if(file.exists() && file.isDirectory()){
		              classPath = classPath.concat("/");
		           }
		      	}
		       // プロトコルは"file:///"
		      	urls[idx] = new URL("file:///" + classPath);
		      	idx++;
	      	}
	
	      	// URLClassLoaderを生成
	      	loader = new URLClassLoader(urls);
	    }
	    //URLクラスでパスからURLを生成する時に発生
	    catch(MalformedURLException e)
	    {
	    	// A path that cannot form a URL becomes a CoreException; CoreExceptions from computing
	    	// the classpath pass straight to the caller.
	    	IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
	    	throw new CoreException(status);
	    }
		
		return loader;		
		
	}
	/**
	 * Controllerの定義javabeanに設定されている
	 * 入力パラメータ/出力結果のフィールド一括取得。
	 *
	 * パラメータ化型のフィールドは、型引数のクラスのフィールドも
	 * 一階層分取得する。
	 * @param loader
	 * @param fullClazzName
	 * @return
	 */
	public static String[] getAllFields(ClassLoader loader, String fullClazzName)throws CoreException{
		
		// Collects dotted field names of the class. A plain field adds its name; a parameterized
		// field adds its name and then, for each non-parameterized type argument, name.sub for
		// every declared non-parameterized field of that argument's class, one level deep. E.g.
		// List<Item> items where Item declares String code and List<X> xs yields items and
		// items.code.
		List<String> fields = new ArrayList<String>();
		
		try {
			// コントローラクラスの定義を取得
			Class<?> classObject = loader.loadClass(fullClazzName);
			
			Map<String, String> lstTypePropertiesSubClzzMap  = new HashMap<String, String>();
			
			Field[] fieldArys = classObject.getDeclaredFields();
			for (Field field : fieldArys) {
				
				//１．パラメータ化型（MapやList）の場合
				if (field.getGenericType() instanceof ParameterizedType) {
					
					ParameterizedType parameterizedType = (ParameterizedType)field.getGenericType();
					
					//型引数取得
					Type[] allTypes = parameterizedType.getActualTypeArguments();
					
					fields.add(field.getName());
					for (Type type : allTypes) {
						
						// A generic type argument is not a plain class name, so it is not expanded.
						if (type instanceof ParameterizedType) {
							continue;
						}
						
						String tempStr = type.toString();
						
						int idx = tempStr.lastIndexOf(" ");
						String fullSubClazzName = tempStr.substring(idx + 1);
					
						lstTypePropertiesSubClzzMap.put(field.getName(), fullSubClazzName);
						
						// ２．型引数のクラスのフィールドを取得
						Class<?> subClazz =
								Class.forName(fullSubClazzName, false, loader);
						Field[] subFields = subClazz.getDeclaredFields();
						
							for (Field subField : subFields) {
								
								// 第２階層種類チェック
								if (!(subField.getGenericType() instanceof ParameterizedType)) {
									fields.add(field.getName()+"."+subField.getName());
								}
								
							}//for subFields
						
					}
					
				} else {
					//パラメータ化型以外の場合、直接追加
					fields.add(field.getName());
				}
	
			}// for fieldArys

		} catch (SecurityException e) {
			// Security and class-loading failures are both rethrown as CoreException carrying the
			// original cause.
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
			throw new CoreException(status);	
		} catch (ClassNotFoundException e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat", e.getMessage(),e);
			throw new CoreException(status);
		}
		
		// フィールド配列作成
		return fields.toArray(new String[0]);
		
	}//END getAllFields
	
}
