/*
 * Sorts an Attribute array into four lists by the pair of flags isInternational and isTerminable.
 * Callers can then ask which kinds an attribute set contains and fetch each kind as an array. The
 * lists are instance state reused across calls, and setAttribute clears them first, so the answers
 * describe only the most recent array.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;

public class AttributeParser{


	private List base = new ArrayList();
	private List international = new ArrayList();
	private List terminable = new ArrayList();
	private List terminableInternational = new ArrayList();

	public AttributeParser(){

	}

	/**
	 * A null array throws NullPointerException at attribute.length after the lists have already
	 * been cleared. An empty array leaves all four lists empty.
	 */
	public void setAttribute(Attribute[] attribute){


		clear();

		for(int i = 0; i < attribute.length; i++){

			if(attribute[i].isInternational() == false && attribute[i].isTerminable() == false){
				base.add(attribute[i]);
			}else if(attribute[i].isInternational() == true &&
					 attribute[i].isTerminable() == false){
				international.add(attribute[i]);
			}else if(attribute[i].isInternational() == false &&
					 attribute[i].isTerminable() == true){
				terminable.add(attribute[i]);
			}else{
				terminableInternational.add(attribute[i]);
			}
		}
	}


	/**
	 * True only when at least one attribute is neither international nor terminable and no other
	 * kind is present, so an empty array gives false.
	 */
	public boolean isBaseAttributeOnly(){
		return base.isEmpty() == false &&
			   international.isEmpty() == true &&
			   terminable.isEmpty() == true &&
			   terminableInternational.isEmpty() == true;
	}

	public boolean isInternational(){
		return international.isEmpty() == false;
	}

	public boolean isTerminable(){
		return terminable.isEmpty() == false;
	}

	public boolean isTerminableInternational(){
		return terminableInternational.isEmpty() == false;
	}

	public Attribute[] getBaseAttribute(){
		return (Attribute[])base.toArray(new Attribute[0]);
	}

	public Attribute[] getInternationalAttribute(){
		return (Attribute[])international.toArray(new Attribute[0]);
	}

	public Attribute[] getTerminableAttribute(){
		return (Attribute[])terminable.toArray(new Attribute[0]);
	}

	public Attribute[] getTerminableInternationalAttribute(){
		return (Attribute[])terminableInternational.toArray(new Attribute[0]);
	}

	private void clear(){
		base.clear();
		international.clear();
		terminable.clear();
		terminableInternational.clear();
	}
}
