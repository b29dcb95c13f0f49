/*
 * Extends WebResponse with a list of payload objects of type T, which stays null until set;
 * toString appends the list to the parent's text.
 */
package cn.com.velrezo.lic.dto;

import java.util.List;

public class WebResponseDTOS<T> extends WebResponse {

	private static final long serialVersionUID = 8409076382791877427L;
	private List<T> listDto=null;

	
	
	public List<T> getListDto() {
		return listDto;
	}



	public void setListDto(List<T> listDto) {
		this.listDto = listDto;
	}



	@Override
	public String toString() {
		return "CloudResponseDTOS [" + super.toString() + ", listDto=" + listDto
				+ "]";
	}
	
	
	
}
