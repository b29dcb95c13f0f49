/*
 * Holds one parameter record as a serializable bean: six string fields, a numeric creator id, two
 * string-to-string maps, two sets of string ids and a language tag. The setters store what they
 * receive without checks and the getters hand back the same objects, so a caller who edits a
 * returned map or set edits this record; toString prints every field.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class ParameterDTO implements Serializable{
	/**
	 * This carries the same number as DtcDTO's, which is harmless because the value only has to
	 * stay fixed within this class for its serialized copies to remain readable.
	 */
	private static final long serialVersionUID = -5118868683315121610L;
	private String paraId;
	private String paramName;
	private String displayName;
	private String isoName;
	private String details;
	private String pid;
	/**
	 * This is a primitive, so it reads 0, not null, until it is set.
	 */
	private int creatorId;
	/**
	 * These are declared as the Map and Set interfaces, so serializing this record succeeds only
	 * if the objects stored here are serializable at run time.
	 */
	private Map<String,String> relatedMap;
	private Map<String,String> dependMap;
	private Set<String> relatedParaidrefList;
	private Set<String> deponParaidrefList;
	private String language;
	
	public String getParaId() {
		return paraId;
	}
	public void setParaId(String paraId) {
		this.paraId = paraId;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getIsoName() {
		return isoName;
	}
	public void setIsoName(String isoName) {
		this.isoName = isoName;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public Set<String> getRelatedParaidrefList() {
		return relatedParaidrefList;
	}
	public void setRelatedParaidrefList(Set<String> relatedParaidrefList) {
		this.relatedParaidrefList = relatedParaidrefList;
	}
	public Set<String> getDeponParaidrefList() {
		return deponParaidrefList;
	}
	public void setDeponParaidrefList(Set<String> deponParaidrefList) {
		this.deponParaidrefList = deponParaidrefList;
	}
	public Map<String, String> getRelatedMap() {
		return relatedMap;
	}
	public void setRelatedMap(Map<String, String> relatedMap) {
		this.relatedMap = relatedMap;
	}
	public Map<String, String> getDependMap() {
		return dependMap;
	}
	public void setDependMap(Map<String, String> dependMap) {
		this.dependMap = dependMap;
	}
	
	@Override
	public String toString() {
		return "ParameterDTO [paraId=" + paraId + ", paramName=" + paramName + ", displayName=" + displayName
				+ ", isoName=" + isoName + ", details=" + details + ", pid=" + pid + ", creatorId=" + creatorId
				+ ", relatedMap=" + relatedMap + ", dependMap=" + dependMap + ", relatedParaidrefList="
				+ relatedParaidrefList + ", deponParaidrefList=" + deponParaidrefList + ", language=" + language
				+ "]";
	}

}
