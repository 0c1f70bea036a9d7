package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * 业务办理结果
 * 
 * Success body of the Shenzhen bind, edit-bind, password, declaration and child-hospital
 * requests. The screens only pass it on as the handler's message object; no field is read.
 * 
 * @class FuncActive.java
 */
public class FuncActive implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
}
