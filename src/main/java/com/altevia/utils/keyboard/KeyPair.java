/*
 * Holds a key code and its label; KeyboardHelper's shuffle builds these to reassign digit keys.
 */
package com.altevia.utils.keyboard;

public class KeyPair
{
	private Integer code;

	private String label;

	public KeyPair(Integer c, String l)
	{
		code = c;
		label = l;
	}

	public Integer getCode()
	{
		return code;
	}

	public void setCode(Integer code)
	{
		this.code = code;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

}
