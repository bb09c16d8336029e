package com.cn.telvalio.model;

/** A park picture: its url and caption. */
public class GriViewPicture {
	/**
	 * Both fields stay null until their setters are called.
	 */
	private String url;
	private String imgText;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgText() {
		return imgText;
	}

	public void setImgText(String imgText) {
		this.imgText = imgText;
	}
}
