package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.BaseModule;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;

/**
 * information product license.
 */
public class ProductObject extends ScriptableObject implements Serializable {

	/**
	 * product license.
	 */
	private AppendProduct appendProduct;

	/**
	 * default constructor.
	 */
	public ProductObject() {}

	/**
	 * constructor.
	 * @param appendProduct AppendProduct instance.
	 */
	public ProductObject(AppendProduct appendProduct) {

		this.appendProduct = appendProduct;

		// The constructor needs a non-null appendProduct; a null one throws before any property is
		// defined.
		License license = appendProduct.getLicense();

		defineProperty("NAME",          appendProduct.getName(),              ScriptableObject.EMPTY);
		defineProperty("TYPE",          String.valueOf(appendProduct.getType()), ScriptableObject.EMPTY);
		defineProperty("VERSION",       appendProduct.getVersion(),           ScriptableObject.EMPTY);
		// Numbers are wrapped as Double for the script; dates are Long values taken from the
		// getters.
		defineProperty("MAX_ACCOUNT",   new Double(license.getMaxUser()),     ScriptableObject.EMPTY);
		defineProperty("MAX_PROCESS",   new Double(license.getMaxProcess()),  ScriptableObject.EMPTY);
		defineProperty("TRIAL",         new Boolean(appendProduct.getLicense().isTrialLicense()),    ScriptableObject.EMPTY);
		defineProperty("INVALID",       new Boolean(appendProduct.isExpired()),     ScriptableObject.EMPTY);
		defineProperty("LIMITED",       new Boolean(license.isTimeLimitLicense()),  ScriptableObject.EMPTY);
		defineProperty("INSTALL",       new Long(appendProduct.getInstallDate()),   ScriptableObject.EMPTY);
		defineProperty("EXPIRATION",    new Long(appendProduct.getExpiredDate()),   ScriptableObject.EMPTY);
		defineProperty("LIMITED_TIME",  new Long(license.getDeadLineDate()),        ScriptableObject.EMPTY);
	}

	/**
	 * Product object class name.
	 * @return Product
	 */
	public String getClassName() {return "Product";}

	/**
	 * register license key.
	 * @param key string license key.
	 * @return true is successful.
	 */
	public static boolean jsStaticFunction_register(String key){
		try {
			boolean successful = ProductData.instance().registSystemLicenseKey(key);
			// A false result and an exception both return false. Only the exception is written to
			// the network log.
			if(! successful){ return(false); }
		} catch(Exception exp){
			//ネットワークログ
			Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) { networkLogger.error("Network Error: " + exp.getMessage(), exp); }
			return(false);
		}
		return(true);
	}

	/**
	 * retrieve product object.
	 * @return Product object.
	 */
	public static Object jsStaticFunction_license() throws IOException {
		Product     product = ProductData.instance().getProduct();
		License     license = product.getLicense();

		ScriptableObject result = new ValueObject();
		result.defineProperty("NAME",            product.getName(),               ScriptableObject.EMPTY);
		// TYPE here is the package-type constant, not a value read from the product.
		result.defineProperty("TYPE",            BaseModule.PACKAGE_TYPE,         ScriptableObject.EMPTY);
		result.defineProperty("VERSION",         product.getVersion(),            ScriptableObject.EMPTY);
		result.defineProperty("PACKAGE_VERSION", product.getPackageVersion(),     ScriptableObject.EMPTY);
		result.defineProperty("MAX_PROCESS",     new Double(license.getMaxProcess()),    ScriptableObject.EMPTY);
		result.defineProperty("MAX_ACCOUNT",     new Double(license.getMaxUser()),       ScriptableObject.EMPTY);
		result.defineProperty("TRIAL",           new Boolean(license.isTrialLicense()),  ScriptableObject.EMPTY);
		result.defineProperty("INVALID",         new Boolean(product.isExpired()),       ScriptableObject.EMPTY);
		result.defineProperty("LIMITED",         new Boolean(license.isTimeLimitLicense()), ScriptableObject.EMPTY);
		result.defineProperty("INSTALL",         new Long(product.getInstallDate()),     ScriptableObject.EMPTY);
		result.defineProperty("EXPIRATION",      new Long(product.getExpiredDate()),     ScriptableObject.EMPTY);
		result.defineProperty("LIMITED_TIME",    new Long(license.getDeadLineDate()),    ScriptableObject.EMPTY);
		return result;
	}

	/**
	 * retrieve product object list.
	 * @param cx javascript context.
	 * @param thisObj The scope to use to resolve properties.
	 * @param args function argument.
	 * @param funObj javascript function.
	 * @return obj contains packages all.
	 */
	public static Object jsStaticFunction_packages(Context cx, Scriptable thisObj, Object[] args, Function funObj) throws IOException {

		List  list   = ProductData.instance().getAppendProductLists();

		ScriptableObject result = new ValueObject();
		Scriptable myPrototype = null;
		// The prototype is looked up from the top-level Product constructor so that the new
		// objects share its JS methods. If Product is missing, the prototype stays null.
		Object ctor  = ScriptRuntime.getTopLevelProp(thisObj, "Product");
		if(ctor != null && ctor instanceof Scriptable){
			Scriptable s = (Scriptable)ctor;
			myPrototype = (Scriptable)s.get("prototype", s);
		}

		Iterator cursor = list.iterator();
		while(cursor.hasNext()){
			AppendProduct  item = (AppendProduct)cursor.next();
			ProductObject  po   = new ProductObject(item);
			po.setPrototype(myPrototype);
			// Items are keyed by path, so two items with the same path leave only the last one.
			result.defineProperty(item.getPath(), po, ScriptableObject.EMPTY);
		}
		return result;
	}
	
	/**
	 * retrieve product object list by license.
	 * 期限切れでも拡張でもないApplicationのみ返す。
	 * @param cx javascript context.
	 * @param thisObj The scope to use to resolve properties.
	 * @param args function argument.
	 * @param funObj javascript function.
	 * @return ライセンスに対応するobj
	 */
	public static Object jsStaticFunction_packages4license(Context cx, Scriptable thisObj, Object[] args, Function funObj) throws IOException {

		List  list   = ProductData.instance().getAppendProductLists();

		ScriptableObject result = new ValueObject();
		Scriptable myPrototype = null;
		Object ctor  = ScriptRuntime.getTopLevelProp(thisObj, "Product");
		if(ctor != null && ctor instanceof Scriptable){
			Scriptable s = (Scriptable)ctor;
			myPrototype = (Scriptable)s.get("prototype", s);
		}

		Iterator cursor = list.iterator();
		while(cursor.hasNext()){
			AppendProduct  item = (AppendProduct)cursor.next();
			
			// Expired items and extension items are left out of the result.
			if(item.isExpired() || item.isExtension()) { continue; }
			
			ProductObject  po   = new ProductObject(item);
			po.setPrototype(myPrototype);
			result.defineProperty(item.getPath(), po, ScriptableObject.EMPTY);
		}
		return result;
	}

	/**
	 * constructor. function form.
	 * @param cx javascript context.
	 * @param args function argument.
	 * @param ctorObj javascript function. function form object.
	 * @param inNewExpr the new expression whether or not.
	 * @return anyone object.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) throws IOException {
		if(inNewExpr){
			if(args.length > 0){
				// The first argument must be a String or the cast throws. A path that is not in
				// the map gives null, and the constructor then throws.
				String iarPath = (String)args[0];
				Product product = ProductData.instance().getProduct();

				AppendProduct appendProduct = (AppendProduct)product.getAppendProductMap().get(iarPath);
				return new ProductObject(appendProduct);

			} else {
				// With no argument the object has no appendProduct, so getProperty and
				// getProperties will throw.
				return new ProductObject();
			}
		} else {
			return null;
		}
	}

	/**
	 * general purpose attribute.
	 * @param key key to do retrieval.
	 * @return key contains.
	 */
	public String jsFunction_getProperty(String key){
		return appendProduct.getProperty(key);
	}

	/**
	 * general purpose attributes.
	 * @param key key to do retrieval.
	 * @return key contains.
	 */
	public ScriptableObject jsFunction_getProperties(String key){
		return RuntimeObject.newArrayInstance(appendProduct.getProperties(key));
	}
}
