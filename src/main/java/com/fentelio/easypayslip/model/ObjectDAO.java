/*
 * Base for transportable models that records a type tag, an id and a temporal flag; only the id
 * takes part in @Expose-aware Gson JSON.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ObjectDAO implements Serializable {

	@Expose(serialize = false, deserialize = false)
	public String type;

	@Expose
	public String id;
	
	@Expose(serialize = false, deserialize = false)
	public boolean temporal = true;

	/**
	 * Package-private, so instances come through subclasses such as EmployerData that pass their
	 * type string.
	 */
	ObjectDAO(String type) {
		this.type = type;
	}
	
}
