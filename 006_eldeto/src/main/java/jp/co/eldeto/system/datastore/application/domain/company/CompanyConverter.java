/*
 * Converts between Company and Department domain objects by copying their shared fields at three
 * levels. These are the top object, one terminable entry per Term, and one international entry per
 * Locale inside each terminable. createCompany and createDepartment walk the terms of their source
 * and delegate each entry to a private helper, which in turn walks that entry's locales. Every
 * result is a newly built object graph, and fields outside this shared set are not carried over.
 * For example, no department code is set when going from Department to Company.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 組織情報変換ユーティリティクラス
 * 
 */
public class  CompanyConverter {

	/**
	 * 企業情報生成。
	 * Departmentから企業情報を生成します。
	 * @param opDepartment
	 * @return　Company
	 */
	public static Company createCompany(Department opDepartment){
		// The source's department code is not copied; the company keeps only the company code,
		// sort key and notes at this level.
		Company company = new Company();
		company.setCompanyCode(opDepartment.getCompanyCode());
		company.setSortKey(opDepartment.getSortKey());
		company.setNotes(opDepartment.getNotes());
		
		Term[] opTerms = opDepartment.getTerms();
		// Each term of the source gets its own converted entry under the same Term object, so a
		// department with two terms yields a company with two terms.
		for(int i=0; i<opTerms.length; i++){
			DepartmentTerminable opDepartmentT = opDepartment.getDepartmentTerminable(opTerms[i]);
			CompanyTerminable companyT = createCompanyTerminable(opDepartmentT);
			company.putCompanyTerminable(opTerms[i], companyT);
		}
		return company;
	}
	
	/**
	 * Copies the nine contact fields of one term, then converts its locale-specific entries.
	 */
	private static CompanyTerminable createCompanyTerminable(DepartmentTerminable opDepartmentT){
		CompanyTerminable companyT = new CompanyTerminable();
		companyT.setTelephoneNumber(opDepartmentT.getTelephoneNumber());
		companyT.setFaxNumber(opDepartmentT.getFaxNumber());
		companyT.setExtensionNumber(opDepartmentT.getExtensionNumber());
		companyT.setExtensionFaxNumber(opDepartmentT.getExtensionFaxNumber());
		companyT.setCountryCode(opDepartmentT.getCountryCode());
		companyT.setZipCode(opDepartmentT.getZipCode());
		companyT.setEmailAddress1(opDepartmentT.getEmailAddress1());
		companyT.setEmailAddress2(opDepartmentT.getEmailAddress2());
		companyT.setUrl(opDepartmentT.getUrl());
		
		Locale[] locales = opDepartmentT.getLocales();
		// Entries stay keyed by the same Locale, so a term with Japanese and English entries gives
		// a company term with both.
		for(int i=0; i<locales.length; i++){
			DepartmentTerminableInternational opDepartmentTI = opDepartmentT.getDepartmentTerminableInternational(locales[i]);
			CompanyTerminableInternational companyTI = createCompanyTerminableInternational(opDepartmentTI);
			companyT.putCompanyTerminableInternational(locales[i], companyTI);
		}
		
		return companyT;
	}
	
	/**
	 * Copies the name, its syllabary and English forms, and the two address lines for one locale.
	 */
	private static CompanyTerminableInternational createCompanyTerminableInternational(DepartmentTerminableInternational opDepartmentTI){
		CompanyTerminableInternational companyTI = new CompanyTerminableInternational();
		companyTI.setName(opDepartmentTI.getName());
		companyTI.setNameSyllabary(opDepartmentTI.getNameSyllabary());
		companyTI.setNameEnglish(opDepartmentTI.getNameEnglish());
		companyTI.setAddress1(opDepartmentTI.getAddress1());
		companyTI.setAddress2(opDepartmentTI.getAddress2());
		return companyTI;
	}
	

	/**
	 * 組織情報生成。
	 * Companyから組織情報を生成します。
	 * @param company
	 * @return　Department
	 */
	public static Department createDepartment(Company company){

		Department department = new Department();
		department.setCompanyCode(company.getCompanyCode());
		// The company code doubles as the department code, so company C1 yields a department whose
		// company code and department code are both C1.
		department.setDepartmentCode(company.getCompanyCode());
		department.setSortKey(company.getSortKey());
		department.setNotes(company.getNotes());
		
		// Mirrors the term loop of createCompany in the other direction.
		Term[] cTerms = company.getTerms();
		for(int i=0; i<cTerms.length; i++){
			CompanyTerminable companyT = company.getCompanyTerminable(cTerms[i]);
			DepartmentTerminable departmentT = createDepartmentTerminable(companyT);
			department.putDepartmentTerminable(cTerms[i], departmentT);
		}
		return department;
	}
	
	/**
	 * Inverse of createCompanyTerminable, copying the same nine contact fields and then the locale
	 * entries.
	 */
	private static DepartmentTerminable createDepartmentTerminable(CompanyTerminable companyT){
		DepartmentTerminable departmentT = new DepartmentTerminable();
		departmentT.setTelephoneNumber(companyT.getTelephoneNumber());
		departmentT.setFaxNumber(companyT.getFaxNumber());
		departmentT.setExtensionNumber(companyT.getExtensionNumber());
		departmentT.setExtensionFaxNumber(companyT.getExtensionFaxNumber());
		departmentT.setCountryCode(companyT.getCountryCode());
		departmentT.setZipCode(companyT.getZipCode());
		departmentT.setEmailAddress1(companyT.getEmailAddress1());
		departmentT.setEmailAddress2(companyT.getEmailAddress2());
		departmentT.setUrl(companyT.getUrl());
		
		Locale[] locales = companyT.getLocales();
		for(int i=0; i<locales.length; i++){
			CompanyTerminableInternational companyTI = companyT.getCompanyTerminableInternational(locales[i]);
			DepartmentTerminableInternational departmentTI = createDepartmentTerminableInternational(companyTI);
			departmentT.putDepartmentTerminableInternational(locales[i], departmentTI);
		}
		
		return departmentT;
	}
	
	/**
	 * Inverse of createCompanyTerminableInternational, with the same five fields.
	 */
	private static DepartmentTerminableInternational createDepartmentTerminableInternational(CompanyTerminableInternational companyTI){
		DepartmentTerminableInternational departmentTI = new DepartmentTerminableInternational();
		departmentTI.setName(companyTI.getName());
		departmentTI.setNameSyllabary(companyTI.getNameSyllabary());
		departmentTI.setNameEnglish(companyTI.getNameEnglish());
		departmentTI.setAddress1(companyTI.getAddress1());
		departmentTI.setAddress2(companyTI.getAddress2());
		return departmentTI;
	}

}
