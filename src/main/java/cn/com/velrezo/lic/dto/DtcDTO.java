/*
 * Holds one Dtc record as a serializable bean: eight string fields, a numeric creator id, a nested
 * DtcCategoryDTO, a string-to-string map, a set of string ids and a language tag. The setters
 * store what they receive without checks, the getters hand back those same objects, and toString
 * prints every field in declaration order.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class DtcDTO implements Serializable {
	/**
	 * Fixes the version of the serialized form so copies written before a compatible edit of this
	 * class can still be read; changing the number makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = -5118868683315121610L;
	private String dtcId;
	private String dtcCode;
	private String categoryId;
	private String dtcDes;
	private String detailedMeaning;
	private String symptoms;
	private String causes;
	private String solutions;
	/**
	 * Unlike the other fields this is a primitive, so an unset creator reads back as 0 rather than
	 * null.
	 */
	private int creatorId;
	private DtcCategoryDTO dcDTO;
	/**
	 * The map and set are declared by interface, which is not Serializable itself, so serializing
	 * this record only succeeds when the objects stored here and in dcDTO are serializable at run
	 * time; a caller who edits a returned map or set also edits this record.
	 */
	private Map<String,String> relatedMap;
	private Set<String> dtcidrefList;
	private String language;
	
	public String getDtcId() {
		return dtcId;
	}
	public void setDtcId(String dtcId) {
		this.dtcId = dtcId;
	}
	public String getDtcCode() {
		return dtcCode;
	}
	public void setDtcCode(String dtcCode) {
		this.dtcCode = dtcCode;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getDtcDes() {
		return dtcDes;
	}
	public void setDtcDes(String dtcDes) {
		this.dtcDes = dtcDes;
	}
	public String getDetailedMeaning() {
		return detailedMeaning;
	}
	public void setDetailedMeaning(String detailedMeaning) {
		this.detailedMeaning = detailedMeaning;
	}
	public String getSymptoms() {
		return symptoms;
	}
	public void setSymptoms(String symptoms) {
		this.symptoms = symptoms;
	}
	public String getCauses() {
		return causes;
	}
	public void setCauses(String causes) {
		this.causes = causes;
	}
	public String getSolutions() {
		return solutions;
	}
	public void setSolutions(String solutions) {
		this.solutions = solutions;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	
	public DtcCategoryDTO getDcDTO() {
		return dcDTO;
	}
	public void setDcDTO(DtcCategoryDTO dcDTO) {
		this.dcDTO = dcDTO;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public Set<String> getDtcidrefList() {
		return dtcidrefList;
	}
	public void setDtcidrefList(Set<String> dtcidrefList) {
		this.dtcidrefList = dtcidrefList;
	}
	
	public Map<String, String> getRelatedMap() {
		return relatedMap;
	}
	public void setRelatedMap(Map<String, String> relatedMap) {
		this.relatedMap = relatedMap;
	}
	
	@Override
	public String toString() {
		return "DtcDTO [dtcId=" + dtcId + ", dtcCode=" + dtcCode + ", categoryId=" + categoryId + ", dtcDes=" + dtcDes
				+ ", detailedMeaning=" + detailedMeaning + ", symptoms=" + symptoms + ", causes=" + causes
				+ ", solutions=" + solutions + ", creatorId=" + creatorId + ", dcDTO=" + dcDTO + ", relatedMap="
				+ relatedMap + ", dtcidrefList=" + dtcidrefList + ", language=" + language + "]";
	}
	
}
