package cn.com.velrezo.lic.dto;

/**
 * Response of a web service call that carries a dto
 */
public class WebResponseDTO<T> extends WebResponse {

	private static final long serialVersionUID = 2716394751862930458L;
	private T dto = null;

	public T getDto() {
		return dto;
	}

	public void setDto(T dto) {
		this.dto = dto;
	}

	@Override
	public String toString() {
		return "WebResponseDTO [" + super.toString() + ", dto=" + dto + "]";
	}

}
